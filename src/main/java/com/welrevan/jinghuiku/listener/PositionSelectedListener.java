/*
 * Callback carrying the int position of a selected item.
 */
package com.welrevan.jinghuiku.listener;

public interface PositionSelectedListener {
    public void onPositionSelected(int position);
}
