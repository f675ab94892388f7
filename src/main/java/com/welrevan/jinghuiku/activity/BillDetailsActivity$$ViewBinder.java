/*
 * Binds a BillDetailsActivity's title views, list, refresh layout and empty-state view from the
 * source. Clicks on the title's left view go to leftClick through a debounced listener. unbind
 * clears the five fields but leaves that listener on its view.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Looked up once, then reused for both the field cast and the click listener.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    target.listView = finder.castView(finder.findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'"), 2131165605, "field 'swipeRefresh'");
    // noContent is stored as a plain View, so it is assigned without a cast.
    target.noContent = finder.findRequiredView(source, 2131165475, "field 'noContent'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
