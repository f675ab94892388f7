/*
 * Connects the views of a TabFragment4 layout to the fragment's fields and click methods. `bind`
 * looks up each id in `source` through the ButterKnife `Finder` and casts it to the field's type,
 * then attaches click listeners to four views. `unbind` clears the same twelve view fields. `bind`
 * must run after the layout is inflated, and the fragment must not touch these fields after
 * `unbind`.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

/**
 * Typed on `T extends TabFragment4` so it can write the fragment's package-private view fields
 * directly, which is why it sits in the same package.
 */
public class TabFragment4$$ViewBinder<T extends TabFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error naming the description string when the id is absent,
    // so every view listed here must exist in the layout passed as `source`.
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, R.id.all_title_right_tv, "field 'allTitleRightTv'");
    // `DebouncingOnClickListener` drops rapid repeat clicks, so a double tap on the title's right
    // button toggles edit mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "");
    // The `ok` button both deletes (edit mode) and opens checkout, so debouncing also keeps one
    // tap from firing two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ze_tv, "");
    target.zeTv = finder.castView(view, R.id.ze_tv, "");
    view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
    // `noContent` and `bottomView` are declared as plain `View`, so no cast is needed.
    target.noContent = view;
    view = finder.findRequiredView(source, R.id.no_content_img, "field 'noContentImg'");
    target.noContentImg = finder.castView(view, R.id.no_content_img, "field 'noContentImg'");
    view = finder.findRequiredView(source, R.id.no_content_tv, "field 'noContentTv'");
    target.noContentTv = finder.castView(view, R.id.no_content_tv, "field 'noContentTv'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
    // `lin` is bound only to `selectAllClick` and has no field, so `unbind` has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.lin, "method 'selectAllClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectAllClick();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in `bind` stay on the views.
   */
  @Override public void unbind(T target) {
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.allTitleLeftTv = null;
    target.listView = null;
    target.iconTv = null;
    target.moneyTv = null;
    target.okTv = null;
    target.zeTv = null;
    target.noContent = null;
    target.noContentImg = null;
    target.noContentTv = null;
    target.bottomView = null;
  }
}
