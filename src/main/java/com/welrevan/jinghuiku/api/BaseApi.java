/*
 * Shared base for the API classes: it keeps a Context and turns a parameter map into a signed
 * asynchronous request through OkHttpClientManager. Both helpers add a timestamp in seconds and an
 * MD5 sign built from a fixed key prefix, that timestamp and the uid when present. They then map
 * the reply to Constants.TYPE_SUCCESS or TYPE_FAIL for the caller's GetResultCallBack. showMsg
 * separately toasts the msg field of a JSON reply.
 */
package com.welrevan.jinghuiku.api;

import android.content.Context;
import android.net.Uri;

import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.MD5Utils;
import com.welrevan.jinghuiku.utils.OkHttpClientManager;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.squareup.okhttp.Request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApi {

    public Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    /**
     * Parses the response as JSON and toasts its msg. If parsing fails, or msg is missing or not a
     * string, the exception is printed and nothing is shown.
     */
    public static void showMsg(Context context, String response) {
        try {
            JSONObject object = new JSONObject(response);
            String msg = (String) object.get("msg");
            ToastUtil.makeToast(context, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * get方式请求网络数据，生成sign参数
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    public void getWithSign(final String url, final Map<String, String> params, final GetResultCallBack callback) {
        String param = url;
        // With null params the url is requested exactly as given, with no timestamp or sign.
        if (params != null) {
            // Converts milliseconds to whole seconds, for example 12345678 ms becomes 12345.
            long timestamp = DateUtil.getCurrentTimeMillis() / 1000;
            // The sign input is the prefix, then the timestamp, then the uid; when the map has no
            // uid key, nothing is appended after the timestamp.
            String key = "YOUR_SIGN_KEY" + timestamp + (params.containsKey("uid") ? params.get
                    ("uid") : "");
            key = MD5Utils.get32MD5(key);

            // These entries are written into the caller's map, so the map is changed and any
            // existing timestamp or sign is replaced. They must go in before the loop so that they
            // appear in the URL.
            params.put("timestamp", timestamp + "");
            params.put("sign", key);

            // The pairs follow HashMap iteration order, which need not match the order in which
            // callers put them.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                param += Uri.encode(entry.getKey(), "utf-8") + "=" + Uri.encode(entry.getValue(),
                        "utf-8") + "&";
            }

            // Removes the trailing & that the loop leaves after the last pair.
            if (param.endsWith("&"))
                param = param.substring(0, param.length() - 1);
        }

        OkHttpClientManager.getAsyn(param, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network error, shows a retry toast and passes the request's text with
                // TYPE_FAIL.
                ToastUtil.makeToast(context, "网络异常，请重试");
                callback.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A JSONException from isSuccess is treated as a failure. Any other exception
                    // is only printed, and then the callback is not called.
                    if (OkHttpClientManager.isSuccess(response)) {
                        callback.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        callback.getResult(response, Constants.TYPE_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.getResult(response, Constants.TYPE_FAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * post方式请求网络数据，生成sign参数
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    public void postWithSign(final String url, final Map<String, String> params, final GetResultCallBack
            callback) {
        // Signs the request the same way as getWithSign. params must not be null here, because
        // containsKey is called on it directly.
        long timestamp = DateUtil.getCurrentTimeMillis() / 1000;
        String key = "YOUR_SIGN_KEY" + timestamp + (params.containsKey("uid") ? params.get
                ("uid") : "");
        key = MD5Utils.get32MD5(key);

        params.put("timestamp", timestamp + "");
        params.put("sign", key);

        // The url is passed unchanged and the signed map goes to postAsyn, so nothing is added to
        // the query string.
        OkHttpClientManager.postAsyn(url, params, new OkHttpClientManager.ResultCallback<String>
                () {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.makeToast(context, "网络异常，请重试");
                callback.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            @Override
            public void onResponse(String response) {
                try {
                    if (OkHttpClientManager.isSuccess(response)) {
                        callback.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        callback.getResult(response, Constants.TYPE_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.getResult(response, Constants.TYPE_FAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
