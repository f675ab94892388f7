/*
 * Shows the device's pictures in a grid and lets the user tick up to a maximum number, keeping the
 * picks in the shared Constants.pictureList. initViews starts ScanningUtil with the handler, whose
 * message supplies the found paths; these are appended to pictures and the adapter redraws. Each
 * cell reads and toggles its selection against the shared list, and the title's count label
 * follows it. The right title button returns RESULT_OK with no result Intent, so the picks travel
 * only through the shared list.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.ScanningUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.WidthImageView;

import java.util.ArrayList;

/**
 * 选择图片界面
 */
public class PictureActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)TextView allTitleName;
    @Bind(R.id.all_title_right_tv)TextView allTitleRightTv;
    @Bind(R.id.grid_view)GridView gridView;

    /**
     * Paths shown in the grid, filled only by the handler, so the grid stays empty until the scan
     * posts its result.
     */
    private ArrayList<String> pictures;//图片集合
    private int maxSize;//最大可选择图片的数量
    private GridAdapter adapter;
    /**
     * Created on the activity's thread, so the list and adapter are changed on the UI thread.
     * msg.obj must be an ArrayList of path strings or the cast fails.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pictures.addAll((ArrayList<String>) msg.obj);
            adapter.notifyDataSetChanged();
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Defaults to 8 when the caller sends no max_size extra. It caps the size of the shared
        // list, not the number of grid cells.
        maxSize=getIntent().getIntExtra("max_size",8);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setTextSize(16);
        allTitleName.setText("选择图片");
        pictures=new ArrayList<>();
        adapter=new GridAdapter(this);
        gridView.setAdapter(adapter);
        // The count starts from picks already in the shared list, so two earlier picks show 添加(2)
        // at once.
        allTitleRightTv.setText("添加("+ Constants.pictureList.size()+")");
        // Runs after pictures and the adapter exist, because the handler writes to both when the
        // scan reports.
        ScanningUtil.scanningPicture(this,handler);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }
    @OnClick(R.id.all_title_right_tv)
    public void rightClick(){
        // With nothing picked, the screen stays open and only a toast shows.
        if (Constants.pictureList.size()==0){
            ToastUtil.makeToast(this,"请选择图片");
        }else {
            setResult(RESULT_OK);
            finish();
        }
    }
    /**
     * Linear scan using equals, so the cost grows with the number of picks. An empty list gives
     * false.
     */
    public boolean isPictureSelected(String path){
        for (String str:Constants.pictureList){
            if (str.equals(path)){
                return true;
            }
        }
        return false;
    }
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        public GridAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(PictureActivity.this);
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads pictures by position directly, so getItem and getItemId return fixed
            // placeholders.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A new cell is inflated only when no recycled view is offered. The font is set once
            // here because recycled cells keep it.
            if (convertView==null){
                convertView=inflater.inflate(R.layout.item_picture,null);
                holder=new ViewHolder(convertView);
                holder.itemTv.setTypeface(TypefaceUtil.getTypeface(context));
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            // path and cachedHolder are final so the listener below can use them. Each call gives
            // the view a new listener, replacing the one from its previous picture.
            final String path = pictures.get(position);
            final ViewHolder cachedHolder=holder;
            DrawableRequestBuilder<String> requestBuilder = Glide.with(context).load(path).centerCrop();
            requestBuilder.crossFade();
            requestBuilder.into(holder.itemImg);
            // Alpha and label are set in both branches because a recycled cell may still show
            // another picture's selected state.
            if (isPictureSelected(path)){
                holder.itemImg.setAlpha(0.5f);
                holder.itemTv.setText(context.getResources().getString(R.string.choose_ok_icon));
            }else{
                holder.itemImg.setAlpha(1.0f);
                holder.itemTv.setText("");
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is checked again at click time against the shared list, not the
                    // state drawn when the cell was bound.
                    if (isPictureSelected(path)){
                        cachedHolder.itemTv.setText("");
                        cachedHolder.itemImg.setAlpha(1.0f);
                        Constants.pictureList.remove(path);
                    }else {
                        // The cap is reached when the size equals maxSize: with maxSize 8 and
                        // eight picks, a ninth tap only shows the toast and adds nothing.
                        if (Constants.pictureList.size()>=maxSize){
                            ToastUtil.makeToast(context,"最多可选"+maxSize+"张");
                        }else{
                            cachedHolder.itemImg.setAlpha(0.5f);
                            cachedHolder.itemTv.setText(context.getResources().getString(R.string.choose_ok_icon));
                            Constants.pictureList.add(path);
                        }
                    }
                    // Runs after every tap, including a refused one, so the label always matches
                    // the list size.
                    allTitleRightTv.setText("添加("+ Constants.pictureList.size()+")");
                }
            });
            return convertView;
        }

        class ViewHolder{
            @Bind(R.id.item_img)WidthImageView itemImg;
            @Bind(R.id.item_tv)TextView itemTv;
            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }

    }
}
