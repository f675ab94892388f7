/*
 * Launch advertisement screen. onCreate requests the ad from MainApi and posts startRunnable for
 * two seconds later. startRunnable closes the screen if the preferences hold no "uid"; otherwise
 * it copies the uid into Constants.uid and starts countdownRunnable. That runnable reschedules
 * itself every second and loads the image through Glide once ad data with an image exists. It
 * closes the screen when the image is empty or the countdown reaches zero. Every runnable goes
 * through the one Handler, whose callbacks jumpToMain and onDestroy remove.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.AdvertisementData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.WebJavaScriptUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

public class AdvertisementActivity extends BaseActivity {
	@Bind(R.id.img)
	ImageView img;
	@Bind(R.id.time_tv)
	TextView timeTv;

	private AdvertisementData advertisement;
	/**
	 * Countdown trace: the ticks show 4, 3, 2, 1 and 0, and the screen closes on the 0 tick, about
	 * four seconds after the first tick.
	 */
	private int countdown = 4;
	/**
	 * Set once the Glide request is made, so later ticks never load the image again.
	 */
	private boolean imageLoaded;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advertisement);

		WindowManagerUtil.getHeightWidth(this);
		ButterKnife.bind(this);

		loadAdvertisement();
		handler.postDelayed(startRunnable, 2000);
	}

	@Override
	protected void onDestroy() {
		// Back closes the screen without jumpToMain: the pending login check and countdown go too.
		handler.removeCallbacks(startRunnable);
		handler.removeCallbacks(countdownRunnable);
		super.onDestroy();
	}

	@OnClick(R.id.time_tv)
	public void timeClick() {
		jumpToMain();
	}

	@OnClick(R.id.img)
	public void imgClick() {
		// timeTv is made visible only in the branch that loads the image, which needs
		// advertisement to be non-null. While timeTv is GONE, a tap on the image does nothing, so
		// advertisement's link is not read.
		if (timeTv.getVisibility() == View.GONE) return;
		jumpToMain();
		// jumpToMain only calls finish, which does not end this method, so the link is still
		// opened after the screen starts closing.
		new WebJavaScriptUtil(this).AppLinkIntent(advertisement.getLink());
	}

	//加载广告启动图
	private void loadAdvertisement() {
		MainApi.getInstance(this).getLaunchAd(new GetResultCallBack() {
			@Override
			public void getResult(String result, int status) {
				if (status == Constants.TYPE_SUCCESS) {
					// On failure, advertisement stays null. countdownRunnable then only counts
					// down and closes at zero, with no image.
					advertisement = GsonUtil.fromJSONData(new Gson(), result, AdvertisementData.class);
				}
			}
		});
	}

	//关闭广告，露出启动页选好的页面
	private void jumpToMain() {
		// Only the countdown is removed here. If this runs before startRunnable fires, finish
		// leads to onDestroy, which removes startRunnable.
		handler.removeCallbacks(countdownRunnable);
		finish();
	}

	//判断是否登录，已登录则开始倒计时，否则关闭广告
	private Runnable startRunnable = new Runnable() {
		@Override
		public void run() {
			if (SharedPreferencesUtils.contains(AdvertisementActivity.this, "uid")) {
				// Posted to the same Handler, so the first tick runs after this runnable returns,
				// by which time Constants.uid is already set.
				handler.post(countdownRunnable);
				Constants.uid = (String) SharedPreferencesUtils.getParam(AdvertisementActivity.this,
						"uid", "");
			}
			else {
				finish();
			}
		}
	};

	//如果有广告图，加载图片并显示出来，否则直接跳转；每秒更新倒计时
	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// Rescheduling comes before any jumpToMain below, so that call's removeCallbacks
			// cancels this next tick.
			handler.postDelayed(this, 1000);
			// This branch is empty on purpose: with no ad data yet, or with the image already
			// loading, only the countdown text is updated.
			if (advertisement == null || imageLoaded) {
			}
			else if (TextUtils.isEmpty(advertisement.getImage())) {
				jumpToMain();
			}
			else {
				timeTv.setVisibility(View.VISIBLE);
				DrawableRequestBuilder<String> glideRequest = Glide.with(AdvertisementActivity.this)
						.load(advertisement.getImage()).centerCrop();
				glideRequest.crossFade();
				glideRequest.into(img);
				imageLoaded = true;
			}
			timeTv.setText(countdown + " 跳过>>");
			// The 0 tick still shows "0 跳过>>" before the screen closes.
			if (countdown == 0) {
				jumpToMain();
			}
			countdown--;
		}
	};
}
