/*
 * Feeds a fixed seven-row side menu. Each row shows a title from titles and an icon-font glyph
 * from iconResIds at the same index. Nothing is loaded from outside, and the count is the length
 * of titles. getView reuses recycled rows through a tagged holder.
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
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class LeftMenuAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context context;


    /**
     * Row order and count come from this array. iconResIds must have at least as many entries,
     * because getView indexes both arrays with the same position.
     */
    private String [] titles = new String [] {
            "收货地址","我的消息","我的钱包",
            "客户服务", "物流跟踪" , "评价订单"  , "浏览记录" };


    // icon-font string resources, one per title
    private int [] iconResIds = {
            R.string.tab5_address_icon , R.string.tab3_message_icon , R.string.tab5_wallet_icon ,
            R.string.details_severs_icon , R.string.tab5_take_icon , R.string.tab5_achieve_icon , R.string.tab5_re_icon};


    public LeftMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return titles.length;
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
            convertView = inflater.inflate(R.layout.item_left_menu, null);
            holder = new ViewHolder(convertView);
            // The icon font is set only when a row view is first created. The glyph text set below
            // is what changes per row.
            holder.itemIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.itemIcon.setText(context.getResources().getString(iconResIds[position]));
        holder.itemName.setText(titles[position]);


        return convertView;
    }


    class ViewHolder{

        @Bind(R.id.itemIcon)
        TextView itemIcon;

        @Bind(R.id.itemName)
        TextView itemName;

        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }
}
