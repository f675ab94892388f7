/*
 * ViewPager adapter that shows one Glide-loaded image per picture entry. Tapping a page opens
 * BigPictureActivity at that page. instantiateItem builds a new view for each page and adds it to
 * the container. That view is also the page key: isViewFromObject matches it by identity and
 * destroyItem removes it.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DetailData;
import com.welrevan.jinghuiku.view.WidthImageView;

import java.util.List;

public class PicturePagerAdapter extends android.support.v4.view.PagerAdapter {

    private List<DetailData.PicturesData> pictures;
    private Context context;

    public PicturePagerAdapter(Context context, List<DetailData.PicturesData> pictures) {
        this.pictures = pictures;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView view = new WidthImageView(context);
        view.setId(R.id.picture_img);
        // Glide loads the URL center-cropped with a cross-fade, and shows icon_default_photo until
        // the image arrives.
        com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(context).load(pictures.get(position).getImg_url()).centerCrop();
        requestBuilder.crossFade();
        requestBuilder.placeholder(R.drawable.icon_default_photo);
        requestBuilder.into(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends every page URL to the shared Constants.pictureList. That list goes out
                // as the "picture" extra, and the tapped page's position goes out as "index".
                for (int i = 0; i < pictures.size(); i++) {
                    Constants.pictureList.add(pictures.get(i).getImg_url());
                }
                context.startActivity(new Intent(context, BigPictureActivity.class)
                        .putStringArrayListExtra("picture", Constants.pictureList)
                        .putExtra("index", position));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
