/*
 * Lets the user pick a coupon for an order being settled: the list shows the bonus entries carried
 * in the launching intent, and tapping a row sends that entry's id to the server. On success the
 * screen returns RESULT_OK and closes; on failure it stays open and shows the server's message.
 * onCreate must set the layout and bind views before initViews reads them.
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
import com.welrevan.jinghuiku.adapter.DiscountAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class DiscountActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.list_view)
    ListView listView;

    private DiscountAdapter discountAdapter;
    private DelayDismissDialog loadingDialog;
    private SettlementData settlementData;

    /**
     * The loading dialog covers the round trip; the callback dismisses it before branching, so it
     * closes on success and on failure alike.
     */
    private void applyBonus(String id) {
        loadingDialog.show();
        FlowApi.getInstance(this).changeBonus(id, new GetResultCallBack() {
            @Override
            public void getResult(String result, int status) {
                loadingDialog.dismiss();
                if (status == Constants.TYPE_SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(DiscountActivity.this, result);
                }
            }
        });
    }

    private void initViews() {
        // Requires a SettlementData under the "data" extra; its bonus list and order are read
        // right below.
        settlementData = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("优惠券");
        // The order's current bonus is handed to the adapter alongside the list it renders.
        discountAdapter = new DiscountAdapter(this, settlementData.getBonus_list(), settlementData.getOrder().getBonus());
        listView.setAdapter(discountAdapter);
        listView.setOnItemClickListener(this);
        loadingDialog = new DelayDismissDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        initViews();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Position indexes the same bonus list the adapter was built from, so the tapped row and
        // the id sent match.
        applyBonus(settlementData.getBonus_list().get(position).getBonus_id());
    }
}
