/*
 * Connects PaymentActivity's back title, page title and payment list fields to the views in its
 * layout. Clicks on the back title go through a DebouncingOnClickListener to leftClick, and unbind
 * nulls the three fields that bind set.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaymentActivity$$ViewBinder<T extends PaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165439, "field 'listView'");
    target.listView = finder.castView(view, 2131165439, "field 'listView'");
  }

  /**
   * After this runs, the target no longer refers to any of these views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.listView = null;
  }
}
