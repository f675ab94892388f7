/*
 * Feeds a list-style view with one row per CategoryData, each row showing only that entry's logo
 * image. getView inflates layout_globle_item once per recycled row, caches its ImageView in a
 * ViewHolder stored as the row's tag, and has Glide load the logo URL into it.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.CategoryData;

import java.util.ArrayList;

/**
 * 功能描述：分類數據的適配器，顯示分類圖標
 */
public class CategoryAdapter2 extends BaseAdapter {
    private ArrayList<CategoryData> categories;
    private LayoutInflater inflater;
    private Context context;

    public CategoryAdapter2(Context context,
                            ArrayList<CategoryData> globalEntries) {

        this.inflater = LayoutInflater.from(context);
        this.categories = globalEntries;
        this.context = context;
    }

    @Override
    public int getCount() {

        return categories.size();
    }

    @Override
    public Object getItem(int position) {

        // Always null, so a caller that needs the CategoryData for a position must index the list
        // it passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A null convertView means there is no row to recycle; otherwise the holder stored as its
        // tag here is read back.
        if (convertView == null) {
            holder = new ViewHolder();

            view = inflater.inflate(R.layout.layout_globle_item, null);

            holder.logoView = (ImageView) view.findViewById(R.id.logo_image);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        CategoryData entry = categories.get(position);
        // Loads the logo each time a row is bound, centre-cropped with a cross-fade, replacing any
        // image left from the row's previous position.
        com.bumptech.glide.DrawableRequestBuilder<String> thumbnail = com.bumptech.glide.Glide
                .with(context).load(entry.getLogo()).centerCrop();
        thumbnail.crossFade();
        thumbnail.into(holder.logoView);

        return view;
    }

    private class ViewHolder {
        ImageView logoView;
    }

}
