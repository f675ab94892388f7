/*
 * Binds OpinionActivity's title bar, feedback content field and QQ field into its fields. It
 * routes clicks on the left and right title views to leftClick and rightClick through debounced
 * listeners. unbind nulls the five fields set by bind and leaves the listeners attached.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null if the view is absent, and the quoted text
    // names the field and method in that failure.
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
    // These two fields get no listener; only views whose description names a method get one.
    view = finder.findRequiredView(source, 2131165315, "field 'editContent'");
    target.editContent = finder.castView(view, 2131165315, "field 'editContent'");
    view = finder.findRequiredView(source, 2131165316, "field 'editQq'");
    target.editQq = finder.castView(view, 2131165316, "field 'editQq'");
    // The right title view is both stored and clickable, so its listener goes on the view that was
    // just cast.
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.editContent = null;
    target.editQq = null;
    target.allTitleRightTv = null;
  }
}
