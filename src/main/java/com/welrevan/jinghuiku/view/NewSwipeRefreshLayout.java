package com.welrevan.jinghuiku.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * 下拉刷新控件
 * <p>
 * The project's own pull-to-refresh container, after the support library's SwipeRefreshLayout
 * (which support-v4 r7 lacks). It holds one content child, usually a ListView or a ScrollView,
 * that fills it. A downward pull that starts while the content cannot scroll up slides a round
 * spinner in from the top edge; letting go past the trigger distance starts the refresh and calls
 * {@link OnRefreshListener#onRefresh()}, and the spinner turns until {@code setRefreshing(false)}.
 * Nothing happens while the layout is disabled ({@link #setEnabled(boolean)}), which
 * MySwipeRefreshLayout uses while its list is not at its first item. The
 * {@link ChildScrollUpListener} hears {@code scrollUp(false)} when a pull starts and
 * {@code scrollUp(true)} once the spinner is gone again.
 * <p>
 * Further children, if a layout adds any (an empty-list hint, say), are laid out over the content
 * like in a FrameLayout, centred.
 */
public class NewSwipeRefreshLayout extends ViewGroup {

    /**
     * Pointer ids are never negative, so -1 means no finger is tracked.
     */
    private static final int INVALID_POINTER = -1;
    /**
     * The spinner moves half as far as the finger.
     */
    private static final float DRAG_RATE = .5f;
    private static final int CIRCLE_DIAMETER_DP = 40;
    /**
     * Pull (after DRAG_RATE) that starts a refresh; also where the spinner's bottom edge rests
     * while refreshing.
     */
    private static final int REFRESH_DISTANCE_DP = 64;
    /**
     * Milliseconds for every slide of the spinner.
     */
    private static final int ANIMATE_DURATION = 200;
    /**
     * Milliseconds per full turn of the arc while refreshing.
     */
    private static final int SPIN_PERIOD = 1000;
    private static final int SPINNER_COLOR = 0xFFE94335;

    private OnRefreshListener mListener;
    private ChildScrollUpListener mChildScrollUpListener;

    private boolean mRefreshing;
    private boolean mIsBeingDragged;
    private int mActivePointerId = INVALID_POINTER;
    private float mInitialDownX;
    private float mInitialDownY;
    /**
     * The y at which the current pull counts as zero (the down position plus the touch slop).
     */
    private float mInitialMotionY;
    private final int mTouchSlop;

    private final float mCircleDiameter;
    private final float mRefreshDistance;
    /**
     * How far the spinner's bottom edge is below the top of the content; 0 means hidden.
     */
    private float mSpinnerOffset;
    /**
     * How much of the trigger distance the current pull has covered, 0 to 1; it sets the arc.
     */
    private float mPullProgress;
    /**
     * Whether the ChildScrollUpListener was last told that the spinner is out (scrollUp(false)).
     */
    private boolean mSpinnerShown;
    private ValueAnimator mOffsetAnimator;
    /**
     * True while the spinner slides back after a pull that did not refresh; touches are ignored
     * meanwhile.
     */
    private boolean mReturningToStart;

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public NewSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels; at density 2 the circle is 80 px across and the trigger distance 128 px.
        mCircleDiameter = CIRCLE_DIAMETER_DP * density;
        mRefreshDistance = REFRESH_DISTANCE_DP * density;

        mShadowPaint.setColor(0x33000000);
        mCirclePaint.setColor(0xFFFAFAFA);
        mArcPaint.setColor(SPINNER_COLOR);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(3 * density);
    }

    /**
     * 设置下拉刷新监听
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 设置下拉开始/结束监听
     */
    public void setChildScrollUpListener(ChildScrollUpListener listener) {
        mChildScrollUpListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Shows or hides the refreshing spinner. This does not call onRefresh; only a pull does. Hiding
     * when nothing refreshes is a no-op, so it can be called after every load.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls are no-ops, so setRefreshing(true) during a refresh started by a pull
        // changes nothing.
        if (refreshing == mRefreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // A refresh started from code also tells the listener scrollUp(false), so it later
            // hears the matching scrollUp(true).
            notifySpinnerShown(true);
            mPullProgress = 1f;
            animateSpinnerTo(mRefreshDistance);
        } else {
            animateSpinnerTo(0);
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Kept at 0 or more when the padding is larger than the layout.
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Only the first child is the content; the other children keep their own size.
            if (i == 0) {
                // The content always fills the layout.
                child.measure(exactWidth, exactHeight);
            } else {
                LayoutParams lp = child.getLayoutParams();
                // Padding 0 because the exact specs already leave out the padding.
                child.measure(getChildMeasureSpec(exactWidth, 0, lp.width),
                        getChildMeasureSpec(exactHeight, 0, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int contentWidth = getMeasuredWidth() - left - getPaddingRight();
        int contentHeight = getMeasuredHeight() - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Centred in the padded area; the content fills it, so its offset is 0. A child larger
            // than the area overflows equally on both sides.
            int childLeft = left + (contentWidth - childWidth) / 2;
            int childTop = top + (contentHeight - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    // ---------------------------------------------------------------- touch

    /**
     * Whether the content can still scroll towards its top, in which case a downward drag is the
     * content's own scroll and not a pull. Plain containers are looked into, so a list wrapped in
     * a layout still counts.
     */
    private boolean canChildScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        // -1 asks about scrolling towards the top.
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // Scrolling views are not looked into: their own canScrollVertically already answered. Any
        // visible descendant that can scroll up blocks the pull, even one not under the finger.
        if (view instanceof ViewGroup && !(view instanceof AbsListView)
                && !(view instanceof ScrollView) && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether a touch may start or continue a pull now.
     */
    private boolean canPull() {
        // The cheap flags are checked before the walk through the view tree.
        return isEnabled() && !mRefreshing && !mReturningToStart && !canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Recorded even when no pull is possible, so a later check starts from this gesture.
            mActivePointerId = ev.getPointerId(0);
            mIsBeingDragged = false;
            mInitialDownX = ev.getX();
            mInitialDownY = ev.getY();
        }
        // Returning false leaves the events with the children; this method keeps being asked for
        // each later event.
        if (!canPull()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                // The tracked finger is not in this event, so nothing is intercepted.
                if (index < 0) {
                    return false;
                }
                startDragging(ev.getX(index), ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
        }
        // Once true, Android sends the children ACTION_CANCEL and the rest of the gesture goes to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Checked on every event, since the content may start to scroll up or a refresh may begin
        // during a gesture.
        if (!canPull()) {
            if (mIsBeingDragged) {
                // Disabled in the middle of a pull: the pull is dropped, not completed.
                mIsBeingDragged = false;
                // A refresh started meanwhile already placed the spinner at the trigger distance.
                if (!mRefreshing) {
                    returnToStart();
                }
            }
            return false;
        }
        switch (action) {
            // Reached when no child took the down event; the gesture then comes here directly and
            // is recorded as in onInterceptTouchEvent.
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mIsBeingDragged = false;
                mInitialDownX = ev.getX();
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragging(ev.getX(index), y);
                if (mIsBeingDragged) {
                    // Measured from mInitialMotionY, so the slop moves nothing: a finger 200 px
                    // below its down point with a slop of 16 px gives (200 - 16) * 0.5 = 92 px.
                    moveSpinner((y - mInitialMotionY) * DRAG_RATE);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger takes over the pull where it stands.
                int index = ev.getActionIndex();
                // Read before the active pointer changes, as currentPull uses the old finger.
                float pulled = currentPull(ev);
                mActivePointerId = ev.getPointerId(index);
                // Rebased so the new finger continues the same pull: with 40 px pulled the zero
                // lies 80 px above the new finger.
                mInitialMotionY = ev.getY(index) - pulled / DRAG_RATE;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Without the finger's position the pull cannot be judged, so it counts as too
                    // short.
                    if (index >= 0) {
                        finishSpinner((ev.getY(index) - mInitialMotionY) * DRAG_RATE);
                    } else {
                        returnToStart();
                    }
                }
                mActivePointerId = INVALID_POINTER;
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    returnToStart();
                }
                mActivePointerId = INVALID_POINTER;
                return false;
        }
        return true;
    }

    /**
     * A pull starts once the finger has gone down by more than the touch slop, more down than
     * sideways (a sideways swipe belongs to a pager or a horizontal list in the content).
     */
    private void startDragging(float x, float y) {
        float dy = y - mInitialDownY;
        float dx = x - mInitialDownX;
        // Strictly past the slop and more down than sideways; an upward move never starts a pull,
        // and a started pull is not re-tested.
        if (!mIsBeingDragged && dy > mTouchSlop && dy > Math.abs(dx)) {
            mInitialMotionY = mInitialDownY + mTouchSlop;
            mIsBeingDragged = true;
            // The listener hears this once per pull; notifySpinnerShown drops repeats.
            notifySpinnerShown(true);
        }
    }

    private float currentPull(MotionEvent ev) {
        int index = ev.findPointerIndex(mActivePointerId);
        if (!mIsBeingDragged || index < 0) {
            return 0;
        }
        // Never negative, so a finger above its start gives a pull of 0 when rebasing.
        return Math.max(0, (ev.getY(index) - mInitialMotionY) * DRAG_RATE);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // The pull goes on with another finger, from where the spinner is now.
            float pulled = currentPull(ev);
            // An ACTION_POINTER_UP still includes the finger being lifted, so there are at least
            // two pointers and the other index exists.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = ev.getPointerId(newPointerIndex);
            mInitialMotionY = ev.getY(newPointerIndex) - pulled / DRAG_RATE;
            // If no pull has started yet, the slop and direction test starts again from the new
            // finger.
            mInitialDownX = ev.getX(newPointerIndex);
            mInitialDownY = ev.getY(newPointerIndex);
        }
    }

    // ---------------------------------------------------------------- spinner

    /**
     * Follows the finger up to the trigger distance, then ever more slowly, to at most one and a
     * half times that distance.
     */
    private void moveSpinner(float overscrollTop) {
        cancelAnimation();
        // The finger is back above the start: the spinner hides but the drag goes on.
        if (overscrollTop <= 0) {
            mPullProgress = 0;
            setSpinnerOffset(0);
            return;
        }
        float offset;
        if (overscrollTop <= mRefreshDistance) {
            offset = overscrollTop;
        } else {
            float slack = mRefreshDistance / 2f;
            float extra = overscrollTop - mRefreshDistance;
            // With a trigger distance of 128 px: slack 64, a pull of 192 gives 128 + 64 * (1 -
            // e^-1), about 168; the offset never reaches 192. The curve meets the straight part
            // with the same slope.
            offset = mRefreshDistance + slack * (1f - (float) Math.exp(-extra / slack));
        }
        // Stays at 1 past the trigger distance.
        mPullProgress = Math.min(1f, overscrollTop / mRefreshDistance);
        setSpinnerOffset(offset);
    }

    /**
     * End of a pull: past the trigger distance the refresh starts (onRefresh is called at once);
     * otherwise the spinner slides back.
     */
    private void finishSpinner(float overscrollTop) {
        // Compares the raw pull, not the eased offset; a pull of exactly the trigger distance does
        // not refresh.
        if (overscrollTop > mRefreshDistance) {
            // Set directly so that onRefresh is called below; setRefreshing would not call it.
            mRefreshing = true;
            mPullProgress = 1f;
            animateSpinnerTo(mRefreshDistance);
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else {
            returnToStart();
        }
    }

    private void returnToStart() {
        // Cleared only when the spinner reaches 0, so no new pull starts before that.
        mReturningToStart = true;
        animateSpinnerTo(0);
    }

    private void setSpinnerOffset(float offset) {
        mSpinnerOffset = offset;
        invalidate();
    }

    private void cancelAnimation() {
        if (mOffsetAnimator != null) {
            ValueAnimator animator = mOffsetAnimator;
            // Cleared before cancel(), which calls onAnimationEnd at once; the end listener then
            // sees another animator and does not report arrival.
            mOffsetAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Slides the spinner to the given offset; when it arrives at 0 it is hidden and the listener
     * hears scrollUp(true). Off screen it jumps there at once.
     */
    private void animateSpinnerTo(final float target) {
        cancelAnimation();
        // Hidden or detached, the animator would not be seen running, so the spinner jumps.
        if (mSpinnerOffset == target || !isShown() || getWindowToken() == null) {
            setSpinnerOffset(target);
            onSpinnerArrived(target);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(mSpinnerOffset, target);
        animator.setDuration(ANIMATE_DURATION);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat yields boxed Float values.
                setSpinnerOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animator is no longer mOffsetAnimator; its successor takes over.
                if (mOffsetAnimator == animator) {
                    mOffsetAnimator = null;
                    onSpinnerArrived(target);
                }
            }
        });
        mOffsetAnimator = animator;
        animator.start();
    }

    private void onSpinnerArrived(float target) {
        if (target == 0) {
            mReturningToStart = false;
            mPullProgress = 0;
            // scrollUp(true) waits until neither a refresh nor a drag holds the spinner.
            if (!mRefreshing && !mIsBeingDragged) {
                notifySpinnerShown(false);
            }
        }
    }

    /**
     * Tells the ChildScrollUpListener once per change: false when the spinner comes out, true when
     * it has gone.
     */
    private void notifySpinnerShown(boolean shown) {
        // mSpinnerShown starts false, so scrollUp(true) is never sent without an earlier
        // scrollUp(false).
        if (mSpinnerShown == shown) {
            return;
        }
        mSpinnerShown = shown;
        if (mChildScrollUpListener != null) {
            mChildScrollUpListener.scrollUp(!shown);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mSpinnerOffset <= 0) {
            return;
        }
        float radius = mCircleDiameter / 2f;
        float cx = getWidth() / 2f;
        // The centre sits one radius above the offset, so the bottom edge lies at mSpinnerOffset:
        // offset 128 and diameter 80 put it 88 px below the padding.
        float cy = getPaddingTop() + mSpinnerOffset - radius;
        // The shadow is a twentieth of the diameter, 4 px for an 80 px circle, drawn that far
        // lower and slightly larger.
        float shadow = mCircleDiameter / 20f;
        canvas.drawCircle(cx, cy + shadow, radius + shadow / 2f, mShadowPaint);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        float arcRadius = radius * 0.5f;
        mArcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        float startAngle;
        float sweepAngle;
        if (mRefreshing) {
            // One turn per SPIN_PERIOD; 250 ms into a period gives 90 degrees.
            startAngle = 360f * (SystemClock.uptimeMillis() % SPIN_PERIOD) / SPIN_PERIOD;
            sweepAngle = 270f;
        } else {
            // While pulling the arc grows with the pull and turns a little with it.
            startAngle = -90f + 180f * mPullProgress;
            sweepAngle = 270f * mPullProgress;
        }
        // Alpha goes from 76 with no pull to 255 at full pull; it is 255 while refreshing, as the
        // progress is then 1.
        mArcPaint.setAlpha((int) (255 * (0.3f + 0.7f * mPullProgress)));
        canvas.drawArc(mArcRect, startAngle, sweepAngle, false, mArcPaint);
        if (mRefreshing) {
            // Redraws every frame while refreshing; drawing stops once the spinner is back at 0.
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An animation cut off here would leave the spinner half way; it is put where it was going.
        if (mOffsetAnimator != null) {
            // end() also calls onAnimationEnd, so arrival at 0 is still reported and the listener
            // hears scrollUp(true).
            mOffsetAnimator.end();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 下拉刷新回调
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * 下拉开始和结束的回调
     */
    public interface ChildScrollUpListener {
        /**
         * @param isUp false when a pull starts (the spinner comes out at the top), true when the
         *             pull or the refresh has ended and the spinner is gone
         */
        void scrollUp(boolean isUp);
    }
}
