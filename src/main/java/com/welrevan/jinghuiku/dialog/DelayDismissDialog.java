/*
 * Loading dialog with no background dim. Its dismiss waits 300 ms and then closes the dialog only
 * if the activity is still alive and the dialog is still showing.
 */
package com.welrevan.jinghuiku.dialog;

import android.app.Activity;
import android.os.Handler;

import com.welrevan.jinghuiku.R;

public class DelayDismissDialog extends BaseDialog{
    private Activity activity;

    public DelayDismissDialog(Activity context) {
        super(context, R.layout.dialog_loading);
        activity = context;
        window.setDimAmount(0);
    }

    @Override
    public void dismiss() {
        // new Handler() binds to the calling thread's looper, so dismiss must be called from a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    if(activity != null && !activity.isFinishing() && isShowing()){
                        // Calls the base dismiss directly, because calling dismiss() here would
                        // only schedule another delay.
                        DelayDismissDialog.super.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 300);
    }
}
