package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round avatar. The ImageView draws its drawable as usual (so Glide's into(ImageView), its
 * placeholder and its cross-fade TransitionDrawable all work), and everything outside the circle
 * inscribed in the content area is then cleared. The default scale type is centre crop.
 */
public class CircularImage extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outsidePath = new Path();

    public CircularImage(Context context) {
        super(context);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FIT_CENTER is ImageView's default; an avatar fills its circle instead.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // DST_OUT keeps the already drawn pixels only where the mask paints nothing, so the mask
        // clears whatever it covers.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The inverse fill covers everything but the circle, which DST_OUT then erases.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = w - left - getPaddingRight();
        int contentHeight = h - top - getPaddingBottom();
        outsidePath.reset();
        // The radius is half the smaller content side: a 100×80 content area gives a radius of 40.
        // The max(0, …) keeps padding larger than the view from giving a negative radius.
        outsidePath.addCircle(left + contentWidth / 2f, top + contentHeight / 2f,
                Math.max(0, Math.min(contentWidth, contentHeight)) / 2f, Path.Direction.CW);
        // reset() also restores the default fill type, so the inverse type must be set again after
        // every rebuild.
        outsidePath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A zero size would give an empty layer, so nothing is drawn.
        if (width == 0 || height == 0) {
            return;
        }
        // A layer of the view's size, so the erase touches only this view's pixels.
        int saveCount = canvas.saveLayer(getScrollX(), getScrollY(), getScrollX() + width,
                getScrollY() + height, null);
        super.onDraw(canvas);
        // The path is in view coordinates. Translating by the scroll lays it over the content that
        // the scrolled canvas drew.
        canvas.translate(getScrollX(), getScrollY());
        canvas.drawPath(outsidePath, maskPaint);
        canvas.restoreToCount(saveCount);
    }
}
