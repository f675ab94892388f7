/*
 * A ScrollView whose content is a LinearLayout holding two pages: a ScrollView at index 0 and a
 * WebView at index 3. Each measure sizes both pages to this view's height, and on finger lift the
 * view snaps to one page. From page one, lifting past a fifth of the height goes to page two and
 * calls the FinishListener; from page two, lifting at or above 80% of the height returns to page
 * one.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welrevan.jinghuiku.listener.FinishListener;
import com.welrevan.jinghuiku.utils.DensityUtil;

/**
 * 滑动切换两个界面的slidescrollview
 */
public class SlideScrollView extends ScrollView {
	private ScrollView topView;
	private WebView bottomView;
	private int height;
	private FinishListener listener;
	/**
	 * Which page the view last snapped to; it picks the rule used on finger lift.
	 */
	private boolean isPageOne = true;

	private int extraOffset;

	public SlideScrollView(Context context) {
		super(context);
	}

	public SlideScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void fling(int velocityY) {
		// Halving the velocity makes flings travel less far.
		super.fling(velocityY / 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LinearLayout wrapper = (LinearLayout) getChildAt(0);
		topView = (ScrollView) wrapper.getChildAt(0);
		bottomView = (WebView) wrapper.getChildAt(3);
		// Taken from the previous layout, so it is 0 on the first measure.
		height = getBottom() - getTop();
		topView.getLayoutParams().height = height;
		// Subtracts the height of child 1 so that child and the WebView together fill one screen.
		bottomView.getLayoutParams().height = height
				- wrapper.getChildAt(1).getHeight();

		// Page two's snap target lies 30 dp past the height.
		extraOffset = DensityUtil.dip2px(getContext(), 30);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			int scrollY = getScrollY();
			// Example: with height 1000, lifting at scrollY 250 on page one passes 200 and snaps
			// to 1000 plus the offset.
			if (isPageOne && scrollY >= height / 5) {
				smoothScrollTo(0, height + extraOffset);
				isPageOne = false;
				if (listener != null) {
					listener.onFinish();
				}

				return true;
			}

			// Example: on page two, lifting at scrollY 700 is within 800, so the view returns to
			// the top.
			if (!isPageOne && scrollY <= height * 0.8) {
				smoothScrollTo(0, 0);
				isPageOne = true;
				return true;
			}

			// Small moves snap back to the current page: below 200 on page one, or above 800 on
			// page two.
			if (scrollY < height / 5 || scrollY > height * 0.8) {
				if (isPageOne) {
					smoothScrollTo(0, 0);
				} else {
					smoothScrollTo(0, height + extraOffset);
				}
				return true;
			}

			// Every finger lift is consumed here, so ScrollView's own handling never sees one.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnSlideRefreshListener(FinishListener listener) {
		this.listener = listener;
	}

}
