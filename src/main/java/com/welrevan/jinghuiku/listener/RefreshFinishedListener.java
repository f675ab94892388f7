/*
 * Argument-free callback invoked once a refresh has finished.
 */
package com.welrevan.jinghuiku.listener;

public interface RefreshFinishedListener {
    void onRefreshFinished();
}
