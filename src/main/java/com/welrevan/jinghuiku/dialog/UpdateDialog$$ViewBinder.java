/*
 * Connects UpdateDialog's seek bar, size label and percent label to their layout views, and the
 * cancel button to noClick. Every view is required, castView checks each field's type, and unbind
 * sets the three view fields back to null.
 */
package com.welrevan.jinghuiku.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class UpdateDialog$$ViewBinder<T extends UpdateDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    // The view is cast to the field's declared type, so an id that points at a view that is not a
    // SeekBar fails here at bind time.
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.size_tv, "field 'sizeTv'");
    target.sizeTv = finder.castView(view, R.id.size_tv, "field 'sizeTv'");
    view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.no_btn, "method 'noClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.noClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the references lets the views be collected once the target is unbound.
    target.seekBar = null;
    target.sizeTv = null;
    target.codeTv = null;
  }
}
