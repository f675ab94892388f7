/*
 * Binds the payment-center screen's views and click handlers onto a PaymentCenterActivity. bind
 * looks up each view in the source through the finder, stores it in the matching target field, and
 * attaches debounced click listeners that forward to the target's handler methods. Some views get
 * both a field and a handler, and two get only a handler. unbind clears the stored fields but
 * leaves the listeners on the views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaymentCenterActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PaymentCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next one reassigns it.
    View view;
    // findRequiredView fails with this description if the view is absent, so a layout without any
    // of these views cannot be bound at all.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The debouncing listener ignores repeat clicks that arrive within its window, so a double tap
    // on back calls leftClick once.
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
    view = finder.findRequiredView(source, 2131165549, "field 'rightTv'");
    target.rightTv = finder.castView(view, 2131165549, "field 'rightTv'");
    view = finder.findRequiredView(source, 2131165546, "field 'rightIconTv'");
    target.rightIconTv = finder.castView(view, 2131165546, "field 'rightIconTv'");
    view = finder.findRequiredView(source, 2131165522, "field 'qtRelative' and method 'qtClick'");
    target.qtRelative = finder.castView(view, 2131165522, "field 'qtRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qtClick();
      }
    });
    // The confirm view is both kept as a field and wired to okClick, because the activity toggles
    // its visibility per payment method.
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165269, "field 'contentLin'");
    target.contentLin = finder.castView(view, 2131165269, "field 'contentLin'");
    // This view has a handler only; it is not stored on the target, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, 2131165423, "method 'goClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goClick();
      }
    });
    view = finder.findRequiredView(source, 2131165547, "method 'seeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled; click listeners still reference the target until the views
    // themselves are released.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.moneyTv = null;
    target.rightTv = null;
    target.rightIconTv = null;
    target.qtRelative = null;
    target.okTv = null;
    target.contentTv = null;
    target.contentLin = null;
  }
}
