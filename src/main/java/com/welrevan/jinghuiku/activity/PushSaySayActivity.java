/*
 * Composes a post made of text plus pictures and publishes it through ArticleApi. The picked paths
 * live in the shared Constants.pictureList, which the grid reads on every redraw. Paths are added
 * through onActivityResult and removed by each thumbnail's close icon. Publishing runs the API
 * call on a new thread with a loading dialog shown; on success it notifies the static listener and
 * closes. onDestroy empties the shared list and passes BitmapUtils.rootPath to deleteFile, so the
 * next visit starts empty.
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
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.listener.RefreshFinishedListener;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.PhotoPickerDialog;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.WidthImageView;
import com.welrevan.jinghuiku.view.WidthTextView;

import java.io.File;

public class PushSaySayActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)TextView allTitleName;
    @Bind(R.id.all_title_right_tv)TextView allTitleRightTv;
    @Bind(R.id.edit_text)EditText editText;
    @Bind(R.id.grid_view)GridView gridView;

    private ImageGridAdapter adapter;
    private DelayDismissDialog loadingDialog;
    /**
     * Static, so it can be set before this activity exists. It is called only after a successful
     * publish.
     */
    private static RefreshFinishedListener listener;
    /**
     * Read on the UI thread before the worker starts, so the request sends the text as it was when
     * the button was tapped.
     */
    private String content;
    public static void setListener(RefreshFinishedListener listener) {
        PushSaySayActivity.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_say_say);
        ButterKnife.bind(this);
        initViews();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, published or not, so picks from here do not carry into the next
        // visit or into PictureActivity's starting count.
        Constants.pictureList.clear();
        BitmapUtils.deleteFile(new File(BitmapUtils.rootPath));
    }

    private void initViews() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("发表");
        allTitleRightTv.setTextSize(16);
        allTitleName.setText("说说");
        adapter=new ImageGridAdapter();
        loadingDialog=new DelayDismissDialog(this);
        gridView.setAdapter(adapter);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave the grid unchanged.
        if (resultCode==RESULT_OK){
            // With request code 136003, nothing is appended here and only the grid redraws. Any
            // other code goes to BitmapUtils, and the path it returns joins the shared list.
            if (requestCode!= 136003){
                String path=BitmapUtils.onActivityResult(this, requestCode,data,false);
                Constants.pictureList.add(path);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick(){
        content=editText.getText().toString();
        // Empty text blocks publishing even when pictures are picked.
        if (TextUtils.isEmpty(content)){
            ToastUtil.makeToast(this,"请输入发"+ "表内容");
        }else {
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The callback's code picks the branch. TYPE_SUCCESS shows a toast, tells the
                    // listener and finishes; any other code shows the message from json. The
                    // dialog is dismissed in both cases.
                    ArticleApi.getInstance(PushSaySayActivity.this).publishShuoshuo(Constants.pictureList, content, new GetResultCallBack() {
                        @Override
                        public void getResult(String json , int code) {
                            if (code==Constants.TYPE_SUCCESS){
                                ToastUtil.makeToast(PushSaySayActivity.this,"发表成功");
                                if (listener!=null)listener.onRefreshFinished();
                                finish();
                            }else {
                                BaseApi.showMsg(PushSaySayActivity.this,json);
                            }
                            loadingDialog.dismiss();
                        }
                    });
                }
            }).start();
        }
    }

    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell holds the add button, with a cap of eight cells. Three picks give 4
            // cells and seven give 8. With eight or more picks there are still 8 cells but no add
            // button, since every position is then below the list size.
            if ((Constants.pictureList.size()+1)<=8){
                return Constants.pictureList.size()+1;
            }else {
                return 8;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Positions inside the list draw a thumbnail, and the one position past the end draws
            // the add button. convertView is never reused, so every call builds fresh views.
            if (position<Constants.pictureList.size()){
                RelativeLayout rl=new RelativeLayout(PushSaySayActivity.this);
                WidthImageView iv=new WidthImageView(PushSaySayActivity.this);
                ImageView ivClose=new ImageView(PushSaySayActivity.this);
                ivClose.setImageResource(R.drawable.icon_delete);
                convertView = rl;
                rl.addView(iv,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                rl.addView(ivClose);
                DrawableRequestBuilder<String> requestBuilder = Glide.with(PushSaySayActivity.this).load(Constants.pictureList.get(position)).centerCrop();
                requestBuilder.crossFade();
                requestBuilder.into(iv);
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this cell was built, then redraws
                        // so the later cells rebind with their new positions.
                        Constants.pictureList.remove(position);
                        ImageGridAdapter.this.notifyDataSetChanged();
                    }
                });
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full-size viewer on the whole list, starting at this cell's
                        // index.
                        startActivity(new Intent(PushSaySayActivity.this,BigPictureActivity.class).putStringArrayListExtra("picture", Constants.pictureList).putExtra("index",position));
                    }
                });
            }else {
                WidthTextView tv=new WidthTextView(PushSaySayActivity.this);
                convertView = tv;
                tv.setTypeface(TypefaceUtil.getTypeface(PushSaySayActivity.this));
                tv.setText(getResources().getString(R.string.picture_icon_name));
                tv.setTextSize(40);
                tv.setGravity(Gravity.CENTER);
                convertView.setBackgroundResource(R.drawable.bg_corners_bg);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the picker with request code 136003, the code that
                        // onActivityResult treats as needing only a redraw.
                        new PhotoPickerDialog(PushSaySayActivity.this, true, 136003).show();
                    }
                });
            }
            return convertView;
        }
    }
}
