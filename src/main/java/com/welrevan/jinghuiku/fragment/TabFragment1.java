/*
 * Drives the home tab. It builds four shortcut entries, a looping banner pager with page
 * indicators, a rotating headline line, an embedded web page with pull-to-refresh, and a row of
 * flash-sale goods with a countdown. Three network callbacks fill the banner, headlines and sale
 * data; each returns early when the fragment's view no longer exists. One Handler runs two
 * self-reposting runnables: autoScrollRunnable every 5 s advances the banner and the headline, and
 * countdownRunnable every 2 s updates the sale timer. onPause, onResume and onHiddenChanged cancel
 * and restart both runnables, and scrolling fades the title bar in over the banner's height.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.PhotoOrderActivity;
import com.welrevan.jinghuiku.activity.SearchActivity;
import com.welrevan.jinghuiku.activity.WebActivity;
import com.welrevan.jinghuiku.adapter.BannerPagerAdapter;
import com.welrevan.jinghuiku.data.BannerData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SeckillData;
import com.welrevan.jinghuiku.data.VerticalData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.WebJavaScriptUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;
import com.welrevan.jinghuiku.view.MyScrollView;
import com.welrevan.jinghuiku.view.MyViewPager;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;
import com.welrevan.jinghuiku.view.VerticalScrollTextView;

import java.util.List;

/**
 * Registers itself as scroll, touch, child-scroll and refresh listener, so the views set up in
 * initViews and initBanner call back into this class.
 */
