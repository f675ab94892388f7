/*
 * Lets the user choose how many points to apply to an order. The balance, the maximum allowed and
 * the currently applied amount come from intent string extras; confirming sends the typed text to
 * FlowApi.changeIntegral. On success the activity returns RESULT_OK and closes; on failure it
 * shows the returned message and stays open.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class IntegralActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.editText)
    EditText editText;

    /**
     * Shown for the duration of each changeIntegral request and dismissed in its callback.
     */
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_integral);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.ww2));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("积分");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16);

        loadingDialog = new DelayDismissDialog(this);

        // String concatenation turns a missing extra into the text "null" rather than failing.
        moneyTv.setText("你还剩余" + getIntent().getStringExtra("your_integral") + "个积分");
        editText.setHint("最多可使用" + getIntent().getStringExtra("order_max_integral") + "个积分");
        // The "integral" extra must be present, since equals is called on it; "0" means none
        // applied, so the field stays empty and shows the maximum as its hint.
        String integral = getIntent().getStringExtra("integral");
        if (!integral.equals("0")) {
            editText.setText(integral);
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Clears only the input; nothing is sent until confirm is pressed.
        editText.setText("");
    }

    @OnClick(R.id.clear_btu)
    public void confirmClick() {
        // The raw text, possibly empty, is passed to the request with no check here.
        useIntegral(editText.getText().toString());
    }

    private void useIntegral(String integral) {
        loadingDialog.show();
        FlowApi.getInstance(this).changeIntegral(integral, new GetResultCallBack() {
            @Override
            public void getResult(String result, int status) {
                // Dismissed before branching so the dialog closes on both success and failure.
                loadingDialog.dismiss();
                if (status == Constants.TYPE_SUCCESS) {
                    // No data intent is attached, so the caller learns only the result code.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(IntegralActivity.this, result);
                }
            }
        });
    }
}
