/*
 * Connects the goods filter dialog's views and click handlers to a GoodsDialogActivity through
 * ButterKnife's Finder. bind looks up each required view by id, casts it into the matching field,
 * and attaches debouncing click listeners that call leftClick, emptyClick and okClick. unbind
 * nulls only the five view fields, so the listeners set in bind stay on their views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class GoodsDialogActivity$$ViewBinder<T extends GoodsDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so the same view object is cast and
    // then given its listener.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.goodsLeftEdit = finder.castView(finder.findRequiredView(source, R.id.goods_left_edit, "field 'goodsLeftEdit'"), R.id.goods_left_edit, "field 'goodsLeftEdit'");
    target.goodsRightEdit = finder.castView(finder.findRequiredView(source, R.id.goods_right_edit, "field 'goodsRightEdit'"), R.id.goods_right_edit, "field 'goodsRightEdit'");
    target.expandableListView = finder.castView(finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'"), R.id.expandableListView, "field 'expandableListView'");
    // The reset and confirm views are looked up only to carry listeners and are stored in no
    // field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.goods_empty_txt, "method 'emptyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.goods_ok_txt, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Clears the same five fields that bind assigned; update both methods together when a bound
   * field is added or removed.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.goodsLeftEdit = null;
    target.goodsRightEdit = null;
    target.expandableListView = null;
  }
}
