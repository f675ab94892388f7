/*
 * Collects a password for the phone and code passed in the Intent. onCreate reads those extras and
 * the mode, and the activity watches the password field to recolour the confirm button. Tapping
 * confirm checks the length first. Mode 1 then sends the password to MainApi.getPasswordByPhone
 * and closes on success. Any other mode registers the account, stores the returned uid in
 * Constants.uid and moves on to PerfectDataActivity.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SetUpPswActivity extends BaseActivity implements TextWatcher {


    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.psw_icon_tv)
    TextView pswIconTv;
    @Bind(R.id.psw_edit)
    EditText pswEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;

    /**
     * phone and code arrive as Intent extras and are sent unchanged, together with the password,
     * to whichever server call runs.
     */
    private String phone;
    private String code;
    /**
     * Taken from the m_type extra. A value of 1 selects a password change, and the default of 0,
     * used when the extra is absent, selects registration.
     */
    private int mType;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_psw);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Created once here and shown only around the register request.
        loadingDialog=new DelayDismissDialog(this);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        mType = getIntent().getIntExtra("m_type", 0);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        pswIconTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("设置密码");
        pswEdit.addTextChangedListener(this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String psw = pswEdit.getText().toString();
        // Empty input or fewer than 4 characters stops here with a toast. A 3-character password
        // therefore sends no request at all.
        if (TextUtils.isEmpty(psw) || psw.length() < 4) {
            ToastUtil.makeToast(this, "密码长度为4-20个字符");
            return;
        }
        if (mType == 1) {
            changePassword(psw);
        } else {
            register(psw);
        }

    }

    private void changePassword(String password) {
        MainApi.getInstance(this).getPasswordByPhone(password, phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(SetUpPswActivity.this, "修改密码成功");
                    finish();
                } else {
                    BaseApi.showMsg(SetUpPswActivity.this, result);
                }
            }
        });
    }

    private void register(String password) {
        loadingDialog.show();
        MainApi.getInstance(this).register(password, phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before the result is checked, so the dialog closes on success and
                // failure alike.
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(SetUpPswActivity.this, "注册成功");
                    // If the reply lacks data.uid, the JSONException is only logged. The success
                    // toast has already shown, and the screen still moves on to
                    // PerfectDataActivity.
                    try {
                        JSONObject object = new JSONObject(result);
                        Constants.uid = object.getJSONObject("data").getString("uid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(SetUpPswActivity.this, PerfectDataActivity.class));
                    finish();
                } else {
                    BaseApi.showMsg(SetUpPswActivity.this, result);
                }
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Uses the primary colour once the text is longer than 4 characters, for example at 5. At
        // 4 or fewer characters it shows the hint colour.
        if (s.length() > 4) {
            okTv.setBackgroundResource(R.color.colorPrimary);
        } else {
            okTv.setBackgroundResource(R.color.textHintColor);
        }
    }
}
