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
     * Row order is fixed; position indexes both this array and iconResIds, so the two must stay
     * the same length and in matching order.
     */
    private String [] titles = new String [] {
            "收货地址","我的消息","我的钱包",
            "客户服务", "物流跟踪" , "评价订单"  , "浏览记录" };


    // icon-font string resources, one per title
    private int [] iconResIds = {
            2131492988 , 2131492982 , 2131493019 ,
            2131492912 , 2131493017 , 2131492985 , 2131493012};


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
            convertView = inflater.inflate(2131296374, null);
            holder = new ViewHolder(convertView);
            // Typeface is set once per inflated view; recycled rows keep it.
            holder.itemIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // The icon is a glyph string drawn with the typeface set when the row was inflated, not an
        // image.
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
