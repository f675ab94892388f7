/*
 * Connects the profile screen's views to its fields. Eight views are looked up in the source by
 * numeric id, cast and stored on the target, and the first of them also gets a listener calling
 * leftClick. Three more views are looked up only to attach listeners that call lin3Click,
 * lin1Click and outClick. unbind nulls the eight stored fields; the three click-only views are
 * kept in no field, so unbind leaves their listeners in place.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class MyDataActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.MyDataActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the allTitleLeftTv field and the listener, so the view is kept in the
    // local until the listener is set.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not start the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    // The remaining profile fields are looked up and cast the same way, each with a description
    // naming its field for the required lookup.
    target.myDataImg = finder.castView(finder.findRequiredView(source, 2131165457, "field 'myDataImg'"), 2131165457, "field 'myDataImg'");
    target.myDataIcon1 = finder.castView(finder.findRequiredView(source, 2131165455, "field 'myDataIcon1'"), 2131165455, "field 'myDataIcon1'");
    target.myDataPhone = finder.castView(finder.findRequiredView(source, 2131165462, "field 'myDataPhone'"), 2131165462, "field 'myDataPhone'");
    target.myDataName = finder.castView(finder.findRequiredView(source, 2131165460, "field 'myDataName'"), 2131165460, "field 'myDataName'");
    target.myDataIcon3 = finder.castView(finder.findRequiredView(source, 2131165456, "field 'myDataIcon3'"), 2131165456, "field 'myDataIcon3'");
    target.myDataDj = finder.castView(finder.findRequiredView(source, 2131165454, "field 'myDataDj'"), 2131165454, "field 'myDataDj'");
    // Looked up only for its click and never stored. The lookup is still required, so a layout
    // without this id fails bind like a missing field would.
    view = finder.findRequiredView(source, 2131165459, "method 'lin3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lin3Click();
      }
    });
    // The avatar row gets a listener calling lin1Click, which opens the photo picker.
    view = finder.findRequiredView(source, 2131165458, "method 'lin1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lin1Click();
      }
    });
    // outClick opens the logout confirmation dialog.
    view = finder.findRequiredView(source, 2131165461, "method 'outClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.outClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.myDataImg = null;
    target.myDataIcon1 = null;
    target.myDataPhone = null;
    target.myDataName = null;
    target.myDataIcon3 = null;
    target.myDataDj = null;
  }
}
