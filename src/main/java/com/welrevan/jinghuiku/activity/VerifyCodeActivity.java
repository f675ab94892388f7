/*
 * Screen where the user enters an SMS code for the phone number passed in the intent, with a
 * resend button guarded by a 60-second countdown. The countdown field and countdownRunnable share
 * that state, and the handler reposts the runnable once a second. sendClick sends only while
 * countdown rests at 60, so a running countdown blocks resends. okClick checks the typed code, and
 * verifyCode sends phone and code to the server; on success phone, code and m_type move on to
 * SetUpPswActivity. initView must run after ButterKnife.bind because it uses the bound views and
 * starts the first countdown.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

public class VerifyCodeActivity extends BaseActivity implements TextWatcher{
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.lj_tv)
    TextView ljTv;
    @Bind(R.id.send_tv)
    TextView sendTv;
    @Bind(R.id.code_edit)
    EditText codeEdit;
    @Bind(R.id.ok_tv)
    TextView okTv;

    private String phone;
    private DelayDismissDialog loadingDialog;
    /**
     * Holds 60 when idle; any lower value means a countdown is on screen and resending is blocked.
     */
    private int countdown=60;
    private int type;
    private Handler handler = new Handler();
    private Runnable countdownRunnable=new Runnable() {
        @Override
        public void run() {
            // Trace from 60: each tick decrements and shows the remaining seconds, 59 down to 1.
            // The tick that finds 1 resets to 60 and shows the plain label instead of reposting,
            // so a run lasts 60 ticks.
            if (countdown>1){
                countdown--;
                sendTv.setText("重新发送("+countdown+")");
            handler.postDelayed(this,1000);
            }
            else {
                countdown=60;
                sendTv.setText("重新发送");
                handler.removeCallbacks(this);
            }
        }
    };


    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @OnClick(R.id.send_tv)
    public void sendClick(){
        // Clicks during a countdown do nothing.
        if (countdown==60)
            sendVerifyCode();
    }
    @OnClick(R.id.ok_tv)
    public void okClick(){
        String code=codeEdit.getText().toString();
        // Empty input or fewer than six characters is rejected with a toast; longer input is still
        // sent.
        if (TextUtils.isEmpty(code)||code.length()<6){
            ToastUtil.makeToast(VerifyCodeActivity.this,"请输入正确验证码");
        }
        else {
            verifyCode(code);
        }
    }

    private void verifyCode(final String code) {
        // The dialog is dismissed in the callback whatever result comes back.
        loadingDialog.show();
        MainApi.getInstance(this).checkSms(phone, code, new GetResultCallBack() {
            @Override
            public void getResult(String result, int resultCode) {
                loadingDialog.dismiss();
                if (resultCode==Constants.TYPE_SUCCESS){
                    ToastUtil.makeToast(VerifyCodeActivity.this,"验证成功");
                    // Forwards phone, the verified code and the type read in initView to the next
                    // screen, then closes this one.
                    startActivity(new Intent(VerifyCodeActivity.this,SetUpPswActivity.class).
                            putExtra("phone",phone).putExtra("code",code).putExtra("m_type",type));
                    finish();
                }else{
                    BaseApi.showMsg(VerifyCodeActivity.this,result);
                }
            }
        });
    }

    private void sendVerifyCode() {
        loadingDialog.show();
        MainApi.getInstance(this).sendSms(phone, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                loadingDialog.dismiss();
                if (code==Constants.TYPE_SUCCESS){
                    // post rather than postDelayed runs the first tick at once, so the label shows
                    // 59 straight after a successful send.
                    handler.post(countdownRunnable);
                    ToastUtil.makeToast(VerifyCodeActivity.this,"获取验证码成功");
                }
                else {
                    BaseApi.showMsg(VerifyCodeActivity.this,result);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_code);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running must not outlive the screen.
        handler.removeCallbacks(countdownRunnable);
    }

    private void initView() {
        // The field's current value, 0, is the default when the intent has no m_type.
        type=getIntent().getIntExtra("m_type",type);
        loadingDialog=new DelayDismissDialog(this);
        phone=getIntent().getStringExtra("phone");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_back));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("获取验证码");
        // The first countdown starts here, one second after the screen opens; this path makes no
        // sendSms call.
        handler.postDelayed(countdownRunnable,1000);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the button background reacts to length; okClick still does its own length check.
        if (s.length()>=6){
            okTv.setBackgroundResource(R.drawable.red_corners5_bg);
        }
        else {
            okTv.setBackgroundResource(R.drawable.login_corners_bg);
        }
    }
}
