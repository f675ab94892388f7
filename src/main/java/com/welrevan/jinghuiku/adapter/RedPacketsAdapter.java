/*
 * Shows red packets, colouring each row by its status text and filling in the amount, title, usage
 * rule and validity dates. getCount also passes the list size to ViewUtil.showWhenEmpty with the
 * empty view on every count query. Rows are recycled through a ViewHolder in the tag, so getView
 * sets each status-dependent property in both branches.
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
import com.welrevan.jinghuiku.data.RedPacketsData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 *  红包adapter
 *
 */
public class RedPacketsAdapter extends BaseAdapter {

    private List<RedPacketsData> dataList;
    private LayoutInflater inflater;
    /**
     * Taken once from the context and used for the colour and string lookups on every row.
     */
    private Resources resources;
    private View emptyView;
    private Context context;

    public RedPacketsAdapter(Context context,List<RedPacketsData> dataList,View emptyView){
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.dataList = dataList;
        this.emptyView = emptyView;
        this.context = context;
    }

    @Override
    public int getCount() {
        ViewUtil.showWhenEmpty(dataList.size(),emptyView);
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
            convertView = inflater.inflate(R.layout.item_red_packets,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        RedPacketsData data = dataList.get(position);
        // Applied on every bind, so both fresh and recycled rows get the icon typeface.
        viewHolder.usedTv.setTypeface(TypefaceUtil.getTypeface(context));
        // "未使用" gives red colours and no stamp; any other status gives grey colours and a stamp.
        // Within that branch, "已使用" gets the used icon and every other string gets the overdue
        // icon.
        if(data.getStatus().equals("未使用")){
            viewHolder.redView.setBackgroundColor(resources.getColor(R.color.color_e94335));
            viewHolder.moneyTv.setTextColor(resources.getColor(R.color.color_e94335));
            viewHolder.usedTv.setVisibility(View.GONE);
        }else {
            viewHolder.redView.setBackgroundColor(resources.getColor(R.color.color_999999));
            viewHolder.moneyTv.setTextColor(resources.getColor(R.color.color_999999));
            viewHolder.usedTv.setVisibility(View.VISIBLE);
            if(data.getStatus().equals("已使用")){
                viewHolder.usedTv.setText(resources.getString(R.string.red_used_icon));
            }else {
                viewHolder.usedTv.setText(resources.getString(R.string.red_overdue_icon));
            }
        }
        viewHolder.moneyTv.setText("¥" + data.getType_money());
        // The end is taken from the raw amount plus one to allow for the ¥ prefix: for "10.00"
        // indexOf is 2, so 3 is passed, which is the dot's index in "¥10.00". With no dot the
        // result is -1 + 1 = 0.
        ViewUtil.seTextSizeSpan(viewHolder.moneyTv,20,1,data.getType_money().indexOf(".") + 1,true);
        viewHolder.titleTv.setText(data.getType_name());
        viewHolder.contentTv.setText(data.getUse_rule());
        // The two dates are joined by " — ", for example start and end shown as "start — end".
        viewHolder.timeTv.setText(data.getUse_start_date() + " — " + data.getUse_end_date());
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.red_view) View redView;
        @Bind(R.id.money_tv) TextView moneyTv;
        @Bind(R.id.title_tv) TextView titleTv;
        @Bind(R.id.content_tv) TextView contentTv;
        @Bind(R.id.time_tv) TextView timeTv;
        @Bind(R.id.used_tv) TextView usedTv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
