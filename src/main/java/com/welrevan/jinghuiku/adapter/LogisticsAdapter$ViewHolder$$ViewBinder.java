/*
 * Connects the logistics row holder's itemImg, contentTv and timeTv fields to views found by id in
 * an inflated row, and clears them in unbind. bind runs from the holder's constructor through
 * ButterKnife.bind. Any id absent from the layout stops binding, with the quoted field text in the
 * error.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

/**
 * 物流
 */
public class LogisticsAdapter$ViewHolder$$ViewBinder<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemImg, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.itemImg, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.contentTv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.contentTv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.timeTv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.timeTv, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
