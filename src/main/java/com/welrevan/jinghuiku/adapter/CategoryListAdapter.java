/*
 * Drives a category list in which the row at selectedPosition gets a white background, the
 * selected text colour and the right-side indicator. Every other row gets the default background,
 * black text and the normal indicator. A change of selection goes through setSelectedPosition,
 * which redraws the list.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.CategoryData;

import java.util.ArrayList;

//商品分类列表适配器，选中项与其他项的背景和文字颜色不同
public class CategoryListAdapter extends BaseAdapter {
    private ArrayList<CategoryData> categories;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; a value outside
     * 0..count-1 highlights no row.
     */
    private int selectedPosition = 0;//当前选中项的position

    public CategoryListAdapter(Context context, ArrayList<CategoryData> categories) {
        this.categories = categories;
        inflater = LayoutInflater.from(context);
        // Kept for the colour lookups that run on every bind.
        resources = context.getResources();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Without this call the visible rows would keep their old styling until they are next
        // rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final CategorySelectViewHolder holder;
        if (view == null) {
            holder = new CategorySelectViewHolder();
            view = inflater.inflate(R.layout.item_category_selector, null);
            holder.nameView = (TextView) view.findViewById(R.id.category_name);
            holder.selectedIndicator = view.findViewById(R.id.right_indicator);
            holder.normalIndicator = view.findViewById(R.id.normal_indicator);
            view.setTag(holder);
        } else {
            holder = (CategorySelectViewHolder) view.getTag();
        }
        // Both branches set all four properties, since a recycled row otherwise keeps the look of
        // the row it showed before.
        if (selectedPosition == position) {
            view.setBackgroundResource(R.color.white);
            holder.nameView.setTextColor(resources.getColor(R.color.category_selector_text));
            holder.selectedIndicator.setVisibility(View.VISIBLE);
            holder.normalIndicator.setVisibility(View.INVISIBLE);
        } else {
            view.setBackgroundResource(R.color.default_bg);
            holder.nameView.setTextColor(resources.getColor(R.color.black));
            holder.selectedIndicator.setVisibility(View.INVISIBLE);
            holder.normalIndicator.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(categories.get(position).getName());
        return view;
    }

    private class CategorySelectViewHolder {
        TextView nameView;
        View selectedIndicator;//选中项时显示
        View normalIndicator;//未选中项时显示
    }
}
