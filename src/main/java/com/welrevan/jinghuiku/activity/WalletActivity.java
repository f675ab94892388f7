/*
 * Wallet screen that shows the money, bonus and points from a MyData object passed in the intent,
 * and links to balance, red packet and coupon screens. initView reads that object once and
 * lin1Click uses it again later, so the intent must carry it under "data". ButterKnife.bind has to
 * run before initView because initView writes to the bound views.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

public class WalletActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_left_tv1)
    TextView iconLeftTv1;
    @Bind(R.id.icon_right_tv1)
    TextView iconRightTv1;
    @Bind(R.id.icon_left_tv2)
    TextView iconLeftTv2;
    @Bind(R.id.icon_right_tv2)
    TextView iconRightTv2;
    @Bind(R.id.icon_left_tv3)
    TextView iconLeftTv3;
    @Bind(R.id.icon_right_tv3)
    TextView iconRightTv3;
    @Bind(R.id.icon_left_tv4)
    TextView iconLeftTv4;
    @Bind(R.id.icon_right_tv4)
    TextView iconRightTv4;
    @Bind(R.id.center_tv1)
    TextView centerTv1;
    @Bind(R.id.center_tv2)
    TextView centerTv2;

    /**
     * Set in initView from the intent and reused by lin1Click for the money extra.
     */
    private MyData data;

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @OnClick(R.id.lin1)
    public void lin1Click(){
        Intent intent = new Intent(this, BalanceActivity.class);
        // Passes the money value from the intent data on to the balance screen as the "money"
        // extra.
        intent.putExtra("money", data.getMoney());
        startActivity(intent);
    }

    @OnClick(R.id.lin2)
    public void lin2Click(){
        IntentNextClass(RedPacketsActivity.class);
    }

    @OnClick(R.id.lin3)
    public void lin3Click(){
        IntentNextClass(AddCouponActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        data = (MyData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_back));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv2.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv2.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv3.setTypeface(TypefaceUtil.getTypeface(this));
        iconRightTv3.setTypeface(TypefaceUtil.getTypeface(this));
        iconLeftTv4.setTypeface(TypefaceUtil.getTypeface(this));
        // This view gets the points as text and is the only icon view that is not given the icon
        // typeface.
        iconRightTv4.setText(data.getPoints()+"");
        centerTv1.setText("¥"+data.getMoney());
        // Passes size 18, start index 1 (just past the ¥ sign) and the index of the first dot. For
        // the text ¥12.5 the bounds are 1 and 3, covering the digits "12".
        ViewUtil.seTextSizeSpan(centerTv1, 18, 1, centerTv1.getText().toString()
                          .indexOf("."), false);
        centerTv2.setText(data.getBonus()+"");
        allTitleName.setText("我的钱包");
    }
}
