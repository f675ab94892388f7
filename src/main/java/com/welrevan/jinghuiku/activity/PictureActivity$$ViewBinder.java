/*
 * Connects PictureActivity's title bar and grid fields to the views with matching ids in the given
 * source, and sends clicks on the left and right title text views to leftClick and rightClick.
 * unbind clears the same four fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

public class PictureActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PictureActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field and handler tied to this id, and findRequiredView
    // fails at once if the layout lacks it.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not finish the screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, 2131165337, "field 'gridView'");
    target.gridView = finder.castView(view, 2131165337, "field 'gridView'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding these views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.gridView = null;
  }
}
