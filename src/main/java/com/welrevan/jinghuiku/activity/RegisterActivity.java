/*
 * Collects a phone number and requests an SMS verification code for it. Each edit re-checks the
 * number and stores the result in phoneValid, which okClick reads before calling the server. When
 * the code is sent, VerifyCodeActivity opens with the phone and the m_type value from the intent,
 * and this screen closes.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.phone_icon_tv)
    TextView phoneIconTv;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;

    @Bind(R.id.ok_tv)
    TextView okTv;

    /**
     * Reflects the latest edit of phoneEdit; it is false until an 11-character entry passes the
     * check.
     */
    private boolean phoneValid;

    private DelayDismissDialog loadingDialog;

    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Defaults to 0 when the extra is absent, and is forwarded unchanged to
        // VerifyCodeActivity.
        mType = getIntent().getIntExtra("m_type", 0);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        phoneIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText(mType == 1 ? "" : "");

        phoneEdit.addTextChangedListener(this);
        loadingDialog = new DelayDismissDialog(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Relies on phoneValid instead of checking again, so the number sent is the one that was
        // last validated.
        if (!phoneValid) {
            ToastUtil.makeToast(this, "请输入正确手机号");
            return;
        }

        requestVerifyCode(phoneEdit.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only input of exactly 11 characters is checked. With 10 or 12 characters the button
        // background is reset and phoneValid is cleared, with no toast. With 11 characters that
        // fail DateUtil.isMobileNO, a toast is shown and the background is left as it was.
        if (s.length() == 11) {
            if (DateUtil.isMobileNO(s.toString())) {
                okTv.setBackgroundResource(R.drawable.select_ok_press);
                phoneValid = true;
            } else {
                ToastUtil.makeToast(this, "手机号不合法");
                phoneValid = false;
            }
        } else {
            okTv.setBackgroundResource(R.drawable.select_ok_normal);
            phoneValid = false;
        }
    }

    /**
     * phone is final so the callback can hand it on to the next screen.
     */
    private void requestVerifyCode(final String phone) {
        loadingDialog.show();
        MainApi.getInstance(this).sendSms(phone, new GetResultCallBack() {
            @Override
            public void getResult(String content, int stateCode) {
                loadingDialog.dismiss();
                if (stateCode == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(RegisterActivity.this, "获取验证码成功");
                    // finish follows startActivity, so pressing back on the code screen does not
                    // return here.
                    startActivity(new Intent(RegisterActivity.this, VerifyCodeActivity.class)
                            .putExtra("phone", phone).putExtra("m_type", mType));
                    finish();
                } else {
                    BaseApi.showMsg(RegisterActivity.this, content);
                }
            }
        });
    }
}
