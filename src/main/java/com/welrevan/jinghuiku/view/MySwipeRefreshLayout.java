/*
 * Adds paging to a pull-to-refresh layout: after inflation it finds its first ListView or
 * ScrollView child, attaches a hidden footer to it and listens to that child's scrolling. Touch
 * dispatch keeps deltaY, which is positive only while the finger is above the point where it went
 * down. A load starts only when the content reaches its end while deltaY is positive, no refresh
 * is running and no load is pending. Starting a load sets isLoading, calls the CompleteListener
 * and shows the footer, and loadComplete ends either that load or a pull refresh.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.welrevan.jinghuiku.listener.CompleteListener;

/**
 * 下拉刷新控件 有listview或scrollview上拉加载下一页
 */
public class MySwipeRefreshLayout extends NewSwipeRefreshLayout
        implements AbsListView.OnScrollListener, MyScrollView.ScrollViewListener {


    /**
     * Kept so onFinishInflate can build the footer with it.
     */
    private Context context;

    /**
     * When set, receives every scroll change forwarded from a MyScrollView child before the load
     * check runs.
     */
    private ScrollViewListener scrollViewListener = null;




    /**
     * listview
     */
    private ListView mListView;
    /**
     * 上次触发加载时ListView的总条数
     **/
    public int lastTotalItemCount = -1;

    /**
     * scrollview
     **/
    private ScrollView mScrollView;
    /**
     * 上次触发加载时scrollview内容的测量高度
     **/
    public int lastScrollViewMeasuredHeight = -1;


    // 列表滑动到底部时是否正在加载
    private boolean isLoading;

    /**
     * Called to ask for the next page each time a bottom load starts.
     */
    private CompleteListener listener;

    private RefreshViewFooter mFooter;


    /**
     * 按下时的Y坐标
     **/
    private int lastY;
    /**
     * Up-drag distance in pixels since ACTION_DOWN; -1 means no drag counts, and it is reset on
     * down, while loading, on list idle and in loadComplete.
     */
    private int deltaY = -1;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        this.context = context;
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * 检索子view中的listview或scrollview
     */
    private void retrievalListView() {
        // Only the first ScrollView or ListView child is used, because the loop breaks on a match.
        int childs = getChildCount();
        if (childs > 0) {
            for (int i = 0; i < childs; i++) {
                View childView = getChildAt(i);
                if (childView instanceof ScrollView) {
                    mScrollView = (ScrollView) childView;
                    // Assumes the ScrollView's single child is a ViewGroup, since the footer is
                    // appended inside it and so appears below the content.
                    ViewGroup scrollViewChild = (ViewGroup) mScrollView.getChildAt(0);
                    scrollViewChild.addView(mFooter);
                    // Only a MyScrollView reports scrolling back here, so a plain ScrollView child
                    // gets the footer but never triggers a load.
                    if (childView instanceof MyScrollView) {
                        ((MyScrollView) mScrollView).setScrollViewListener(this);
                    }
                    break;
                } else if (childView instanceof ListView) {
                    mListView = (ListView) childView;
                    mListView.addFooterView(mFooter);
                    mListView.setOnScrollListener(this);
                    break;
                }

            }
        }
    }

    /**
     * With a load pending, the refresh waits 100 ms. The Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the main thread.
     */
    public void delayedNotifyDataSetChanged(final BaseAdapter adapter){
        if(isLoading){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);
        }else{
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // lastY is set only here, so deltaY is measured from the touch-down point and not
                // from the previous move.
                deltaY = -1;
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isLoading) {
                    deltaY = -1;
                } else {
                    int y = (int) ev.getY();
                    // Example: down at y=900 and now at y=600 gives deltaY 300, a drag toward the
                    // bottom of the list.
                    deltaY = lastY - y;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }



    /**
     *	加载完成
     */
    public void loadComplete() {
        // Cleared first so a leftover drag cannot start another load as soon as isLoading drops.
        deltaY = -1;
        if (isLoading) {
            // isLoading stays true for 150 ms, so scroll callbacks in that window cannot start
            // another load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    mFooter.hide();
                }
            }, 150);
        } else {
            // A finished pull refresh resets both markers to -1, so the same item count or content
            // height can trigger a load again.
            lastTotalItemCount = -1;
            lastScrollViewMeasuredHeight = -1;
            setRefreshing(false);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must exist before retrievalListView, which attaches it to the child.
        this.mFooter = new RefreshViewFooter(context);
        mFooter.hide();
        retrievalListView();

    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Reaching idle cancels the current drag, so a load can start only from a new
                // upward drag.
                deltaY = -1;
                break;
        }
    }



    /*
         * (non-Javadoc)
         * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
         */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // One past the last visible position; the footer is counted because it was added as a list
        // footer.
        int visibleLastIndex = firstVisibleItem + visibleItemCount;
        // Pull-to-refresh is enabled only while the first item is at the top, so swipes further
        // down the list only scroll it.
        if (firstVisibleItem == 0) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
        // Example: firstVisibleItem 10, visibleItemCount 5 and totalItemCount 15 give 15 == 15, so
        // a load starts if the user is dragging up and 15 differs from the count at the previous
        // load.
        if (!isRefreshing() && !isLoading && lastTotalItemCount!=totalItemCount && visibleLastIndex == totalItemCount && deltaY > 0) {
            isLoading = true;
            if (listener!=null) {
                listener.onComplete();
            }
            //滑到底部后自动加载，判断listview加载最后一项的布局是否可见且没有在刷新
            mFooter.show();
            // Remembered so further scroll callbacks at the same count do not request the same
            // page twice.
            lastTotalItemCount = totalItemCount;
        }
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldl, int oldt) {

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(scrollView, l, t, oldl, oldt);
        }

        // Content height of the ScrollView's child, which includes the footer.
        int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
        // At the bottom, scrollY plus the view height equals the content height. Example: content
        // 2000 and view 800 match at scrollY 1200.
        if(!isRefreshing()&&(lastScrollViewMeasuredHeight!=measuredHeight && scrollView.getScrollY() + scrollView.getHeight() == measuredHeight && !isLoading && deltaY > 0)){
            //判断当前加载的view的最后一项是否可见和没有在刷新
            isLoading = true;
            if (listener!=null) {
                listener.onComplete();
            }
            mFooter.show();
            lastScrollViewMeasuredHeight = measuredHeight;
            // Posted so the scroll runs after the layout pass caused by showing the footer.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.smoothScrollTo(0, measuredHeight);
                }
            });
        }
    }


    /**
     * scrollview滑动监听
     **/
    public interface ScrollViewListener {

        /**
         * Receives the scroll position (x, y) and the previous one, as passed on by
         * onScrollChanged.
         */
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);

    }


    /**
     * 加载下一页
     * @param _listener
     */
    public void setOnLoadListener(CompleteListener _listener){
        // Replaces any earlier listener; null disables the load callback.
        this.listener = _listener;
    }


}
