/*
 * Connects the order-details screen's view fields to the views in its layout, and wires two of
 * them to click methods. bind looks up each required view in source by resource id and casts it
 * into the matching field of target. For the back title and the expand toggle it also attaches a
 * DebouncingOnClickListener that calls leftClick or openClick. unbind sets every field that bind
 * filled back to null, so the target stops holding the views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MyListView;

public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws if the id is absent from source, and the description
   * string goes into that error, so a layout missing any of these ids stops binding at that view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The listener goes on the same view just stored in allTitleLeftTv; the debouncing base class
    // drops a repeat click until the earlier one has been handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165355, "field 'iconTv1'");
    target.iconTv1 = finder.castView(view, 2131165355, "field 'iconTv1'");
    view = finder.findRequiredView(source, 2131165602, "field 'stateTv'");
    target.stateTv = finder.castView(view, 2131165602, "field 'stateTv'");
    view = finder.findRequiredView(source, 2131165439, "field 'listView'");
    target.listView = finder.castView(view, 2131165439, "field 'listView'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165217, "field 'addressTv'");
    target.addressTv = finder.castView(view, 2131165217, "field 'addressTv'");
    view = finder.findRequiredView(source, 2131165673, "field 'xxTv'");
    target.xxTv = finder.castView(view, 2131165673, "field 'xxTv'");
    view = finder.findRequiredView(source, 2131165275, "field 'ddTv'");
    target.ddTv = finder.castView(view, 2131165275, "field 'ddTv'");
    view = finder.findRequiredView(source, 2131165493, "field 'orderNumberTv'");
    target.orderNumberTv = finder.castView(view, 2131165493, "field 'orderNumberTv'");
    view = finder.findRequiredView(source, 2131165495, "field 'orderOutTimeTv'");
    target.orderOutTimeTv = finder.castView(view, 2131165495, "field 'orderOutTimeTv'");
    view = finder.findRequiredView(source, 2131165499, "field 'outTime'");
    target.outTime = finder.castView(view, 2131165499, "field 'outTime'");
    view = finder.findRequiredView(source, 2131165500, "field 'outTimeTv'");
    target.outTimeTv = finder.castView(view, 2131165500, "field 'outTimeTv'");
    view = finder.findRequiredView(source, 2131165449, "field 'moneyLin'");
    target.moneyLin = finder.castView(view, 2131165449, "field 'moneyLin'");
    view = finder.findRequiredView(source, 2131165588, "field 'sfMoneyTv'");
    target.sfMoneyTv = finder.castView(view, 2131165588, "field 'sfMoneyTv'");
    view = finder.findRequiredView(source, 2131165233, "field 'bottomLin'");
    target.bottomLin = finder.castView(view, 2131165233, "field 'bottomLin'");
    view = finder.findRequiredView(source, 2131165489, "field 'openTv' and method 'openClick'");
    target.openTv = finder.castView(view, 2131165489, "field 'openTv'");
    // The same pattern is used for openTv, whose clicks go to openClick to switch between the
    // short and full goods list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openClick();
      }
    });
  }

  /**
   * Clears the same seventeen fields that bind set; any later code that reads them on target gets
   * null.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.iconTv1 = null;
    target.stateTv = null;
    target.listView = null;
    target.nameTv = null;
    target.addressTv = null;
    target.xxTv = null;
    target.ddTv = null;
    target.orderNumberTv = null;
    target.orderOutTimeTv = null;
    target.outTime = null;
    target.outTimeTv = null;
    target.moneyLin = null;
    target.sfMoneyTv = null;
    target.bottomLin = null;
    target.openTv = null;
  }
}
