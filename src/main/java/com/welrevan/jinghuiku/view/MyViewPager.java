/*
 * A ViewPager that puts a FixedSpeedScroller in place of its internal scroller, drops gestures
 * that are not mostly horizontal and sizes its height to its tallest child. Touch dispatch sums
 * the movement on each axis from touch-down and passes the gesture on only while the horizontal
 * total is larger.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welrevan.jinghuiku.utils.FixedSpeedScroller;

import java.lang.reflect.Field;

/**
 * viewpager控件
 */
public class MyViewPager extends ViewPager {
    private float xDistance, yDistance, xLast, yLast;
    private void setViewPagerScrollSpeed() {
        try {
            // Reaches the support ViewPager's private mScroller field by reflection; if that
            // fails, the exception is caught and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext());
            field.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public MyViewPager(Context context) {
        super(context);
        setViewPagerScrollSpeed();
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScrollSpeed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        switch (action) {

            case MotionEvent.ACTION_DOWN:

                // The totals restart on each touch-down, so each gesture is judged alone.
                xDistance = yDistance = 0f;

                xLast = ev.getX();

                yLast = ev.getY();

                break;

            case MotionEvent.ACTION_MOVE:

                final float curX = ev.getX();

                final float curY = ev.getY();

                // Absolute steps are added, so back-and-forth motion still counts. Example: steps
                // of dx 3 and dy 5 give totals 3 and 5, so the move is dropped.
                xDistance += Math.abs(curX - xLast);

                yDistance += Math.abs(curY - yLast);

                // 非横向滑动时直接消费事件，不再分发
                if(!(xDistance>yDistance)){
                    // Equal totals also end here, including a first move with no motion.
                    return true;
                }
                // Keeps parents such as a refresh layout or scroll view from taking over a
                // horizontal swipe.
                getParent().requestDisallowInterceptTouchEvent(true);

                // Reached only on the horizontal path, so after a dropped move the next step is
                // measured from the older point.
                xLast = curX;

                yLast = curY;

                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // Example: children of 300 and 450 px make the pager exactly 450 px tall; with no children
        // or only zero heights the given spec is kept.
        if (height > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            // 给ViewPager每一个子View指定一个高度，子View在onMeasure我们指定了0，但是赋予0，其实这个高度还是可以进行测量的。重写onMeasure方法的目的就是要根据
            //viewpager子view中最大的那个高度值
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



}
