package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;

public class DensityUtil {
    /**
     * The text size of the spec value labels (item_h_recycler), in sp.
     */
    private static final float LABEL_TEXT_SIZE_SP = 14;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds instead of truncating: 3dp at density 1.5 is 4.5, giving 5 px rather
        // than 4.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The width in pixels of text drawn at the spec value labels' text size (14sp).
     */
    public static int getPintTextWidth(Context context, String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        TextPaint paint = new TextPaint();
        // Must match the labels' real text size, or the measured widths differ from the drawn
        // text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, LABEL_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        return (int) (paint.measureText(text) + 0.5f);
    }
}
