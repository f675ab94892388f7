/*
 * Lets the user choose a shipping method for an order being settled: rows come from the shipping
 * list carried in the launching intent, and tapping one sends that method's id to the server. On
 * success the screen sets RESULT_OK and closes; on failure it stays and shows the server's message
 * so another row can be tried.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.DistributionAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class DistributionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;

    private DistributionAdapter distributionAdapter;
    private DelayDismissDialog loadingDialog;
    private SettlementData settlementData;

    /**
     * The callback dismisses the dialog before branching, so it closes whether the change
     * succeeded or not.
     */
    private void applyShipping(String id) {
        loadingDialog.show();
        FlowApi.getInstance(this).selectShipping(id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int status) {
                loadingDialog.dismiss();
                if (status == Constants.TYPE_SUCCESS) {
                    // The result is set before finish so the starting screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(DistributionActivity.this, result);
                }
            }
        });
    }

    private void initViews() {
        // Requires a SettlementData under the "data" extra; the lines below read its shipping list
        // and order.
        settlementData = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("配送方式");
        // The adapter also gets the order's current shipping id.
        distributionAdapter = new DistributionAdapter(this, settlementData.getShipping_list(), settlementData.getOrder().getShipping_id());
        listView.setAdapter(distributionAdapter);
        loadingDialog = new DelayDismissDialog(this);
        listView.setOnItemClickListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution);
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position indexes the same shipping list the adapter shows, so the id sent matches the
        // tapped row.
        applyShipping(settlementData.getShipping_list().get(position).getShipping_id());
    }
}
