/*
 * Callback delivering a single String result through onResult.
 */
package com.welrevan.jinghuiku.listener;

public interface ResultListener {
    void onResult(String s);
}
