/*
 * Runs the phone-and-password login screen. onCreate binds the views, and initView shows the
 * privacy dialog until it has been accepted, sets the icon fonts and title, and registers the
 * activity as a text watcher on both fields, so afterTextChanged recolours the submit button on
 * every edit. okClick checks the input and hands it to login, which shows a loading dialog, calls
 * the login API and routes on the returned flag. The title button and the wj and ys links open
 * other screens.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.LoginData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.PrivacyDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class LoginActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.zh_icon_name)
    TextView zhIconName;
    @Bind(R.id.psw_icon_name)
    TextView pswIconName;
    @Bind(R.id.user_edit)
    EditText userEdit;
    @Bind(R.id.psw_edit)
    EditText pswEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.psw_right_icon)
    TextView pswRightIcon;
    /**
     * True while the password shows in plain text; it starts false to match the masked edit, and
     * pswClick flips it.
     */
    private boolean passwordVisible;
    /**
     * Created once in initView; login shows it before each request and the callback dismisses it
     * whatever the result code.
     */
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The stored value defaults to false, so the dialog appears on each launch until true is
        // saved under "isPrivacy".
        if (!((Boolean) SharedPreferencesUtils.getParam(LoginActivity.this, "isPrivacy", false))) {
            new PrivacyDialog(this).show();
        }
        zhIconName.setTypeface(TypefaceUtil.getTypeface(LoginActivity.this));
        pswIconName.setTypeface(TypefaceUtil.getTypeface(LoginActivity.this));
        pswRightIcon.setTypeface(TypefaceUtil.getTypeface(LoginActivity.this));

        allTitleName.setText("登录");

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("注册");
        allTitleRightTv.setTextSize(16);
        loadingDialog = new DelayDismissDialog(this);
        // One watcher serves both fields, so afterTextChanged rereads both edits instead of using
        // its Editable argument.
        userEdit.addTextChangedListener(this);
        pswEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String phone = userEdit.getText().toString();
        String psw = pswEdit.getText().toString();
        // Phone needs at least 11 characters here, while afterTextChanged highlights the button
        // only at exactly 11. The field takes at most 11 (its layout's maxLength), so both rules
        // come to the same.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw) || phone.length() < 11 || psw.length() < 4) {
            ToastUtil.makeToast(LoginActivity.this, "请填写完整");
            return;
        }
        // For example, an 11-character phone with the password "1234" reaches this call, while the
        // password "123" stops at the toast.
        login(phone, psw);
    }

    private void login(String phone, final String pwd) {
        loadingDialog.show();
        MainApi.getInstance(LoginActivity.this).login(phone, pwd, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    // Constants.uid is set before the flag is checked, so it changes even when the
                    // flag sends the user to PerfectDataActivity or to the review message.
                    LoginData data = GsonUtil.fromJSONData(new Gson(), result, LoginData.class);
                    Constants.uid = data.getUid();
                    // Only flag "1" saves the preferences and finishes this screen. "0" and "-1"
                    // pass the flag on to PerfectDataActivity and leave this screen underneath;
                    // "2" only shows a toast, and any other flag does nothing.
                    if (data.getFlag().equals("1")) {
                        //成功
                        ToastUtil.makeToast(LoginActivity.this, "登录成功");
                        startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                        SharedPreferencesUtils.setParam(LoginActivity.this, "uid", Constants.uid);
                        SharedPreferencesUtils.setParam(LoginActivity.this, "im_id", data.getOpenim_userid());
                        SharedPreferencesUtils.setParam(LoginActivity.this, "im_psw", data.getOpenim_password());
                        finish();
                    } else if (data.getFlag().equals("0") || data.getFlag().equals("-1")) {
                        //未完善资料
                        startActivity(new Intent(LoginActivity.this, PerfectDataActivity.class).putExtra("flag", data.getFlag()));
                    } else if (data.getFlag().equals("2")) {
                        //审核中
                        ToastUtil.makeToast(LoginActivity.this, "账号正在审核中");
                    }
                } else {
                    // Non-success codes pass the raw result to BaseApi.showMsg for display.
                    BaseApi.showMsg(LoginActivity.this, result);
                }
            }
        });
    }

    @OnClick(R.id.psw_right_icon)
    public void pswClick() {
        if (!passwordVisible) {
            // The highlight colour marks the visible state, and HideReturnsTransformationMethod
            // shows the characters unmasked.
            pswRightIcon.setTextColor(getResources().getColor(R.color.color_e94335));
            pswEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordVisible = true;
        } else {
            pswRightIcon.setTextColor(getResources().getColor(R.color.color_999999));
            pswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisible = false;
        }
        // After the transformation changes, the cursor is put back after the last character.
        pswEdit.setSelection(pswEdit.getText().toString().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = userEdit.getText().toString();
        String psw = pswEdit.getText().toString();
        // Only the background changes here; okTv stays clickable in both states, so okClick
        // repeats its own checks.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw) || phone.length() != 11 || psw.length() < 4) {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        } else {
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    @OnClick(R.id.wj_click)
    public void wjClick() {
        // Opens the same RegisterActivity as rightClick, but with the extra m_type set to 1, where
        // rightClick passes no extra.
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class).putExtra("m_type",1));
    }

    @OnClick(R.id.ys_click)
    public void ysClick() {
        // Opens WebActivity with the privacy page address in its "url" extra.
        startActivity(new Intent(LoginActivity.this, WebActivity.class).putExtra("url","http://www.storefront.example/?c=app&a=privacy"));
    }
}
