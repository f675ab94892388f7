/*
 * Renders balance-detail records one row each, reusing rows through a ViewHolder in the view tag.
 * Each row shows the type, a signed amount, the payment status and the time. A month header
 * appears only on the first entry of each month, so the list must arrive grouped by month for the
 * headers to come out right.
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
import com.welrevan.jinghuiku.data.BalanceData;

import java.util.List;

/**
 * 余额明细
 */
public class BalanceAdapter extends BaseAdapter {
    private List<BalanceData.BalanceListData> balances;
    private LayoutInflater inflater;

    public BalanceAdapter(Context context, List<BalanceData.BalanceListData> balances) {
        this.balances = balances;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return balances.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_balance, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BalanceData.BalanceListData data = balances.get(i);
        holder.nameTv.setText(data.getType());
        // A process type of "1" gets a minus sign; any other value gets a plus.
        if (data.getProcess_type().equals("1")) {
            holder.moneyTv.setText("-" + data.getAmount());
        } else {
            holder.moneyTv.setText("+" + data.getAmount());
        }
        holder.stateTv.setText(data.getPay_status());
        holder.itemTv.setText(data.getAdd_time());
        // The header shows on row 0 or when the month differs from the previous row's month; for
        // example, months 5, 5, 4 give headers on rows 0 and 2 only.
        if (!(i > 0 && data.getAdd_month().equals(balances.get(i - 1).getAdd_month()))) {
            holder.monthTv.setVisibility(View.VISIBLE);
            holder.monthTv.setText(data.getAdd_month() + "月");
        } else {
            // Hiding is required because a recycled row may have shown a header.
            holder.monthTv.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * ViewHolder缓存View相关组件
     */
    class ViewHolder {
        @Bind(R.id.month_tv)
        TextView monthTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.item_tv)
        TextView itemTv;
        @Bind(R.id.state_tv)
        TextView stateTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
