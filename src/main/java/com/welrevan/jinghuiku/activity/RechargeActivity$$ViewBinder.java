/*
 * Wires a RechargeActivity's view fields and click handlers to its layout, and releases them
 * again. bind looks up each view by its numeric id in source, casts it to the field's type and
 * stores it on the target. It also hooks three of the views to the target's leftClick, zfbClick
 * and okClick, and unbind clears every field that bind set.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RechargeActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the description string when an id is absent,
   * so binding stops at that view and the fields before it stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each click listener attaches to the view found just
    // before it.
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap runs leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165448, "field 'moneyEdit'");
    target.moneyEdit = finder.castView(view, 2131165448, "field 'moneyEdit'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165682, "field 'zfbLin' and method 'zfbClick'");
    target.zfbLin = finder.castView(view, 2131165682, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.zfbClick();
      }
    });
    view = finder.findRequiredView(source, 2131165488, "field 'onlineTv'");
    target.onlineTv = finder.castView(view, 2131165488, "field 'onlineTv'");
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.okClick();
      }
    });
  }

  /**
   * Nulls each field bound above so the activity no longer holds its views after unbinding; the
   * click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.moneyTv = null;
    target.moneyEdit = null;
    target.iconTv = null;
    target.zfbLin = null;
    target.onlineTv = null;
    target.okTv = null;
  }
}
