package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Attaches the icon, name, money and description views of one DistributionAdapter row to its
 * ViewHolder and nulls them again on unbind. Each view is found by resource id and cast to the
 * field's type, and a missing id fails with the quoted field name.
 */
public class DistributionAdapter$ViewHolder$$ViewBinder<T extends DistributionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165450, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, 2131165450, "field 'moneyTv'");
    view = finder.findRequiredView(source, 2131165284, "field 'descTv'");
    target.descTv = finder.castView(view, 2131165284, "field 'descTv'");
  }

  @Override public void unbind(T target) {
    target.iconTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.descTv = null;
  }
}
