package com.welrevan.jinghuiku.utils;

/**
 * Answer of an API call: the response body (or the failed request's text) and 200 or 400.
 */
public interface GetResultCallBack {
    /**
     * Check code before parsing: with 400, result is no response envelope.
     */
    void getResult(String result, int code);
}
