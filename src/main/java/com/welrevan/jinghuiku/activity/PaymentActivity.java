/*
 * Shows the payment methods carried in a SettlementData from the launching Intent and lets the
 * user pick one. initData puts online methods first and hands the list, with the order's current
 * pay id, to the adapter. A tap sends the chosen pay id to the server through selectPayment. On
 * success the screen returns RESULT_OK to its caller and closes; on failure it stays open and
 * shows the server message.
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
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.adapter.PaymentAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.listView)
    ListView listView;

    private DelayDismissDialog loadingDialog;
    private PaymentAdapter adapter;
    private List<SettlementData.PaymentListData> paymentList;
    private SettlementData settlement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes paymentList, the reordered list the adapter shows, not the settlement's
        // original list.
        payOrder(paymentList.get(position).getPay_id());
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    private void initData() {
    	settlement = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("支付方式");
    	paymentList = new ArrayList<>();
    	//将在线支付放在第一个位置
    	for (int i = 0; i < settlement.getPayment_list().size();i++){
    		SettlementData.PaymentListData data = settlement.getPayment_list().get(i);
    		if (data.getIs_online().equals("1")){
				paymentList.add(0,data);
			}else{
				paymentList.add(data);
			}
    	}
    	adapter = new PaymentAdapter(this,paymentList,settlement.getOrder().getPay_id());
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(this);
    	loadingDialog = new DelayDismissDialog(this);
    }

    private void payOrder(String payId){
        loadingDialog.show();
        FlowApi.getInstance(this).selectPayment(payId, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                // Dismissed before the branch, so the dialog closes on both success and failure.
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(PaymentActivity.this, data);
                }
            }
        });
    }
}
