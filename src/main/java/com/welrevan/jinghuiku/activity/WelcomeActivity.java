/*
 * Guide screen that pages through images whose sources come from a server call, with a dot
 * indicator and a start button on the last page. onCreate binds the views, then initParams
 * prepares the margin, entry type and page listener. loadGuideImages then fetches the list and
 * builds both the GuideAdapter pages and one radio button per image. onPageSelected keeps the
 * checked radio in step with the pager. The start button either just closes the screen or opens
 * LoginActivity, depending on the type extra.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;


    /**
     * Pixel value of 80dp, used to lift the start button off the bottom of the last page.
     */
    private int bottomMargin;

    /**
     * Read from the "type" extra with default 0. Only the value 1 changes the start button, making
     * it close the screen without opening login.
     */
    private int entryType;

    private void initParams(){
        bottomMargin= DensityUtil.dip2px(this,80);
        entryType=getIntent().getIntExtra("type",0);
        // The is_first flag is cleared as soon as the screen opens, before any page is seen.
        SharedPreferencesUtils.setParam(this,"is_first",false);
        // The listener is set before any adapter exists; onPageSelected copes with a missing radio
        // button.
        viewPager.setOnPageChangeListener(this);
    }

    private void loadGuideImages(){
        MainApi.getInstance(this).getGuidePages(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code==Constants.TYPE_SUCCESS){
                    // The result body is parsed as a JSON array of strings, one per page.
                    List<String> guideList= GsonUtil.fromJsonList(new Gson(), result, String.class);
                    viewPager.setAdapter(new GuideAdapter(WelcomeActivity.this, guideList));
                    // With the limit equal to the page count, pages stay attached once created
                    // instead of being destroyed and rebuilt while swiping.
                    viewPager.setOffscreenPageLimit(guideList.size());
                    // Radio buttons are added in page order, so child index i matches page i,
                    // which onPageSelected relies on. An empty list gives no pages, no radios and
                    // no start button.
                    for (int i = 0; i < guideList.size(); i++) {
                        RadioButton radio = new RadioButton(WelcomeActivity.this);
                        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(10, 0, 10, 0);
                        radio.setLayoutParams(params);
                        radio.setButtonDrawable(R.drawable.guide_radio_button_selector);
                        radioGroup.addView(radio);

                        // Checks the first radio so the indicator starts on page 0.
                        if (i == 0) {
                            radio.setChecked(true);
                        }
                    }
                }else{
                    BaseApi.showMsg(WelcomeActivity.this,result);
                }
            }
        });

    }


    /**
     * Pager adapter that builds one full-size image page per string in images. As an inner class,
     * its last page can read bottomMargin and entryType and can finish the activity.
     */
    public class GuideAdapter extends PagerAdapter {
        Context context;
        List<String> images;

        public GuideAdapter(Context context, List<String> images){
            this.context=context;
            this.images=images;
        }

        /**
         * 获取显示view的个数
         * */
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the very view it adds, so identity is the match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page loads its string through Glide, center-cropped with a cross-fade.
            final ImageView imageView=new ImageView(context);
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            DrawableRequestBuilder<String> requestBuilder = Glide.with(context)
                    .load(images.get(position))
                    .centerCrop();
            requestBuilder.crossFade();
            requestBuilder
                    .into(imageView);
            // the last page gets a start button over the image
            if (position==images.size()-1){
                // The image is placed inside a RelativeLayout so the button can sit over it. The
                // wrapper, not the image, is added and returned.
                RelativeLayout layout=new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(layoutParams);
                layout.addView(imageView);
                TextView textView=new TextView(context);
                RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The button is bottom-aligned, horizontally centred and raised by bottomMargin.
                params1.bottomMargin=bottomMargin;
                textView.setLayoutParams(params1);
                textView.setText("立即体验");
                textView.setTextSize(16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundResource(R.drawable.guide_start_bg);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // entryType 1 only closes this screen; any other value opens LoginActivity
                        // first and then closes.
                        if (entryType==1){
                            WelcomeActivity.this.finish();
                        }else{
                            WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                            WelcomeActivity.this.finish();
                        }
                    }
                });
                layout.addView(textView);
                container.addView(layout);
                return layout;
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works for both page kinds because instantiateItem added and returned the same view.
            container.removeView((View)object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_welcome);
        ButterKnife.bind(this);

        // Views are bound before initParams touches viewPager, and bottomMargin is set before any
        // page can be built.
        initParams();
        loadGuideImages();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getChildAt returns null for a position with no radio button, and the check skips that
        // case.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(position);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
