/*
 * Shows a full-screen, swipeable gallery of image URLs taken from the "picture" string-list extra,
 * opening at the "index" extra. initData sets up a ViewPager whose adapter builds one container
 * per page. Each container holds a zoomable image and a centred progress spinner, and Glide loads
 * the image into it. onPageSelected keeps the counter text in step with the selected page, and the
 * image view's finish callback closes the activity.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.ZoomImageView;

import java.util.List;

public class BigPictureActivity extends BaseActivity implements ZoomImageView.OnFinishListener,ViewPager.OnPageChangeListener{
	@Bind(R.id.viewPager)
	ViewPager viewPager;
	@Bind(R.id.index_tv)
	TextView indexTv;
	private List<String> pictures;
	/**
	 * index is the starting position; count is the list size, kept for the counter text.
	 */
	private int index,count;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bigpicture);
		ButterKnife.bind(this);
		initData();
	}
	
	private void initData() {
		pictures = getIntent().getStringArrayListExtra("picture");
		index = getIntent().getIntExtra("index", 0);
		// Without the extra nothing is set up: the pager gets no adapter and the counter keeps its
		// layout text.
		if (pictures != null) {
			count = pictures.size();
			// Positions start at zero and index+1 is added before the string join, so index 0 of 5
			// pictures shows "1 / 5".
			indexTv.setText(index+1+" / "+count);
			viewPager.setAdapter(new PictureAdapter());
			// The adapter is set first so the requested position exists. The page listener is
			// attached afterwards, which is why the first counter text is set by hand above.
			viewPager.setCurrentItem(index);
			viewPager.setOnPageChangeListener(this);
			viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.wh20));
		}
	}

	private class PictureAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The key object for each page is the container view that instantiateItem returns, so
			// identity comparison is enough.
			return arg0 == arg1;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RelativeLayout relativeLayout = new RelativeLayout(BigPictureActivity.this);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			relativeLayout.setLayoutParams(params);
			final ProgressBar progressBar = new ProgressBar(BigPictureActivity.this);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params2.addRule(RelativeLayout.CENTER_IN_PARENT);
			ZoomImageView imageView = new ZoomImageView(BigPictureActivity.this);
			imageView.setOnFinishListener(BigPictureActivity.this);
			// The image fills the container; the spinner is added after it, so it is drawn on top,
			// centred.
			relativeLayout.addView(imageView,params);
			relativeLayout.addView(progressBar,params2);
			// A separate Glide request is built for each page. Its listener hides the spinner once
			// the image is ready, and returning false lets Glide still put the drawable into the
			// image view. On failure the spinner stays visible.
			final DrawableTypeRequest<String> request = Glide.with(BigPictureActivity.this).load(pictures.get(position));
			request.listener(new RequestListener<String, GlideDrawable>() {
				
				@Override
				public boolean onResourceReady(GlideDrawable resource,
						String model, Target<GlideDrawable> target,
						boolean fromCache, boolean isFirstResource) {
					progressBar.setVisibility(View.GONE);
					return false;
				}
				@Override
				public boolean onException(Exception e, String model,
						Target<GlideDrawable> target,
						boolean isFirstResource) {
					return false;
				}
			});
			request.into(imageView);
			container.addView(relativeLayout);
			return relativeLayout;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,	Object object) {
			// Removing the container drops that page's image and spinner together.
			container.removeView((View) object);
		}
	}

	@Override
	public void onFinish() {
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int position) {}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		// Uses the same zero-based to one-based format as initData, so position 2 shows "3 /
		// count".
		indexTv.setText(position+1+" / "+count);
	}
}
