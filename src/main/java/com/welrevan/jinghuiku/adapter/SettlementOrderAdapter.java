/*
 * Lists the goods of an order on the settlement page, one row per goods item with thumbnail, name,
 * attributes, price and quantity. The list starts collapsed: getCount caps it at three rows until
 * setExpanded(true) is called. Rows reuse inflated views through the ViewHolder kept in each
 * view's tag.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 * 结算页-订单详情adapter
 */

public class SettlementOrderAdapter extends BaseAdapter {
    private List<SettlementData.GoodsListData> goodsList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts false, so a new adapter shows at most three goods.
     */
    private boolean expanded;

    public SettlementOrderAdapter(Context context, List<SettlementData.GoodsListData> goodsList) {
        this.goodsList = goodsList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag; the list re-reads the count only after the caller calls
     * notifyDataSetChanged.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        // 未展开时最多显示3项
        if (expanded || goodsList.size() <= 3) {
            return goodsList.size();
        } else {
            // For example 5 goods collapsed show 3 rows, while 2 goods show 2 whether expanded or
            // not.
            return 3;
        }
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
            convertView = inflater.inflate(R.layout.item_order_details, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions stay below getCount, so in the collapsed state only the first three goods are
        // read.
        SettlementData.GoodsListData goods = goodsList.get(i);
        com.bumptech.glide.DrawableRequestBuilder<String> imgBuilder = com.bumptech.glide.Glide.with(context).load(goods.getGoods_thumb()).centerCrop();
        imgBuilder.crossFade();
        // Shown until the thumbnail loads, hiding any image left from a reused row.
        imgBuilder.placeholder(R.drawable.icon_default_photo);
        imgBuilder.into(holder.img);
        holder.nameTv.setText(goods.getGoods_name());
        holder.desTv.setText(goods.getGoods_attr());
        holder.moneyTv.setText("¥" + goods.getGoods_price());
        // In "¥12.50" the range runs from index 1 to the dot at 3, covering the integer part "12";
        // the price is expected to contain a decimal point.
        ViewUtil.seTextSizeSpan(holder.moneyTv, 18, 1, holder.moneyTv.getText().toString().indexOf("."), false);
        // A quantity of 2 is shown as "x2".
        holder.numberTv.setText("x" + goods.getGoods_number());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.des_tv)
        TextView desTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.item_img)
        ImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
