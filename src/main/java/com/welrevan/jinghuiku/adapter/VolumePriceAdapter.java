/*
 * Shows volume-price entries as plain text rows, one TextView per entry built in code with no
 * layout file.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.DetailData.VolumePriceData;
import com.welrevan.jinghuiku.utils.DensityUtil;

import java.util.List;

public class VolumePriceAdapter extends BaseAdapter {

	private List<VolumePriceData> items;
	private Context context;
	private int padding;

	public VolumePriceAdapter(Context context, List<VolumePriceData> items) {
		this.context = context;
		this.items = items;
		// The 12dp padding is converted to pixels once and applied to all four sides of every row.
		padding = DensityUtil.dip2px(context, 12f);
	}

	@Override
	public int getCount() {
		return items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new TextView(context);
			// Padding and color are set only when a row is created; recycled rows keep them and
			// only get new text.
			convertView.setPadding(padding, padding, padding, padding);
			((TextView) convertView).setTextColor(context.getResources().getColor(R.color.bar_grey));
		}
		((TextView) convertView).setText(items.get(position).getText());
		return convertView;
	}

}
