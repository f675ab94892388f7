/*
 * Connects PhotoOrderActivity to its views. Each required view is found in source by numeric id
 * and cast into its field. Four views get DebouncingOnClickListeners that call leftClick,
 * rightClick, addClick and okClick on target. unbind nulls the seven fields bind assigned.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PhotoOrderActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PhotoOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when the view is absent; here it records
    // that the view backs both a field and a method.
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
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, 2131165267, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, 2131165267, "field 'contentEdit'");
    // addLin and addRelative get no listener. The activity only fills addLin with thumbnails and
    // hides addRelative.
    view = finder.findRequiredView(source, 2131165213, "field 'addLin'");
    target.addLin = finder.castView(view, 2131165213, "field 'addLin'");
    view = finder.findRequiredView(source, 2131165215, "field 'addTv' and method 'addClick'");
    target.addTv = finder.castView(view, 2131165215, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = finder.findRequiredView(source, 2131165214, "field 'addRelative'");
    target.addRelative = finder.castView(view, 2131165214, "field 'addRelative'");
    // The ok view is bound for its click alone, so no field holds it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131165486, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.contentEdit = null;
    target.addLin = null;
    target.addTv = null;
    target.addRelative = null;
  }
}
