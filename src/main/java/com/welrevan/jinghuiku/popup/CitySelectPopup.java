/*
 * Drop-down list of regions for one region type, fetched from the server as soon as the popup is
 * built. The constructor inflates the layout through BasePopupWindow, prepares the empty list and
 * ListView, then requests regions; the callback parses the JSON into CityData and installs a plain
 * TextView adapter, and a tapped row is reported to the listener before the popup closes.
 */
package com.welrevan.jinghuiku.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.CityData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.CitySelectedListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CitySelectPopup extends BasePopupWindow implements AdapterView.OnItemClickListener {

    private Activity activity;

    private CitySelectedListener citySelectedListener;

    private ListView listView;

    private String regionType;

    private List<CityData> cities;

    /**
     * Shown for the whole request and dismissed first in the callback, on success or failure.
     */
    private DelayDismissDialog loadingDialog;

    public CitySelectPopup(Activity activity, String regionType) {
        super(activity, R.layout.layout_searchpopup);

        this.regionType = regionType;
        this.activity = activity;
        loadingDialog = new DelayDismissDialog(activity);

        // initViews must run before loadCities, since the result callback adds to cities and sets
        // the adapter on listView.
        initViews();

        loadCities();

    }

    private void loadCities() {
        loadingDialog.show();
        UserApi.getInstance(activity)
                .getRegions(regionType, new GetResultCallBack() {
                    @Override
                    public void getResult(String result_data, int result_code) {
                        loadingDialog.dismiss();
                        if (result_code == Constants.TYPE_SUCCESS) {
                            // Appends to the list and then sets a new adapter; until this runs the
                            // ListView has no adapter, and on failure the server's message is
                            // shown instead.
                            cities.addAll(GsonUtil.fromJsonList(
                                    new Gson(), result_data, CityData.class));
                            listView.setAdapter(new CityAdapter2());
                        } else {
                            BaseApi.showMsg(activity, result_data);
                        }

                    }
                });
    }

    private void initViews() {
        cities = new ArrayList<CityData>();
        listView = (ListView) contentView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public CitySelectPopup setOnCitySelectedListener(
            CitySelectedListener citySelectedListener) {
        this.citySelectedListener = citySelectedListener;
        return this;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (citySelectedListener != null) {
            // hasParent is false only when regionType is "1"; for example "2" or any other value
            // gives true. regionType must not be null here.
            citySelectedListener.onCitySelected(
                    regionType.equals("1") ? false : true, cities.get(position));
        }
        // Closes whether or not a listener was set.
        dismiss();
    }

    private class CityAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return cities.size();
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
            // Rows are bare TextViews built on first use; text, colour and a 30-pixel padding are
            // reapplied on every bind.
            if (convertView == null) {
                convertView = new TextView(activity);// 实例化行布局
            }
            TextView tv = (TextView) convertView;
            tv.setText(cities.get(position).getRegion_name());
            tv.setTextColor(activity.getResources().getColor(
                    R.color.listActivity));
            convertView.setPadding(30, 30, 30, 30);
            return convertView;
        }
    }

}
