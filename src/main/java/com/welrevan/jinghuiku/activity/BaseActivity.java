package com.welrevan.jinghuiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrevan.jinghuiku.utils.KillAll;

/**
 * Base of the app's screens: each one is tracked by KillAll while it exists.
 */
public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate; onDestroy removes it again, so KillAll holds each
        // screen from creation to destruction.
        KillAll.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, mirroring the add in onCreate.
        KillAll.removeActivity(this);
        super.onDestroy();
    }

    public void IntentNextClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
