/*
 * Collects user feedback and submits it. initView sets up the title bar with a back action and a
 * submit action. rightClick reads the content and QQ fields, refuses empty content with a toast,
 * and otherwise calls submitService. Success shows a toast and closes the screen, while failure
 * shows the server's message and keeps the input.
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
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.edit_qq)
    EditText editQq;

    private void initView()
    {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("意见反馈");

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("提交");
        // setTextSize with a single argument uses scaled pixel units.
        allTitleRightTv.setTextSize(16);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        String content = editContent.getText().toString();
        // The QQ field is optional and is sent even when empty.
        String qq = editQq.getText().toString();
        if (TextUtils.isEmpty(content))
        {
            ToastUtil.makeToast(this,"反馈内容不能为空");
            return;
        }
        UserApi.getInstance(this).submitService(content, qq,new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                // No result is set on success, so the caller receives the default RESULT_CANCELED
                // when the activity finishes.
                if (code==Constants.TYPE_SUCCESS)
                {
                    ToastUtil.makeToast(OpinionActivity.this,"意见反馈成功");
                    finish();
                }else {
                    BaseApi.showMsg(OpinionActivity.this,msg);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion);
        ButterKnife.bind(this);
        initView();
    }
}
