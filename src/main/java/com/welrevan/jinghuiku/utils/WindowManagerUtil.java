package com.welrevan.jinghuiku.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.welrevan.jinghuiku.data.Constants;

public class WindowManagerUtil {

    /**
     * Fills Constants.width and Constants.height with the screen size in pixels.
     */
    public static void getHeightWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Constants.width = metrics.widthPixels;
        Constants.height = metrics.heightPixels;
    }
}
