/*
 * Renders account change records with a description, a time and a coloured amount, reusing rows
 * through a ViewHolder in the view tag. The caller passes in an empty view, which is handed to
 * ViewUtil.showWhenEmpty with the record count whenever getCount is read.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.BillDetailsData;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

public class BillDetailsAdapter extends BaseAdapter {
    private List<BillDetailsData> details;
    private LayoutInflater inflater;
    private Resources resources;
    private View emptyView;

    public BillDetailsAdapter(Context context, List<BillDetailsData> details, View emptyView) {
        inflater = LayoutInflater.from(context);
        this.details = details;
        this.emptyView = emptyView;
        resources = context.getResources();
    }

    @Override
    public int getCount() {
        // Because this runs inside getCount, the empty view is refreshed each time the list
        // rereads the size, including after notifyDataSetChanged.
        ViewUtil.showWhenEmpty(details.size(), emptyView);
        return details.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_bill_details, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BillDetailsData data = details.get(i);
        holder.nameTv.setText(data.getChange_desc());
        holder.itemTv.setText(data.getChange_time());
        // Amounts that start with a minus are shown as given with color_e94335; any other amount
        // gets a leading plus and color_1aad19, so "-20" stays "-20" while "20" becomes "+20".
        if (data.getAmount().startsWith("-")) {
            holder.moneyTv.setText(data.getAmount());
            // The colour is set in both branches because a recycled row would otherwise keep the
            // previous row's colour.
            holder.moneyTv.setTextColor(resources.getColor(R.color.color_e94335));
        } else {
            holder.moneyTv.setText("+" + data.getAmount());
            holder.moneyTv.setTextColor(resources.getColor(R.color.color_1aad19));
        }
        return view;
    }

    /**
     * ViewHolder缓存View相关组件
     */
    class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.item_tv)
        TextView itemTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
