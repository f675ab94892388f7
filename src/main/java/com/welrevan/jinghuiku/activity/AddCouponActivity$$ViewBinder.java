/*
 * Wires AddCouponActivity's views. bind looks up each required view in the source, casts it into
 * the activity's field and attaches debounced click listeners that forward to leftClick and
 * okClick. unbind nulls the three fields again.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class AddCouponActivity$$ViewBinder<T extends AddCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.add_edit, "field 'addEdit'");
    target.addEdit = finder.castView(view, R.id.add_edit, "field 'addEdit'");
    // The ok button is looked up only to attach okClick. It has no field, so unbind has nothing to
    // clear for it and the listener stays on the view.
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.addEdit = null;
  }
}
