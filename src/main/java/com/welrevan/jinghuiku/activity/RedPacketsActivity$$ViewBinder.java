/*
 * Connects a RedPacketsActivity to its layout. bind finds each required view by numeric id, stores
 * it on the matching target field and makes the back view call leftClick; unbind clears all eight
 * fields.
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

public class RedPacketsActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.RedPacketsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view makes findRequiredView fail with a message built from the description, and the
   * fields after it are left unbound.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // Debounced, so a quick double tap on the back view calls leftClick only once.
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
    view = finder.findRequiredView(source, 2131165530, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, 2131165530, "field 'radioGroup'");
    view = finder.findRequiredView(source, 2131165533, "field 'redView'");
    // redView and noContent are declared as plain View, so they are stored directly without
    // castView.
    target.redView = view;
    view = finder.findRequiredView(source, 2131165525, "field 'radioButton1'");
    target.radioButton1 = finder.castView(view, 2131165525, "field 'radioButton1'");
    view = finder.findRequiredView(source, 2131165439, "field 'listView'");
    target.listView = finder.castView(view, 2131165439, "field 'listView'");
    view = finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, 2131165605, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, 2131165475, "field 'noContent'");
    target.noContent = view;
  }

  /**
   * Clearing the fields drops the target's references to its views; the back listener stays
   * attached to its view.
   */
  @Override
  public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.radioGroup = null;
    target.redView = null;
    target.radioButton1 = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.noContent = null;
  }
}
