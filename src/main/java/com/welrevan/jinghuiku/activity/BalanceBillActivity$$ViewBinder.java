/*
 * Wires a BalanceBillActivity's views and click handlers from a source view hierarchy, then clears
 * the view references again. bind looks up each required view through the Finder, casts it and
 * stores it in the target's package-visible fields. It also attaches debounced click listeners
 * that forward to leftClick, cancelCzClick, cancelTxClick and paymentClick on the target. unbind
 * runs after bind and nulls only the stored fields. The target is final so the anonymous listeners
 * can capture it.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class BalanceBillActivity$$ViewBinder<T extends BalanceBillActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The title's left view is both a stored field and a click source, so it is looked up once
    // into the shared local and then reused for the cast and the listener. findRequiredView fails
    // binding when the view is absent, and the description string names the field and method in
    // that failure message.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // A DebouncingOnClickListener drops repeated clicks that arrive before it re-enables itself,
    // so a quick double tap calls leftClick once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    // These views are only read and are never clicked, so each is found and cast inline. The cast
    // targets the field's declared type, so a view of the wrong type fails here rather than later
    // in the activity.
    target.allTitleName = finder.castView(finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    target.nameTv = finder.castView(finder.findRequiredView(source, 2131165465, "field 'nameTv'"), 2131165465, "field 'nameTv'");
    target.chooseIconTv1 = finder.castView(finder.findRequiredView(source, 2131165251, "field 'chooseIconTv1'"), 2131165251, "field 'chooseIconTv1'");
    target.chooseIconTv2 = finder.castView(finder.findRequiredView(source, 2131165252, "field 'chooseIconTv2'"), 2131165252, "field 'chooseIconTv2'");
    target.moneyTv = finder.castView(finder.findRequiredView(source, 2131165450, "field 'moneyTv'"), 2131165450, "field 'moneyTv'");
    target.zfTv = finder.castView(finder.findRequiredView(source, 2131165681, "field 'zfTv'"), 2131165681, "field 'zfTv'");
    target.typeTv = finder.castView(finder.findRequiredView(source, 2131165653, "field 'typeTv'"), 2131165653, "field 'typeTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, 2131165643, "field 'timeTv'"), 2131165643, "field 'timeTv'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, 2131165538, "field 'relativeLayout'"), 2131165538, "field 'relativeLayout'");
    target.linearLayout1 = finder.castView(finder.findRequiredView(source, 2131165435, "field 'linearLayout1'"), 2131165435, "field 'linearLayout1'");
    target.linearLayout2 = finder.castView(finder.findRequiredView(source, 2131165436, "field 'linearLayout2'"), 2131165436, "field 'linearLayout2'");
    target.relativeLayoutTv = finder.castView(finder.findRequiredView(source, 2131165539, "field 'relativeLayoutTv'"), 2131165539, "field 'relativeLayoutTv'");
    // The three button views are click sources only and are never stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, 2131165238, "method 'cancelCzClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelCzClick();
      }
    });
    view = finder.findRequiredView(source, 2131165239, "method 'cancelTxClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelTxClick();
      }
    });
    view = finder.findRequiredView(source, 2131165505, "method 'paymentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.paymentClick();
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer holds its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.nameTv = null;
    target.chooseIconTv1 = null;
    target.chooseIconTv2 = null;
    target.moneyTv = null;
    target.zfTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.relativeLayout = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.relativeLayoutTv = null;
  }
}
