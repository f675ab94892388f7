/*
 * Single-method, argument-free callback signalling that something has finished.
 */
package com.welrevan.jinghuiku.listener;

/**
 * 功能描述：結束事件
 */
public interface FinishListener {
    public void onFinish();
}
