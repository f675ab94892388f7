/*
 * One TextWatcher serves all three fields and recolours the OK button after every edit. A tap on
 * OK runs the local checks in a fixed order, stops at the first failure, and only a fully valid
 * form reaches modifyPassword. That method keeps the loading dialog up for the duration of the
 * UserApi.editPassword request.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * app 修改密码: the logged-in user changes the password with the old one, the new one and the new
 * one again. The fields are checked here first (a toast names the first problem); the server
 * checks the old password, and its message is shown when it refuses. Success closes the screen.
 */
public class ModifyPswActivity extends BaseActivity implements TextWatcher {

    /**
     * Same bounds as registration (SetUpPswActivity).
     */
    private static final int MIN_LENGTH = 4;
    /**
     * Only okClick uses the upper bound; the button colour checks only MIN_LENGTH.
     */
    private static final int MAX_LENGTH = 20;

    private TextView allTitleLeftTv;
    private TextView allTitleName;
    private EditText oldPswEdit;
    private EditText newPswEdit;
    private EditText confirmPswEdit;
    private TextView okTv;

    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_psw);
        initView();
    }

    private void initView() {
        allTitleLeftTv = (TextView) findViewById(R.id.all_title_left_tv);
        allTitleName = (TextView) findViewById(R.id.all_title_name);
        oldPswEdit = (EditText) findViewById(R.id.old_psw_edit);
        newPswEdit = (EditText) findViewById(R.id.new_psw_edit);
        confirmPswEdit = (EditText) findViewById(R.id.confirm_psw_edit);
        okTv = (TextView) findViewById(R.id.ok_tv);

        loadingDialog = new DelayDismissDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allTitleName.setText("修改密码");

        // Any edit in any of the three fields runs afterTextChanged and so updateOkButton.
        oldPswEdit.addTextChangedListener(this);
        newPswEdit.addTextChangedListener(this);
        confirmPswEdit.addTextChangedListener(this);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okClick();
            }
        });
        // Sets the starting colour, grey while the fields are empty.
        updateOkButton();
    }

    private void okClick() {
        String oldPsw = oldPswEdit.getText().toString();
        String newPsw = newPswEdit.getText().toString();
        String confirmPsw = confirmPswEdit.getText().toString();
        // Checks run in this order and the first failure stops the tap; old "abc" with new and
        // confirm "12" gets the length toast.
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtil.makeToast(this, "请输入原密码");
            return;
        }
        // Only the new password's length is bounded; "abc" (3) and a 21-character password are
        // both refused, while 4 to 20 characters pass.
        if (newPsw.length() < MIN_LENGTH || newPsw.length() > MAX_LENGTH) {
            ToastUtil.makeToast(this, "密码长度为4-20个字符");
            return;
        }
        // An exact comparison, so a difference in case or spaces fails.
        if (!newPsw.equals(confirmPsw)) {
            ToastUtil.makeToast(this, "两次输入的新密码不一致");
            return;
        }
        modifyPassword(oldPsw, newPsw);
    }

    private void modifyPassword(String oldPsw, String newPsw) {
        // Shown before the request starts; the callback below dismisses it.
        loadingDialog.show();
        UserApi.getInstance(this).editPassword(oldPsw, newPsw, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // Dismissed before checking the code so it closes on success and failure alike.
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(ModifyPswActivity.this, "修改密码成功");
                    // The screen closes only after the server accepts the change.
                    finish();
                } else {
                    // A refusal, for example a wrong old password, shows the server's text and
                    // leaves the fields as typed.
                    BaseApi.showMsg(ModifyPswActivity.this, result);
                }
            }
        });
    }

    /**
     * The button turns the theme colour once all three fields could pass the checks by length.
     */
    private void updateOkButton() {
        // The colour is only a hint: OK stays clickable, and new "abcd" with confirm "abce" turns
        // it primary yet okClick refuses the mismatch.
        boolean filled = oldPswEdit.length() > 0 && newPswEdit.length() >= MIN_LENGTH
                && confirmPswEdit.length() >= MIN_LENGTH;
        okTv.setBackgroundResource(filled ? R.color.colorPrimary : R.color.textHintColor);
    }

    /**
     * Unused; TextWatcher requires it.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each change of any of the three fields.
        updateOkButton();
    }
}
