/*
 * Shows one product: its picture pager, prices, promotion countdown, volume-price hint, points,
 * review count and an HTML description or properties panel. onCreate binds the views, and
 * initViews sets up state and reads the "id" extra before loadGoodsDetail sends the request, so
 * that order must hold. The successful callback fills detailData, and most click handlers do
 * nothing until it is set. bindGoodsInfo also creates specDialog, so the cart and specification
 * buttons only work after a successful load. The cart badge is driven by the static
 * Constants.total_number and is refreshed on start, on return from the cart and when the
 * specification dialog reports a result.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.PicturePagerAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.GoodsApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DetailData;
import com.welrevan.jinghuiku.dialog.AddToCartDialog;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.VolumePriceDialog;
import com.welrevan.jinghuiku.listener.FinishListener;
import com.welrevan.jinghuiku.listener.ResultListener;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.MyViewPager;
import com.welrevan.jinghuiku.view.SlideScrollView;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends BaseActivity implements FinishListener, ResultListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.details_viewPager)
    MyViewPager detailsViewPager;
    @Bind(R.id.details_pager_bottom_radio)
    RadioGroup detailsPagerBottomRadio;
    @Bind(R.id.details_top_name)
    TextView detailsTopName;
    @Bind(R.id.details_top_left_money)
    TextView detailsTopLeftMoney;
    @Bind(R.id.details_top_right_money)
    TextView detailsTopRightMoney;
    @Bind(R.id.details_top_lin1_tv1)
    TextView detailsTopLin1Tv1;
    @Bind(R.id.details_top_lin1_tv2)
    TextView detailsTopLin1Tv2;
    @Bind(R.id.details_top_lin1_tv3)
    TextView detailsTopLin1Tv3;
    @Bind(R.id.details_top_lin1_tv4)
    TextView detailsTopLin1Tv4;
    @Bind(R.id.details_top_lin1)
    LinearLayout detailsTopLin1;
    @Bind(R.id.details_top_lin2_tv1)
    TextView detailsTopLin2Tv1;
    @Bind(R.id.details_top_lin2_tv2)
    TextView detailsTopLin2Tv2;
    @Bind(R.id.details_top_lin2)
    LinearLayout detailsTopLin2;
    @Bind(R.id.details_top_integral)
    TextView detailsTopIntegral;
    @Bind(R.id.details_top_cs)
    TextView detailsTopCs;
    @Bind(R.id.details_top_pj)
    TextView detailsTopPj;
    @Bind(R.id.details_top_pj_right)
    TextView detailsTopPjRight;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.slideScrollView)
    SlideScrollView slideScrollView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.details_r1)
    RadioButton detailsR1;
    @Bind(R.id.details_severs_icon_tv)
    TextView detailsSeversIconTv;
    @Bind(R.id.details_car_icon_tv)
    TextView detailsCarIconTv;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.number_tv)
    TextView numberTv;
    @Bind(R.id.sc_icon)
    TextView scIcon;
    @Bind(R.id.choose_data_tv)
    TextView chooseDataTv;
    @Bind(R.id.details_top_integral_lin)
    LinearLayout topIntegralLin;

    /**
     * Shown in initViews before the detail request and dismissed in each network callback whatever
     * the outcome.
     */
    private DelayDismissDialog loadingDialog;
    private Gson gson;
    private String goodsId;
    /**
     * Stays null until the detail request succeeds; the click handlers check it for null before
     * doing anything.
     */
    private DetailData detailData;
    private PicturePagerAdapter pictureAdapter;
    /**
     * The same list object is handed to pictureAdapter, and the load callback fills it in place.
     */
    private List<DetailData.PicturesData> pictures;
    /**
     * Created only in bindGoodsInfo, so it stays null until the details have loaded.
     */
    private AddToCartDialog specDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // ButterKnife must bind before initViews, because initViews dereferences the bound fields
        // immediately.
        ButterKnife.bind(this);
        initViews();
        loadGoodsDetail();
    }

    private void loadGoodsDetail() {
        // goodsId was read from the intent in initViews, which is why initViews must run first.
        GoodsApi.getInstance(this).getGoodsDetail(goodsId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int backCode) {
                // Dismissed before the result is checked, so the spinner goes away on both success
                // and failure.
                loadingDialog.dismiss();
                if (backCode == Constants.TYPE_SUCCESS) {
                    // From here on detailData is non-null, which enables the click handlers.
                    detailData = GsonUtil.fromJSONData(gson, result, DetailData.class);
                    allTitleName.setText(detailData.getGoods().getGoods_name());
                    bindGoodsInfo();
                    // Pictures are appended to the list passed to the adapter in initViews, and
                    // notifyDataSetChanged makes the pager read it again.
                    pictures.addAll(detailData.getPictures());
                    pictureAdapter.notifyDataSetChanged();
                    // Runs after the pictures are added, so one indicator is created for each
                    // loaded picture.
                    addPagerIndicators();
                } else {
                    BaseApi.showMsg(DetailsActivity.this, result);
                }
            }
        });
    }

    /**
     * @功能 初始化页面
     */
    private void initViews() {
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        pictures = new ArrayList<>();
        pictureAdapter = new PicturePagerAdapter(this, pictures);
        // The loading dialog is shown here, before the request starts, and the request callback
        // dismisses it.
        loadingDialog.show();
        goodsId = getIntent().getStringExtra("id");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        detailsSeversIconTv.setTypeface(TypefaceUtil.getTypeface(this));

        //收藏icon
        scIcon.setTypeface(TypefaceUtil.getTypeface(this));

        detailsCarIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("商品详情");
        detailsViewPager.setAdapter(pictureAdapter);
        // Sets the pager height to the value stored in Constants.width, so the picture area is as
        // tall as that width.
        detailsViewPager.getLayoutParams().height = Constants.width;
        detailsViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page index i selects the i-th indicator button. The null check covers pages that
                // have no button, for example before addPagerIndicators has run.
                RadioButton button = (RadioButton) detailsPagerBottomRadio.getChildAt(i);
                if (button != null) {
                    button.setChecked(true);
                }
            }
        });

        // The first tab is checked before the listener is attached, so this initial check does not
        // call onFinish.
        detailsR1.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tab change reloads the web view through onFinish, which picks the content
                // from whichever tab is now checked.
                onFinish();
            }
        });
        // Passes this activity as the slide-refresh listener; its onFinish loads the HTML for the
        // current tab.
        slideScrollView.setOnSlideRefreshListener(this);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // Wide viewport together with overview mode (set below) lays the HTML out at the screen
        // width instead of its natural width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Shows the badge only for a positive count. Otherwise the badge keeps whatever visibility
        // the layout gives it, whereas onActivityResult and onResult hide it explicitly.
        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText("" + Constants.total_number);
        }
    }

    /**
     * @功能 绑定数据
     */
    private void bindGoodsInfo() {
        // Called only from the successful load callback, so detailData is non-null here.
        detailsTopName.setText(detailData.getGoods().getGoods_name());
        // An sc of "1" marks the item as a favourite; toggleFavorite uses the same flag and the
        // same orange colour.
        if (detailData.getSc().equals("1")) {
            scIcon.setTextColor(getResources().getColor(R.color.A_text_oringe_default));
        }
        // The promotion branch is used only when promote_price is non-empty and greater than zero.
        // For example, promote "88.00" and shop "100.00" show "¥88.00" on the left and a
        // struck-through "¥100.00" on the right, followed by the promotion countdown.
        if (!TextUtils.isEmpty(detailData.getGoods().getPromote_price()) && Double.parseDouble(detailData.getGoods().getPromote_price()) > 0) {
            detailsTopLeftMoney.setText("¥" + detailData.getGoods().getPromote_price());
            detailsTopRightMoney.setText("¥" + detailData.getGoods().getShop_price());
            detailsTopRightMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            detailsTopLin1Tv1.setText(detailData.getGoods().getPromote_text());
            // The same promote_end_date is split by DateUtil into its day, hour and minute parts
            // for the three countdown cells.
            detailsTopLin1Tv2.setText(DateUtil.getStandarDay(detailData.getGoods().getPromote_end_date()));
            detailsTopLin1Tv3.setText(DateUtil.getStandarHour(detailData.getGoods().getPromote_end_date()));
            detailsTopLin1Tv4.setText(DateUtil.getStandarMinute(detailData.getGoods().getPromote_end_date()));
        } else {
            detailsTopLeftMoney.setText("¥" + detailData.getGoods().getShop_price());
            // Without a promotion, the countdown row and the divider view1 are hidden.
            detailsTopLin1.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        // The span ends at the decimal point. For "¥88.00" the index is 3, so characters 1 to 3
        // ("88", just after "¥") get size 24. With no dot, as in "¥88", the end becomes the full
        // length, 3.
        int index = detailsTopLeftMoney.getText().toString().indexOf(".");
        if (index == -1) {
            index = detailsTopLeftMoney.getText().toString().length();
        }
        ViewUtil.seTextSizeSpan(detailsTopLeftMoney, 24, 1, index, true);
        // Only the first volume-price entry is shown inline; lin2Click shows the full list in a
        // dialog.
        if (detailData.getVolume_price_list().size() > 0) {
            detailsTopLin2Tv1.setText(detailData.getVolume_price_list().get(0).getText());
            detailsTopLin2Tv2.setTypeface(TypefaceUtil.getTypeface(this));
        } else {
            detailsTopLin2.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        detailsTopCs.setTypeface(TypefaceUtil.getTypeface(this));
        detailsTopPjRight.setTypeface(TypefaceUtil.getTypeface(this));


        //可用积分
        if (!TextUtils.isEmpty(detailData.getGoods().getIntegral()) && Integer.parseInt(detailData.getGoods().getIntegral()) > 0) {
            detailsTopIntegral.setText(detailData.getGoods().getIntegral());
        } else {
            topIntegralLin.setVisibility(View.GONE);
        }
        detailsTopPj.setText("商品评价（" + detailData.getComments() + "人评价）");

        String shopPrice = detailData.getGoods().getShop_price();
        // Uses the same test as the price display, so the dialog gets the price shown on the left:
        // the promotion price when it is positive, otherwise the shop price.
        String goodsPrice = !TextUtils.isEmpty(detailData.getGoods().getPromote_price()) && Double.parseDouble(detailData.getGoods().getPromote_price()) > 0 ?
                detailData.getGoods().getPromote_price() : shopPrice;
        // specDialog is created only here, which is why lin4Click and addCarClick check it for
        // null before loading has finished.
        specDialog = new AddToCartDialog(DetailsActivity.this, detailData.getSpecification(),
                detailData.getGoods().getGoods_thumb(), goodsPrice, detailData.getGoods().getGoods_id());
        specDialog.setDismissListener(this);
    }


    /**
     * @功能 添加底部点
     */
    private void addPagerIndicators() {
        // Adds one RadioButton per picture with 10-pixel side margins and checks the first one,
        // matching the pager's starting page 0.
        for (int i = 0; i < pictures.size(); i++) {
            RadioButton button = new RadioButton(this);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            button.setLayoutParams(params);
            button.setButtonDrawable(R.drawable.index_pager_button);
            detailsPagerBottomRadio.addView(button);
            if (i == 0) {
                button.setChecked(true);
            }
        }
    }

    /**
     * @功能 收藏按钮点击
     */
    @OnClick(R.id.sc_icon)
    public void scClick() {
        // Clicks before the details have loaded are ignored, because toggleFavorite needs the
        // goods id and the sc flag.
        if (detailData != null) {
            toggleFavorite();
        }
    }


    /**
     * @功能 收藏或取消收藏商品
     */
    private void toggleFavorite() {
        loadingDialog.show();
        // The same addCollection call is used to add and to remove a favourite. The toast and the
        // new colour depend on sc as it was before the request, and sc is flipped only after a
        // successful result.
        GoodsApi.getInstance(this).addCollection(detailData.getGoods().getGoods_id(), new GetResultCallBack() {
            @Override
            public void getResult(String result, int backCode) {
                loadingDialog.dismiss();
                if (backCode == Constants.TYPE_SUCCESS) {
                    if (detailData.getSc().equals("1")) {
                        ToastUtil.makeToast(DetailsActivity.this, "取消收藏成功");
                        detailData.setSc("0");
                        scIcon.setTextColor(getResources().getColor(R.color.whilt));
                    } else {
                        ToastUtil.makeToast(DetailsActivity.this, "收藏成功");
                        detailData.setSc("1");
                        scIcon.setTextColor(getResources().getColor(R.color.A_text_oringe_default));
                    }
                } else {
                    BaseApi.showMsg(DetailsActivity.this, result);
                }
            }
        });
    }


    /**
     * @功能 返回时刷新购物车数量
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked: on any return the badge is redrawn from
        // Constants.total_number and hidden when the count is zero.
        super.onActivityResult(requestCode, resultCode, data);

        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText("" + Constants.total_number);
        } else {
            numberTv.setVisibility(View.GONE);
        }
    }

    /**
     * @功能 购物车
     */
    @OnClick(R.id.details_car_lin)
    public void carClick() {
        // The request code 222 is not examined in onActivityResult, which refreshes the badge
        // after any result.
        startActivityForResult(new Intent(this, ShoppingCartActivity.class), 222);
    }

    /**
     * @功能 左键
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.details_top_lin2)
    public void lin2Click() {
        if (detailData == null) {
            return;
        }
        // The full volume-price list goes to the dialog; the inline row shows only its first
        // entry.
        new VolumePriceDialog(this, detailData.getVolume_price_list()).show();
    }

    /**
     * @功能 属性和商品描述切换刷新数据
     */
    @Override
    public void onFinish() {
        // Ignored until the details have loaded. The checked tab decides the content: detailsR1
        // loads goods_desc, and any other tab loads properties, each as UTF-8 HTML with no base
        // URL.
        if (detailData == null) {
            return;
        }
        if (detailsR1.isChecked()) {
            webView.loadDataWithBaseURL(null, detailData.getGoods().getGoods_desc(), "text/html", "UTF-8", null);
        } else {
            webView.loadDataWithBaseURL(null, detailData.getProperties(), "text/html", "UTF-8", null);
        }
    }


    /**
     * @功能 商品评论
     */
    @OnClick(R.id.details_top_pj)
    public void pjClick() {
        if (detailData == null) {
            return;
        }
        // Passes the goods name and id to the review screen under the extras "name" and "id".
        Intent intent = new Intent(this, DiscussActivity.class);
        intent.putExtra("name", detailData.getGoods().getGoods_name());
        intent.putExtra("id", detailData.getGoods().getGoods_id());
        startActivity(intent);
    }

    /**
     * @功能 联系商家
     */
    @OnClick(R.id.details_severs_lin)
    public void severClick() {
        // The view intent is built from Constants.QQ_URL plus detailData.getQq(). If no installed
        // app handles that URI, startActivity throws, and the catch shows a toast saying the app
        // is not installed.
        try {
            if (detailData != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.QQ_URL + detailData.getQq())));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.makeToast(this, "未安装QQ");
        }
    }


    /**
     * @功能 弹出规格选择
     */
    @OnClick(R.id.details_top_lin4)
    public void lin4Click() {
        // Does nothing until bindGoodsInfo has created the dialog.
        if (specDialog != null) {
            specDialog.showAnimated();
        }
    }

    /**
     * @功能 选择规格后刷新购物车数量和已选规格
     * @param textValue
     */
    @Override
    public void onResult(String textValue) {
        // Redraws the badge from the count in Constants.total_number, hiding it at zero.
        if (Constants.total_number > 0) {
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText("" + Constants.total_number);
        } else {
            numberTv.setVisibility(View.GONE);
        }
        // An empty textValue brings back the prompt to choose a specification; otherwise the
        // chosen specification text is shown after the "已选" prefix.
        if (!TextUtils.isEmpty(textValue)) {
            chooseDataTv.setText("已选  " + textValue);
        } else {
            chooseDataTv.setText("请选择规格参数");
        }
    }


    /**
     * @描述 添加购物车被点击了
     */
    @OnClick(R.id.add_car)
    public void addCarClick() {
        // Opens the same specification dialog as lin4Click, and only after the details have
        // loaded.
        if (specDialog != null) {
            specDialog.showAnimated();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared static Constants.pictureList when this screen is destroyed.
        Constants.pictureList.clear();
    }
}
