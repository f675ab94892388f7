/*
 * Wraps a PopupWindow around a layout inflated from a resource id, full width and content height,
 * focusable and dismissed by outside touches; show drops it below an anchor, optionally matching
 * the anchor's width.
 */
package com.welrevan.jinghuiku.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BasePopupWindow {

    public View contentView;
    private PopupWindow popupWindow;

    public BasePopupWindow(Activity activity, int resource) {
        contentView = LayoutInflater.from(activity).inflate(resource, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A non-null background is what lets outside touches dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View anchor, boolean isMatchWith) {
        if (isMatchWith) {
            // The width stays set for later show calls, including ones that pass false.
            popupWindow.setWidth(anchor.getWidth());
        }
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

}
