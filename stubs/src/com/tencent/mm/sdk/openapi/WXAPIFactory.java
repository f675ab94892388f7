/*
 * Stand-in for the WeChat open SDK's factory. There is no WeChat client on this machine: the
 * handle accepts the app id and does nothing else.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }
        };
    }
}
