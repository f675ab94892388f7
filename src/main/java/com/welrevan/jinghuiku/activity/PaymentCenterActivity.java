/*
 * Cashier screen for one order. It reads the order number from the intent, fetches the amount and
 * the server's default payment method, and lets the user switch methods through a popup, each
 * switch reloading from the server. Confirming sends the chosen method id to the pay API and then
 * hands off to Alipay or WeChat, or for balance payments goes straight to the result page.
 * onResume closes the screen with RESULT_OK once a shared or utility success flag is set. initView
 * must run before any load, since it creates the dialog and reads the order number.
 */
package com.welrevan.jinghuiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.PaymentCenterData;
import com.welrevan.jinghuiku.data.WxPayData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.PaymentSelectedListener;
import com.welrevan.jinghuiku.popup.PaymentSelectPopup;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.PaymentUtils;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付中心（结算）
 */
public class PaymentCenterActivity extends BaseActivity implements PaymentSelectedListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.qt_relative)
    RelativeLayout qtRelative;
    @Bind(R.id.right_icon_tv)
    TextView rightIconTv;
    @Bind(R.id.ok_tv)
    TextView okTv;

    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.content_lin)
    LinearLayout contentLin;

    /**
     * Set in initView from the "order_sn" extra; also passed as "order_id" when opening order
     * details.
     */
    private String orderSn;//传入的订单号

    private DelayDismissDialog loadingDialog;
    /**
     * Taken only from the server response, never from the popup, and it chooses the branch in
     * submitPayment.
     */
    private String payCode;//当前选择的支付方式
    /**
     * Stays null until the first cashier call succeeds; later loads replace it, and the popup list
     * and the amount come from it.
     */
    private PaymentCenterData paymentCenterData;


    private Gson gson;

    /**
     * The id sent to the pay API; like payCode it reflects the last successful load.
     */
    private String payId;//当前选择的支付方式ID

    private IWXAPI wxApi;

    private PaymentUtils paymentUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        // Binding must come first because initView configures bound views; loading with an empty
        // payment asks for the server's default method.
        ButterKnife.bind(this);
        initView();
        loadPaymentData("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static WeChat flag or paymentUtils' own state marks a completed payment; the flag is
        // reset to 0 so later screens do not see a stale success.
        if (Constants.wxIsSuccess == 1 || paymentUtils.isSuccess()) {
            Constants.wxIsSuccess = 0;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Reloads the cashier data for the order. An empty payment keeps the server's default method;
     * a payment id switches to that method.
     */
    private void loadPaymentData(String payment) {
        // The dialog is dismissed in the callback whether the call succeeds or fails.
        loadingDialog.show();
        FlowApi.getInstance(this).cashier(orderSn, payment, new GetResultCallBack() {
            @Override
            public void getResult(String jsonStr, int code) {
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    paymentCenterData = GsonUtil.fromJSONData(new Gson(), jsonStr, PaymentCenterData.class);
                    DateUtil.setColorFrom(PaymentCenterActivity.this, moneyTv, "订单总额：¥" + paymentCenterData.getOrder_amount(), R.color.color_4e5af7, 5);
                    // Id, code and name are all replaced together, so the label, the switch below
                    // and submitPayment stay consistent.
                    payId = paymentCenterData.getPay_id();//默认选中的支付方式
                    payCode = paymentCenterData.getPay_code();//默认选中的支付方式
                    rightTv.setText(paymentCenterData.getPay_name());//默认选中的支付方式
                    // Codes not listed leave visibility as the previous load set it.
                    switch (paymentCenterData.getPay_code()) {
                        case "alipay"://支付宝
                        case "wxpay":
                        case "balance":
                            // Payable methods show the picker row and confirm button and hide the
                            // description area.
                            qtRelative.setVisibility(View.VISIBLE);
                            okTv.setVisibility(View.VISIBLE);
                            contentTv.setVisibility(View.GONE);
                            contentLin.setVisibility(View.GONE);
                            break;
                        case "bank"://网银
                        case "cod":
                            // For bank and cod the confirm button and picker row are hidden and
                            // the server's description is shown instead, so these methods cannot
                            // be submitted or switched away from here.
                            qtRelative.setVisibility(View.GONE);
                            okTv.setVisibility(View.GONE);
                            contentTv.setVisibility(View.VISIBLE);
                            contentLin.setVisibility(View.VISIBLE);
                            contentTv.setText(paymentCenterData.getPay_desc());
                            break;
                    }

                } else {
                    // On failure the raw response is handed to showMsg and the previous data stays
                    // in place.
                    BaseApi.showMsg(PaymentCenterActivity.this, jsonStr);
                }
            }
        });
    }

    private void submitPayment() {
        loadingDialog.show();
        // Uses payId and payCode from the last successful load, so a popup choice takes effect
        // only after its reload returns.
        FlowApi.getInstance(this).pay(payId, orderSn, new GetResultCallBack() {
            @Override
            public void getResult(String jsonStr, int code) {
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    if (payCode.equals("alipay")) {
                        try {
                            // Only the "data" string of the response goes to Alipay along with the
                            // amount; a JSON error is just printed and nothing else happens.
                            paymentUtils.ZfbPayment(new JSONObject(jsonStr).getString("data"), paymentCenterData.getOrder_amount());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (payCode.equals("wxpay")) {
                        // The whole response is parsed as WeChat order data; completion is then
                        // detected by onResume through the shared flag.
                        WxPayData wpd = GsonUtil.fromJSONData(gson, jsonStr, WxPayData.class);
                        paymentUtils.WxPayment(wxApi, wpd);
                    } else if (payCode.equals("balance")) {
                        // Balance payments finish at once: the result page gets the amount and
                        // isSuccess true, and the caller gets RESULT_OK. Any other code does
                        // nothing after a successful pay call.
                        startActivity(new Intent(PaymentCenterActivity.this, PaymentOverActivity.class)
                                .putExtra("order_amount", paymentCenterData.getOrder_amount())
                                .putExtra("isSuccess", true));
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    BaseApi.showMsg(PaymentCenterActivity.this, jsonStr);
                }
            }
        });
    }

    private void initView() {
        orderSn = getIntent().getStringExtra("order_sn");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_v));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        rightIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("支付中心");
        paymentUtils = new PaymentUtils(this);
        loadingDialog = new DelayDismissDialog(PaymentCenterActivity.this);
        gson = new Gson();
        // The WeChat API is created and registered with the app id before any WeChat payment can
        // be launched.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        wxApi.registerApp(Constants.WX_APP_ID);
    }


    /**
     * 在弹出层选中支付方式后
     *
     * @param paymentName 支付方式名称
     * @param paymentId   支付方式ID
     * @param paymentCode 支付方式CODE
     */
    @Override
    public void onPaymentSelected(String paymentName, String paymentId, String paymentCode) {
        // Only the id is used. The code and name shown on screen come back from the reload.
        loadPaymentData(paymentId);
    }

    /**
     * 返回
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    /**
     * 选择支付方式
     */
    @OnClick(R.id.qt_relative)
    public void qtClick() {
        // The popup lists the methods from the last load and reports the choice back through
        // onPaymentSelected.
        PaymentSelectPopup paymentPopupWindow = new PaymentSelectPopup(this, paymentCenterData.getPayment_list());
        paymentPopupWindow.setOnPaymentSelectedListener(this);
        paymentPopupWindow.show(qtRelative, false);
    }

    /**
     * 确定支付
     */
    @OnClick(R.id.ok_tv)
    public void okClick() {
        submitPayment();
    }

    /**
     * 返回首页
     */
    @OnClick(R.id.go_tv)
    public void goClick() {
        // Finishing here keeps back from returning to this cashier.
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }

    /**
     * 查看订单
     */
    @OnClick(R.id.see_tv)
    public void seeClick() {
        // The order number is passed under the key "order_id".
        startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("order_id", orderSn));
        finish();
    }

}
