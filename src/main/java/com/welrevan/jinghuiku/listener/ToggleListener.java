/*
 * Callback reporting a switch's new state as a boolean isOn.
 */
package com.welrevan.jinghuiku.listener;

public interface ToggleListener {
    void onToggle(boolean isOn);
}
