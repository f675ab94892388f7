/*
 * Covers the home screen, user account and upload calls. Banners, headlines, launch ad, guide
 * pages, seckill, version and the SMS send and check go by signed GET; registration, login and
 * password reset go by signed POST through BaseApi. saveShopInfo and addPhotoOrder compress images
 * on the calling thread and send multipart uploads through OkHttpClientManager's upload delegate.
 * Those uploads carry uid as a plain form field, without a timestamp or sign. Results reach a
 * GetResultCallBack as the response text with TYPE_SUCCESS or TYPE_FAIL.
 */
package com.welrevan.jinghuiku.api;

import android.content.Context;
import android.text.TextUtils;

import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MainApi extends BaseApi {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static MainApi instance;

    public MainApi(Context context) {
        super(context);
    }

    /**
     * Locks MainApi.class so concurrent first calls create only one instance. Later calls ignore
     * the context argument.
     */
    public static MainApi getInstance(Context context) {
        synchronized (MainApi.class) {
            if (instance == null) {
                // Storing the application context means the long-lived instance does not keep the
                // Activity that requested it reachable.
                instance = new MainApi(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 首页顶部轮播
     *
     * @param callback 回调函数
     */
    public void getTopBanner(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        params.put("a", "top_banner");
        // No uid is added, so the sign is built only from the key prefix and the timestamp.
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 获取短信验证码
     *
     * @param phone    手机号
     * @param callback 回调函数
     */
    public void sendSms(String phone, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "user");
        params.put("a", "send_sms");
        // phone goes into the query string, because getWithSign appends every parameter to the
        // URL.
        params.put("phone", phone);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 验证短信是否有效
     *
     * @param phone    手机号
     * @param code     短信验证码
     * @param callback 回调函数
     */
    public void checkSms(String phone, String code, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "user");
        params.put("a", "check_sms");
        params.put("phone", phone);
        // The check sends the same phone and code keys that register sends later.
        params.put("code", code);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 用户注册
     *
     * @param password 密码
     * @param code     验证码
     * @param phone    手机号
     * @param callback 回调函数
     */
    public void register(String password, String phone, String code, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "user");
        params.put("a", "register");
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The password and code go through postWithSign, so they are not appended to the URL as
        // they would be with getWithSign.
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 商家信息填写
     *
     * @param callback 回调函数
     */
    public void saveShopInfo(String filePath, String realName, String province, String city, String shopName, final
    GetResultCallBack callback) {
        // A single image is compressed before the upload. If the resulting path is empty, null is
        // passed as the file part.
        String path = BitmapUtils.compressToFile(BitmapUtils.decodeBitmapWithSize(filePath, 500f), 200);
        // The shop fields are plain form parameters, and none of them is signed.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("uid", Constants
                        .uid),
                new OkHttpClientManager.Param("real_name", realName),
                new OkHttpClientManager.Param("province", province),
                new OkHttpClientManager.Param("city", city),
                new OkHttpClientManager.Param("shop_name", shopName)};
        // The image is sent under the multipart field name file.
        OkHttpClientManager.getUploadDelegate().postAsyn("http://api.shopserver.example/api.php?c=user&a=save_shopinfo", "file",
                TextUtils.isEmpty(path) ? null : new File(path), params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failures return the request's text with TYPE_FAIL and show no toast, unlike
                // BaseApi's helpers.
                callback.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // A JSONException from isSuccess maps to TYPE_FAIL. Other exceptions are
                    // printed, and no result is delivered.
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
        }, context);
    }

    /**
     * 拍照传单
     *
     * @param filePath 文件路径
     * @param remarks  备注
     * @param callback 回调函数
     */
    public void addPhotoOrder(ArrayList<String> filePath, String remarks, final GetResultCallBack callback) {
        // Both arrays keep filePath's length. An image whose compressed path is empty leaves null
        // in both of its slots.
        File[] files = new File[filePath.size()];
        String[] fileNames = new String[filePath.size()];
        for (int i = 0; i < filePath.size(); i++) {
            // Order photos are decoded with the size argument 1000f, twice the value
            // publishShuoshuo uses, and then compressed to a file.
            String path = BitmapUtils.compressToFile(BitmapUtils.decodeBitmapWithSize(filePath.get(i), 1000f), 200);
            if (!TextUtils.isEmpty(path)) {
                files[i] = new File(path);
                // All images share the multipart field name file[].
                fileNames[i] = "file[]";
            }
        }
        // uid and remarks are the only form fields, and no timestamp or sign is added on this
        // path.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("uid", Constants
                        .uid),
                new OkHttpClientManager.Param("remarks", remarks)};
        OkHttpClientManager.getUploadDelegate().postAsyn("http://api.shopserver.example/api.php?c=index&a=add_photo_order", fileNames,
                files,
                params, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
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
                }, context);
    }

    /**
     * 首页头条
     *
     * @param callback 回调函数
     */
    public void getHeadlines(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        params.put("a", "headlines");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param callback 回调函数
     */
    public void login(String username, String password, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "user");
        params.put("a", "login");
        params.put("username", username);
        // The credentials go by POST. No uid key is present, so the sign covers only the prefix
        // and the timestamp.
        params.put("password", password);
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 通过手机找回密码
     *
     * @param newPWD     新密码
     * @param phoneNumer 手机号
     * @param callback   回调函数
     */
    public void getPasswordByPhone(String newPWD,
                                   String phoneNumer,
                                   String code,
                                   GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "user");
        params.put("a", "get_password_phone");
        // The reset sends the phone, the SMS code and new_password together in one signed POST.
        params.put("phone", phoneNumer);
        params.put("code", code);
        params.put("new_password", newPWD);
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 启动页广告
     *
     * @param callback 回调函数
     */
    public void getLaunchAd(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        // The action names launchAd and guidePages are camel case, unlike the snake case actions
        // elsewhere in these classes.
        params.put("a", "launchAd");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 引导页
     *
     * @param callback 回调函数
     */
    public void getGuidePages(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        params.put("a", "guidePages");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 秒杀
     *
     * @param callback 回调函数
     */
    public void getSeckill(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        params.put("a", "seckill");
        // Among the signed c=index requests here, only seckill sends uid, so only its sign
        // includes the user id.
        params.put("uid", Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 获取app版本
     *
     * @param callback 回调函数
     */
    public void getVersion(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "index");
        // No uid is sent, so this request does not depend on Constants.uid being set.
        params.put("a", "version");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

}
