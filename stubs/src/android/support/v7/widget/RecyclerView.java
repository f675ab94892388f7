/*
 * Stand-in for recyclerview-v7's RecyclerView (android.support.v7.widget). recyclerview-v7 needs
 * support-v4 21 or later and cannot sit next to the app's support-v4 r7, so this small working
 * list takes its place, with only the members the app calls (SpecAdapter, BaseListAdapter,
 * BaseViewHolder): setLayoutManager/getLayoutManager/setAdapter, and the nested Adapter, ViewHolder
 * and LayoutManager. It lays out every item of its adapter in one row or column (as its
 * LinearLayoutManager says), scrolls them by dragging and flinging, and recycles nothing: each
 * setAdapter creates and binds a holder per item, which suits the app's short lists of values.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    private LayoutManager mLayout;
    private Adapter mAdapter;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    /**
     * Set by setAdapter: the item views are made again at the next measure.
     */
    private boolean mDataChanged;
    /**
     * A scrollToPositionWithOffset waiting for the next layout; -1 when none.
     */
    private int mPendingPosition = -1;
    private int mPendingOffset;

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mIsBeingDragged;
    private float mDownX;
    private float mDownY;
    private float mLastMotion;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        // The library RecyclerView throws IllegalArgumentException when the manager is already
        // attached to another list. This stub takes it over silently, and the other list still
        // holds it as its manager.
        if (layout != null) {
            layout.mRecyclerView = this;
            layout.onAttachedToList(this);
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Shows the adapter's items, from the start of the list.
     */
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mScroller.abortAnimation();
        scrollTo(0, 0);
        mDataChanged = true;
        if (adapter != null) {
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Called by LinearLayoutManager.scrollToPositionWithOffset: applied at the next layout, when
     * the items have their places.
     */
    void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        mScroller.abortAnimation();
        requestLayout();
    }

    private boolean isHorizontal() {
        // With no layout manager, the library RecyclerView skips layout and shows no items. This
        // stub still measures and lays them out as a vertical column.
        return mLayout != null && mLayout.isHorizontal();
    }

    // ---------------------------------------------------------------- items

    @SuppressWarnings("unchecked")
    private void createItems() {
        mDataChanged = false;
        removeAllViewsInLayout();
        mHolders.clear();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        // Creates and binds a holder for every item at once and keeps them all. The library
        // RecyclerView creates holders only for the items in view and recycles them as they scroll
        // out.
        for (int position = 0; position < count; position++) {
            ViewHolder holder = mAdapter.onCreateViewHolder(this, mAdapter.getItemViewType(position));
            mAdapter.onBindViewHolder(holder, position);
            View itemView = holder.itemView;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp == null) {
                lp = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(lp)) {
                lp = generateLayoutParams(lp);
            }
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
            addViewInLayout(itemView, -1, lp, true);
            mHolders.add(holder);
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            createItems();
        }
        boolean horizontal = isHorizontal();
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int length = 0;
        int breadth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (horizontal) {
                // Along the list an item takes its own size; across it follows the list.
                int widthSpec = lp.width >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : unspecified;
                child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec,
                        paddingV + lp.topMargin + lp.bottomMargin, lp.height));
                length += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                breadth = Math.max(breadth, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                int heightSpec = lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : unspecified;
                child.measure(getChildMeasureSpec(widthMeasureSpec,
                        paddingH + lp.leftMargin + lp.rightMargin, lp.width), heightSpec);
                length += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                breadth = Math.max(breadth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        int width = horizontal ? length + paddingH : breadth + paddingH;
        int height = horizontal ? breadth + paddingV : length + paddingV;
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = isHorizontal();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (horizontal) {
                x = left + child.getMeasuredWidth() + lp.rightMargin;
            } else {
                y = top + child.getMeasuredHeight() + lp.bottomMargin;
            }
        }
        if (mPendingPosition >= 0) {
            int position = mPendingPosition;
            mPendingPosition = -1;
            if (position < mHolders.size()) {
                // The item's start goes offset pixels after the list's start (inside the padding).
                View item = mHolders.get(position).itemView;
                MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
                if (horizontal) {
                    scrollToClamped(item.getLeft() - lp.leftMargin - getPaddingLeft() - mPendingOffset);
                } else {
                    scrollToClamped(item.getTop() - lp.topMargin - getPaddingTop() - mPendingOffset);
                }
                return;
            }
        }
        // Keeps the scroll within the (maybe shorter) new content.
        scrollToClamped(horizontal ? getScrollX() : getScrollY());
    }

    private int contentLength() {
        int length = 0;
        boolean horizontal = isHorizontal();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            length += horizontal ? child.getWidth() + lp.leftMargin + lp.rightMargin
                    : child.getHeight() + lp.topMargin + lp.bottomMargin;
        }
        return length;
    }

    private int viewportLength() {
        return isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int maxScroll() {
        return Math.max(0, contentLength() - viewportLength());
    }

    private void scrollToClamped(int value) {
        int clamped = Math.max(0, Math.min(maxScroll(), value));
        if (isHorizontal()) {
            scrollTo(clamped, 0);
        } else {
            scrollTo(0, clamped);
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isHorizontal() ? contentLength() : super.computeHorizontalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return isHorizontal() ? viewportLength() : super.computeHorizontalScrollExtent();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isHorizontal() ? super.computeVerticalScrollRange() : contentLength();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return isHorizontal() ? super.computeVerticalScrollExtent() : viewportLength();
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Gives plain MarginLayoutParams even when no layout manager is set. The library
        // RecyclerView asks its manager for RecyclerView.LayoutParams and throws
        // IllegalStateException when there is none.
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- touch

    private float motion(MotionEvent ev) {
        return isHorizontal() ? ev.getX() : ev.getY();
    }

    /**
     * A drag starts on a move past the touch slop, mostly along the list, when there is something
     * to scroll.
     */
    private boolean shouldStartDrag(MotionEvent ev) {
        float along = Math.abs(isHorizontal() ? ev.getX() - mDownX : ev.getY() - mDownY);
        float across = Math.abs(isHorizontal() ? ev.getY() - mDownY : ev.getX() - mDownX);
        return maxScroll() > 0 && along > mTouchSlop && along > across;
    }

    private void startDrag(MotionEvent ev) {
        mIsBeingDragged = true;
        mLastMotion = motion(ev);
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastMotion = motion(ev);
                // A touch during a fling stops it and holds the list.
                mIsBeingDragged = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && shouldStartDrag(ev)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastMotion = motion(ev);
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && shouldStartDrag(ev)) {
                    startDrag(ev);
                }
                if (mIsBeingDragged) {
                    float position = motion(ev);
                    int current = isHorizontal() ? getScrollX() : getScrollY();
                    scrollToClamped((int) (current + mLastMotion - position));
                    mLastMotion = position;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    float velocity = isHorizontal() ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        fling((int) -velocity);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return true;
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void fling(int velocity) {
        int max = maxScroll();
        if (isHorizontal()) {
            mScroller.fling(getScrollX(), 0, velocity, 0, 0, max, 0, 0);
        } else {
            mScroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, max);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollToClamped(isHorizontal() ? mScroller.getCurrX() : mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    // ---------------------------------------------------------------- nested types

    /**
     * Makes and fills the item views. The list asks for every item once per setAdapter.
     */
    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * @return the item's stable id; -1 (RecyclerView's NO_ID) unless overridden
         */
        public long getItemId(int position) {
            return -1L;
        }

        /**
         * Called when a list starts showing this adapter.
         */
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }
    }

    /**
     * Holds one item view.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /**
     * Decides how items are arranged; the stand-in knows one arrangement, LinearLayoutManager's.
     */
    public abstract static class LayoutManager {
        /**
         * The list this manager arranges, set by setLayoutManager.
         */
        RecyclerView mRecyclerView;

        /**
         * Whether items go left to right (else top to bottom).
         */
        abstract boolean isHorizontal();

        /**
         * Called when the manager is given to a list.
         */
        void onAttachedToList(RecyclerView recyclerView) {
        }
    }
}
