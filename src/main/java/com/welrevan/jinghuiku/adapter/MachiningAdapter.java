/*
 * Feeds a ListView of goods from a settlement, one row per GoodsListData. Each row shows a
 * thumbnail, name, attributes, price, quantity, a fee line built from getJiagong_fee and a check
 * icon. The list is handed in at construction and read by position in getView, which reuses
 * recycled rows through a tagged holder. The check icon only reflects the item's is_jiagong value,
 * and nothing here changes it.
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
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 * @文件名: MachiningAdapter.java
 * @功能描述: 加工
 */
public class MachiningAdapter extends BaseAdapter {

    private List<SettlementData.GoodsListData> goodsList;

    private Context context;
    private LayoutInflater inflater;

    public MachiningAdapter(Context context , List<SettlementData.GoodsListData> goodsList){
        this.goodsList = goodsList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_machining, null);
            holder = new ViewHolder(convertView);
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }


        SettlementData.GoodsListData data = goodsList.get(position);
        // Glide loads the thumbnail URL center-cropped, with a cross-fade and a default
        // placeholder. into() also replaces any earlier load on this recycled ImageView, so a fast
        // scroll does not show another row's image.
        com.bumptech.glide.DrawableRequestBuilder<String> rb = com.bumptech.glide.Glide.with(context).load(data.getGoods_thumb()).centerCrop();
        rb.crossFade();
        rb.placeholder(R.drawable.icon_default_photo);
        rb.into(holder.img);

        holder.nameTv.setText(data.getGoods_name());
        holder.desTv.setText(data.getGoods_attr());

        holder.moneyTv.setText("¥" + data.getGoods_price());
        // The span runs from index 1, just after the currency sign, up to the decimal point. For
        // "¥12.50" that is 1 to 3, covering "12". If the price has no ".", indexOf gives -1 as the
        // end.
        ViewUtil.seTextSizeSpan(holder.moneyTv , 18, 1, holder.moneyTv.getText().toString().indexOf("."), false);
        holder.numberTv.setText("x" + data.getGoods_number());
        holder.jgfTv.setText("(加工费:" + data.getJiagong_fee() + "/副)");

        // Only the exact string "1" shows the chosen icon; any other value shows the unchecked
        // one. Both branches set text and color, so recycled rows carry nothing over.
        if(data.getIs_jiagong().equals("1")){
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
        }else{
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
        }


        return convertView;
    }



    class ViewHolder{

        @Bind(R.id.itemImg)
        ImageView img;


        @Bind(R.id.iconTv)
        TextView iconTv;

        @Bind(R.id.nameTv)
        TextView nameTv;


        @Bind(R.id.desTv)
        TextView desTv;


        @Bind(R.id.moneyTv)
        TextView moneyTv;


        @Bind(R.id.numberTv)
        TextView numberTv;

        @Bind(R.id.jgfTv)
        TextView jgfTv;


        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }


}