public class TabFragment1 extends BaseFragment implements MyScrollView.ScrollViewListener, View.OnTouchListener, NewSwipeRefreshLayout.ChildScrollUpListener, NewSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.tab_1_view_pager)
    MyViewPager tab1ViewPager;

    @Bind(R.id.tab_all_search_tv)
    TextView allTitleSearchTv;

    @Bind(R.id.tab_all_top_relative)
    RelativeLayout allTitleRelative;

    @Bind(R.id.tab_1_pager_bottom_radio)
    LinearLayout tab1PagerBottomRadio;

    @Bind(R.id.tab_1_top_lin)
    LinearLayout tab1TopLin;

    @Bind(R.id.tab_all_title_name)
    TextView allTitleName;

    @Bind(R.id.tab_1_seckill_lin)
    LinearLayout tab1SeckillLin;

    @Bind(R.id.tab_1_vertical_tv)
    VerticalScrollTextView tab1VerticalTv;

    @Bind(R.id.tab_1_refresh_view)
    NewSwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.tab_1_webview)
    WebView webView;

    @Bind(R.id.tab_1_scrollview)
    MyScrollView scrollView;

    //秒杀
    @Bind(R.id.ms_tv_tips)
    TextView msTv;

    @Bind(R.id.ms_day_time)
    TextView dayTv;

    @Bind(R.id.ms_hours_time)
    TextView hourTv;

    @Bind(R.id.ms_minute_time)
    TextView minuteTv;

    @Bind(R.id.ms_limit_tips)
    TextView limitTv;


    /**
     * Banner height in pixels (0.6 × screen width), also used in onScrollChanged as the scroll
     * distance over which the title bar becomes opaque.
     */
    private float viewPagerHeight;
    private List<BannerData> banners;
    private BannerPagerAdapter bannerAdapter;
    private View rootView;
    private Gson gson;
    /**
     * Both runnables are posted on this one handler, so removeCallbacks on it cancels any pending
     * tick before a new one is scheduled.
     */
    private Handler handler = new Handler();
    /**
     * Starts at 1 so the modulo in onPageSelected has a non-zero divisor before banner data
     * arrives.
     */
    private int bannerCount = 1;


    //顶部栏目
    private int[] menuTitleRes = {R.string.menu_1, R.string.menu_2, R.string.menu_3, R.string.menu_4};
    /**
     * Parallel to menuTitleRes: entry i of each array describes menu item i, whose index is also
     * stored as the view's tag.
     */
    private int[] menuIconRes = {R.drawable.tab1_menu_icon1, R.drawable.tab1_menu_icon2, R.drawable.tab1_menu_icon3, R.drawable.tab1_menu_icon4};

    //纵向文字
    private List<VerticalData> verticalList;
    /**
     * Number of loaded headlines. Zero until loadVerticalNews succeeds, which makes
     * autoScrollRunnable skip the headline step.
     */
    private int verticalCount;
    /**
     * Only ever increases, and is reduced modulo verticalCount when read in autoScrollRunnable.
     * For example, with 3 headlines index 4 shows item 1.
     */
    private int verticalIndex;

    //秒杀
    private SeckillData seckillData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view becomes the fragment's root.
        rootView = inflater.inflate(R.layout.fragment_tab1, null, false);
        // Must come before initViews and the loaders, which all use the bound fields.
        ButterKnife.bind(this, rootView);
        // initViews runs before the loaders because it creates gson, which every load callback
        // uses to parse the response.
        initViews(inflater);
        initBanner();
        loadVerticalNews();
        loadHomeWeb();
        loadSeckill();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which is why the web callbacks below check swipeRefreshLayout
        // for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner, headline and countdown ticks while the fragment is not in the
        // foreground.
        handler.removeCallbacks(autoScrollRunnable);
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        tab1VerticalTv.setInvalidate();
        // Removing before posting keeps a single copy of each runnable pending. Otherwise a resume
        // while ticks were still queued would run them twice as often.
        handler.removeCallbacks(autoScrollRunnable);
        handler.removeCallbacks(countdownRunnable);
        // The first banner advance waits 5 s, while the countdown refreshes immediately.
        handler.postDelayed(autoScrollRunnable, 5000);
        handler.post(countdownRunnable);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide without a pause: ticks are always cancelled and restarted only when
        // the fragment becomes visible again.
        handler.removeCallbacks(autoScrollRunnable);
        handler.removeCallbacks(countdownRunnable);
        if (!hidden) {
            tab1VerticalTv.setInvalidate();
            handler.postDelayed(autoScrollRunnable, 5000);
            handler.post(countdownRunnable);
        }
    }

    @OnClick(R.id.tab_all_search_tv)
    public void searchClick() {
        // Passes the search box's left and right edges in pixels to SearchActivity.
        // overridePendingTransition(0, 0) turns off the window animation.
        startActivity(createIntent(SearchActivity.class).putExtra("left", allTitleSearchTv.getLeft())
                .putExtra("right", allTitleSearchTv.getRight()));
        getActivity().overridePendingTransition(0, 0);
    }

    private void initViews(LayoutInflater inflater) {
        new DelayDismissDialog(getActivity());
        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        gson = new Gson();
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        limitTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        allTitleSearchTv.setVisibility(View.VISIBLE);
        // mutate gives this view its own drawable state, so changing alpha does not affect other
        // views sharing the same background. 230 of 255 keeps the search box nearly opaque, while
        // the title bar starts fully transparent.
        allTitleSearchTv.getBackground().mutate().setAlpha(230);
        allTitleName.setVisibility(View.GONE);
        allTitleRelative.getBackground().mutate().setAlpha(0);

        //初始化
        swipeRefreshLayout.setChildScrollUpListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        scrollView.setScrollViewListener(this);

        //顶部菜单
        for (int i = 0; i < 4; i++) {
            View v = inflater.inflate(R.layout.layout_tab1_top_menu, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            v.setTag(i);
            ImageView icon = (ImageView) v.findViewById(R.id.tab1_menu_icon);
            icon.getLayoutParams().width = Constants.width / 7;
            icon.getLayoutParams().height = Constants.width / 7;
            icon.setImageResource(menuIconRes[i]);
            TextView name = (TextView) v.findViewById(R.id.tab1_menu_name);
            name.setText(getResources().getString(menuTitleRes[i]));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set above tells the shared listener which entry was tapped. 0
                    // switches the main tab to index 1, 1 and 3 open WebActivity with a URL (1
                    // appends the uid), and 2 opens PhotoOrderActivity.
                    int index = (Integer) v.getTag();
                    if (index == 0) {
                        ((MainTabActivity)getActivity()).switchTab(1);
                    } else if (index == 1) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", Constants.laijiaUrl + "&uid=" + Constants.uid));
                    } else if (index == 2) {
                        startActivity(new Intent(getActivity(), PhotoOrderActivity.class));
                    } else if (index == 3) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", Constants.ljjrUrl));
                    }
                }
            });
            tab1TopLin.addView(v);
        }

        //加载网页
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript is enabled so the page can call the object registered at the end of initViews
        // under the name "Android".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A new picture, page finished and a load error each stop the pull-to-refresh spinner. The
        // null checks are needed because these callbacks can arrive after unbind cleared the
        // field.
        webView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(WebView view, Picture picture) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtil.makeToast(getActivity(), "");
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        webView.addJavascriptInterface(new WebJavaScriptUtil(getActivity()), "Android");
    }

    private void initBanner() {
        /**计算viewPager的高度*/
        viewPagerHeight = Constants.width * 0.6f;
        tab1ViewPager.getLayoutParams().height = (int) viewPagerHeight;
        tab1ViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions run past the number of banners, so the modulo maps a position to
                // its indicator: with 3 banners, position 601 selects indicator 1. The null check
                // covers positions selected before the indicators are added.
                RadioButton radioButton = (RadioButton) tab1PagerBottomRadio.getChildAt(position % bannerCount);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Lets onTouch pause auto-scroll while the user drags the banner.
        tab1ViewPager.setOnTouchListener(this);
        MainApi.getInstance(getActivity()).getTopBanner(new GetResultCallBack() {
            @Override
            public void getResult(String result, int resultCode) {
                // The response can arrive after the view was destroyed, when the bound fields are
                // null.
                if (getView() == null) {
                    return;
                }
                if (resultCode == Constants.TYPE_SUCCESS) {
                    banners = GsonUtil.fromJsonList(gson, result, BannerData.class);
                    bannerCount = banners.size();
                    bannerAdapter = new BannerPagerAdapter(getActivity(), banners);
                    tab1ViewPager.setAdapter(bannerAdapter);
                    // Starts at a multiple of bannerCount, for example 600 for 3 banners, so
                    // position % bannerCount is 0 and matches the first indicator checked below.
                    // It also leaves room to swipe backwards.
                    tab1ViewPager.setCurrentItem(bannerCount * 200);

                    // Restarts the timer so the first automatic advance comes 5 s after the
                    // banners appear.
                    handler.removeCallbacks(autoScrollRunnable);
                    handler.postDelayed(autoScrollRunnable, 5000);
                    // One indicator per banner with 10 px side margins; only the first is checked
                    // initially.
                    for (int i = 0; i < bannerCount; i++) {
                        RadioButton radioButton = new RadioButton(getActivity());
                        RadioGroup.LayoutParams radioParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        radioParams.setMargins(10, 0, 10, 0);
                        radioButton.setLayoutParams(radioParams);
                        radioButton.setButtonDrawable(R.drawable.radiobtn_bg);
                        tab1PagerBottomRadio.addView(radioButton);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                    }
                }
            }
        });
    }

    //纵向文字新闻
    private void loadVerticalNews() {
        MainApi.getInstance(getActivity()).getHeadlines(new GetResultCallBack() {
            @Override
            public void getResult(String result, int resultCode) {
                if (getView() == null) {
                    return;
                }
                if (resultCode == Constants.TYPE_SUCCESS) {
                    verticalList = GsonUtil.fromJsonList(gson, result, VerticalData.class);
                    verticalCount = verticalList.size();
                    // Shows the first headline at once and advances the index, so the next tick
                    // shows the second.
                    if (verticalCount != 0) {
                        tab1VerticalTv.setTextViewStr(verticalList.get(verticalIndex).getAd_name(), verticalList.get(verticalIndex).getAd_code(), verticalList.get(verticalIndex).getApp_link());
                        verticalIndex++;
                    }
                }
            }
        });
    }

    //加载首页网页
    private void loadHomeWeb() {
        // Also called from onRefresh to reload the page on pull-to-refresh.
        webView.loadUrl("https://www.shop.example/index.php?c=index&a=app_index");
    }

    //获取活动商品
    private void loadSeckill() {
        MainApi.getInstance(getActivity()).getSeckill(new GetResultCallBack() {
            @Override
            public void getResult(String result, int resultCode) {
                if (getView() == null) {
                    return;
                }
                if (resultCode == Constants.TYPE_SUCCESS) {
                    // Clears old items so a refresh or reload after the countdown ends does not
                    // duplicate the row.
                    tab1SeckillLin.removeAllViews();
                    seckillData = GsonUtil.fromJSONData(gson, result, SeckillData.class);
                    msTv.setText(seckillData.getTips());
                    // Starts the timer display as soon as the end time is known.
                    handler.post(countdownRunnable);
                    // Each item is screen width / 3.8 wide, for example 284 px on a 1080 px
                    // screen, so a little under four items fit across.
                    int width = (int) (Constants.width / 3.8);
                    for (int i = 0; i < seckillData.getGoods().size(); i++) {
                        // Final so the click listener below opens details for this item's id.
                        final SeckillData.GoodsData goods = seckillData.getGoods().get(i);
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tab1_seckill_item, null);
                        ImageView icon = (ImageView) v.findViewById(R.id.home_ms_item_img);
                        TextView promoteTv = (TextView) v.findViewById(R.id.home_ms_item_promote_price);
                        TextView shopTv = (TextView) v.findViewById(R.id.home_ms_item_shop_price);
                        com.bumptech.glide.DrawableRequestBuilder<String> request = Glide.with(getActivity()).load(goods.getGoods_thumb()).centerCrop();
                        request.crossFade();
                        request.into(icon);
                        promoteTv.setText("" + goods.getPromote_price());
                        shopTv.setText("" + goods.getShop_price());
                        //添加删除线
                        shopTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        //设置宽度
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Adds a 20 px gap before every item but the first.
                        if (i != 0) {
                            params.setMargins(20, 0, 0, 0);
                        }
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), DetailsActivity.class);
                                intent.putExtra("id", goods.getGoods_id());
                                startActivity(intent);
                            }
                        });
                        tab1SeckillLin.addView(v, params);
                    }
                } else {
                    // On failure the row is left unchanged and the server's message is shown.
                    BaseApi.showMsg(getActivity(), result);
                }
            }
        });
    }

    /**
     * viewPager自动滚动
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Moving one page on triggers onPageSelected, which checks the matching indicator.
            tab1ViewPager.setCurrentItem(tab1ViewPager.getCurrentItem() + 1);

            //改变文字
            if (verticalCount != 0) {
                // The modulo wraps the ever-growing index back over the list.
                VerticalData vd = verticalList.get(verticalIndex % verticalCount);
                tab1VerticalTv.setTextViewStr(vd.getAd_name(), vd.getAd_code(), vd.getApp_link());
                verticalIndex++;
            }
            // Reposts itself, so the loop only ends through removeCallbacks.
            handler.postDelayed(this, 5000);
        }
    };

    @Override
    public void onRefresh() {
        // Reloads only the web page and the sale row; the banner and headlines stay as loaded. The
        // web callbacks stop the spinner.
        loadHomeWeb();
        loadSeckill();
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Fades the title bar in over the banner's height, clamped to 0–255. With a 648 px banner,
        // scrolling 324 px gives alpha 127.
        int alpha = (int) (scrollView.getScrollY() / viewPagerHeight * 255f);

        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        //判断改变颜色
        if (alpha >= 230 && alpha <= 255) {
            allTitleSearchTv.getBackground().mutate().setAlpha(alpha);
        } else if (alpha < 230) {
            allTitleSearchTv.getBackground().mutate().setAlpha(230);
        }
        allTitleRelative.getBackground().mutate().setAlpha(alpha);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press cancels the pending banner advance, and lifting the finger schedules a fresh one
        // 5 s later.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(autoScrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(autoScrollRunnable);
                handler.postDelayed(autoScrollRunnable, 5000);
                break;
        }
        // Returning false leaves the event to the pager, so swiping still works.
        return false;
    }

    @Override
    public void scrollUp(boolean isUp) {
        if (isUp) {
            allTitleRelative.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the title bar but keeps its layout space.
            allTitleRelative.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.tab_1_vertical_tv)
    public void verticalClick() {
        // Opens the link stored on the headline view currently shown.
        new WebJavaScriptUtil(getActivity()).AppLinkIntent(tab1VerticalTv.getApp_link());
    }

    //秒杀
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing until loadSeckill has stored data; a later successful load posts this
            // runnable again.
            if (seckillData == null) {
                return;
            }
            // Once DateUtil reports the end time reached, ticking stops and the sale is reloaded.
            // The reload's callback restarts the countdown with the new end time.
            if (DateUtil.isStandarZero(seckillData.getEnd_time())) {
                handler.removeCallbacks(this);
                loadSeckill();
            } else {
                dayTv.setText(DateUtil.getStandarDay(seckillData.getEnd_time()));
                hourTv.setText(DateUtil.getStandarHour(seckillData.getEnd_time()));
                minuteTv.setText(DateUtil.getStandarMinute(seckillData.getEnd_time()));
                // Day, hour and minute fields are refreshed every 2 s.
                handler.postDelayed(this, 2000);
            }
        }
    };
}
