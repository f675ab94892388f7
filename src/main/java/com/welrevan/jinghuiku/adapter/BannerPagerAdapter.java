/*
 * Serves an endlessly scrolling banner carousel for a ViewPager. The page count is reported as
 * Integer.MAX_VALUE, and each pager position is folded back onto the banner list with a modulo.
 * Every page is a new ImageView that Glide loads, and a tap hands that banner's app link to
 * WebJavaScriptUtil.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.BannerData;
import com.welrevan.jinghuiku.utils.WebJavaScriptUtil;

import java.util.List;

//自定义的轮播图适配器
public class BannerPagerAdapter extends PagerAdapter {
    private List<BannerData> banners;
    private Context context;
    /**
     * Taken once in the constructor, so it stays 0 for a null list and does not follow later
     * changes to the list's size.
     */
    private int bannerCount;//广告条数

    public BannerPagerAdapter(Context context, List<BannerData> banners) {
        this.banners = banners;
        this.context = context;
        if (banners != null) {
            bannerCount = banners.size();
        }
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so instantiateItem, which divides by bannerCount, is
        // not reached.
        return banners == null || bannerCount == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, position 7 maps to 7 % 3 = 1, the second banner.
        final BannerData banner = banners.get(position % bannerCount);
        ImageView iv = new ImageView(context);
        iv.setId(R.id.banner);
        com.bumptech.glide.DrawableRequestBuilder<String> rb = com.bumptech.glide.Glide.with(context).load(banner.getAd_code()).centerCrop();
        rb.crossFade();
        rb.into(iv);
        container.addView(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WebJavaScriptUtil(v.getContext()).AppLinkIntent(banner.getApp_link());
            }
        });
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }
}
