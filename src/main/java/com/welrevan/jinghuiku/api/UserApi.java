/*
 * Builds the shop server's user-account requests: order lists and order actions, fund records,
 * recharge and withdrawal, bonuses, regions and addresses, favourites, browsing history, profile
 * changes and two uploads. Most methods follow one pattern: a fresh map gets c set to "user"
 * ("index" for getQrcode), an action under a, the current Constants.uid and the method's own
 * arguments. That map goes with the fixed endpoint to BaseApi's getWithSign or postWithSign,
 * together with the caller's callback. The two uploads work differently: they call
 * OkHttpClientManager's upload delegate directly, with c and a already in the URL. They then turn
 * its ResultCallback into the same TYPE_SUCCESS or TYPE_FAIL codes on the caller's
 * GetResultCallBack.
 */
package com.welrevan.jinghuiku.api;

import android.content.Context;
import android.text.TextUtils;

import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.OkHttpClientManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * User相关API
 */
public class UserApi extends BaseApi {
    /**
     * getInstance fills this shared instance lazily, and this class never resets it.
     */
    private static UserApi instance;

    public UserApi(Context context) {
        super(context);
    }

    /**
     * The class lock stops two threads from both building an instance. Only the application
     * context is stored, and the context argument of any later call is ignored.
     */
    public static UserApi getInstance(Context context) {
        synchronized (UserApi.class) {
            if (instance == null) {
                instance = new UserApi(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 获取订单列表
     *
     * @param status            0:全部1:未付款2:未发货3:未收货4:未评论
     * @param page              分页页数
     * @param getResultCallBack
     */
    public void getOrders(int status, int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // status chooses the action: 0 gives all_orders, 1 not_payed_orders, 2 not_fahuo_orders, 3
        // not_shouhuo_orders and 4 not_comment_order. This first test stands apart from the
        // else-if chain, but 0 matches none of the later tests, so each status still sets a only
        // once. Any other value leaves a unset.
        if (status == 0) {
            params.put("a", "all_orders");
        }
        if (status == 1) {
            params.put("a", "not_payed_orders");
        } else if (status == 2) {
            params.put("a", "not_fahuo_orders");
        } else if (status == 3) {
            params.put("a", "not_shouhuo_orders");
        } else if (status == 4) {
            params.put("a", "not_comment_order");
        }
        params.put("uid", Constants.uid);
        // Concatenating with "" turns the page number into decimal text, so page 2 is sent as "2".
        params.put("page", page + "");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }


    /**
     * 命令调用 获取资金记录
     *
     * @param page              分页页数
     * @param getResultCallBack
     */
    public void getAccountLog(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "account_log");
        params.put("uid", Constants.uid);
        params.put("page", page + "");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }


    /**
     * 命令行调用 获取红包
     *
     * @param page   页数
     * @param type   红包类型
     * @param getResultCallBack
     */
    public void getBonus(int page, String type, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "bonus");
        params.put("uid", Constants.uid);
        // type is put in unchecked, even when null or empty, unlike parent_id in getRegions.
        params.put("type", type);
        params.put("page", page+"");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用删除全部浏览记录
     *
     * @param getResultCallBack
     */
    public void clearHistory(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "clear_history");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取地区
     *
     * @param parent_id         上级地区ID，为空时不传
     * @param getResultCallBack
     */
    public void getRegions(String parent_id, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "get_regions");
        params.put("uid", Constants.uid);
        // A null or empty parent_id leaves the key out completely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(parent_id)) {
            params.put("parent_id", parent_id);
        }
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 提交咨询
     *
     * @param content           咨询内容
     * @param contact           联系方式
     * @param getResultCallBack get return
     */
    public void submitService(String content, String contact, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "service");
        params.put("uid", Constants.uid);
        params.put("content", content);
        params.put("contact", contact);
        String url = "http://shop.example/api.php?";
        // The consultation text and contact details go through postWithSign, not getWithSign.
        postWithSign(url, params, getResultCallBack);
    }


    /**
     * 命令行调用 充值资金申请
     *
     * @param payment_id
     * @param rec_id
     * @param amount
     */
    public void accountPayment(String payment_id, String rec_id, String amount, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // withdraw uses the same action, act_account. This method sends payment_id and an optional
        // rec_id, while withdraw sends surplus_type "1" and user_note instead.
        params.put("a", "act_account");
        params.put("uid", Constants.uid);
        params.put("amount", amount);
        params.put("payment_id", payment_id);
        // rec_id is sent only when non-empty. amount and payment_id are always put in, even when
        // null.
        if (!TextUtils.isEmpty(rec_id)) {
            params.put("rec_id", rec_id);
        }
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }


    /**
     * 命令行调用 添加/编辑地址
     *
     * @param address_id        添加时候address_id字段为空
     * @param location          附加在请求地址后的地区参数
     * @param address           详细地址
     * @param consignee         收货人
     * @param mobile            手机号
     * @param zipcode           邮编
     * @param getResultCallBack get return
     */
    public void addAddress(String address_id, String location, String address, String consignee, String mobile, String zipcode, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "add_address");
        params.put("uid", Constants.uid);
        // Leaving address_id empty means the key is missing, which the doc above describes as
        // adding an address. Giving an id sends it as address_id.
        if (!TextUtils.isEmpty(address_id)) {
            params.put("address_id", address_id);
        }
        params.put("address", address);
        params.put("consignee", consignee);
        params.put("zipcode", zipcode);
        params.put("mobile", mobile);
        String url = "http://shop.example/api.php?" + location;
        postWithSign(url, params, getResultCallBack);
    }


