/*
 * Lists payment methods, each with a name, an optional fee note and a selection mark driven by the
 * id passed to the constructor. A section header appears on a row whenever its is_online value
 * differs from that of the previous item in the list, labelled online for "1" and offline for "0".
 * Items sharing is_online must sit next to each other for each group to get a single header; for
 * values 1, 1, 0 the headers appear on rows 0 and 2.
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
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.List;

/**
 *  支付方式adapter
 *
 */
public class PaymentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<SettlementData.PaymentListData> dataList;
    private String selectedPayId = ""; // 选择的支付方式id
    private String lastIsOnline = ""; // 上一个的is online类型

    /**
     * selectedPayId must not be null, because getView calls equals on it for every row.
     */
    public PaymentAdapter(Context context,List<SettlementData.PaymentListData> dataList,String selectedPayId){
        this.context = context;
        this.dataList = dataList;
        this.selectedPayId = selectedPayId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.item_payment,null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SettlementData.PaymentListData item = dataList.get(position);
        viewHolder.nameTv.setText(item.getPay_name());
        // Only the exact fee "0" hides the note; "2.00" shows "(2.00手续费)". The else branch clears
        // the note so a recycled row does not keep it.
        if(!item.getPay_fee().equals("0")){
            viewHolder.descTv.setText("("+ item.getPay_fee() + "手续费)");
        }else {
            viewHolder.descTv.setText("");
        }
        // Ids are compared as strings; only the item whose pay_id equals selectedPayId gets the
        // chosen mark, and if none match, every row shows the unchosen mark.
        if(selectedPayId.equals(item.getPay_id())){
            viewHolder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            viewHolder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
        }else {
            viewHolder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            viewHolder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        // 取列表中上一项的类型,与getView的调用顺序无关
        lastIsOnline = position > 0 ? dataList.get(position - 1).getIs_online() : "";
        if(!lastIsOnline.equals(item.getIs_online()) && item.getIs_online().equals("1")){
            viewHolder.typeTv.setVisibility(View.VISIBLE);
            viewHolder.typeTv.setText("线上支付"); // 显示线上支付
        }else if(!lastIsOnline.equals(item.getIs_online()) && item.getIs_online().equals("0")){
            viewHolder.typeTv.setVisibility(View.VISIBLE);
            viewHolder.typeTv.setText("线下支付"); // 显示线下支付
        }else {
            // Reached when is_online matches the previous item's value or is neither "1" nor "0";
            // hiding here also resets a recycled row.
            viewHolder.typeTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.type_tv) TextView typeTv;
        @Bind(R.id.icon_tv) TextView iconTv;
        @Bind(R.id.name_tv) TextView nameTv;
        @Bind(R.id.desc_tv) TextView descTv;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
