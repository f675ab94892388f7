/*
 * Wires VerifyCodeActivity's views and click handlers for ButterKnife. bind looks up each required
 * view in source by its id and casts it into the matching field of target. For three of those
 * views it also attaches a debouncing listener that calls the activity's click method, and unbind
 * clears the six fields again.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // binding stops here. The same view object both fills the field and receives the listener.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    // Fields with no handler are cast straight from the lookup. castView reports the quoted
    // description if the view does not fit the field's type.
    target.allTitleName = finder.castView((View) finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    target.ljTv = finder.castView((View) finder.findRequiredView(source, 2131165440, "field 'ljTv'"), 2131165440, "field 'ljTv'");
    view = finder.findRequiredView(source, 2131165584, "field 'sendTv' and method 'sendClick'");
    target.sendTv = finder.castView(view, 2131165584, "field 'sendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.sendClick();
      }
    });
    target.codeEdit = finder.castView((View) finder.findRequiredView(source, 2131165263, "field 'codeEdit'"), 2131165263, "field 'codeEdit'");
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.okClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.ljTv = null;
    target.sendTv = null;
    target.codeEdit = null;
    target.okTv = null;
  }
}
