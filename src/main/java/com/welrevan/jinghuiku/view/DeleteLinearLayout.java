package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.welrevan.jinghuiku.listener.DoneCallback;
import com.welrevan.jinghuiku.listener.PositionSelectedListener;

/**
 * 侧滑删除控件
 * <p>
 * A list row whose left swipe reveals its delete button. The first child is the row's content and
 * always takes the row's full width; the children after it (the delete view) sit to the right of
 * it, outside the row, and a left swipe scrolls them in. A right swipe, or a tap on the content,
 * hides them again. Taps and swipes on clickable children (check box, steppers) still reach them.
 * <p>
 * Only one row is meant to be open: when a swipe opens this row it reports its position to the
 * listener given with {@link #setOnDeleteOpenListener}, and when the user closes it, it reports
 * -1 (no row open); the adapter then rebinds, calling {@link #setDeleteOpen()} or
 * {@link #setDeleteClose()} on each row. Both are idempotent and set the state at once, without
 * animation. A tap on the content of a closed row calls the {@link DoneCallback} given with
 * {@link #setOnContentClickListener} (open the goods details).
 */
public class DeleteLinearLayout extends LinearLayout {

    /**
     * This is the length, in milliseconds, of the slide after a swipe or a tap.
     */
    private static final int ANIMATE_DURATION = 200;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private PositionSelectedListener onDeleteOpenListener;
    private int position;
    private DoneCallback onContentClickListener;

    /**
     * The state the row is in or going to: true when the delete view is (being) shown.
     */
    private boolean open;
    /**
     * Total width of the children after the content, i.e. how far the row scrolls when open.
     */
    private int deleteWidth;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Whether the gesture that this view itself received can still end as a tap.
     */
    private boolean tapCandidate;

    public DeleteLinearLayout(Context context) {
        this(context, null);
    }

    public DeleteLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onMeasure and onLayout are replaced below, so LinearLayout's weights and gravity have no
        // effect on this row.
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // The threshold is four times the system minimum, so only a clear flick overrides the
        // halfway rule on release.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * @param listener told this row's position when a swipe opens it, and -1 when the user closes
     *                 it
     * @param position the row's position in its list, set again on every bind
     */
    public void setOnDeleteOpenListener(PositionSelectedListener listener, int position) {
        this.onDeleteOpenListener = listener;
        this.position = position;
    }

    /**
     * @param callback called on a tap on the content of the closed row
     */
    public void setOnContentClickListener(DoneCallback callback) {
        this.onContentClickListener = callback;
    }

    /**
     * Shows the delete view at once; does nothing if the row is already open or opening.
     */
    public void setDeleteOpen() {
        if (open) {
            return;
        }
        open = true;
        // This stops a running slide, so that computeScroll does not carry the row back to the old
        // target.
        scroller.abortAnimation();
        // During a drag the finger owns the scroll and only the state changes here. On release the
        // row settles by velocity and position, not by this state.
        if (!dragging) {
            scrollTo(deleteWidth, 0);
        }
    }