    /**
     * 命令调用 发表晒单
     *
     * @param filePath          图片地址
     * @param goodsId           商品ID
     * @param content           晒单内容
     * @param rank              晒单评分
     * @param postShuoshuo      是否晒说说
     * @param getResultCallBack try get request info
     */
    public void publishComment(List<String> filePath, String goodsId, String content, String rank, final String postShuoshuo, final GetResultCallBack getResultCallBack) {
        // Both arrays are sized to the path list, so slot i of files and fileNames always matches
        // image i of filePath.
        File[] files = new File[filePath.size()];
        String[] fileNames = new String[filePath.size()];
        for (int i = 0; i < filePath.size(); i++) {
            // Each image is decoded through BitmapUtils with the 500.0F argument and written back
            // to a file with the 200 argument. The upload then sends that processed copy, not the
            // file at the original path.
            String path = BitmapUtils.compressToFile(BitmapUtils.decodeBitmapWithSize(filePath.get(i), 500.0F), 200);
            // When the processed path is empty, that slot's File and name both stay null.
            if (!TextUtils.isEmpty(path)) {
                files[i] = new File(path);
                // Every file part uses the same form field name, "file[]".
                fileNames[i] = "file[]";
            }
        }
        // c and a are written into the URL here because this upload does not go through the
        // map-based signing helpers.
        String url = "http://shop.example/api.php?c=user&a=publish_comment";
        // The text fields travel as multipart parameters next to the files. postShuoshuo is sent
        // unchanged as post_shuoshuo.
        OkHttpClientManager.getUploadDelegate().postAsyn(url, fileNames, files, new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("uid", Constants.uid),
                new OkHttpClientManager.Param("content", content),
                new OkHttpClientManager.Param("goods_id", goodsId),
                new OkHttpClientManager.Param("rank", rank),
                new OkHttpClientManager.Param("post_shuoshuo", postShuoshuo)
        }, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // A transport failure gives the callback request.toString() instead of a response
                // body, together with TYPE_FAIL.
                getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
            }

            @Override
            public void onResponse(String response) {
                try {
                    // isSuccess decides success from the response text. Either way, the raw
                    // response string is passed on, so the caller parses the body itself.
                    if (OkHttpClientManager.isSuccess(response)) {
                        getResultCallBack.getResult(response, Constants.TYPE_SUCCESS);
                    } else {
                        getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                    }
                } catch (JSONException e) {
                    // A JSONException from isSuccess is treated as a failed response, and the raw
                    // text still goes to the caller with TYPE_FAIL.
                    e.printStackTrace();
                    getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, context);
    }


