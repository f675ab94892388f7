/*
 * Lists cities by region name, one row per entry, reusing rows through a ViewHolder stored in the
 * view tag. getView inflates item_city once per row view, sets the icon font at that point, and on
 * every call writes the entry's region name into cityTv.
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
import com.welrevan.jinghuiku.data.CityData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    private List<CityData> cities;
    private LayoutInflater inflater;
    private Context context;

    public CityAdapter(Context context, List<CityData> cities) {
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cities.size();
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
            view = inflater.inflate(R.layout.item_city, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The typeface is set only when a row is first inflated; recycled rows keep it, since
            // nothing else here changes it.
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only the city name is rebound for each position, taken from the entry at index i in the
        // list passed to the constructor.
        holder.cityTv.setText(cities.get(i).getRegion_name());
        return view;
    }

    class ViewHolder {
        @Bind(R.id.city_tv)
        TextView cityTv;
        @Bind(R.id.icon_tv)
        TextView iconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
