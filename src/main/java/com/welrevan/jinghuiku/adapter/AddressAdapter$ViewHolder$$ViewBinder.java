/*
 * Connects AddressAdapter.ViewHolder fields for ButterKnife. bind finds six required views by
 * numeric id inside the row view given as source and casts each into the holder's field. unbind
 * sets those six fields back to null. No listeners are attached here, because
 * AddressAdapter.getView sets them on every bind.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView fail with the field description instead of leaving a
    // null field.
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165230, "field 'bjTv'");
    target.bjTv = finder.castView(view, 2131165230, "field 'bjTv'");
    view = finder.findRequiredView(source, 2131165540, "field 'removeTv'");
    target.removeTv = finder.castView(view, 2131165540, "field 'removeTv'");
    view = finder.findRequiredView(source, 2131165635, "field 'tagTv'");
    target.tagTv = finder.castView(view, 2131165635, "field 'tagTv'");
    view = finder.findRequiredView(source, 2131165509, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, 2131165509, "field 'phoneTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.contentTv = null;
    target.bjTv = null;
    target.removeTv = null;
    target.tagTv = null;
    target.phoneTv = null;
  }
}
