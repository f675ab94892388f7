/*
 * Supplies rows for the goods of one order, each showing image, name, attributes, price, quantity
 * and a label that appears only when is_jiagong is "1". By default the list is capped at three
 * rows; setShowAll lifts the cap. The cap takes effect in getCount, so getView is only asked for
 * positions below that count. Rows are recycled through a ViewHolder kept in the view's tag.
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
import com.welrevan.jinghuiku.data.OrderDetailsData;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 *  订单详情adapter
 *
 */
public class OrderDetailsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrderDetailsData.OrderDetailsDatas> dataList;
    private Context context;
    private boolean showAll;

    public OrderDetailsAdapter(Context context,List<OrderDetailsData.OrderDetailsDatas> dataList){
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag; the row count changes the next time getCount is queried.
     */
    public void setShowAll(boolean showAll){
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        // With 5 items and showAll false this returns 3; with 2 items it returns 2 either way;
        // with showAll true, 5 items return 5.
        if(!showAll && dataList.size() > 3){
            return 3;
        }
        return dataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_order_details,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        OrderDetailsData.OrderDetailsDatas datas = dataList.get(position);
        // 加载商品图片
        com.bumptech.glide.DrawableRequestBuilder<String> builder = com.bumptech.glide.Glide.with(context).load(datas.getGoods_thumb()).centerCrop();
        builder.crossFade();
        // The default photo shows while the image loads; it is set before into, which starts the
        // request.
        builder.placeholder(R.drawable.icon_default_photo);
        builder.into(viewHolder.img);

        viewHolder.nameTv.setText(datas.getGoods_name());
        viewHolder.desTv.setText(datas.getGoods_attr());
        viewHolder.moneyTv.setText("¥" + datas.getGoods_price());
        // For "¥12.50" this passes 1 and 3, the positions after ¥ and of the dot.
        ViewUtil.seTextSizeSpan(viewHolder.moneyTv,18,1,viewHolder.moneyTv.getText().toString().indexOf("."),false);
        // Only the exact string "1" shows the label; any other value hides it, which also resets a
        // recycled row.
        if(datas.getIs_jiagong().equals("1")){
            viewHolder.laijiaTv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.laijiaTv.setVisibility(View.GONE);
        }
        // For example, a quantity of "3" shows as "x3".
        viewHolder.numberTv.setText("x" + datas.getGoods_number());
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.name_tv) TextView nameTv;
        @Bind(R.id.des_tv) TextView desTv;
        @Bind(R.id.money_tv) TextView moneyTv;
        @Bind(R.id.number_tv) TextView numberTv;
        @Bind(R.id.img) ImageView img;
        @Bind(R.id.laijia_tv) TextView laijiaTv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
