/*
 * Connects the invoice screen's views and clicks to an InvoiceActivity through ButterKnife's
 * Finder. bind looks up each required view, stores the title views, payee field and list, and
 * forwards debounced clicks to leftClick, rightClick and confirmClick. unbind nulls the five
 * stored fields and leaves the listeners attached.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.MyListView;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    // A single lookup supplies both the stored field and the rightClick listener.
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
    // The view is cast to the field's declared MyListView type.
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    // The confirm view only receives a listener and is kept in no field.
    view = finder.findRequiredView(source, R.id.clear_btu, "method 'confirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  /**
   * Mirrors the five fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleRightTv = null;
    target.allTitleName = null;
    target.editText = null;
    target.listView = null;
  }
}
