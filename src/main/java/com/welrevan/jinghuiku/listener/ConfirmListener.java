/*
 * Single-method callback, no arguments, invoked when an action is confirmed.
 */
package com.welrevan.jinghuiku.listener;

/**
 * 功能描述：確認事件
 */

public interface ConfirmListener {
    public void onConfirm();
}
