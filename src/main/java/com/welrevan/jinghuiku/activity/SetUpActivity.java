/*
 * Shows the settings screen. onCreate binds the views, fills the title bar, icon font, cache size
 * and version label, then asks the server for a picture, text and hotline to display. The title's
 * left view closes the screen and the right one opens a share dialog built from the text currently
 * shown. The file row asks before deleting the cache and files directories and then recomputes
 * their size, and the new row opens WelcomeActivity.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SetUpData;
import com.welrevan.jinghuiku.data.ShareData;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.dialog.ShareWXDialog;
import com.welrevan.jinghuiku.utils.FileUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

public class SetUpActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.set_up_file_tv)
    TextView setUpFileTv;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.text_tv)
    TextView textTv;
    @Bind(R.id.tel_tv)
    TextView telTv;
    @Bind(R.id.version_tv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Binding must come before initViews and loadSetUpData, since both use the bound view
        // fields, which stay null until then.
        ButterKnife.bind(this);
        initViews();
        loadSetUpData();
    }

    private void loadSetUpData() {
        UserApi.getInstance(this).getQrcode(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // On success, result is parsed as SetUpData JSON, and its image URL, text and
                // phone feed img, textTv and telTv, with the phone prefixed by a hotline label.
                // Any other code passes result to BaseApi.showMsg instead.
                if(code==Constants.TYPE_SUCCESS){
                    SetUpData data=GsonUtil.fromJSONData(new Gson(),result,SetUpData.class);
                    Glide.with(SetUpActivity.this)
                            .load(data.getImage())
                            .into(img);
                    textTv.setText(data.getText());
                    telTv.setText("客服热线："+data.getTel());
                }else{
                    BaseApi.showMsg(SetUpActivity.this,result);
                }
            }
        });
    }

    private void initViews() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.font_icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("设置");
        allTitleRightTv.setVisibility(View.VISIBLE);
        // the right title button shares the invite card's page
        allTitleRightTv.setText("分享");
        allTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // textTv is read at tap time, so the shared description is whatever loadSetUpData
                // has placed there by then.
                new ShareWXDialog(SetUpActivity.this, new ShareData(getString(R.string.app_name), textTv.getText().toString(), Constants.shareUrl)).show();
            }
        });
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        refreshCacheSize();
        versionTv.setText(WindowManagerUtil.getVersionInfo(this)[1]);
    }

    /**
     * Shows the combined size of the cache and files directories. For example, 1024 bytes in one
     * and 2048 in the other give 3072, which getFormatSize turns into the label text.
     */
    private void refreshCacheSize() {
        long size1=FileUtils.getInstance(this).getDirSize(getCacheDir());
        long size2=FileUtils.getInstance(this).getDirSize(getFilesDir());
        setUpFileTv.setText(FileUtils.getInstance(this).getFormatSize(size1+size2));
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    @OnClick(R.id.file_ll)
    public void fileClick(){
        final MessageDialog dialog=new MessageDialog(this);
        dialog.setMessage("确定清除本地缓存？");
        dialog.setDismissButton("取消");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both directories are cleared before refreshCacheSize runs, so the label shows
                // the size left after deletion.
                FileUtils.getInstance(SetUpActivity.this).delete(getCacheDir());
                FileUtils.getInstance(SetUpActivity.this).delete(getFilesDir());
                refreshCacheSize();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.new_ll)
    public void newClick(){
        // Opens WelcomeActivity with an int extra named type set to 1.
        startActivity(new Intent(this,WelcomeActivity.class).putExtra("type",1));
    }

}
