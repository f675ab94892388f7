/*
 * Attaches PushSaySayActivity's title views, text box and image grid to the views with matching
 * ids in the source, and routes clicks on the left and right title views to leftClick and
 * rightClick. Each of the five ids must be present in the layout. unbind resets all five fields to
 * null.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

public class PushSaySayActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PushSaySayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view carries both a field and the leftClick handler, so the same view is cast and then
    // given the listener.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165337, "field 'gridView'");
    target.gridView = finder.castView(view, 2131165337, "field 'gridView'");
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    // Clicks pass through the debouncing listener, so a quick second tap on the publish button
    // does not reach rightClick straight away.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    // Binding stops at the first missing id, so any fields after it stay unset.
    view = finder.findRequiredView(source, 2131165319, "field 'editText'");
    target.editText = finder.castView(view, 2131165319, "field 'editText'");
  }

  /**
   * Clears every field bind set, so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.gridView = null;
    target.allTitleRightTv = null;
    target.editText = null;
  }
}
