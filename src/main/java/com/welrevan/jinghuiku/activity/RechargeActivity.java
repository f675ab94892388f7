/*
 * Lets the user top up an account. The amount passed in the intent is shown, and the list of
 * online payment methods is fetched when the screen opens. Tapping the method row opens a popup,
 * and its choice is written back into payType and payMethod. Confirming sends the typed amount and
 * payType to the server, and a successful reply goes to Alipay or WeChat through PaymentUtils,
 * depending on payMethod. When onResume sees success from either path, the screen ends with
 * RESULT_OK.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.popup.PaymentSelectPopup;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.PaymentCenterData;
import com.welrevan.jinghuiku.data.WxPayData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.PaymentSelectedListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.PaymentUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements PaymentSelectedListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.money_edit)
    EditText moneyEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;

    @Bind(R.id.icon_tv)
    TextView iconTv;

    @Bind(R.id.zfb_lin)
    LinearLayout zfbLin;
    //充值方式
    @Bind(R.id.online_tv)
    TextView onlineTv;

    /**
     * Set from the edit box in okClick and read later, inside the server callback of
     * submitRecharge.
     */
    private String money;
    private IWXAPI wxApi;
    /**
     * These defaults apply when the user never opens the method popup; onPaymentSelected
     * overwrites both.
     */
    private String payType = "1";
    private String payMethod = "alipay";

    /**
     * Stays null until the method list loads successfully, and zfbClick shows nothing while it is
     * null.
     */
    private List<PaymentCenterData.PaymentCenterListData> paymentList;

    private DelayDismissDialog loadingDialog;

    private PaymentUtils paymentUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before initViews, which uses the bound views. initViews must come
        // before loadPaymentList, which shows the dialog that initViews creates.
        ButterKnife.bind(this);
        initViews();
        loadPaymentList();
    }

    private void initViews() {
        // The "" prefix makes a missing extra display as the text null.
        moneyTv.setText("" + getIntent().getStringExtra("money"));

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("");

        loadingDialog = new DelayDismissDialog(this);
        paymentUtils = new PaymentUtils(this);
        // The WeChat API object is registered with the app id here, so it is ready when
        // submitRecharge passes it to WxPayment.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        wxApi.registerApp(Constants.WX_APP_ID);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from a payment app. The shared static wxIsSuccess is reset to 0
        // before finishing so that the next recharge screen does not close at once on its own
        // resume.
        if (Constants.wxIsSuccess == 1 || paymentUtils.isSuccess()) {
            Constants.wxIsSuccess = 0;
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    /**
     * 获取线上支付方式
     */
    private void loadPaymentList() {
        loadingDialog.show();
        UserApi.getInstance(this).getOnlinePayment(new GetResultCallBack() {
            @Override
            public void getResult(String content, int stateCode) {
                // The dialog is dismissed before either branch. On failure the server text is
                // shown and paymentList stays null.
                loadingDialog.dismiss();
                if (stateCode == Constants.TYPE_SUCCESS) {
                    paymentList = GsonUtil.fromJsonList(new Gson(), content,
                            PaymentCenterData.PaymentCenterListData.class);
                } else {
                    BaseApi.showMsg(RechargeActivity.this, content);
                }
            }
        });
    }

    /**
     * 充值
     */
    private void submitRecharge() {
        loadingDialog.show();
        UserApi.getInstance(this).accountPayment(payType, "", money, new GetResultCallBack() {
            @Override
            public void getResult(String content, int stateCode) {
                loadingDialog.dismiss();
                if (stateCode == Constants.TYPE_SUCCESS) {
                    // The result is set to OK as soon as the server accepts the order and before
                    // any payment screen opens, so it stays OK even if this screen is then closed
                    // with the back button.
                    setResult(RESULT_OK);
                    try {
                        // Alipay gets the string under the "data" key plus the amount. WeChat gets
                        // the whole reply parsed as WxPayData. Any other payMethod opens nothing.
                        if (payMethod.equals("alipay")) {
                            JSONObject json = new JSONObject(content);
                            String data = json.getString("data");
                            paymentUtils.ZfbPayment(data, money);
                        } else if (payMethod.equals("wxpay")) {
                            WxPayData wxData = GsonUtil.fromJSONData(new Gson(), content, WxPayData.class);
                            paymentUtils.WxPayment(wxApi, wxData);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseApi.showMsg(RechargeActivity.this, content);
                }
            }
        });
    }

    /**
     * 线上支付方式选择
     */
    @OnClick(R.id.zfb_lin)
    public void zfbClick() {
        // Ignores taps made before the list has loaded or after it failed to load.
        if (paymentList != null) {
            PaymentSelectPopup popup = new PaymentSelectPopup(this, paymentList);
            popup.setOnPaymentSelectedListener(this);
            popup.show(zfbLin, false);
        }
    }

    @Override
    public void onPaymentSelected(String name, String payType, String payMethod) {
        // The parameters shadow the fields, so this. is needed to store them.
        this.payType = payType;
        this.payMethod = payMethod;
        onlineTv.setText(name);
    }


    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Only emptiness is checked here; the text is sent exactly as typed, for example "50" or
        // "0.5".
        money = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.makeToast(this, "");
            return;
        }

        submitRecharge();
    }
}
