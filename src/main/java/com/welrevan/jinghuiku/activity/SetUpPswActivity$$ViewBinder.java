/*
 * Binds SetUpPswActivity's five view fields by id and routes taps through debouncing listeners:
 * the back view calls leftClick and ok_tv calls okClick. unbind nulls the same five fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class SetUpPswActivity$$ViewBinder<T extends SetUpPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back and confirm views each need a field and a handler, so one lookup kept in view feeds
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.pswIconTv = finder.castView(finder.findRequiredView(source, R.id.psw_icon_tv, "field 'pswIconTv'"), R.id.psw_icon_tv, "field 'pswIconTv'");
    target.pswEdit = finder.castView(finder.findRequiredView(source, R.id.psw_edit, "field 'pswEdit'"), R.id.psw_edit, "field 'pswEdit'");
    view = finder.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, R.id.ok_tv, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  /**
   * Listeners set in bind remain attached after these fields are cleared.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.pswIconTv = null;
    target.pswEdit = null;
    target.okTv = null;
  }
}
