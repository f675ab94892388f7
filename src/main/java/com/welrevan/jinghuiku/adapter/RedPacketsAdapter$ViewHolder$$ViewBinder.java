/*
 * Finds the six views of a RedPacketsAdapter.ViewHolder inside a row and assigns them to its
 * fields, then clears them on unbind. Lookups are required, so a missing view stops binding with
 * an error naming the field.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class RedPacketsAdapter$ViewHolder$$ViewBinder<T extends RedPacketsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165534, "field 'redView'");
    // redView is stored without castView because the field is a plain View, so no conversion is
    // needed.
    target.redView = view;
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165648, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131165648, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165643, "field 'timeTv'");
    target.timeTv = finder.castView(view, 2131165643, "field 'timeTv'");
    view = finder.findRequiredView(source, 2131165657, "field 'usedTv'");
    target.usedTv = finder.castView(view, 2131165657, "field 'usedTv'");
  }

  /**
   * Clears all six fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.redView = null;
    target.moneyTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
    target.usedTv = null;
  }
}
