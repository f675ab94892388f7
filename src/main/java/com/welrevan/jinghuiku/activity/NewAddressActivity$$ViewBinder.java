/*
 * Wires a NewAddressActivity's views into its fields and click handlers, and clears those fields
 * again. bind looks up each required view in source and casts it into the matching field. It also
 * attaches debounced click listeners that call the activity's leftClick, cityClick and okClick.
 * unbind nulls the eight view fields so the activity no longer holds them. bind must run before
 * the activity touches any of these fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when a view is absent, and the quoted text
   * is used in that failure to name the field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The same view serves as both field and click target, so the listener goes on the view that
    // was just cast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165506, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, 2131165506, "field 'phoneEdit'");
    view = finder.findRequiredView(source, 2131165674, "field 'ybTv'");
    target.ybTv = finder.castView(view, 2131165674, "field 'ybTv'");
    view = finder.findRequiredView(source, 2131165314, "field 'dqTv'");
    target.dqTv = finder.castView(view, 2131165314, "field 'dqTv'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165672, "field 'xqEdit'");
    target.xqEdit = finder.castView(view, 2131165672, "field 'xqEdit'");
    // This view gets only a listener and no field, so unbind has nothing to clear for it; the same
    // holds for the next view.
    view = finder.findRequiredView(source, 2131165255, "method 'cityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, 2131165486, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Listeners attached in bind stay on their views; only the field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.nameTv = null;
    target.phoneEdit = null;
    target.ybTv = null;
    target.dqTv = null;
    target.iconTv = null;
    target.xqEdit = null;
  }
}
