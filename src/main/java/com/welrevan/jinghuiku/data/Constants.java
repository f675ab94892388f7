/*
 * Process-wide holder for server URLs, result codes and mutable static session values that any
 * class can read or overwrite.
 */
package com.welrevan.jinghuiku.data;

import java.util.ArrayList;

public class Constants {

    //请求地址
    public static final String url = "http://www.shop.example/api.php?";

    /**
     * Full page addresses, unlike url, which ends in '?' so query parameters can be appended to
     * it.
     */
    public static final String indexWebUrl = "http://www.shop.example/index.php?c=index&a=app_index";

    public static final String laijiaUrl = "http://www.shop.example/index.php?c=app&a=laijia";

    public static final String ljjrUrl = "http://www.shop.example/index.php?c=app";

    public static final String shareUrl = "http://www.shop.example/index.php?c=app&a=invite";

    public static final String photoOrderUrl = "http://www.shop.example/index.php?c=app&a=photo_order";

    //成功
    public static final int TYPE_SUCCESS = 200;

    //失败
    public static final int TYPE_FAIL = 400;

    /**
     * isLogin and uid live only in memory and return to false and empty whenever the process
     * restarts.
     */
    public static boolean isLogin = false;

    public static String uid = "";

    public static final String fileproviderName = "com.welrevan.jinghuiku.fileprovider";

    public static int height;
    public static int width;

    public static int total_number;

    public static String APP_KEY = "YOUR_APP_KEY";

    /**
     * One shared mutable list; every caller sees and changes the same instance.
     */
    public static ArrayList<String> pictureList = new ArrayList();

    //wx相关
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    // wx发送成功
    public static int wxIsSuccess = 0;

    public static String QQ_URL = "mqqwpa://im/chat?chat_type=wpa&uin=";

}
