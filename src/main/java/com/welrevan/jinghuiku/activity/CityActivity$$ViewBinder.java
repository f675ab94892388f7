/*
 * Looks up the five title, list and city-name views that CityActivity declares with @Bind, stores
 * each in its field, and sends clicks on the left title view to leftClick; unbind clears the same
 * five fields so the activity no longer holds the views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: the quoted text names the field and method in the error raised when the
    // layout has no view with this id.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The debouncing listener ignores repeated clicks that arrive before the first one is handled,
    // so a double tap does not call leftClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    view = finder.findRequiredView(source, R.id.city_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.city_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_name, "field 'cityTv'");
  }

  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.listView = null;
    target.cityTv = null;
  }
}
