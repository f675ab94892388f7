package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows a short toast; callable from any thread, the toast is always made on the main thread.
     */
    public static void makeToast(final Context context, final String msg) {
        // A new main-looper handler is made on each call. The toast appears only after the post
        // runs, even when this is called on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
