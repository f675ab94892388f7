/*
 * Connects the favourites screen's views to its fields. Each required view is looked up in the
 * source by numeric id, cast to its field's type and stored on the target. The two title buttons
 * also get click listeners that call leftClick and rightClick. unbind clears the same six fields
 * so the target stops holding the views, and bind must run before the target touches any of them.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class MyCollectActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.MyCollectActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The view serves as both a field and a click source, so it stays in the local until the
    // listener is attached after the cast.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // A debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not run leftClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    // Same pattern as the left button: one lookup feeds both the field and the listener that calls
    // rightClick.
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    target.listView = finder.castView(finder.findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'"), 2131165605, "field 'swipeRefresh'");
    // noContent is kept as a plain View, so it is stored without a cast.
    target.noContent = finder.findRequiredView(source, 2131165475, "field 'noContent'");
  }

  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
