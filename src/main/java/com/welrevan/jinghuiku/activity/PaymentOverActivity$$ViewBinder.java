/*
 * Binds the payment result screen's views onto a PaymentOverActivity: bind looks up each view
 * through the finder and stores it in the target field. Only the back view gets a debounced click
 * handler, which calls leftClick. unbind nulls every field that bind set.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaymentOverActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PaymentOverActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is the only one with a handler here; the other lookups are display-only.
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
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    // The icon and description views are stored so the activity can switch them between success
    // and failure.
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165283, "field 'desTv'");
    target.desTv = finder.castView(view, 2131165283, "field 'desTv'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared; the back listener remains attached to its view.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.moneyTv = null;
    target.iconTv = null;
    target.desTv = null;
  }
}
