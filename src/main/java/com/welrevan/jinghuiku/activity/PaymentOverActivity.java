/*
 * Shows the outcome of a payment. initView reads the "isSuccess" extra and fills the title,
 * description and amount line from the intent. On success it shows "order_amount"; on failure it
 * shows "error_msg" and swaps the icon glyph and colour. Back simply finishes.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 支付结束页面
 */
public class PaymentOverActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.des_tv)
    TextView desTv;
    private boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_over);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_v));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        // Defaults to false, so an intent without this extra shows the failure page.
        success = getIntent().getBooleanExtra("isSuccess", false);
        if (success) {
            allTitleName.setText("支付成功");
            desTv.setText("支付成功");
            // The amount string is used as the caller supplied it, for example the balance branch
            // of PaymentCenterActivity passes the order amount.
            DateUtil.setColorFrom(this, moneyTv, "支付总额：¥"+getIntent().getStringExtra("order_amount"), R.color.color_f9afaf, 5);
        } else {
            allTitleName.setText("支付失败");
            desTv.setText("支付失败");
            DateUtil.setColorFrom(this, moneyTv, "失败原因："+getIntent().getStringExtra("error_msg"), R.color.color_f9afaf, 5);
            // Only the failure case changes the icon; on success the layout's own icon and colour
            // stay.
            iconTv.setText(getResources().getString(R.string.font_x));
            iconTv.setTextColor(getResources().getColor(R.color.color_b35353));
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

}
