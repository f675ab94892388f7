package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.welrevan.jinghuiku.activity.PaymentOverActivity;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.WxPayData;

import java.util.Map;

/**
 * Pays an order or a top-up with Alipay or WeChat for one screen. The screen asks isSuccess() in
 * onResume and closes itself once a payment went through.
 */
public class PaymentUtils {
    /**
     * Alipay's resultStatus for a paid order.
     */
    private static final String ALIPAY_PAID = "9000";

    /**
     * The paying screen; result pages and toasts are opened from it.
     */
    private final Activity activity;
    /**
     * Alipay's answer comes on a worker thread; this posts it back to the main thread, where pages
     * and toasts may be opened.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only by Alipay's "9000" answer.
     */
    private boolean alipayPaid;
    /**
     * True while a WeChat payment request has reached WeChat; its answer arrives through
     * Constants.wxIsSuccess.
     */
    private boolean wxSent;

    public PaymentUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only after a payment really went through: Alipay answered "9000", or WeChat answered
     * the request sent here with success (Constants.wxIsSuccess == 1).
     */
    public boolean isSuccess() {
        // Constants.wxIsSuccess is shared by the whole app; it counts only once this instance sent
        // a request, and WxPayment sets it to 0 first, so an earlier payment's success is not
        // taken for this one.
        return alipayPaid || (wxSent && Constants.wxIsSuccess == 1);
    }

    /**
     * Pays the signed Alipay order string off the main thread. Paid: the success page with the
     * amount; a result still being confirmed: a toast; otherwise the failure page with the
     * reason.
     */
    public void ZfbPayment(final String orderInfo, final String amount) {
        if (TextUtils.isEmpty(orderInfo)) {
            showFailure("支付订单信息有误");
            return;
        }
        // payV2 blocks until the user leaves Alipay, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = null;
                try {
                    // true lets Alipay show its own loading indicator.
                    result = new PayTask(activity).payV2(orderInfo, true);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                final Map<String, String> answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAlipayResult(answer, amount);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends the WeChat payment request built from the server's parameters. WeChat's answer comes
     * back later through Constants.wxIsSuccess; a request WeChat does not take opens the failure
     * page.
     */
    public void WxPayment(IWXAPI api, WxPayData data) {
        // Reset before the checks, so even a rejected attempt drops an earlier payment's state.
        wxSent = false;
        Constants.wxIsSuccess = 0;
        if (api == null || data == null || TextUtils.isEmpty(data.getPrepayid())) {
            showFailure("微信支付参数有误");
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartner_id();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimeStamp();
        // "Sign=WXPay" is WeChat's fixed package value for app payments, used when the server
        // sends none.
        req.packageValue = TextUtils.isEmpty(data.getPackage_()) ? "Sign=WXPay" : data.getPackage_();
        req.sign = data.getSign();
        // sendReq only reports that WeChat took the request; the payment's outcome comes later.
        if (api.sendReq(req)) {
            wxSent = true;
        } else {
            showFailure("未安装微信或微信版本过低，无法使用微信支付");
        }
    }

    private void onAlipayResult(Map<String, String> result, String amount) {
        String status = result == null ? null : result.get("resultStatus");
        if (ALIPAY_PAID.equals(status)) {
            alipayPaid = true;
            // Opening the result page also brings the paying screen through onResume again when
            // it comes back, where it sees isSuccess() and closes.
            if (!activity.isFinishing()) {
                activity.startActivity(new Intent(activity, PaymentOverActivity.class)
                        .putExtra("isSuccess", true)
                        .putExtra("order_amount", amount));
            }
            return;
        }
        // 8000 and 6004 leave the outcome open, so neither page is shown and nothing is marked
        // paid here.
        if ("8000".equals(status) || "6004".equals(status)) {
            ToastUtil.makeToast(activity, "支付结果确认中，请稍后查看订单状态");
            return;
        }
        // memo is used only for codes not listed in alipayMessage.
        showFailure(alipayMessage(status, result == null ? null : result.get("memo")));
    }

    private static String alipayMessage(String status, String memo) {
        if ("4000".equals(status)) {
            return "订单支付失败";
        } else if ("5000".equals(status)) {
            return "重复请求";
        } else if ("6001".equals(status)) {
            return "用户中途取消";
        } else if ("6002".equals(status)) {
            return "网络连接出错";
        } else if (!TextUtils.isEmpty(memo)) {
            return memo;
        }
        return "支付失败";
    }

    /**
     * The failure page with the reason, or a toast when the paying screen is already closing.
     */
    private void showFailure(String message) {
        if (activity.isFinishing()) {
            ToastUtil.makeToast(activity, message);
            return;
        }
        activity.startActivity(new Intent(activity, PaymentOverActivity.class)
                .putExtra("isSuccess", false)
                .putExtra("error_msg", message));
    }
}
