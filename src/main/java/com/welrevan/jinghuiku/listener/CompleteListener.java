/*
 * Single-method callback invoked without arguments to signal completion.
 */
package com.welrevan.jinghuiku.listener;

public interface CompleteListener {
    public void onComplete();
}
