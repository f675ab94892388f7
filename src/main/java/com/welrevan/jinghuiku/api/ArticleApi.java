/*
 * Builds request parameters for the article and shuoshuo endpoints and hands them to the signed
 * GET and POST helpers inherited from BaseApi. Those helpers add a timestamp and sign and deliver
 * the response text to a GetResultCallBack with a success or fail type. Most methods fill a fresh
 * HashMap with the controller c and action a, plus ids, page and the current Constants.uid.
 * publishShuoshuo instead compresses images and sends a multipart upload directly, without the
 * sign parameters. One shared instance is obtained through getInstance.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ArticleApi extends BaseApi {
    /**
     * Shared instance, created lazily by getInstance and kept for the life of the process.
     */
    private static ArticleApi instance;

    public ArticleApi(Context context) {
        super(context);
    }

    /**
     * Creates the instance once under a class lock, so concurrent first calls still produce one
     * object, and later calls ignore the context argument. The monitor taken is GoodsApi.class,
     * the same one GoodsApi.getInstance locks.
     */
    public static ArticleApi getInstance(Context context) {
        synchronized (GoodsApi.class) {
            if (instance == null) {
                // Storing the application context means the long-lived instance does not keep the
                // caller's Activity reachable.
                instance = new ArticleApi(context.getApplicationContext());
            }
        }
        return instance;
    }

    /**
     * 我的信息
     *
     * @param callback 回调函数
     */
    public void getMyMessages(int page, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        params.put("a", "my_message");
        // Constants.uid is read when the method runs, so the request carries whichever uid is set
        // at that moment, and getWithSign also hashes it into the sign.
        params.put("uid", Constants.uid);
        params.put("page", page + "");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 文章列表
     *
     * @param callback 回调函数
     */
    public void getArticleList(int page, String id, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "article");
        params.put("a", "art_list");
        // id is put even when null or empty, unlike the optional filters in GoodsApi, which are
        // skipped when empty.
        params.put("id", id);
        params.put("page", page + "");
        params.put("uid", Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 发现导航
     *
     * @param callback 回调函数
     */
    public void getDiscoverNav(GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        // No uid is put here, so the sign is built only from the key prefix and the timestamp.
        params.put("a", "discover_nav");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 文章详情
     *
     * @param id       文章id
     * @param callback 回调函数
     */
    public void getArticleInfo(String id, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "info");
        // The article id travels under the key aid here, while getArticleList sends its id under
        // the key id.
        params.put("aid", id);
        params.put("uid", Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 文章评论
     *
     * @param callback 回调函数
     */
    public void commentArticle(String aid, String parentID, String commentContent, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();

        params.put("c", "article");
        params.put("a", "comment");
        params.put("aid", aid);
        params.put("uid", Constants.uid);
        params.put("content", commentContent);
        // parent_id is passed through exactly as the caller gives it, with no empty check.
        params.put("parent_id", parentID);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 发说说
     *
     * @param filePath 文件路径
     * @param content  说说内容
     * @param callback 回调函数
     */
    public void publishShuoshuo(List<String> filePath, String content, final GetResultCallBack callback) {
        // Both arrays are sized to the input list. A slot stays null when compression returns an
        // empty path, so the indexes still line up with filePath.
        File[] files = new File[filePath.size()];
        String[] fileNames = new String[filePath.size()];
        String path;
        for (int i = 0; i < filePath.size(); i++) {
            // Each image is decoded with the size argument 500f and recompressed to a file before
            // the upload starts. This runs synchronously on the calling thread, one image at a
            // time.
            path = BitmapUtils.compressToFile(BitmapUtils.decodeBitmapWithSize(filePath.get(i), 500f), 200);
            if (!TextUtils.isEmpty(path)) {
                files[i] = new File(path);
                // Every image uses the same multipart field name, file[].
                fileNames[i] = "file[]";
            }
        }
        // Only uid and content go as form fields. This path bypasses BaseApi, so no timestamp or
        // sign is added.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("uid", Constants
                        .uid),
                new OkHttpClientManager.Param("content", content)};
        OkHttpClientManager.getUploadDelegate().postAsyn("http://api.shopserver.example/api.php?c=shuoshuo&a=publish_shuoshuo", fileNames,
                files,
                params, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Upload failures report the request's text with TYPE_FAIL and, unlike the
                        // BaseApi helpers, show no toast.
                        callback.getResult(request.toString(), Constants.TYPE_FAIL);
                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // isSuccess chooses between the two result types. A JSONException
                            // counts as a failure, while any other exception is only printed and
                            // the callback is never called.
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
     * 说说列表
     *
     * @param callback 回调函数
     */
    public void getShuoshuoList(int page, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        params.put("a", "shuoshuo_list");
        // uid is included here, so it also enters the sign hash.
        params.put("uid", Constants.uid);
        params.put("page", page + "");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 文章的评论列表
     *
     * @param callback 回调函数
     * @param page     页码
     * @param articleID 文章id
     */
    public void getArticleComments(int page,String articleID, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "article");
        params.put("a", "comment_list");
        // No uid is sent, so the sign for comment lists depends only on the prefix and the
        // timestamp.
        params.put("aid", articleID);
        params.put("page", page + "");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 给文章点赞
     *
     * @param callback 回调函数
     * @param articleID 文章id
     */
    public void likeArticle(String articleID, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "article");
        params.put("a", "zan");
        params.put("aid", articleID);
        params.put("uid",Constants.uid);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

    /**
     * 在说说中评论
     *
     * @param callback 回调函数
     * @param parentID 父评论id
     * @param comment 评论
     * @param shuoshuoID  说说id
     */
    public void commentShuoshuo(String shuoshuoID, String parentID, String comment, GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        params.put("a", "comment");
        params.put("sid", shuoshuoID);
        params.put("uid",Constants.uid);
        params.put("content",comment);
        params.put("parent_id",parentID);
        // Unlike the other shuoshuo calls, this one uses postWithSign. The map is handed to
        // OkHttpClientManager.postAsyn instead of being appended to the URL.
        postWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 在说说的评论列表
     *
     * @param callback 回调函数
     * @param shuoshuoID 说说id
     * @param page 页码
     */
    public void getShuoshuoComments(int page,String shuoshuoID,GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        params.put("a", "comment_list");
        // The shuoshuo id travels under the key sid, matching commentShuoshuo, getShuoshuoInfo and
        // likeShuoshuo.
        params.put("sid", shuoshuoID);
        params.put("page",page+"");
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 说说详情
     *
     * @param shuoshuoID 说说id
     * @param callback 回调函数
     */
    public void getShuoshuoInfo(String shuoshuoID,GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        params.put("a", "info");
        params.put("uid",Constants.uid);
        params.put("sid",shuoshuoID);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }


    /**
     * 说说点赞
     *
     * @param shuoshuoID 说说id
     * @param callback 回调函数
     */
    public void likeShuoshuo(String shuoshuoID,GetResultCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("c", "shuoshuo");
        // This uses the same action name as likeArticle. The c value shuoshuo and the sid key are
        // what tell the two requests apart.
        params.put("a", "zan");
        params.put("uid",Constants.uid);
        params.put("sid",shuoshuoID);
        getWithSign("http://api.shopserver.example/api.php?", params, callback);
    }

}
