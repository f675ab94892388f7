/*
 * Connects the three share buttons to ShareWXDialog's click methods. bind looks up each view by id
 * from the source and throws if one is missing. unbind has nothing to clear, because no view
 * fields are kept.
 */
package com.welrevan.jinghuiku.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class ShareWXDialog$$ViewBinder<T extends ShareWXDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wx_btn, "method 'wxClick'");
    // The debouncing listener ignores repeated taps until it re-enables itself on the next
    // main-thread pass, so a double tap runs wxClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wxClick();
      }
    });
    view = finder.findRequiredView(source, R.id.friend_btn, "method 'friendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.friendClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_btn, "method 'noClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
