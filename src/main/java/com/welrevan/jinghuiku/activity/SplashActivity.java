/*
 * Shows the splash layout and then, after a 2000 ms delay on the main thread, chooses the next
 * screen from stored preferences. With no "is_first" key it opens the welcome screen. With that
 * key and a stored "uid", it copies the uid into Constants.uid and opens the main tabs; with the
 * key but no uid, it opens login. In every case it then also starts the advertisement screen and
 * finishes itself.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Kept as a field so that onDestroy can cancel the pending routing runnable.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        WindowManagerUtil.getHeightWidth(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (SharedPreferencesUtils.contains(SplashActivity.this, "is_first")) {
                    if (SharedPreferencesUtils.contains(SplashActivity.this,"uid")) {
                        // The uid is read with an empty-string default and cast to String.
                        Constants.uid= (String) SharedPreferencesUtils.getParam(SplashActivity.this,"uid","");
                        intent = new Intent(SplashActivity.this, MainTabActivity.class);
                    } else {
                        intent = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                } else {
                    intent = new Intent(SplashActivity.this, WelcomeActivity.class);
                }
                startActivity(intent);
                // The advertisement screen is started immediately after the chosen screen, on
                // every path.
                startActivity(new Intent(SplashActivity.this,AdvertisementActivity.class));
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before its delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
