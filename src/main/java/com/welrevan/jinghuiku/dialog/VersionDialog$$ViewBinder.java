/*
 * Connects VersionDialog's version name and description text views to their ids, and routes the
 * confirm and cancel buttons to okClick and noClick. Every view is required. unbind clears only
 * the two text fields, since the buttons are not stored.
 */
package com.welrevan.jinghuiku.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class VersionDialog$$ViewBinder<T extends VersionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    // castView checks that the view is a TextView before storing it, so VersionDialog can set text
    // on these fields right after binding.
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.ok_btn, "method 'okClick'");
    // Debounced, so a quick double tap on confirm runs okClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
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
    target.nameTv = null;
    target.contentTv = null;
  }
}
