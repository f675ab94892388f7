/*
 * Finds the six views of an OrderDetailsAdapter.ViewHolder inside a row and assigns them to its
 * fields, then clears them on unbind. Every lookup is required, so a missing view stops binding
 * with an error that names the field, and castView converts each view to its field's type.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class OrderDetailsAdapter$ViewHolder$$ViewBinder<T extends OrderDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165283, "field 'desTv'");
    target.desTv = finder.castView(view, 2131165283, "field 'desTv'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165485, "field 'numberTv'");
    target.numberTv = finder.castView(view, 2131165485, "field 'numberTv'");
    view = finder.findRequiredView(source, 2131165373, "field 'img'");
    // img uses the same id number that the collect row binder uses for itemImg.
    target.img = finder.castView(view, 2131165373, "field 'img'");
    view = finder.findRequiredView(source, 2131165419, "field 'laijiaTv'");
    target.laijiaTv = finder.castView(view, 2131165419, "field 'laijiaTv'");
  }

  /**
   * Clears all six fields set in bind, releasing the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.desTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.img = null;
    target.laijiaTv = null;
  }
}
