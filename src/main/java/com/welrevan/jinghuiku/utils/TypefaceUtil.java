package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtil {
    private static Typeface typeface;

    /**
     * The icon font that draws the *_icon glyph strings, loaded once from the assets.
     */
    public static Typeface getTypeface(Context context) {
        // The font is created on the first call and kept for the process. Later calls ignore their
        // context.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        return typeface;
    }
}
