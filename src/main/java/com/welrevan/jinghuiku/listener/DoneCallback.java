/*
 * Single-method callback with no arguments or result, signalling done.
 */
package com.welrevan.jinghuiku.listener;

public interface DoneCallback {
    void onDone();
}
