/*
 * Connects a RegisterActivity to its layout. bind looks up five required views by numeric id,
 * stores them on the target's fields and makes the back and confirm views call leftClick and
 * okClick; unbind clears those fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops with an error naming the description if a view is missing, and the views found
   * before it stay set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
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
    view = finder.findRequiredView(source, 2131165508, "field 'phoneIconTv'");
    target.phoneIconTv = finder.castView(view, 2131165508, "field 'phoneIconTv'");
    view = finder.findRequiredView(source, 2131165506, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, 2131165506, "field 'phoneEdit'");
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "");
    // Debounced, so a quick double tap on confirm calls okClick once and sends a single code
    // request.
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
   * Nulls the five fields so the activity no longer references its views.
   */
  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.phoneIconTv = null;
    target.phoneEdit = null;
    target.okTv = null;
  }
}
