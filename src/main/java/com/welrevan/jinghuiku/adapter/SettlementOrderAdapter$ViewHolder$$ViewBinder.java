/*
 * Binds the five views of an order goods row into a SettlementOrderAdapter.ViewHolder and nulls
 * them on unbind. Each lookup requires the view to be present in source and casts it to the
 * field's type. img uses the same resource id as SaySayAdapter's itemImg because both holders bind
 * R.id.item_img.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettlementOrderAdapter$ViewHolder$$ViewBinder<T extends SettlementOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    target.img = finder.castView(view, 2131165373, "field 'img'");
  }

  @Override
  public void unbind(T target) {
    target.nameTv = null;
    target.desTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.img = null;
  }
}
