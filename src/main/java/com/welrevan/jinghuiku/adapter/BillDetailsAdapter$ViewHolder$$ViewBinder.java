/*
 * Connects BillDetailsAdapter.ViewHolder for ButterKnife. bind finds the three required views by
 * numeric id in the row and casts them into nameTv, moneyTv and itemTv, failing with the field
 * description if one is missing. unbind nulls the same three fields.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class BillDetailsAdapter$ViewHolder$$ViewBinder<T extends BillDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165412, "field 'itemTv'");
    target.itemTv = finder.castView(view, 2131165412, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.moneyTv = null;
    target.itemTv = null;
  }
}