    /**
     * 获取资金明细
     *
     * @param page
     * @param getResultCallBack
     */
    public void getAccountDetail(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // account_detail is a different action from the account_log used by getAccountLog,
        // although both send uid and page in the same way.
        params.put("a", "account_detail");
        params.put("uid", Constants.uid);
        params.put("page", page + "");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取地址列表
     *
     * @param getResultCallBack get return
     */
    public void getAddressList(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "address_list");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 保存昵称
     *
     * @param nickname          昵称
     * @param getResultCallBack get return
     */
    public void saveNickname(String nickname, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "save_nickname");
        params.put("uid", Constants.uid);
        // The nickname is posted exactly as given. No trimming or length check happens here.
        params.put("nickname", nickname);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 修改登录密码
     *
     * @param old_pwd           原密码
     * @param new_pwd           新密码
     * @param getResultCallBack get return
     */
    public void editPassword(String old_pwd, String new_pwd, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "edit_password");
        params.put("uid", Constants.uid);
        // The passwords are sent under the keys old_password and new_password, not under this
        // method's parameter names.
        params.put("old_password", old_pwd);
        params.put("new_password", new_pwd);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取收藏列表
     *
     * @param page              页数
     * @param getResultCallBack get result from service
     */
    public void getCollectionList(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "collection_list");
        params.put("uid", Constants.uid);
        params.put("page", page + "");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取会员主页信息
     *
     * @param getResultCallBack get result from service
     */
    public void getUserIndex(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "index");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 上传头像
     *
     * @param filePath          文件地址
     * @param getResultCallBack get result from upload
     */
    public void uploadAvatar(String filePath, final GetResultCallBack getResultCallBack) {
        // As in publishComment, the action is in the URL. This upload sends one part, "file", plus
        // uid only.
        String url = "http://shop.example/api.php?c=user&a=upload_avatar";
        // The file at filePath is sent as it is, with no decoding or compression, unlike the
        // images in publishComment.
        OkHttpClientManager.getUploadDelegate().postAsyn(url, "file", new File(filePath), new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("uid", Constants.uid)},
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(com.squareup.okhttp.Request request, Exception e) {
                        // On failure the callback again gets the request's text form with
                        // TYPE_FAIL.
                        getResultCallBack.getResult(request.toString(), Constants.TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The result is mapped the same way as in publishComment: TYPE_SUCCESS
                            // or TYPE_FAIL according to isSuccess, and a JSONException becomes
                            // TYPE_FAIL with the raw response.
                            if (OkHttpClientManager.isSuccess(response)) {
                                getResultCallBack.getResult(response, Constants.TYPE_SUCCESS);
                            } else {
                                getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getResultCallBack.getResult(response, Constants.TYPE_FAIL);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, context);
    }

    /**
     * 提现
     *
     * @param user_note         用户备注
     * @param amount            提现金额
     * @param getResultCallBack get result from service
     */
    public void withdraw(String user_note, String amount, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "act_account");
        // surplus_type "1" is what marks this request apart from accountPayment, which posts to
        // the same act_account action without it.
        params.put("surplus_type", "1");
        params.put("amount", amount);
        params.put("user_note", user_note);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取浏览记录
     *
     * @param page              页数
     * @param getResultCallBack get result from service
     */
    public void getHistoryList(int page, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "history_list");
        params.put("uid", Constants.uid);
        // page is sent as decimal text, as in the other paged lists in this class.
        params.put("page", page + "");
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取在线支付方式
     *
     * @param getResultCallBack get result from service
     */
    public void getOnlinePayment(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "online_payment");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 添加红包
     *
     * @param bonus_sn          红包编号
     * @param getResultCallBack get result from service
     */
    public void addBonus(String bonus_sn, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "add_bonus");
        params.put("uid", Constants.uid);
        // The bonus serial number is posted under bonus_sn. No empty check is made before sending.
        params.put("bonus_sn", bonus_sn);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 获取推广二维码
     *
     * @param getResultCallBack get result from service
     */
    public void getQrcode(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        // This is the only request in this class whose c is "index" rather than "user".
        params.put("c", "index");
        params.put("a", "qrcode");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 确认收货
     *
     * @param order_id
     */
    public void confirmReceived(String order_id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // The action name is "affirm_received", and the order id goes under order_id.
        params.put("a", "affirm_received");
        params.put("order_id", order_id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 取消订单
     *
     * @param id 订单ID
     */
    public void cancelOrder(String id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // cancel_order works on an order id, while cancelItem below uses the separate action
        // "cancel" and sends its record id under "id".
        params.put("a", "cancel_order");
        params.put("order_id", id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 撤销记录
     *
     * @param id 记录ID
     */
    public void cancelItem(String id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "cancel");
        params.put("id", id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }


    /**
     * 命令行调用 删除地址
     *
     * @param address_id 地址ID
     */
    public void deleteAddress(String address_id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "del_address");
        params.put("uid", Constants.uid);
        // The address id is sent under "id" here, whereas addAddress sends it as "address_id".
        params.put("id", address_id);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 删除收藏
     *
     * @param ids 收藏IDS
     */
    public void deleteCollection(String ids, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "delete_collection");
        params.put("uid", Constants.uid);
        // ids is one string, passed through without splitting, as in FlowApi's cart calls.
        params.put("ids", ids);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 物流查询
     *
     * @param order_id 订单ID
     */
    public void getOrderTracking(String order_id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // order_tracking, order_detail and remove_order build the same map shape, with order_id
        // and uid, and differ only in the action name.
        params.put("a", "order_tracking");
        params.put("order_id", order_id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 订单详情
     *
     * @param order_id 订单ID
     */
    public void getOrderDetail(String order_id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        params.put("a", "order_detail");
        params.put("order_id", order_id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }

    /**
     * 删除订单
     *
     * @param order_id 订单ID
     */
    public void removeOrder(String order_id, GetResultCallBack resultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "user");
        // remove_order is a different action from cancel_order, which cancelOrder uses, even
        // though both send the id under order_id.
        params.put("a", "remove_order");
        params.put("order_id", order_id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, resultCallBack);
    }
}
