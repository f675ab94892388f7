/*
 * Lets the user drill down through a region hierarchy one level at a time. Each tap records the
 * region's id under its type, appends its name to the shown path and requests that region's
 * children. When a request returns an empty list, the activity finishes with RESULT_OK, the path
 * as "city" and the collected type=id pairs as "parent_id". The list, Gson, map and dialog that
 * initViews creates are used by every later loadCities callback, so initViews must run first.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.CityAdapter;
import com.welrevan.jinghuiku.data.CityData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.city_lv)
    ListView listView;
    @Bind(R.id.city_name)
    TextView cityTv;

    private List<CityData> cityList;
    private Gson gson;
    private Map<String,String> selectedRegions;
    private CityAdapter adapter;
    private DelayDismissDialog loadingDialog;
    private String regionId;
    private String regionPath="";
    /** The path before the last tap, restored when that region's request fails. */
    private String parentPath="";

    /**
     * The first call, from onCreate, passes regionId while it is still null; each later call
     * passes the id of the last tapped region.
     */
    private void loadCities(){
        loadingDialog.show();
        UserApi.getInstance(CityActivity.this).getRegions(regionId, new GetResultCallBack() {
            @Override
            public void getResult(String json, int status) {
                loadingDialog.dismiss();
                if (status == Constants.TYPE_SUCCESS){
                    // The list is refilled in place rather than replaced, because this is the
                    // instance given to CityAdapter in initViews and the refresh relies on
                    // notifyDataSetChanged.
                    cityList.clear();
                    cityList.addAll(GsonUtil.fromJsonList(gson,json,CityData.class));
                    if (cityList.size() == 0){
                        // No deeper level: return the chosen region path and ids
                        Intent data = new Intent();
                        data.putExtra("city",regionPath);
                        String path = "";
                        // HashMap order is unspecified and each pair ends with '&', so entries A→5
                        // and B→7 give "A=5&B=7&" or "B=7&A=5&".
                        Iterator iter = selectedRegions.entrySet().iterator();
                        Map.Entry entry;
                        while (iter.hasNext()){
                            entry = (Map.Entry) iter.next();
                            path += (String)entry.getKey() + "=" + (String) entry.getValue()+"&";
                        }
                        data.putExtra("parent_id",path);
                        CityActivity.this.setResult(RESULT_OK,data);
                        CityActivity.this.finish();
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    // On any non-200 status the list and adapter are left unchanged, the tapped
                    // region's name leaves the path, and the json body is shown as the message.
                    if (regionId != null){
                        regionPath = parentPath;
                        cityTv.setText("选择地区："+regionPath);
                    }
                    BaseApi.showMsg(CityActivity.this,json);
                }
            }
        });
    }

    private void initViews(){
        cityList = new ArrayList<>();
        gson = new Gson();
        selectedRegions = new HashMap<>();
        loadingDialog = new DelayDismissDialog(CityActivity.this);
        adapter = new CityAdapter(CityActivity.this,cityList);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_exit_text));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("选择地区");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        // Views must be bound before initViews, which sets text, typeface and the adapter on them.
        ButterKnife.bind(this);
        initViews();
        loadCities();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityData city = cityList.get(position);
        regionId = city.getRegion_id();
        // Tapping a second region of a type already in the map replaces that type's earlier id.
        selectedRegions.put(city.getType(),regionId);
        // The old path is saved so a failed request can roll back one level; names are joined with
        // no separator, so taps on "A" then "B" show "AB".
        parentPath = regionPath;
        regionPath += city.getRegion_name();
        cityTv.setText("选择地区："+regionPath);
        loadCities();
    }
}
