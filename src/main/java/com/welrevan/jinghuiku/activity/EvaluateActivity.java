/*
 * Lets the user write a review of a goods item, with an optional set of photos and an agree mark.
 * onCreate binds the views, and initViews reads the "id" and "img" extras. Photos picked through
 * PhotoPickerDialog come back in onActivityResult and are appended to the static
 * Constants.pictureList, which PictureAdapter shows in the grid. rightClick sends the text, the
 * pingJia index, the pictures and the agree flag through UserApi on a new thread. onDestroy clears
 * the shared list and deletes the files under BitmapUtils.rootPath, so the picture list lasts only
 * as long as this screen.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.PhotoPickerDialog;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.PingJiaView;
import com.welrevan.jinghuiku.view.WidthImageView;
import com.welrevan.jinghuiku.view.WidthTextView;

import java.io.File;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.pingJia)
    PingJiaView pingJia;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.iconTv)
    TextView iconTv;
    /**
     * Comes from the "id" extra and is sent with the review.
     */
    private String goodsId;
    /**
     * chooseClick can only turn this on while at least one picture is listed, and deleting the
     * last picture turns it off again.
     */
    private boolean agreed;
    private PictureAdapter adapter;
    private DelayDismissDialog loadingDialog;
    /**
     * Set to "1" or "0" from agreed just before the review is sent.
     */
    private String agreeFlag;

    private void initViews() {
        goodsId = getIntent().getStringExtra("id");
        String imgUrl = getIntent().getStringExtra("img");
        DrawableRequestBuilder<String> builder = Glide.with(this).load(imgUrl).centerCrop();
        builder.crossFade();
        builder.into(img);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        // The pingJia view is given a length of 5, and its selected index is the value that
        // rightClick sends.
        pingJia.setLength(5);
        allTitleName.setText("评价晒单");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("提交");
        allTitleRightTv.setTextSize(16);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        loadingDialog = new DelayDismissDialog(this);
    }

    @OnClick(R.id.fl)
    public void chooseClick() {
        // The mark needs pictures: with an empty list, a tap only shows a toast and leaves agreed
        // unchanged.
        if (Constants.pictureList.size() == 0) {
            ToastUtil.makeToast(this, "发布社区必须选择图片");
            return;
        }
        if (agreed) {
            iconTv.setText(getResources().getString(R.string.icon_mark_empty));
            agreed = false;
        } else {
            iconTv.setText(getResources().getString(R.string.icon_xuanzhong));
            iconTv.setTextColor(getResources().getColor(R.color.ff8e6e));
            agreed = true;
        }
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 8515 is the request code passed to the photo picker dialog
            if (requestCode != 8515) {
                // Any other request code is a result that BitmapUtils turns into a file path. The
                // path is appended, so the grid shows one more picture cell ahead of the add tile.
                String picPath = BitmapUtils.onActivityResult(this, requestCode, data, false);
                Constants.pictureList.add(picPath);
            }
            // This runs for every successful result, including a result with the picker's own
            // code.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static and shared, so it is cleared here to make the next opening of this
        // screen start with no pictures.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // The text is read on the main thread and held in a final local so that the worker thread
        // can use it.
        final String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeToast(this, "请输入评价内容");
            return;
        }
        agreeFlag = agreed ? "1" : "0";
        // The dialog stays up until the callback dismisses it, which happens after both success
        // and failure.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The selected index is sent as a string; for example, index 4 becomes "4".
                UserApi.getInstance(EvaluateActivity.this).publishComment(Constants.pictureList, goodsId, content, pingJia.getNowIndex() + "", agreeFlag, new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtil.makeToast(EvaluateActivity.this, "评价成功");
                            // finish leads to onDestroy, which empties Constants.pictureList after
                            // a successful send.
                            finish();
                        } else {
                            BaseApi.showMsg(EvaluateActivity.this, result);
                        }
                        loadingDialog.dismiss();
                    }
                });
            }
        }).start();

    }

    /**
     * Reads Constants.pictureList directly and keeps no list of its own.
     */
    private class PictureAdapter extends BaseAdapter {

        // picked pictures plus one "add" tile, at most 8 cells
        @Override
        public int getCount() {
            // Worked example: 3 pictures give 4 cells and 7 give 8. With 8 pictures the count
            // stays at 8, and each position is below the list size, so no add tile is shown.
            return Constants.pictureList.size() + 1 <= 8 ? Constants.pictureList.size() + 1 : 8;
        }

        @Override
        public Object getItem(int position) {
            // The grid only works with positions, so getItem and getItemId return placeholder
            // values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call builds a new cell.
            View view = null;
            // Positions below the list size are picture cells, and the single position after them
            // is the add tile.
            if (position < Constants.pictureList.size()) {
                RelativeLayout relativeLayout = new RelativeLayout(EvaluateActivity.this);
                view = relativeLayout;
                WidthImageView imageView = new WidthImageView(EvaluateActivity.this);
                ImageView deleteIcon = new ImageView(EvaluateActivity.this);
                deleteIcon.setImageResource(R.drawable.icon_delete_photo);
                relativeLayout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(deleteIcon);
                String imgPath = Constants.pictureList.get(position);
                DrawableRequestBuilder<String> builder = Glide.with(EvaluateActivity.this).load(imgPath).centerCrop();
                builder.crossFade();
                builder.into(imageView);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when this cell was built.
                        // notifyDataSetChanged rebuilds every cell, so the indexes stay in line
                        // with the list.
                        Constants.pictureList.remove(position);
                        // This keeps the rule that the mark can only be on while pictures exist.
                        if (Constants.pictureList.size() == 0 && agreed) {
                            iconTv.setText(getResources().getString(R.string.icon_mark_empty));
                            agreed = false;
                        }
                        notifyDataSetChanged();
                    }
                });
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full list in BigPictureActivity, starting at the tapped
                        // picture.
                        startActivity(new Intent(EvaluateActivity.this, BigPictureActivity.class).putStringArrayListExtra("picture", Constants.pictureList).putExtra("index", position));
                    }
                });
            } else {
                WidthTextView textView = new WidthTextView(EvaluateActivity.this);
                view = textView;
                textView.setTypeface(TypefaceUtil.getTypeface(EvaluateActivity.this));
                textView.setText(getResources().getString(R.string.icon_tianjia));
                textView.setTextSize(40);
                textView.setGravity(Gravity.CENTER);
                view.setBackgroundResource(R.drawable.shape_divider_dadde0_bg);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker is started with request code 8515, the same code that
                        // onActivityResult checks.
                        new PhotoPickerDialog(EvaluateActivity.this, true, 8515).show();
                    }
                });
            }
            return view;
        }
    }
}
