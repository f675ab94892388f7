package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.activity.FindDetailsActivity;
import com.welrevan.jinghuiku.activity.ScreenActivity;
import com.welrevan.jinghuiku.activity.WebActivity;

/**
 * Opens the screen an app link names (banners, ads, headlines and the home page's script):
 * "goods:&lt;id&gt;" the goods details, "category:&lt;id&gt;" the category's goods list,
 * "article:&lt;id&gt;" the article, "http..." the page. An empty or unknown link does nothing.
 */
public class WebJavaScriptUtil {
    private Context context;

    public WebJavaScriptUtil(Context context) {
        this.context = context;
    }

    /**
     * Page script calls this on a WebView background thread, not the main thread. It only builds
     * and starts an intent.
     */
    @JavascriptInterface
    public void AppLinkIntent(String appLink) {
        if (TextUtils.isEmpty(appLink)) {
            return;
        }
        // The link is trimmed first, so a link with surrounding spaces still matches its prefix.
        appLink = appLink.trim();
        Intent intent = null;
        // Any link starting with "http" (including "https") opens WebActivity with the link as
        // extra "url".
        if (appLink.startsWith("http")) {
            intent = new Intent(context, WebActivity.class).putExtra("url", appLink);
        } else if (appLink.startsWith("goods:")) {
            intent = idIntent(DetailsActivity.class, appLink.substring("goods:".length()));
        } else if (appLink.startsWith("category:")) {
            intent = idIntent(ScreenActivity.class, appLink.substring("category:".length()));
        } else if (appLink.startsWith("article:")) {
            intent = idIntent(FindDetailsActivity.class, appLink.substring("article:".length()));
        }
        if (intent == null) {
            return;
        }
        // A context that is not an activity needs NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The screen with the String extra "id", or null when the link carries no id.
     */
    private Intent idIntent(Class<?> screen, String id) {
        // "goods: 42" gives the id "42". "goods:" or "goods:  " gives null, and nothing opens.
        id = id.trim();
        if (id.length() == 0) {
            return null;
        }
        return new Intent(context, screen).putExtra("id", id);
    }
}
