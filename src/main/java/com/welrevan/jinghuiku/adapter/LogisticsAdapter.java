/*
 * Feeds a ListView of tracking entries from a list of LogisticsDatas, one row per entry with its
 * text and time. The first row gets the taller marker, the ok-shape drawable and color_e94335
 * text. Every later row gets the shorter marker, the no-shape drawable and color_999999 text. Rows
 * are recycled through a tagged holder.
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
import com.welrevan.jinghuiku.data.LogisticsData;

import java.util.List;

/**
 * @文件名: LogisticsAdapter.java
 * @功能描述: 物流
 */
public class LogisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    private List<LogisticsData.LogisticsDatas> datas;

    public LogisticsAdapter(Context context , List<LogisticsData.LogisticsDatas> datas){
        this.context = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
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
            convertView = inflater.inflate(R.layout.item_logistics, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }


        // position indexes datas directly, in the order the caller built the list.
        LogisticsData.LogisticsDatas data = datas.get(position);
        holder.contentTv.setText(data.getContext());
        holder.timeTv.setText(data.getTime());
        // Picked in the branch below and applied to both text views, so the content and time
        // always share a color.
        int colorResId;
        if(position == 0){
            // Layout params height is in pixels: 40 for row 0 and 20 for every other row. Both
            // branches set height, image and color, because a recycled view can arrive from either
            // kind of row.
            holder.itemImg.getLayoutParams().height = 40;
            holder.itemImg.setImageResource(R.drawable.tab1_banner_radio_ok_shape);
            colorResId = R.color.color_e94335;
        }else{
            holder.itemImg.getLayoutParams().height = 20;
            holder.itemImg.setImageResource(R.drawable.tab1_banner_radio_no_shape);
            colorResId = R.color.color_999999;
        }
        holder.contentTv.setTextColor(context.getResources().getColor(colorResId));
        holder.timeTv.setTextColor(context.getResources().getColor(colorResId));


        return convertView;
    }


    /**
     * Static, unlike the other holders here, so it holds no reference to the adapter.
     */
    static class ViewHolder{

        @Bind(R.id.itemImg)
        ImageView itemImg;

        @Bind(R.id.contentTv)
        TextView contentTv;


        @Bind(R.id.timeTv)
        TextView timeTv;


        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }


    }

}
