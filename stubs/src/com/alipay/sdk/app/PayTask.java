/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app; the SDK is on no reachable
 * registry). There is no Alipay here: every payment answers resultStatus "6001", cancelled by the
 * user, and nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; the answer holds "resultStatus", "memo" and "result".
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores orderInfo; Alipay's payV2 blocks while paying.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
