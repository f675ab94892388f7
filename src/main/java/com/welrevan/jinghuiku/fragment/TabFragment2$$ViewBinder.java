/*
 * Connects the TabFragment2 layout's views to the fragment's fields through ButterKnife and
 * releases them again. bind looks up each required view by resource id in the source, casts it to
 * the field's type and stores it on the target. The search view also gets a click handler that
 * calls searchClick. unbind nulls the same five fields, so the fragment stops holding views once
 * it calls ButterKnife.unbind.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class TabFragment2$$ViewBinder<T extends TabFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search view fills a field and takes a click handler, so the description names both, and
    // a missing-view error lists every binding that needed it.
    view = finder.findRequiredView(source, R.id.all_title_search_tv, "field 'allTitleSearchTv' and method 'searchClick'");
    target.allTitleSearchTv = finder.castView(view, R.id.all_title_search_tv, "field 'allTitleSearchTv'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in the same burst, so a quick
    // double tap calls searchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.allTitleRelative = finder.castView(finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'"), R.id.all_title_relative, "field 'allTitleRelative'");
    target.tab2ListView = finder.castView(finder.findRequiredView(source, R.id.tab2_listView, "field 'tab2ListView'"), R.id.tab2_listView, "field 'tab2ListView'");
    target.tab2GridView = finder.castView(finder.findRequiredView(source, R.id.tab2_gridView, "field 'tab2GridView'"), R.id.tab2_gridView, "field 'tab2GridView'");
  }

  /**
   * Clears the field references only; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.allTitleSearchTv = null;
    target.allTitleName = null;
    target.allTitleRelative = null;
    target.tab2ListView = null;
    target.tab2GridView = null;
  }
}
