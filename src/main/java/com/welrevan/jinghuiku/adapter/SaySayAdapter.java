/*
 * Feeds a list of say-say posts. Each row shows the poster's avatar, name, text, an optional grid
 * of picture thumbnails, post time, and like and comment counts, and rows reuse inflated views
 * through the ViewHolder kept in each view's tag. Tapping the like area calls
 * ArticleApi.likeShuoshuo, and on success it changes the SaySayData inside the shared list and
 * calls notifyDataSetChanged so the row redraws. Tapping a row opens SaySayDetailsActivity with
 * the post id. Tapping a thumbnail opens BigPictureActivity with every full image URL of that post
 * and the tapped index.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.activity.SaySayDetailsActivity;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SaySayData;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.CircularImage;
import com.welrevan.jinghuiku.view.MyGridView;
import com.welrevan.jinghuiku.view.WidthImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 随心说发布列表的adapter
 */

public class SaySayAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; the like handler edits these items in place, and changes the
     * caller makes appear after notifyDataSetChanged.
     */
    private List<SaySayData> sayList;
    private Context context;
    /**
     * Passed to ViewUtil.showWhenEmpty together with the list size.
     */
    private View emptyView;

    public SaySayAdapter(Context context, List<SaySayData> sayList, View emptyView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sayList = sayList;
        this.emptyView = emptyView;
    }

    @Override
    public int getCount() {
        // Runs on every count query, so the empty-view call is repeated each time the list asks
        // for its size, including after notifyDataSetChanged.
        ViewUtil.showWhenEmpty(sayList.size(), emptyView);
        return sayList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId carry no data; row taps are handled by the listener set in getView
        // instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the item's root come from the
            // list when the row is attached.
            convertView = inflater.inflate(R.layout.item_say_say, null);
            holder = new ViewHolder(convertView);
            // The icon typeface is set only on first inflation because it stays on the TextViews
            // when the row is reused.
            holder.itemPlIcon.setTypeface(TypefaceUtil.getTypeface(context));
            holder.itemZanIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listeners below capture this row's post rather than whatever the
        // holder shows later.
        final SaySayData say = sayList.get(i);
        holder.itemName.setText(say.getNickname());
        holder.itemContent.setText(say.getContent());
        com.bumptech.glide.DrawableRequestBuilder<String> imgBuilder = com.bumptech.glide.Glide.with(context).load(say.getAvatar()).centerCrop();
        imgBuilder.crossFade();
        imgBuilder.into(holder.itemImg);
        // getPictures must not be null; an empty list hides the grid.
        if (say.getPictures().size() > 0) {
            holder.itemGridView.setVisibility(View.VISIBLE);
            // A fresh PictureAdapter is built on each bind, so a recycled grid never shows the
            // previous post's pictures.
            holder.itemGridView.setAdapter(new PictureAdapter(say.getPictures()));
            holder.itemGridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                @Override
                public boolean onTouchInvalidPosition(int action) {
                    // 点击GridView区域外，整个ListView的item点击事件触发
                    return false;
                }
            });
        } else {
            // Needed on reused rows that earlier showed a post with pictures.
            holder.itemGridView.setVisibility(View.GONE);
        }
        holder.itemTime.setText(say.getAdd_time());
        // Converted to a String so the number is shown as text; an int passed directly would pick
        // setText's resource-id overload.
        holder.itemZanTv.setText(say.getZan_num() + "");
        holder.itemPlTv.setText(say.getComment_num() + "");
        // Only the value "1" counts as liked; both branches set colour and icon text because a
        // reused holder may still show the other state.
        if (say.getZaned().equals("1")) {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.color_e94335));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_ok_icon_name));
        } else {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_no_icon_name));
        }

        // Replaced on every bind so the listener always points at the current row's post.
        holder.zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArticleApi.getInstance(context).likeShuoshuo(say.getId(), new GetResultCallBack() {
                    @Override
                    public void getResult(String json, int statusCode) {
                        // On success the local copy is updated rather than reloaded, e.g. a post
                        // with 4 likes shows 5 and the liked icon after notifyDataSetChanged.
                        if (statusCode == Constants.TYPE_SUCCESS) {
                            ToastUtil.makeToast(context, "点赞成功");
                            say.setZaned("1");
                            say.setZan_num(say.getZan_num() + 1);
                            notifyDataSetChanged();
                        } else {
                            // On failure the response body is handed to BaseApi.showMsg and the
                            // post stays unchanged.
                            BaseApi.showMsg(context, json);
                        }
                    }
                });
            }
        });

        // The whole row opens the details screen, passing the post id under the "id" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, SaySayDetailsActivity.class)
                .putExtra("id", say.getId()));
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields from the row view using the matching ViewBinder.
     */
    class ViewHolder {
        @Bind(R.id.item_img)
        CircularImage itemImg;
        @Bind(R.id.item_name)
        TextView itemName;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_gridView)
        MyGridView itemGridView;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_zan_icon)
        TextView itemZanIcon;
        @Bind(R.id.item_zan_tv)
        TextView itemZanTv;
        @Bind(R.id.zan_lin)
        LinearLayout zanLin;
        @Bind(R.id.item_pl_icon)
        TextView itemPlIcon;
        @Bind(R.id.item_pl_tv)
        TextView itemPlTv;
        @Bind(R.id.pl_lin)
        LinearLayout plLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class PictureAdapter extends BaseAdapter {
        private List<SaySayData.SaySayPicturesData> pictures;
        /**
         * Full image URLs of all pictures, collected once in the constructor, while the grid cells
         * load the thumbnail URLs.
         */
        private ArrayList<String> imageUrls = new ArrayList<>();

        public PictureAdapter(List<SaySayData.SaySayPicturesData> pictures) {
            for (SaySayData.SaySayPicturesData p : pictures) {
                imageUrls.add(p.getImg_url());
            }
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                // Each cell is a bare WidthImageView, so no holder or tag is needed on reuse.
                convertView = new WidthImageView(context);
            }
            com.bumptech.glide.DrawableRequestBuilder<String> imgBuilder = com.bumptech.glide.Glide.with(context).load(pictures.get(i).getThumb_url()).centerCrop();
            imgBuilder.crossFade();
            // Shown until the thumbnail loads, which also covers a recycled cell still holding an
            // older image.
            imgBuilder.placeholder(R.drawable.icon_default_photo);
            imgBuilder.into((WidthImageView) convertView);
            // Captures the final position i so the viewer opens at the tapped picture.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer receives the whole URL list, not just one URL, so it can page
                    // through all pictures of the post starting at "index".
                    context.startActivity(new Intent(context, BigPictureActivity.class)
                            .putStringArrayListExtra("picture",imageUrls)
                            .putExtra("index", i));
                }
            });
            return convertView;
        }
    }
}
