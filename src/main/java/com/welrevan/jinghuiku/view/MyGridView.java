package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * GridView shown at full height inside a list row (the pictures of a post). A touch that starts
 * where there is no picture goes to the OnTouchInvalidPositionListener instead: returning false
 * there lets the touch fall through to the row, so the row's own click still works between and
 * beside the thumbnails.
 */
public class MyGridView extends GridView {

    /**
     * Null means the grid handles every touch itself, like a plain GridView.
     */
    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;
    /**
     * Whether the current gesture started on no item; decided on ACTION_DOWN and kept until the
     * gesture ends, so a press on a picture is never cut off halfway.
     */
    private boolean touchOnNoItem;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures every row, as the grid never scrolls inside its list row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged, so the columns still follow the row's width.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no listener set, a touch on empty space is handled like any other.
        if (onTouchInvalidPositionListener == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Checked only on ACTION_DOWN, so moving onto or off a picture mid-gesture does not
            // switch the handler.
            touchOnNoItem = pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION;
        }
        if (touchOnNoItem) {
            // The listener's answer is this view's answer; a false on ACTION_DOWN means, by
            // Android's dispatch rules, the rest of the gesture goes to the parent and not here.
            return onTouchInvalidPositionListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 点击GridView空白处的监听
     */
    public interface OnTouchInvalidPositionListener {
        /**
         * @param action the masked action of the touch event, e.g. MotionEvent.ACTION_DOWN
         * @return true to consume the touch, false to let it go on to the parent
         */
        boolean onTouchInvalidPosition(int action);
    }
}
