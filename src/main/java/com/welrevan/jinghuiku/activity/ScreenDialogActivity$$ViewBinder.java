/*
 * Binds ScreenDialogActivity's five view fields by numeric id, casting each to its field type, and
 * forwards debounced clicks on the title's left view to leftClick. unbind nulls the same five
 * fields so the activity drops its view references.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScreenDialogActivity$$ViewBinder<T extends ScreenDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // A required lookup: a layout without this id fails in bind with the field named in the error,
    // not later as a null field.
    view = finder.findRequiredView(source, 2131165322, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, 2131165322, "field 'expandableListView'");
    view = finder.findRequiredView(source, 2131165553, "field 'screenDialogImg'");
    target.screenDialogImg = finder.castView(view, 2131165553, "field 'screenDialogImg'");
    view = finder.findRequiredView(source, 2131165554, "field 'screenDialogName'");
    target.screenDialogName = finder.castView(view, 2131165554, "field 'screenDialogName'");
  }

  /**
   * Mirrors bind: each field set there is nulled here.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.expandableListView = null;
    target.screenDialogImg = null;
    target.screenDialogName = null;
  }
}
