/*
 * Connects WithdrawalsActivity's views and clicks for ButterKnife. bind looks up each required
 * view by numeric id inside source and casts it into the matching field of target. It also
 * attaches debouncing listeners that call leftClick and okClick. unbind later clears the same five
 * fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // this view stops binding instead of leaving the field null.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The debouncing listener ignores repeat taps until it re-enables itself on the main thread,
    // so a quick double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165448, "field 'moneyEdit'");
    target.moneyEdit = finder.castView(view, 2131165448, "field 'moneyEdit'");
    view = finder.findRequiredView(source, 2131165236, "field 'bzEdit'");
    target.bzEdit = finder.castView(view, 2131165236, "field 'bzEdit'");
    // The confirm view is looked up only to attach its listener and is kept in no field, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, 2131165486, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.moneyTv = null;
    target.moneyEdit = null;
    target.bzEdit = null;
  }
}
