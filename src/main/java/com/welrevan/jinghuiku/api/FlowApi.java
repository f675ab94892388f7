/*
 * Builds the shop server's "flow" requests for the cart and checkout steps: loading and editing
 * the cart, choosing an address, shipping, payment, bonus, points, processing and invoice,
 * submitting the order, and paying it. Each method fills a new string map with c set to "flow", an
 * action name under a, its own arguments and the current Constants.uid. It then passes that map,
 * the fixed endpoint URL and the caller's callback to getWithSign or postWithSign, which it
 * inherits from BaseApi. The methods return nothing, and any result reaches the caller only
 * through the GetResultCallBack it supplied.
 */
package com.welrevan.jinghuiku.api;

import android.content.Context;
import android.text.TextUtils;

import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.GetResultCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Flow相关接口
 * <p>Flow用于处理前台订单逻辑
 */
public class FlowApi extends BaseApi {
    /**
     * getInstance fills this shared instance on first use, and nothing in this class clears or
     * replaces it afterwards.
     */
    private static FlowApi instance;

    /**
     * The constructor is public, so code can still build extra instances that are separate from
     * the one getInstance keeps.
     */
    public FlowApi(Context context) {
        super(context);
    }

    /**
     * Locking on the class means two threads calling at the same moment cannot both see null and
     * build two instances. Only the application context is kept, so the singleton does not hold on
     * to an Activity. Later calls ignore their context argument and return the first instance.
     */
    public static FlowApi getInstance(Context context) {
        synchronized (FlowApi.class) {
            if (instance == null) {
                instance = new FlowApi(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 命令行调用 订单结算数据
     */
    public void checkout(GetResultCallBack getResultCallBack) {
        // Every call starts from a fresh map, so keys from one request never carry into the next.
        // uid is read from Constants each time a method runs, so a change of user takes effect on
        // the next request without rebuilding the singleton.
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "checkout");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 选择收货地址
     *
     * @param address_id
     * @param getResultCallBack
     */
    public void selectAddress(String address_id, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "select_address");
        // The address id is sent under the key "address", not "address_id", which is the key
        // UserApi.addAddress uses.
        params.put("address", address_id);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 结算台数据
     *
     * @param order_sn
     * @param payment
     * @param getResultCallBack
     */
    public void cashier(String order_sn, String payment, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "cashier");
        params.put("order_sn", order_sn);
        // TextUtils.isEmpty treats null and "" the same way, so either one leaves the payment key
        // out of the request instead of sending an empty value.
        if (!TextUtils.isEmpty(payment)) {
            params.put("payment", payment);
        }
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 改变介绍输出发票
     *
     * @param need_inv
     * @param inv_payee
     * @param inv_content
     * @param inv_type
     * @param getResultCallBack
     */
    public void changeNeedInv(String need_inv, String inv_payee, String inv_content, String inv_type, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "change_needinv");
        params.put("need_inv", need_inv);
        // equals is called on need_inv, so it must not be null. Only the exact string "1" adds the
        // three invoice fields, so "0", "" or "true" send need_inv on its own.
        if (need_inv.equals("1")) {
            params.put("inv_payee", inv_payee);
            params.put("inv_content", inv_content);
            params.put("inv_type", inv_type);
        }
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        // This request goes through postWithSign, while the selection calls above use getWithSign.
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 购物车进入结算
     *
     * @param shipping          配送方式ID
     * @param payment           支付方式ID
     * @param integral          使用的积分数量
     * @param bonus             使用的红包ID
     * @param need_inv          是否需要发票
     * @param inv_type          发票的类型
     * @param inv_payee         发票的抬头
     * @param inv_content       发票的内容
     * @param postscript        订单备注
     * @param getResultCallBack
     */
    public void submitOrder(String shipping, String payment, String integral, String bonus, String need_inv, String inv_type, String inv_payee, String inv_content, String postscript, GetResultCallBack getResultCallBack) {
        // shipping, payment, integral, bonus and postscript are added only when non-empty, but
        // need_inv is always sent. For example, shipping "3", payment "", integral null, bonus "",
        // need_inv "0" and postscript "" produce a map with only c, a, shipping, need_inv and uid.
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "done");
        if (!TextUtils.isEmpty(shipping)) {
            params.put("shipping", shipping);
        }
        if (!TextUtils.isEmpty(payment)) {
            params.put("payment", payment);
        }

        if (!TextUtils.isEmpty(integral)) {
            params.put("integral", integral);
        }

        if (!TextUtils.isEmpty(bonus)) {
            params.put("bonus", bonus);
        }

        params.put("need_inv", need_inv);
        // The invoice fields depend on need_inv in the same way as in changeNeedInv: only "1" adds
        // them. A null need_inv throws here, before any request is sent.
        if (need_inv.equals("1")) {
            params.put("inv_type", inv_type);
            params.put("inv_payee", inv_payee);
            params.put("inv_content", inv_content);
        }
        if (!TextUtils.isEmpty(postscript)) {
            params.put("postscript", postscript);
        }
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 购物车环节
     *
     * @param getResultCallBack
     */
    public void loadCart(GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "cart");
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 改变红包
     *
     * @param bonus
     * @param getResultCallBack
     */
    public void changeBonus(String bonus, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "change_bonus");
        params.put("bonus", bonus);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 选择加工方式
     *
     * @param getResultCallBack
     */
    public void selectProcessing(String rec_id, String state, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        // The action name "select_jiagong" and the key "id" differ from the method and parameter
        // names. rec_id travels as "id", and state is passed through unchanged.
        params.put("a", "select_jiagong");
        params.put("id", rec_id);
        params.put("uid", Constants.uid);
        params.put("state", state);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 选择配送方式
     *
     * @param getResultCallBack
     */
    public void selectShipping(String shipping, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "select_shipping");
        // shipping is put into the map without an empty check, unlike the optional shipping field
        // in submitOrder.
        params.put("shipping", shipping);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 检测购物车商品
     *
     * @param cart_ids
     * @param state
     * @param getResultCallBack
     */
    public void checkGoods(String cart_ids, String state, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "check_goods");
        // cart_ids is sent as one string under "ids". This method does no splitting, joining or
        // checking of the ids.
        params.put("ids", cart_ids);
        params.put("state", state);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 改变支付方式
     *
     * @param getResultCallBack
     */
    public void selectPayment(String payment, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "select_payment");
        params.put("payment", payment);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 支付订单
     *
     * @param getResultCallBack
     */
    public void pay(String payment, String order_sn, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "pay");
        params.put("order_sn", order_sn);
        params.put("payment", payment);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 删除购物车商品
     *
     * @param getResultCallBack
     */
    public void dropGoods(String ids, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "drop_goods");
        params.put("ids", ids);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 更新购物车
     */
    public void updateCart(String goodsNumStr, String cart_ids, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "update_cart");
        // The quantities and cart ids are already-formatted strings, sent under goods_number and
        // rec_id. This method does not split or validate them.
        params.put("goods_number", goodsNumStr);
        params.put("rec_id", cart_ids);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        postWithSign(url, params, getResultCallBack);
    }

    /**
     * 命令行调用 使用积分
     *
     * @param points
     * @param getResultCallBack
     */
    public void changeIntegral(String points, GetResultCallBack getResultCallBack) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("c", "flow");
        params.put("a", "change_integral");
        // The points value is sent under the key "points", while submitOrder sends its points
        // value under "integral".
        params.put("points", points);
        params.put("uid", Constants.uid);
        String url = "http://shop.example/api.php?";
        getWithSign(url, params, getResultCallBack);
    }

}
