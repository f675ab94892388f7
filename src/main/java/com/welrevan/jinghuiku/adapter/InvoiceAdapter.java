/*
 * Feeds a ListView of invoice options from a list of FeesData, marks the chosen ones and places
 * them under two header labels. The caller passes the list once at construction. Later calls to
 * setSelected store a chosen value and name and redraw the list. getView reuses recycled rows
 * through a tagged holder and writes the option text and a checked or unchecked icon. It picks the
 * header from the row's name and the previous row's name.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

/**
 * @文件名: InvoiceAdapter.java
 */
public class InvoiceAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;

    private List<FeesData> feesList;

    /**
     * Empty strings mean nothing is selected. getView skips an empty value or name, so an empty
     * selectedName never matches rows whose name is empty.
     */
    private String selectedValue = "";
    private String selectedName = "";


    public InvoiceAdapter(Context context , List<FeesData> feesList){
        this.context = context;
        this.feesList = feesList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Either argument may be empty. A row counts as selected when its value equals value or its
     * name equals name, so one call can check two rows, one matched by value and another by name.
     */
    public void setSelected(String value , String name){
        selectedValue = value;
        selectedName = name;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return feesList.size();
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
            convertView = inflater.inflate(R.layout.item_invoice, null);
            holder = new ViewHolder(convertView);
            // The icon font is applied only when a row view is first created; recycled rows keep
            // it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        FeesData data = feesList.get(position);
        holder.nameTv.setText(data.getValue());
        // Both branches set text and color, so a recycled row never keeps the previous row's check
        // mark.
        if((!TextUtils.isEmpty(selectedValue) && selectedValue.equals(data.getValue())) || (!TextUtils.isEmpty(selectedName) && selectedName.equals(data.getName()))){
            holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
        }else{
            holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
            holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // A header shows on row 0 when its name is empty, or on the first named row that follows a
        // row whose name is empty, whatever order the rows are bound in.
        String lastName = position == 0 ? "" : feesList.get(position - 1).getName();
        if(TextUtils.isEmpty(data.getName()) && position == 0){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("发票内容");
        }else if(!TextUtils.isEmpty(data.getName()) && TextUtils.isEmpty(lastName)){
            holder.typeTv.setVisibility(View.VISIBLE);
            holder.typeTv.setText("发票类型");
        }else{
            holder.typeTv.setVisibility(View.GONE);
        }
        return convertView;
    }


    class ViewHolder{

        @Bind(R.id.typeTv)
        TextView typeTv;

        @Bind(R.id.iconTv)
        TextView iconTv;

        @Bind(R.id.nameTv)
        TextView nameTv;


        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }
    }
}
