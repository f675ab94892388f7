/*
 * Callback interface with a single no-argument method signalling cancellation.
 */
package com.welrevan.jinghuiku.listener;

/**
 * 功能描述：取消事件
 */

public interface CancelListener {
    void onCancel();
}
