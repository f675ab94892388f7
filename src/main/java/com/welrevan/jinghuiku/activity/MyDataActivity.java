/*
 * Shows the signed-in user's profile handed over in the launching Intent, and lets the user change
 * the nickname or avatar, or log out. loadUserInfo fills the views from the MyData extra.
 * lin3Click and lin1Click start other screens whose results come back through onActivityResult,
 * which sets the returned nickname for request code 291 and uploads any other returned image as
 * the new avatar. outClick asks for confirmation before logout removes stored values and exits.
 */
package com.welrevan.jinghuiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.dialog.PhotoPickerDialog;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.KillAll;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 个人资料
 */
public class MyDataActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.my_data_img)
    ImageView myDataImg;
    @Bind(R.id.my_data_phone)
    TextView myDataPhone;
    @Bind(R.id.my_data_icon3)
    TextView myDataIcon3;
    @Bind(R.id.my_data_icon1)
    TextView myDataIcon1;
    @Bind(R.id.my_data_name)
    TextView myDataName;
    @Bind(R.id.my_data_dj)
    TextView myDataDj;

    /**
     * Profile passed in under the "data" extra and read once in loadUserInfo.
     */
    private MyData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
        ButterKnife.bind(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The launching Intent must carry a MyData under "data", because every view below is
        // filled from it.
        userData = (MyData) getIntent().getSerializableExtra("data");
        // Glide loads the avatar URL cropped to fill the view, shows R.drawable.img until the
        // image arrives, then fades it in.
        DrawableRequestBuilder<String> request = Glide.with(this).load(userData.getAvatar()).centerCrop();
        request.crossFade();
        request.placeholder(R.drawable.img);
        request.into(myDataImg);
        myDataPhone.setText(userData.getUsername());
        myDataName.setText(userData.getNickname());
        myDataDj.setText(userData.getRank());

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        // The icon views share the title button's typeface.
        myDataIcon1.setTypeface(TypefaceUtil.getTypeface(this));
        myDataIcon3.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("用户中心");
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.lin3)
    public void lin3Click() {
        Intent intent = new Intent(this, NickNameActivity.class);
        intent.putExtra("name", myDataName.getText().toString());
        // 291 marks the nickname request. onActivityResult uses this code to tell it apart from
        // the photo results.
        startActivityForResult(intent, 291);
    }

    @OnClick(R.id.lin1)
    public void lin1Click() {
        // The folder at BitmapUtils.rootPath is cleared before the picker opens.
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
        new PhotoPickerDialog(MyDataActivity.this, false, 0).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so the nickname and avatar stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 291) {
                myDataName.setText(data.getStringExtra("name"));
            } else {
                // Every request code other than 291 goes to BitmapUtils. Only a non-null,
                // non-empty path is uploaded.
                String imgPath = BitmapUtils.onActivityResult(MyDataActivity.this, requestCode, data, true);
                if (!TextUtils.isEmpty(imgPath)) {
                    UserApi.getInstance(MyDataActivity.this).
                            uploadAvatar(imgPath, new GetResultCallBack() {
                                @Override
                                public void getResult(String result, int status) {
                                    if (status == Constants.TYPE_SUCCESS) {
                                        ToastUtil.makeToast(MyDataActivity.this, "上传头像成功");
                                        try {
                                            // The reply's "data" field holds the new avatar URL,
                                            // which is loaded the same way as in loadUserInfo. If
                                            // the field is missing, the exception is only printed
                                            // and the old picture stays.
                                            String url = new JSONObject(result).getString("data");
                                            DrawableRequestBuilder<String> request = Glide.with(MyDataActivity.this).load(url).centerCrop();
                                            request.crossFade();
                                            request.placeholder(R.drawable.img);
                                            request.into(myDataImg);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else
                                        BaseApi.showMsg(MyDataActivity.this, result);
                                }
                            });
                }
            }
        }
    }

    @OnClick(R.id.out)
    public void outClick() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("是否退出登录？");
        messageDialog.setDismissButton("取消");
        messageDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        messageDialog.show();
    }

    private void logout() {
        // Both stored values are removed first, then the login screen is started, and only then
        // does KillAll.exitApp run.
        SharedPreferencesUtils.remove(this, "uid");
        SharedPreferencesUtils.remove(this, "total_number");
        startActivity(new Intent(this, LoginActivity.class));
        KillAll.exitApp();
    }
}
