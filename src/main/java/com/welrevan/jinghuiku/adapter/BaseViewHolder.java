/*
 * Base RecyclerView holder that binds the subclass's ButterKnife-annotated view fields from the
 * item view at construction.
 */
package com.welrevan.jinghuiku.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
