/*
 * Shows a withdrawal form with the balance handed in by the launching screen, and sends the typed
 * amount and note to UserApi.withdraw. onCreate inflates the layout and binds the annotated views,
 * then initViews fills the title bar and builds the loading dialog that submitWithdrawal relies
 * on. On success the screen sets RESULT_OK and closes so the caller can react; on failure it stays
 * open with the result text shown.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 提现
 */
public class WithdrawalsActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.money_edit)
    EditText moneyEdit;
    @Bind(R.id.bz_edit)
    EditText bzEdit;
    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        submitWithdrawal();
    }

    private DelayDismissDialog loadingDialog;

    /**
     * Both fields must be non-empty, and the amount is passed on as the typed string.
     */
    private void submitWithdrawal() {
        String note = bzEdit.getText().toString();
        String money = moneyEdit.getText().toString();
        if (TextUtils.isEmpty(note) || TextUtils.isEmpty(money)) {
            ToastUtil.makeToast(this, "请填写提现金额或备注");
            return;
        }
        // The dialog stays up until the callback below dismisses it, whichever way the request
        // ends.
        loadingDialog.show();
        UserApi.getInstance(this).withdraw(note, money, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    // RESULT_OK tells a launcher that used startActivityForResult that the
                    // withdrawal request was accepted.
                    setResult(RESULT_OK);
                    ToastUtil.makeToast(WithdrawalsActivity.this, "申请提现成功");
                    finish();
                } else {
                    BaseApi.showMsg(WithdrawalsActivity.this, result);
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        // Binding must follow setContentView so the views exist, and must precede initViews, which
        // reads the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The balance comes from the "money" string extra; if that extra is missing, string
        // concatenation appends the text null.
        moneyTv.setText("账户余额：¥" + getIntent().getStringExtra("money"));
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("提现");
        loadingDialog = new DelayDismissDialog(this);
    }
}
