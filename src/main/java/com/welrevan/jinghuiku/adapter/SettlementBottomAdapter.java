/*
 * Lists the fee rows at the bottom of an order, one FeesData per row, and chooses each row's look
 * by its position rather than by its data. Rows reuse inflated views through the ViewHolder kept
 * in each view's tag. The caller's list is held by reference, so its order decides which fee gets
 * which style.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.FeesData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 * 订单底部费用列表的adapter
 */

public class SettlementBottomAdapter extends BaseAdapter {
    private List<FeesData> feesList;
    private Context context;
    private LayoutInflater inflater;

    public SettlementBottomAdapter(Context context, List<FeesData> feesList) {
        this.context = context;
        this.feesList = feesList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return feesList.size();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_settlement, null);
            holder = new ViewHolder(convertView);
            // Set once on inflation because the typeface stays with the TextView when the row is
            // reused.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every row below sets both visibility and text colour because a reused holder may still
        // hold another position's settings.
        FeesData fees = feesList.get(i);
        holder.nameTv.setText(fees.getName());
        // The divider appears only above rows 0, 1, 4 and 7, so this adapter assumes a fixed order
        // of fee rows from the server.
        if (i == 0 || i == 1 || i == 4 || i == 7) {
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.views.setVisibility(View.GONE);
        }
        // Rows from index 7 onward are money amounts and have no icon. Rows 0 to 6 show the raw
        // value in grey with the icon.
        if (i > 6) {
            holder.iconTv.setVisibility(View.GONE);
            // For example a value "12.50" becomes "¥12.50".
            holder.contentTv.setText("¥" + fees.getValue());
            if (fees.getValue().startsWith("-")) {
                // For example "-5.00" becomes "- ¥5.00"; replace swaps every minus sign, not only
                // the leading one.
                holder.contentTv.setText(fees.getValue().replace("-", "- ¥"));
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.color_1aad19));
                // In "- ¥5.00" index 3 is the first digit and indexOf(".") is 4, so the span
                // covers the integer part "5"; the value is expected to contain a decimal point.
                ViewUtil.seTextSizeSpan(holder.contentTv, 18, 3, holder.contentTv.getText().toString().indexOf("."), false);
            } else {
                holder.contentTv.setTextColor(context.getResources().getColor(R.color.color_f23030));
                // In "¥12.50" the range runs from index 1 to the dot at 3, covering "12".
                ViewUtil.seTextSizeSpan(holder.contentTv, 18, 1, holder.contentTv.getText().toString().indexOf("."), false);
            }
        } else {
            // Made visible again because a reused row may have hidden the icon at a position of 7
            // or more.
            holder.iconTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(fees.getValue());
            holder.contentTv.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.views)
        View views;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
