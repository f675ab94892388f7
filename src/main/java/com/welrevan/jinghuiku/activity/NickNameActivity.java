/*
 * Edits the user's nickname. initView sets up the title bar and prefills the field from the "name"
 * extra, and rightClick sends the field's text to the server. On success the activity returns
 * RESULT_OK with the sent nickname under "name" and closes. On failure it shows the server message
 * and stays open.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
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

public class NickNameActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.edit_text)
    EditText editText;

    private void initView()
    {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("修改昵称");

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("确定");
        // setTextSize with a single argument uses scaled pixel units.
        allTitleRightTv.setTextSize(16);


        String name = getIntent().getStringExtra("name");
        // A null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(name))
        {
            editText.setText(name);
            // Puts the cursor after the prefilled text; for a five-character name that is index 5.
            editText.setSelection(name.length());
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // The text is sent as is, an empty string included. It is final so the callback can put it
        // into the result.
        final String nickname = editText.getText().toString();
        UserApi.getInstance(this).saveNickname(nickname, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(NickNameActivity.this, "修改昵称成功");
                    Intent intent = new Intent();
                    // The name that was sent is returned, not what the field holds now.
                    intent.putExtra("name", nickname);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BaseApi.showMsg(NickNameActivity.this, msg);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        initView();
    }
}
