/*
 * Edits the order's invoice choice: payee text, one content and one type, starting from the
 * SettlementData in the extra "data". initView flattens content strings and type entries into one
 * FeesData list, where content rows have an empty name and type rows keep theirs; onItemClick
 * tells them apart by that empty name. confirmClick sends "no invoice" when all three are blank, a
 * full invoice when all three are set, and otherwise only shows a toast.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.adapter.InvoiceAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.FeesData;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.listView)
    MyListView listView;

    /**
     * Content rows first, then type rows; list positions index straight into this list.
     */
    private List<FeesData> feesList;
    private SettlementData settlementData;
    /**
     * Current selections, pushed to the adapter after every change so it can mark the chosen rows.
     */
    private String invoiceContent;
    private String invoiceType;
    private InvoiceAdapter invoiceAdapter;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_invoice);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        settlementData = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.ww2));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("发票信息");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16);
        feesList = new ArrayList<>();
        // Example: 2 content strings and 3 types make 5 rows; rows 0 and 1 are new FeesData
        // holding a content string with name "", and rows 2 to 4 take type entries at i - 2.
        int contentCount = settlementData.getInv_content_list().size();
        for (int i = 0; i < contentCount + settlementData.getInv_type_list().size(); i++) {
            FeesData feesData = new FeesData();
            if (i < contentCount) {
                feesData.setValue(settlementData.getInv_content_list().get(i));
                feesData.setName("");
            } else {
                // The type entry object itself is added and the freshly built FeesData is dropped;
                // a type entry with an empty name would be read as content in onItemClick.
                feesData = settlementData.getInv_type_list().get(i - contentCount);
            }
            feesList.add(feesData);
        }
        // Selections start from what the order already holds, so reopening the screen shows the
        // saved choice.
        invoiceContent = settlementData.getOrder().getInv_content();
        invoiceType = settlementData.getOrder().getInv_type();
        if (!TextUtils.isEmpty(settlementData.getOrder().getInv_payee())) {
            editText.setText(settlementData.getOrder().getInv_payee());
        }
        invoiceAdapter = new InvoiceAdapter(this, feesList);
        invoiceAdapter.setSelected(invoiceContent, invoiceType);
        listView.setAdapter(invoiceAdapter);
        listView.setOnItemClickListener(this);
        loadingDialog = new DelayDismissDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    /**
     * Clearing all three values means a confirm right after this sends needInv "0".
     */
    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        editText.setText("");
        invoiceContent = "";
        invoiceType = "";
        invoiceAdapter.setSelected(invoiceContent, invoiceType);
    }

    @OnClick(R.id.clear_btu)
    public void confirmClick() {
        String payee = editText.getText().toString();
        // Empty payee, content and type mean no invoice, sent as needInv "0" with blank fields.
        if (TextUtils.isEmpty(payee) && TextUtils.isEmpty(invoiceContent) && TextUtils.isEmpty(invoiceType)) {
            submitInvoice("0", "", "", "");
        } else if (TextUtils.isEmpty(payee) || TextUtils.isEmpty(invoiceContent) || TextUtils.isEmpty(invoiceType)) {
            ToastUtil.makeToast(this, "未填写完整");
        } else {
            submitInvoice("1", payee, invoiceContent, invoiceType);
        }
    }

    private void submitInvoice(String needInv, String payee, String content, String type) {
        loadingDialog.show();
        FlowApi.getInstance(this).changeNeedInv(needInv, payee, content, type, new GetResultCallBack() {
            @Override
            public void getResult(String result, int status) {
                // Dismissed first so the dialog closes whether or not the change succeeded.
                loadingDialog.dismiss();
                if (status == Constants.TYPE_SUCCESS) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(InvoiceActivity.this, result);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes feesList directly, matching the row order built in initView.
        FeesData feesData = feesList.get(i);
        // An empty name marks a content row; each click replaces the earlier choice of the same
        // kind, so at most one content and one type are held.
        if (TextUtils.isEmpty(feesData.getName())) {
            invoiceContent = feesData.getValue();
        } else {
            invoiceType = feesData.getName();
        }
        invoiceAdapter.setSelected(invoiceContent, invoiceType);
    }
}
