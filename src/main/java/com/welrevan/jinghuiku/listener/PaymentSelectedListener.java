/*
 * Receives a chosen payment's name, id and code, in that order, from PaymentSelectPopup.
 */
package com.welrevan.jinghuiku.listener;

/**
 * 功能描述：支付方式被點擊
 */

public interface PaymentSelectedListener {
    public void onPaymentSelected(String name, String id, String code);
}
