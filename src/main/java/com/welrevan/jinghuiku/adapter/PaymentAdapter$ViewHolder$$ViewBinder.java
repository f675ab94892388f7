/*
 * Finds the four views of a PaymentAdapter.ViewHolder inside a row and stores them in its fields,
 * then sets them back to null on unbind. Each lookup is required and is cast to the field's type,
 * so a missing or mistyped view stops binding with an error naming the field.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class PaymentAdapter$ViewHolder$$ViewBinder<T extends PaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165653, "field 'typeTv'");
    target.typeTv = finder.castView(view, 2131165653, "field 'typeTv'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165284, "field 'descTv'");
    target.descTv = finder.castView(view, 2131165284, "field 'descTv'");
  }

  /**
   * Clears the same four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.typeTv = null;
    target.iconTv = null;
    target.nameTv = null;
    target.descTv = null;
  }
}
