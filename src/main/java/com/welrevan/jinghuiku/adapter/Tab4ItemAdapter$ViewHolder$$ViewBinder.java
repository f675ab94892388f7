/*
 * Binds the twelve view fields of Tab4ItemAdapter.ViewHolder by id from the source and nulls them
 * in unbind. findRequiredView fails with the quoted field description when an id is missing.
 * castView casts each view to its field's type, including the DeleteLinearLayout and EditText
 * fields.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

public class Tab4ItemAdapter$ViewHolder$$ViewBinder<T extends Tab4ItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.number_tv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.number_tv, "field 'numberTv'");
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
    target.deleteTv = finder.castView(view, R.id.delete_tv, "field 'deleteTv'");
    // deleteLin is the swipe-to-delete container. Tab4ItemAdapter drives its open state and its
    // content clicks.
    view = finder.findRequiredView(source, R.id.delete_lin, "field 'deleteLin'");
    target.deleteLin = finder.castView(view, R.id.delete_lin, "field 'deleteLin'");
    view = finder.findRequiredView(source, R.id.number_lin, "field 'numberLin'");
    target.numberLin = finder.castView(view, R.id.number_lin, "field 'numberLin'");
    // numberEdit is the quantity field that Tab4ItemAdapter watches for typed and button-driven
    // changes.
    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
    view = finder.findRequiredView(source, R.id.reduce_tv, "field 'reduceTv'");
    target.reduceTv = finder.castView(view, R.id.reduce_tv, "field 'reduceTv'");
    view = finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.addTv = finder.castView(view, R.id.add_tv, "field 'addTv'");
  }

  @Override
  public void unbind(T target) {
    target.iconTv = null;
    target.itemImg = null;
    target.nameTv = null;
    target.contentTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.deleteTv = null;
    target.deleteLin = null;
    target.numberLin = null;
    target.numberEdit = null;
    target.reduceTv = null;
    target.addTv = null;
  }
}
