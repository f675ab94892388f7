package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrevan.jinghuiku.application.MyApplication;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ShareData;

public class ShareUtils {

    /**
     * Shares the page as a WeChat web page message: to a chat when toSession, else to the
     * timeline. Tells the user when WeChat could not take it.
     */
    public static void shareWX(Context context, boolean toSession, ShareData data) {
        // Null data or an empty URL ends here, before any WeChat object is built or any call is
        // made.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            ToastUtil.makeToast(context, "没有可分享的内容");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = data.getTitle();
        message.description = data.getDescription();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags this request. The millisecond suffix makes each one
        // distinct, so replies to two quick shares can be told apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // A false return means WeChat did not accept the request. ToastUtil posts the message to
        // the main thread, so this can be called from any thread.
        if (!wxApi(context).sendReq(req)) {
            ToastUtil.makeToast(context, "分享失败，请确认已安装微信");
        }
    }

    /**
     * The app's registered WeChat handle, or a new one when the application has none.
     */
    private static IWXAPI wxApi(Context context) {
        MyApplication app = MyApplication.getApplication();
        if (app != null && app.getIWXAPI() != null) {
            return app.getIWXAPI();
        }
        // This fallback handle is created and registered on every call. It is never stored back in
        // the application.
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.WX_APP_ID);
        api.registerApp(Constants.WX_APP_ID);
        return api;
    }
}
