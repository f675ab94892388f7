/*
 * Application subclass with multidex support that, on process start, publishes itself as a static
 * singleton, registers the device for push messages and creates the WeChat API object that
 * getIWXAPI hands out.
 */
package com.welrevan.jinghuiku.application;

import android.support.multidex.MultiDexApplication;

import com.welrevan.jinghuiku.data.Constants;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class MyApplication extends MultiDexApplication {


    private static final String TAG = "MyApplication";

    private static MyApplication app;

    public static MyApplication getApplication() {
        return app;
    }

    public IWXAPI getIWXAPI() {
        return msgApi;
    }

    public IWXAPI msgApi;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so getApplication returns this instance from here on; before onCreate runs it
        // returns null.
        app = this;

        PushAgent mPushAgent = PushAgent.getInstance(this);
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
        // msgApi, and so getIWXAPI, stays null until this runs.
        msgApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        msgApi.registerApp(Constants.WX_APP_ID);
    }


}
