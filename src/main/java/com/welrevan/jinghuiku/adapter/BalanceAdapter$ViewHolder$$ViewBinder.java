/*
 * Connects BalanceAdapter.ViewHolder for ButterKnife. bind locates five required views by numeric
 * id within the row view and casts each into its holder field. findRequiredView fails with the
 * quoted description if a view is absent. unbind nulls the same five fields.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class BalanceAdapter$ViewHolder$$ViewBinder<T extends BalanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165451, "field 'monthTv'");
    target.monthTv = finder.castView(view, 2131165451, "field 'monthTv'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165412, "field 'itemTv'");
    target.itemTv = finder.castView(view, 2131165412, "field 'itemTv'");
    view = finder.findRequiredView(source, 2131165602, "field 'stateTv'");
    target.stateTv = finder.castView(view, 2131165602, "field 'stateTv'");
  }

  /**
   * Only the holder's references are cleared; the row views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.monthTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.itemTv = null;
    target.stateTv = null;
  }
}
