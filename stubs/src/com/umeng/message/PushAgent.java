/*
 * Stand-in for the Umeng push SDK: there is no push service here, so registering always reports
 * that it failed.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        // Fails synchronously; Umeng answers asynchronously.
        callback.onFailure("-1", "no push service");
    }
}
