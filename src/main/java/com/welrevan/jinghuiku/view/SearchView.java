/*
 * Animates this layout's left and right margins with a decelerating Scroller. setWidthScroller
 * starts a 200 ms run, computeScroll applies each step as margins and redraws, and after the run
 * ends the CancelListener is called.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.welrevan.jinghuiku.listener.CancelListener;

/**
 * 搜索界面取消控件
 */
public class SearchView extends RelativeLayout {

    private Scroller scroller;

    /**
     * Length of each margin animation, in milliseconds.
     */
    private int SCROLL_DURATION = 200;

    private CancelListener listener;

    /**
     * Set when a run starts and cleared once it ends, so the listener is called once per run.
     */
    private boolean scrolling;

    public SearchView(Context context) {
        super(context);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
    }

    @Override
    public void computeScroll() {
        // While scrolling, the current X and Y are applied as the left and right margins. The
        // listener fires once, on the first computeScroll after a scroll ends.
        if (scroller.computeScrollOffset()) {
            resetScoller(scroller.getCurrX(), scroller.getCurrY());
            // Redrawing calls computeScroll again, which drives the next frame.
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            if (listener != null) {
                listener.onCancel();
            }
        }

        super.computeScroll();
    }

    public void resetScoller(int left, int right) {
        // The cast requires the parent to be a RelativeLayout.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.setMargins(left, 0, right, 0);
        setLayoutParams(params);
    }

    public void setOnComputeListener(CancelListener listener) {
        this.listener = listener;
    }

    public void setWidthScroller(int startX, int endX, int startY, int endY) {
        // X runs from startX to endX and Y from startY to endY. Example: (0, 100, 0, 50) grows the
        // left margin from 0 to 100 and the right margin from 0 to 50.
        scroller.startScroll(startX, startY, endX - startX, endY - startY,
                SCROLL_DURATION);
        scrolling = true;
        // Starts the computeScroll cycle.
        invalidate();
    }
}
