/*
 * Lists the shipping options of a settlement with their name, fee and description. It marks the
 * option whose shipping id equals selectedId with the red ok icon and every other option with the
 * grey no icon. selectedId is fixed at construction. Rows are reused through a ViewHolder stored
 * in the view tag, and the icon typeface is set once per inflated row.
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

public class DistributionAdapter extends BaseAdapter {


	private Context context;
	private LayoutInflater inflater;
	private List<SettlementData.ShippingListData> shippingList;
	/**
	 * Must not be null, because getView calls equals on it.
	 */
	private String selectedId;

	public DistributionAdapter(Context context, List<SettlementData.ShippingListData> shippingList, String selectedId) {
		this.context = context;
		this.shippingList = shippingList;
		this.selectedId = selectedId;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return shippingList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_distribution, null);
			holder = new ViewHolder(convertView);
			// The typeface is applied only on inflation and stays with the view when it is
			// recycled.
			holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SettlementData.ShippingListData data = shippingList.get(position);

		holder.nameTv.setText(data.getShipping_name());
		// The fee and description are wrapped for display. Example: a fee of "10.00" shows as
		// "¥10.00", and a description "fast" shows as "(fast)".
		holder.moneyTv.setText("¥" + data.getFormat_shipping_fee());
		holder.descTv.setText("(" + data.getShipping_desc() + ")");

		// Both branches set icon text and colour, so reused rows do not keep the previous option's
		// mark. The comparison uses equals, so ids must match exactly as strings.
		if(selectedId.equals(data.getShipping_id())){
			holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
			holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
		}else{
			holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
			holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
		}

		return convertView;
	}

    class ViewHolder{

		@Bind(R.id.icon_tv)
		TextView iconTv;
		@Bind(R.id.name_tv)
		TextView nameTv;
		@Bind(R.id.money_tv)
		TextView moneyTv;
		@Bind(R.id.desc_tv)
		TextView descTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
