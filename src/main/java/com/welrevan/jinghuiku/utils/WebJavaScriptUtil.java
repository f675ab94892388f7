package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.welrevan.jinghuiku.activity.WebActivity;

/**
 * Opens the screen an app link names (banners, ads, headlines and the home page's script):
 * "http..." opens the page.
 */
public class WebJavaScriptUtil {
    private Context context;

    public WebJavaScriptUtil(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void AppLinkIntent(String appLink) {
        if (TextUtils.isEmpty(appLink)) {
            return;
        }
        Intent intent = null;
        if (appLink.startsWith("http")) {
            intent = new Intent(context, WebActivity.class).putExtra("url", appLink);
        }
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
