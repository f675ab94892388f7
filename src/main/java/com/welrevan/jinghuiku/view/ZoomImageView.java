package com.welrevan.jinghuiku.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 可缩放的图片控件
 * <p>
 * Shows its picture whole and centred (like fitCenter), and lets the user zoom it with two
 * fingers (up to four times) or a double tap (twice, or back), and move a zoomed picture around.
 * A single tap calls {@link OnFinishListener#onFinish()}, which closes the big picture
 * viewer. Inside a ViewPager, a picture that is zoomed keeps the swipe for itself until it is
 * moved to its edge, so the pager turns the page only from there.
 * <p>
 * Works with Glide's into(ImageView): every new drawable (placeholder, cross-fade, the picture)
 * starts again unzoomed.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;
    private static final int ZOOM_DURATION = 250;

    private Matrix matrix;
    private final float[] values = new float[9];
    private final RectF rect = new RectF();
    /**
     * The scale at which the whole picture just fits; zoom is measured against it.
     */
    private float fitScale = 1f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;
    private OnFinishListener onFinishListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        // This goes through super because this class's setScaleType ignores every call. MATRIX is
        // needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getDrawable() == null) {
                    return false;
                }
                cancelZoomAnimation();
                float scale = getScale();
                // Example: with fitScale 0.5 the range is 0.5 to 2.0. A scale of 1.8 pinched by
                // 1.2 gives 2.16, clamped to 2.0, so the factor is about 1.11.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor()));
                float factor = target / scale;
                // The matrix works inside the padding, so the finger's focus is moved into content
                // coordinates.
                matrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true on down, GestureDetector sends none of the later scroll or tap
                // calls.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap waits out the double-tap timeout, so a double tap zooms
                // without closing the viewer.
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getDrawable() == null) {
                    return false;
                }
                // A zoomed picture goes back to fit; an unzoomed one goes to twice fit, centred on
                // the tap.
                float target = isZoomed() ? fitScale : fitScale * DOUBLE_TAP_ZOOM;
                animateZoomTo(target, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the scale detector moves the picture, so a scroll at the same
                // time is ignored.
                if (getDrawable() == null || scaleDetector.isInProgress()) {
                    return false;
                }
                cancelZoomAnimation();
                // distanceX and distanceY are the previous position minus the new one, so the
                // picture moves by their negatives.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At the edge the picture can go no further that way: a sideways move then
                // belongs to the pager.
                boolean sideways = Math.abs(distanceX) > Math.abs(distanceY);
                // A finger moving left (distanceX > 0) asks for more of the right side, which is
                // direction 1.
                if (sideways && !canScrollHorizontally(distanceX > 0 ? 1 : -1)) {
                    requestParentDisallowIntercept(false);
                }
                return true;
            }
        });
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * The scale type is always MATRIX; the view does its own fitting.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor too, before this class's fields exist.
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    /**
     * Fits the whole picture in the view, centred.
     */
    private void resetZoom() {
        // A running zoom is stopped first so it cannot scale the fresh matrix.
        cancelZoomAnimation();
        matrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = contentWidth();
        int viewHeight = contentHeight();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // Nothing to fit (no picture yet, or a colour placeholder that fills the view anyway).
            fitScale = 1f;
            setImageMatrix(matrix);
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // Example: a 1080×1920 view with a 540×540 picture gives min(2.0, 3.56) = 2. The picture
        // fills 1080×1080 and is moved down by 420.
        fitScale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth - drawableWidth * fitScale) / 2f,
                (viewHeight - drawableHeight * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private float getScale() {
        matrix.getValues(values);
        // The matrix only ever scales evenly and translates, so MSCALE_X alone is the scale.
        return values[Matrix.MSCALE_X];
    }

    private boolean isZoomed() {
        // The 1% margin keeps a picture pinched back to just about fit from counting as zoomed
        // through float rounding.
        return getScale() > fitScale * 1.01f;
    }

    /**
     * The picture's rectangle on screen, in content coordinates (inside the padding).
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            rect.setEmpty();
        } else {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Keeps the picture in view: centred along a side where it is smaller than the view, and with
     * no gap at the edges along a side where it is larger. Then shows the matrix.
     */
    private void applyMatrix() {
        RectF r = getDisplayRect();
        int viewWidth = contentWidth();
        int viewHeight = contentHeight();
        float dx = 0;
        float dy = 0;
        if (r.width() <= viewWidth) {
            // Example: a picture 600 wide in a 1000-wide view gets left = 200.
            dx = (viewWidth - r.width()) / 2f - r.left;
        } else if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < viewWidth) {
            dx = viewWidth - r.right;
        }
        if (r.height() <= viewHeight) {
            dy = (viewHeight - r.height()) / 2f - r.top;
        } else if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < viewHeight) {
            dy = viewHeight - r.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * Whether the zoomed picture can still be moved so as to show more of its right side
     * (direction > 0) or its left side (direction < 0). ViewPager asks this before taking a swipe.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null) {
            return false;
        }
        RectF r = getDisplayRect();
        if (direction > 0) {
            // The 1 px margin lets a picture resting on its edge, give or take rounding, hand the
            // swipe over.
            return r.right > contentWidth() + 1;
        }
        return r.left < -1;
    }

    private void animateZoomTo(final float targetScale, final float focusX, final float focusY) {
        cancelZoomAnimation();
        zoomAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // postScale multiplies the current matrix, so each frame applies only the ratio
                // from the present scale to the animated one. applyMatrix moves the picture but
                // never changes its scale.
                float factor = (Float) animation.getAnimatedValue() / getScale();
                matrix.postScale(factor, factor, focusX, focusY);
                applyMatrix();
            }
        });
        zoomAnimator.start();
    }

    private void cancelZoomAnimation() {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The parent may take the swipe from an unzoomed picture; a zoomed one keeps it until
        // onScroll gives it back at an edge.
        if (action == MotionEvent.ACTION_DOWN && isZoomed()) {
            // A zoomed picture moves first; onScroll gives the swipe back at the edge.
            requestParentDisallowIntercept(true);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Two fingers are a pinch, never a page swipe.
            requestParentDisallowIntercept(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so this view receives the rest of every gesture.
        return true;
    }

    /**
     * A single tap: closes the viewer through the OnFinishListener.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
        // performClick always returns true; the listener may be unset.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelZoomAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 单击关闭的监听
     */
    public interface OnFinishListener {
        void onFinish();
    }
}
