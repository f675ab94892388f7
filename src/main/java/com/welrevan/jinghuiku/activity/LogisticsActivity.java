/*
 * Shows shipment tracking for one order. The caller passes the "order_id" and "img" extras.
 * initView sets the title, hands an empty list to LogisticsAdapter and loads the image with Glide.
 * loadLogistics then asks UserApi for the tracking data and, on success, fills that list along
 * with the waybill number, source and state label. The adapter and the callback share one list
 * object, so added entries appear once notifyDataSetChanged runs.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.LogisticsAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.LogisticsData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.yd_tv)
    TextView ydTv;
    @Bind(R.id.xx_tv)
    TextView xxTv;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.img)
    ImageView img;
    /**
     * This same instance goes to the adapter; it must be changed in place, not reassigned, or the
     * adapter keeps showing the old list.
     */
    private List<LogisticsData.LogisticsDatas> logisticsDatas;
    private LogisticsAdapter adapter;
    private DelayDismissDialog loadingDialog;
    private Gson gson;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ButterKnife.bind(this);
        initView();
        // loadLogistics reads orderId, which initView sets, so these two calls must stay in this
        // order.
        loadLogistics();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(LogisticsActivity.this));
        allTitleName.setText("物流信息");
        logisticsDatas = new ArrayList<>();
        adapter = new LogisticsAdapter(LogisticsActivity.this, logisticsDatas);
        loadingDialog = new DelayDismissDialog(LogisticsActivity.this);
        gson = new Gson();

        listView.setAdapter(adapter);
        orderId = getIntent().getStringExtra("order_id");

        // centerCrop, crossFade and placeholder configure the builder; the load starts only when
        // into is called.
        DrawableRequestBuilder<String> requestBuilder = Glide.with(this)
                .load(getIntent().getStringExtra("img")).centerCrop();
        requestBuilder.crossFade();
        requestBuilder.placeholder(R.drawable.icon_default_photo);
        requestBuilder.into(img);
    }

    private void loadLogistics() {
        loadingDialog.show();
        UserApi.getInstance(LogisticsActivity.this).getOrderTracking(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    LogisticsData data = GsonUtil.fromJSONData(gson, result, LogisticsData.class);
                    // Entries are appended to whatever the list already holds, and loadLogistics
                    // runs only once, from onCreate.
                    logisticsDatas.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                    ydTv.setText("运单编号：" + data.getNu());
                    xxTv.setText("信息来源：" + data.getCom());
                    String st = "";
                    // Maps the numeric state to a label; for example, 3 gives 签收. A value outside
                    // 0–6 leaves st as "", so stateTv is cleared.
                    switch (data.getState()) {
                        case 0:
                            st = "在途";
                            break;
                        case 1:
                            st = "揽件";
                            break;
                        case 2:
                            st = "疑难";
                            break;
                        case 3:
                            st = "签收";
                            break;
                        case 4:
                            st = "退签";
                            break;
                        case 5:
                            st = "派件";
                            break;
                        case 6:
                            st = "退回";
                            break;
                    }
                    stateTv.setText(st);
                } else {
                    BaseApi.showMsg(LogisticsActivity.this, result);
                }
                // Dismissed after either branch, once the views have been updated.
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }
}
