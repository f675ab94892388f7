/*
 * Binds SearchActivity's six view fields by numeric id, casting each to its field type. It adds
 * debounced click listeners that forward the right title view to searchClick and the clear view to
 * clearClick. unbind nulls those six fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.SearchView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165568, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, 2131165568, "field 'searchEdit'");
    // One view serves as both a field and a click target, so the single lookup text names both and
    // appears in the error if the id is missing.
    view = finder.findRequiredView(source, 2131165575, "field 'searchRightTv' and method 'searchClick'");
    target.searchRightTv = finder.castView(view, 2131165575, "field 'searchRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, 2131165572, "field 'searchListView'");
    target.searchListView = finder.castView(view, 2131165572, "field 'searchListView'");
    view = finder.findRequiredView(source, 2131165577, "field 'searchView'");
    target.searchView = finder.castView(view, 2131165577, "field 'searchView'");
    view = finder.findRequiredView(source, 2131165595, "field 'soTv'");
    target.soTv = finder.castView(view, 2131165595, "field 'soTv'");
    view = finder.findRequiredView(source, 2131165571, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165571, "field 'iconTv'");
    // The clear view is looked up only to attach the listener; it is not stored on the target, so
    // unbind has nothing to null for it.
    view = finder.findRequiredView(source, 2131165259, "method 'clearClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEdit = null;
    target.searchRightTv = null;
    target.searchListView = null;
    target.searchView = null;
    target.soTv = null;
    target.iconTv = null;
  }
}
