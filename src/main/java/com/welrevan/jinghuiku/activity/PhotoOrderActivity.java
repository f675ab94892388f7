/*
 * Lets the user place an order from up to three photos plus a text note. Photo paths collect in
 * the static Constants.pictureList. onActivityResult appends to it, then rebuilds addLin as a
 * column of thumbnails, and tapping one opens BigPictureActivity at that position. okClick
 * requires at least one photo, and submitOrder sends the list and the note through
 * MainApi.addPhotoOrder from a new thread, moving on to PhotoOrderSuccessActivity on success.
 * onDestroy empties the list and passes BitmapUtils.rootPath to BitmapUtils.deleteFile.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.PhotoPickerDialog;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.io.File;

public class PhotoOrderActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.content_edit)
    EditText contentEdit;
    @Bind(R.id.add_lin)
    LinearLayout addLin;
    @Bind(R.id.add_tv)
    TextView addTv;
    @Bind(R.id.add_relative)
    RelativeLayout addRelative;

    /**
     * Shown by submitOrder and dismissed in the request callback.
     */
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_order);
        ButterKnife.bind(this);

        initViews();
    }

    /**
     * content is final so the Runnable and the callback inside it can read it.
     */
    private void submitOrder(final String content) {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MainApi.getInstance(PhotoOrderActivity.this)
                        .addPhotoOrder(Constants.pictureList, content, new GetResultCallBack() {
                            @Override
                            public void getResult(String result, int code) {
                                loadingDialog.dismiss();
                                // On success the success screen replaces this one; pictureList is
                                // only cleared later, in onDestroy.
                                if (code == Constants.TYPE_SUCCESS) {
                                    startActivity(new Intent(PhotoOrderActivity.this,
                                            PhotoOrderSuccessActivity.class));
                                    finish();
                                } else {
                                    BaseApi.showMsg(PhotoOrderActivity.this, result);
                                }
                            }
                        });
            }
        }).start();
    }

    private void initViews() {
        loadingDialog = new DelayDismissDialog(this);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left_jt));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("示例");
        allTitleRightTv.setTextSize(16);
        addTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("拍照下单");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // For request code 136003, the one addClick gives the picker, no path is read here and
            // the list is redrawn as it stands. Any other code has BitmapUtils resolve one path,
            // which is appended.
            if (requestCode != 136003) {
                String path = BitmapUtils.onActivityResult(this, requestCode, data, false);
                Constants.pictureList.add(path);
            }

            // The test is == 3, so the add area hides only when the count is exactly three, the
            // same number addClick passes to setMaxSize.
            if (Constants.pictureList.size() == 3) {
                addRelative.setVisibility(View.GONE);
            }

            // Every thumbnail is rebuilt from the list each time, so earlier ones are not shown
            // twice.
            addLin.removeAllViews();

            // dp values turned into pixels for this screen: 12 dp side margins, 6 dp top and
            // bottom, 150 dp height.
            int marginX = DensityUtil.dip2px(this, 12);
            int marginY = DensityUtil.dip2px(this, 6);
            int height = DensityUtil.dip2px(this, 150);

            for (int i = 0; i < Constants.pictureList.size(); i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.setMargins(marginX, marginY, marginX, marginY);
                imageView.setLayoutParams(params);
                // The view id carries the list index, which the click handler reads back as the
                // "index" extra; three photos get ids 0, 1 and 2.
                imageView.setId(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // putStringArrayListExtra accepts pictureList only because its declared
                        // type is an ArrayList of String.
                        startActivity(new Intent(PhotoOrderActivity.this, BigPictureActivity.class)
                                .putStringArrayListExtra("picture", Constants.pictureList)
                                .putExtra("index", view.getId()));
                    }
                });

                com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = Glide.with(this).load(Constants.pictureList.get(i)).centerCrop();
                requestBuilder.crossFade();
                requestBuilder.into(imageView);

                addLin.addView(imageView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The list is static and outlives this activity, so it is emptied here; otherwise this
        // visit's photos would reappear on the next one.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php?c=app&a=photo_order"));
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        // 136003 is the request code onActivityResult checks for, and the picker is limited to
        // three photos.
        PhotoPickerDialog dialog = new PhotoPickerDialog(this, true, 136003);
        dialog.setMaxSize(3);
        dialog.show();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Only the photo count is required; an empty note is sent as an empty string.
        if (Constants.pictureList.size() == 0) {
            ToastUtil.makeToast(this, "请选择订单图片");
            return;
        }

        submitOrder(contentEdit.getText().toString());
    }

}
