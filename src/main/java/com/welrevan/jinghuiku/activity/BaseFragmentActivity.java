package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welrevan.jinghuiku.utils.KillAll;

/**
 * Base of the screens that host fragments; tracked by KillAll like BaseActivity.
 */
public class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same KillAll registration as BaseActivity, for screens that need the support fragment
        // manager.
        KillAll.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Paired with the add in onCreate.
        KillAll.removeActivity(this);
        super.onDestroy();
    }
}
