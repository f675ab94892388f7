package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A square TextView: its height follows its width (the "+" tile of a picture grid).
 */
public class WidthTextView extends TextView {

    public WidthTextView(Context context) {
        super(context);
    }

    public WidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both sides, so the height is measured under the same
        // constraint as the width, whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
