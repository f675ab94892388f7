/*
 * Lists the bonus entries of a settlement. The entry whose bonus id equals selectedId gets the ok
 * icon in red, and every other entry gets the no icon in grey. selectedId is set only in the
 * constructor, so the marked row changes only when a new adapter is built. Rows are reused through
 * a tag-stored ViewHolder.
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

public class DiscountAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<SettlementData.BonusListData> bonusList;
	/**
	 * Must not be null, because getView calls equals on it for every row.
	 */
	private String selectedId;

	public DiscountAdapter(Context context, List<SettlementData.BonusListData> bonusList, String selectedId) {
		this.context = context;
		this.bonusList = bonusList;
		this.selectedId = selectedId;
		inflater = LayoutInflater.from(context);


	}

	@Override
	public int getCount() {
		return bonusList.size();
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
			convertView = inflater.inflate(R.layout.item_discount, null);
			holder = new ViewHolder(convertView);
			// The typeface is applied only when a row is first inflated. Recycled rows keep it, so
			// it does not need to be set again on each bind.
			holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SettlementData.BonusListData data = bonusList.get(position);
		// Both branches set text and colour, so a recycled row never keeps the mark of its
		// previous entry. Example: with selectedId "3" and bonus ids "1" and "3", row 0 shows the
		// grey no icon and row 1 shows the red ok icon.
		if(selectedId.equals(data.getBonus_id())){
			holder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
			holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
		}else{
			holder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
			holder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
		}

		holder.nameTv.setText(data.getType_name());
		holder.contentTv.setText(data.getUse_desc());
		// The end date is shown as the string it arrives as, with no formatting.
		holder.timeTv.setText(data.getUse_end_date());

		return convertView;
	}

    /**
     * The holder is not static, so each instance keeps a reference to its adapter.
     */
    class ViewHolder{

		@Bind(R.id.icon_tv)
		TextView iconTv;
		@Bind(R.id.name_tv)
		TextView nameTv;
		@Bind(R.id.content_tv)
		TextView contentTv;
		@Bind(R.id.time_tv)
		TextView timeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
