/*
 * Requests goods, category, comment, price, cart and favorite data by building parameter maps and
 * passing them to BaseApi's signed GET or POST helpers. Several methods add optional fields only
 * when TextUtils.isEmpty reports them as set, so null and empty values are left out of the request
 * entirely. getGoodsList and addToCart go through postWithSign; the remaining methods use
 * getWithSign. One shared instance is obtained through getInstance.
 */
package com.welrevan.jinghuiku.api;

import android.content.Context;
import android.text.TextUtils;

import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.GetResultCallBack;

import java.util.HashMap;
import java.util.Map;

public class GoodsApi extends BaseApi {

    /**
     * Shared instance, created lazily and holding the application context.
     */
    private static GoodsApi instance;

    public GoodsApi(Context context) {
        super(context);
    }

    /**
     * Creates the instance once under the GoodsApi class lock. The context argument matters only
     * on the first call.
     */
    public static GoodsApi getInstance(Context context) {
        synchronized (GoodsApi.class) {
            if (instance == null) {
                instance = new GoodsApi(context.getApplicationContext());
            }
        }
        return instance;
    }


    /**
     * 获取商品列表
     *
     * @param brand      品牌
     * @param category   分类
     * @param order      排序方向
     * @param keywords   搜索关键字
     * @param priceMax   最大价格
     * @param priceMin   最小价格
     * @param attr       属性id
     * @param sort       排序condition
     * @param callback   回调函数
     */
    public void getGoodsList(int page, String category, String brand,
                           String attr, String sort, String order,
                           String keywords, String priceMax,
                           String priceMin, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "category");
        params.put("a", "index");
        params.put("page", page + "");
        // uid is always put here, so the sign always includes it.
        params.put("uid", Constants.uid);

        // Each filter is added only when it is non-empty. For example, category "12" with every
        // other filter empty gives only c, a, page, uid and id, with timestamp and sign added
        // later. The category is sent under the key id.
        if (!TextUtils.isEmpty(category))
            params.put("id", category);
        if (!TextUtils.isEmpty(brand))
            params.put("brand", brand);
        if (!TextUtils.isEmpty(attr))
            params.put("filter_attr", attr);
        if (!TextUtils.isEmpty(sort))
            params.put("sort", sort);
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
        if (!TextUtils.isEmpty(priceMax))
            params.put("price_max", priceMax);
        if (!TextUtils.isEmpty(priceMin))
            params.put("price_min", priceMin);

        // This goes through postWithSign rather than getWithSign, so the filters are not appended
        // to the URL here.
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 分类
     *
     * @param id       catID
     * @param callback 回调
     */
    public void getAllCategories(String id, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "category");
        params.put("a", "all");
        // id is optional; when it is empty, the request has no id key at all.
        if (!TextUtils.isEmpty(id))
            params.put("id", id);
        params.put("uid", Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 宝贝点评列表
     *
     * @param id       商品id
     * @param rank     点评等级
     * @param page     页数
     * @param callback 回调函数
     */
    public void getCommentList(String id, String rank, int page, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "goods");
        params.put("a", "comment_list");
        // rank and id are put even when null or empty, unlike the optional fields in getGoodsList.
        params.put("rank", rank);
        params.put("page", page + "");
        params.put("id", id);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 获取商品价格
     *
     * @param id       商品id
     */
    public void getPrice(String id, String attr,GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "goods");
        params.put("a", "price");
        // attr is sent exactly as given, with no empty check.
        params.put("attr", attr);
        params.put("id", id);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 添加到购物车
     *
     * @param id         商品id
     * @param number     数量
     * @param properties 所有属性id
     * @param callback   回调函数
     */
    public void addToCart(String id, String number, String properties, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "flow");
        params.put("a", "add_to_cart");
        // number arrives as a string and is forwarded unchanged.
        params.put("number", number);
        params.put("attr", properties);
        params.put("id", id);
        params.put("uid", Constants.uid);
        // The map passed to postWithSign is never null here, which that method requires.
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 商品详情
     *
     * @param id       查看指定id
     * @param callback 回调函数
     */
    public void getGoodsDetail(String id, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "goods");
        params.put("a", "index");
        params.put("uid", Constants.uid);
        // id is optional here, as it is in getAllCategories.
        if (!TextUtils.isEmpty(id)) params.put("id", id);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 加入收藏
     * @param callback 回调函数
     * @param id 要收藏的id
     */
    public void addCollection(String id,GetResultCallBack callback){
        Map<String, String> params = new HashMap<>();

        params.put("c", "user");
        params.put("a", "add_collection");
        params.put("id", id);
        // The favorite is tied to whatever Constants.uid holds when the call is made.
        params.put("uid", Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }
}
