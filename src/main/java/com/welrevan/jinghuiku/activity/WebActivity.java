/*
 * Loads the "url" extra into a WebView with JavaScript on and WebJavaScriptUtil exposed to the
 * page, and the page's title replaces the title bar's text.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.utils.WebJavaScriptUtil;

/**
 * Shows the page of the extra "url" under a title bar that takes the page's title.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final TextView titleName = (TextView) findViewById(R.id.all_title_name);
        findViewById(R.id.all_title_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts on the page reach WebJavaScriptUtil under the name "Android".
        webView.addJavascriptInterface(new WebJavaScriptUtil(this), "Android");
        // With a WebViewClient set, links open inside this WebView instead of leaving the app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Called each time a loaded page reports its title.
                titleName.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
