/*
 * Sizes an ImageView by handing its width measure spec to its height as well.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A square ImageView: its height follows its width.
 */
public class WidthImageView extends ImageView {

    public WidthImageView(Context context) {
        super(context);
    }

    public WidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, so an exact width of 300 pixels also measures 300
        // pixels tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
