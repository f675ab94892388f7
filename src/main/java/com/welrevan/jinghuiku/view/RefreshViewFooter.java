/*
 * A footer that inflates refresh_footer, centres it inside itself, and shows or hides it by
 * setting the inflated content's height to wrap_content or to 0. Visibility is never changed, so a
 * hidden footer stays attached but its content takes no height.
 */
package com.welrevan.jinghuiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrevan.jinghuiku.R;

/**
 * 上拉加载更多 自定义控件 
 *  
 */
public class RefreshViewFooter extends RelativeLayout {
	private Context mContext;
	private View mContentView;
	
	public RefreshViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RefreshViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public RefreshViewFooter(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		initView(context);
	}

	//初始化视图
	private void initView(Context context) {
		mContext = context;
		
		// With a null parent the layout root's own params are dropped, and the params built below
		// are used.
		mContentView = LayoutInflater.from(context).inflate(R.layout.refresh_footer, null);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mContentView,params);
	}

	/**
	 * 隐藏footer
	 */
	public void hide() {
		// The cast holds because initView added the content with RelativeLayout params.
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * 显示 footer
	 */
	public void show() {
		LayoutParams lp = (LayoutParams) mContentView
				.getLayoutParams();
		// Restores the content's natural height so the footer takes space again.
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}

}
