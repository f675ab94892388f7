/*
 * Binds a grid cell's image and label views from the inflated item layout onto a ViewHolder, and
 * clears both references on unbind.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

public class PictureActivity$GridAdapter$ViewHolder$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PictureActivity.GridAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a cell layout lacking either id fails here rather than later in
    // getView.
    view = finder.findRequiredView(source, 2131165373, "field 'itemImg'");
    target.itemImg = finder.castView(view, 2131165373, "field 'itemImg'");
    view = finder.findRequiredView(source, 2131165412, "field 'itemTv'");
    target.itemTv = finder.castView(view, 2131165412, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemTv = null;
  }
}
