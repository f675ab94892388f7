/*
 * Binds the evaluate screen's views and click handlers to an EvaluateActivity. bind looks up each
 * required view in source by its numeric id, casts it into the matching field on target, and wires
 * debounced listeners that call target's leftClick, rightClick and chooseClick. unbind sets the
 * same eight fields back to null.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.PingJiaView;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and it is used in the error raised when
    // the layout lacks this view.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The debouncing listener ignores a second tap that comes before the first one has been
    // handled, so a quick double tap calls leftClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, 2131165359, "field 'img'");
    target.img = finder.castView(view, 2131165359, "field 'img'");
    view = finder.findRequiredView(source, 2131165510, "field 'pingJia'");
    target.pingJia = finder.castView(view, 2131165510, "field 'pingJia'");
    view = finder.findRequiredView(source, 2131165319, "field 'editText'");
    target.editText = finder.castView(view, 2131165319, "field 'editText'");
    view = finder.findRequiredView(source, 2131165337, "field 'gridView'");
    target.gridView = finder.castView(view, 2131165337, "field 'gridView'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    // This view only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, 2131165253, "method 'chooseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.chooseClick();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners that bind set stay on the views and still
   * refer to target.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.img = null;
    target.pingJia = null;
    target.editText = null;
    target.gridView = null;
    target.iconTv = null;
  }
}
