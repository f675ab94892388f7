/*
 * Connects ScreenActivity's annotated fields and click handlers to its inflated layout. bind looks
 * up each required view by numeric id, casts it to the field's type and stores it on the target.
 * It also hangs debounced click listeners on four views, which forward to leftClick, searchClick,
 * rightClick and screenClick. unbind nulls the nine view fields so the activity drops its view
 * references; the listeners stay on the views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class ScreenActivity$$ViewBinder<T extends ScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup names the field or method it serves, and ButterKnife puts it
   * in the error it raises when the id is absent from source, so a missing view fails here rather
   * than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener ignores further clicks until the accepted one has been handled, so
    // a quick double tap calls leftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165225, "field 'allTitleSearchTv' and method 'searchClick'");
    target.allTitleSearchTv = finder.castView(view, 2131165225, "field 'allTitleSearchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, 2131165558, "field 'screenRadio3'");
    target.screenRadio3 = finder.castView(view, 2131165558, "field 'screenRadio3'");
    view = finder.findRequiredView(source, 2131165559, "field 'screenRadioGroup'");
    target.screenRadioGroup = finder.castView(view, 2131165559, "field 'screenRadioGroup'");
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, 2131165605, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, 2131165475, "field 'noContent'");
    // The field is a plain View, so it is stored without castView.
    target.noContent = view;
    view = finder.findRequiredView(source, 2131165555, "field 'listView'");
    target.listView = finder.castView(view, 2131165555, "field 'listView'");
    // This view isn't kept in a field; only its click is wired to screenClick.
    view = finder.findRequiredView(source, 2131165560, "method 'screenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.screenClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleSearchTv = null;
    target.allTitleRightTv = null;
    target.screenRadio3 = null;
    target.screenRadioGroup = null;
    target.allTitleName = null;
    target.swipeRefresh = null;
    target.noContent = null;
    target.listView = null;
  }
}
