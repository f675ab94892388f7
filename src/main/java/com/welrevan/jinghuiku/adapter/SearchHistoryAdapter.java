/*
 * Shows search history strings as plain list rows, building each row in code as a TextView rather
 * than inflating a layout.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;

import java.util.List;

//商品历史记录适配器
public class SearchHistoryAdapter extends BaseAdapter {
    private List<String> items;
    private Context context;

    public SearchHistoryAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only a new row is styled with 25 px padding and black text. A recycled row is already
        // one of these TextViews, so the later cast holds and the row just gets the new string.
        if (view == null) {
            TextView tv = new TextView(context);
            tv.setPadding(25, 25, 25, 25);
            tv.setTextColor(context.getResources().getColor(R.color.black));
            view = tv;
        }
        ((TextView) view).setText(items.get(position));
        return view;
    }
}
