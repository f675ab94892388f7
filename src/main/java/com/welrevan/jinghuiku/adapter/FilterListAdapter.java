/*
 * Shows filter options as an expandable list where each group header names a filter and its picked
 * option, and each group's single child is a grid of option cells. When the data has a non-empty
 * brand list, group 0 is the brand group and each later group n maps to filter_attr_list entry n -
 * 1; otherwise group n maps to entry n. Tapping an option rewrites the "1"/"0" selected flags in
 * the shared ScreenData, stores the picked name and id on the filter, then collapses and
 * re-expands that group so the header and grid are redrawn. ScreenData is held by reference, so
 * selections are written straight into the caller's object.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.ScreenData;
import com.welrevan.jinghuiku.data.ScreenData.BrandsData;
import com.welrevan.jinghuiku.data.ScreenData.FilterData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.Iterator;
import java.util.List;

public class FilterListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ScreenData screenData;
	private ExpandableListView listView;
	/**
	 * Set once in the constructor and used by every group-to-index mapping, so a brand list filled
	 * in later would not add the brand group.
	 */
	private boolean hasBrands;
	private LayoutInflater inflater;
	private Resources resources;

	public FilterListAdapter(Context context, ScreenData screenData, ExpandableListView listView) {
		this.screenData = screenData;
		this.context = context;
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
		this.listView = listView;
		// A null brand list and an empty one both leave hasBrands false.
		if ((screenData.getBrands() != null) && (screenData.getBrands().size() > 0)) {
			hasBrands = true;
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FilterGroupHolder holder;
		if (convertView == null) {
			holder = new FilterGroupHolder();
			convertView = inflater.inflate(R.layout.list_items_filter_group, null);
			// The child row uses only optionGrid from the shared holder type; the grid is looked
			// up under the picture_grid id.
			holder.optionGrid = (GridView) convertView.findViewById(R.id.picture_grid);
			convertView.setTag(holder);
		}
		else {
			holder = (FilterGroupHolder) convertView.getTag();
		}
		// Example with brands and three filters: group 0 gets the brand grid, and group 2 gets
		// filter index 1. The brand adapter gets group 0, and filter adapters get the raw group
		// position, which refreshGroup later uses as the list's group index.
		if (hasBrands && groupPosition == 0) {
			holder.optionGrid.setAdapter(new FilterOptionAdapter(screenData.getBrands(), null, 0));
		}
		else {
			if (hasBrands) {
				holder.optionGrid.setAdapter(new FilterOptionAdapter(null, screenData.getFilter_attr_list().get(groupPosition - 1), groupPosition));
			}
			else { // no brands
				holder.optionGrid.setAdapter(new FilterOptionAdapter(null, screenData.getFilter_attr_list().get(groupPosition), groupPosition));
			}
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the option grid, so an expanded group shows one grid
		// row.
		return 1;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		return 0;
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		if (hasBrands) {
			// The extra group is the brand group; for example, three filters plus brands gives
			// four groups.
			return screenData.getFilter_attr_list().size() + 1;
		}
		else {
			return screenData.getFilter_attr_list().size();
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		FilterGroupHolder holder;
		if (convertView == null) {
			holder = new FilterGroupHolder();
			convertView = inflater.inflate(R.layout.list_items_filter_group_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.selectedName = (TextView) convertView.findViewById(R.id.name);
			holder.indicator = (TextView) convertView.findViewById(R.id.indicator);
			// The typeface is set once at creation because the indicator text is an icon glyph
			// taken from string resources.
			holder.indicator.setTypeface(TypefaceUtil.getTypeface(context));
			convertView.setTag(holder);
		}
		else {
			holder = (FilterGroupHolder) convertView.getTag();
		}
		if (hasBrands && groupPosition == 0) {
			holder.title.setText("品牌");
			// Scans all brands and shows the name of each one flagged "1"; if several are flagged,
			// the last one wins.
			for (Iterator<BrandsData> iterator = screenData.getBrands().iterator(); iterator.hasNext();) {
				BrandsData brands = iterator.next();
				if (brands.getSelected().equals("1")) {
					holder.selectedName.setText(brands.getBrand_name());
				}
			}
		}
		else {
			if (hasBrands) {
				holder.title.setText(screenData.getFilter_attr_list().get(groupPosition - 1).getFilter_attr_name());
			}
			else {
				holder.title.setText(screenData.getFilter_attr_list().get(groupPosition).getFilter_attr_name());
			}
			// Uses the same index shift as the title, so the selected name comes from the same
			// filter.
			holder.selectedName.setText(screenData.getFilter_attr_list().get(hasBrands ? groupPosition - 1 : groupPosition).getSelected_name());
		}

		// The glyph switches between the up and down chevron on every bind to follow the expansion
		// state.
		holder.indicator.setText(isExpanded ? resources.getString(R.string.ic_chevron_up) : resources.getString(R.string.ic_chevron_down));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

	}

	@Override
	public void onGroupExpanded(int groupPosition) {

	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {

	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {

	}

	private class FilterGroupHolder {

		TextView title;
		TextView selectedName;
		TextView indicator;
		GridView optionGrid;
	}

	private class FilterOptionAdapter extends BaseAdapter {

		private List<BrandsData> brands;
		private FilterData filter;
		private int groupPosition;

		public FilterOptionAdapter(List<BrandsData> brands, FilterData filter, int groupPosition) {
			this.brands = brands;
			this.filter = filter;
			this.groupPosition = groupPosition;
		}

		@Override
		public int getCount() {
			// Exactly one of brands and filter is non-null, chosen by the call in getChildView,
			// and the count comes from whichever one is set.
			return (brands != null ? brands : filter.getAttr_list()).size();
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
			FilterOptionHolder holder;
			if (convertView == null) {
				holder = new FilterOptionHolder();
				convertView = inflater.inflate(R.layout.list_items_filter_group_option, null);
				holder.label = (TextView) convertView.findViewById(R.id.username);
				convertView.setTag(holder);
			}
			else {
				holder = (FilterOptionHolder) convertView.getTag();
			}

			if (brands != null) {
				holder.label.setText(brands.get(position).getBrand_name());
				// The option flagged "1" is red and the rest grey; this runs on every bind so a
				// recycled cell never keeps an old color.
				holder.label.setTextColor((brands.get(position).getSelected().equals("1") ? resources.getColor(R.color.red) : resources
						.getColor(R.color.bar_grey)));
			}
			else {
				holder.label.setText(filter.getAttr_list().get(position).getAttr_value());
				holder.label.setTextColor((filter.getAttr_list().get(position).getSelected().equals("1") ? resources.getColor(R.color.red) : resources
						.getColor(R.color.bar_grey)));
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every flag in the list is cleared before the tapped one is set, so after a
					// tap exactly one option in the group is flagged "1".
					if (brands != null) {
						for (int i = 0; i < brands.size(); i++) {
							if (brands.get(i).getSelected().equals("1")) {
								brands.get(i).setSelected("0");
							}
						}
						brands.get(position).setSelected("1");
					}
					else {
						for (int i = 0; i < filter.getAttr_list().size(); i++) {
							if (filter.getAttr_list().get(i).getSelected().equals("1")) {
								filter.getAttr_list().get(i).setSelected("0");
							}
						}
						filter.getAttr_list().get(position).setSelected("1");
						// For filters, the picked value's name and id are also copied onto the
						// filter, and the group header reads that name; brands keep only the flag.
						filter.setSelected_name(filter.getAttr_list().get(position).getAttr_value());
						filter.setSelected_id(filter.getAttr_list().get(position).getAttr_id());
					}
					// Rebuilds this group's header and grid so the header text and the cell colors
					// pick up the new flags.
					refreshGroup(groupPosition);
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		private class FilterOptionHolder {

			private TextView label;
		}
	}

	private void refreshGroup(int groupPosition) {
		// Collapsing and then expanding makes the list rebind the group header and child; the tap
		// came from this group's child, so the group ends expanded as before.
		listView.collapseGroup(groupPosition);
		listView.expandGroup(groupPosition);
	}
}