    /**
     * Hides the delete view at once; does nothing if the row is already closed or closing.
     */
    public void setDeleteClose() {
        if (!open) {
            return;
        }
        open = false;
        scroller.abortAnimation();
        if (!dragging) {
            scrollTo(0, 0);
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int childCount = getChildCount();
        View content = childCount > 0 ? getChildAt(0) : null;

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int widthSpec;
            // With no width limit, as in a horizontal scroller, the content sizes itself and the
            // row takes its width. Otherwise the content gets exactly the row's inner width, minus
            // margins, never below 0.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                widthSpec = getChildMeasureSpec(widthMeasureSpec, paddingH + lp.leftMargin + lp.rightMargin, lp.width);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, width - paddingH - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY);
            }
            content.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec,
                    paddingV + lp.topMargin + lp.bottomMargin, lp.height));
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth() + paddingH + lp.leftMargin + lp.rightMargin;
            }
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }

        // The delete views take their own width; the first pass finds the tallest child.
        int maxHeight = contentHeight;
        // Delete views are measured with no width limit, so they keep their natural width however
        // narrow the row is.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, unspecified, 0, heightMeasureSpec, 0);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int height = resolveSize(Math.max(maxHeight + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);

        // Delete views that match the parent get the row's final height, like the content's.
        int innerHeight = Math.max(0, height - paddingV);
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && lp.height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin),
                                MeasureSpec.EXACTLY));
            }
        }
        if (content != null && content.getVisibility() != GONE) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            // The content is remeasured only when its height differs, for example when a taller
            // delete view raised the row's height.
            if (lp.height == LayoutParams.MATCH_PARENT
                    && content.getMeasuredHeight() != innerHeight - lp.topMargin - lp.bottomMargin) {
                content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin),
                                MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int innerHeight = getMeasuredHeight() - top - getPaddingBottom();
        int childCount = getChildCount();
        if (childCount > 0) {
            View content = getChildAt(0);
            if (content.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) content.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                content.layout(left, top + lp.topMargin, left + content.getMeasuredWidth(),
                        top + lp.topMargin + content.getMeasuredHeight());
            }
        }
        // The delete views start at the row's right edge, just out of sight.
        int x = getMeasuredWidth();
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each delete view is centred vertically within the row's inner height, inside its
            // margins.
            int childTop = top + lp.topMargin
                    + (innerHeight - lp.topMargin - lp.bottomMargin - child.getMeasuredHeight()) / 2;
            x += lp.leftMargin;
            // For a row 360 wide and one 80-wide delete view with no margins, the view is laid out
            // from 360 to 440 and deleteWidth is 80.
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
        deleteWidth = x - getMeasuredWidth();
        // After layout the scroll is set again to match the state, for example after deleteWidth
        // changed, unless the finger or a running slide owns it.
        if (!dragging && !isSettling()) {
            scrollTo(open ? deleteWidth : 0, 0);
        }
    }

    /**
     * Whether a slide started by a swipe or a tap is still under way.
     */
    private boolean isSettling() {
        // The time check counts a slide whose time is up as finished, even before computeScroll
        // has run for its last frame.
        return !scroller.isFinished() && scroller.timePassed() < scroller.getDuration();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This sees moves aimed at children. It takes the gesture once a sideways drag starts, and
        // the children then get ACTION_CANCEL.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(ev.getX(), ev.getY())) {
                    startDrag(ev.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event this view receives feeds the tracker, so the release velocity covers the
        // gesture from the point the view took it.
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = ev.getY();
                dragging = false;
                tapCandidate = true;
                // Claimed, so a tap on the content (no clickable child under it) comes back here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (shouldStartDrag(x, ev.getY())) {
                        startDrag(x);
                    } else if (Math.abs(x - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                        // A move past the slop that does not start a drag, such as a vertical one,
                        // means the gesture can no longer be a tap.
                        tapCandidate = false;
                    }
                }
                if (dragging) {
                    // A finger moving left raises the scroll to reveal the delete view, and the
                    // result is clamped to 0..deleteWidth. With scroll 30, lastX 200 and x 180,
                    // the scroll becomes 50.
                    int newScroll = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(deleteWidth, newScroll)), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The velocity is in px per second, and a negative value means leftward.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean newOpen;
                    if (velocityX < -minFlingVelocity) {
                        newOpen = true;
                    } else if (velocityX > minFlingVelocity) {
                        newOpen = false;
                    } else {
                        // A slow release opens only past halfway: with deleteWidth 80, the scroll
                        // must be over 40.
                        newOpen = getScrollX() > deleteWidth / 2;
                    }
                    endDrag();
                    settle(newOpen);
                } else if (tapCandidate) {
                    performClick();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag();
                    // A cancel has no reliable velocity, so only the position decides.
                    settle(getScrollX() > deleteWidth / 2);
                }
                recycleVelocityTracker();
                break;
        }
        // The event is always consumed, so the rest of the gesture keeps coming here.
        return true;
    }

    /**
     * A tap on the content: closes an open row, otherwise calls the DoneCallback.
     */
    @Override
    public boolean performClick() {
        // The super call keeps any OnClickListener and the accessibility click event working.
        super.performClick();
        if (open) {
            settle(false);
        } else if (onContentClickListener != null) {
            onContentClickListener.onDone();
        }
        return true;
    }

    /**
     * A drag starts on a mostly sideways move past the touch slop, in a direction the row can go:
     * left while not fully open, right while not fully closed.
     */
    private boolean shouldStartDrag(float x, float y) {
        float dx = x - downX;
        float dy = y - downY;
        // With no delete view (deleteWidth 0) a drag never starts. The move must also be more
        // sideways than vertical.
        if (deleteWidth <= 0 || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        return dx < 0 ? getScrollX() < deleteWidth : getScrollX() > 0;
    }

    private void startDrag(float x) {
        dragging = true;
        tapCandidate = false;
        lastX = x;
        scroller.abortAnimation();
        // The list (and a pull-to-refresh around it) must not take the swipe over.
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // This clears a child's pressed look that began before the drag took the gesture.
        cancelChildPress();
    }

    private void cancelChildPress() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    private void endDrag() {
        dragging = false;
    }

    /**
     * Slides to the open or closed position and, if that changes the state, tells the listener.
     */
    private void settle(boolean newOpen) {
        int target = newOpen ? deleteWidth : 0;
        scroller.abortAnimation();
        // A detached or hidden row jumps at once, since computeScroll would not run for it.
        if (getWindowToken() != null && isShown()) {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, ANIMATE_DURATION);
            postInvalidateOnAnimation();
        } else {
            scrollTo(target, 0);
        }
        // The listener hears only a real change, so closing a row that is already closed reports
        // nothing.
        if (newOpen != open) {
            open = newOpen;
            if (onDeleteOpenListener != null) {
                onDeleteOpenListener.onPositionSelected(open ? position : -1);
            }
        }
    }

    @Override
    public void computeScroll() {
        // The slide advances one frame per call until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // The tracker is recycled at the end of each gesture, and a new one is obtained on the
            // next event.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
