package com.welrevan.jinghuiku.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.BaseActivity;
import com.welrevan.jinghuiku.data.Constants;

/**
 * Receives WeChat's answer to a payment request. A paid answer sets Constants.wxIsSuccess to 1,
 * which the paying screen reads in onResume; any answer closes this screen.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_over);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        // handleIntent passes the answer in the intent to onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest answer rather than the one that started the
        // screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a payment answer closes the screen; any other type leaves it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 means paid. A cancel or failure leaves wxIsSuccess as it was.
            if (resp.errCode == 0) {
                Constants.wxIsSuccess = 1;
            }
            finish();
        }
    }
}
