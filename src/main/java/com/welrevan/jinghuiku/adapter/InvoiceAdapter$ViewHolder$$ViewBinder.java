/*
 * Connects the invoice row holder's typeTv, iconTv and nameTv fields to views found by id in an
 * inflated row, and clears all three in unbind. The holder's constructor reaches bind through
 * ButterKnife.bind.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

/**
 * 发票items
 */
public class InvoiceAdapter$ViewHolder$$ViewBinder<T extends InvoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the row layout. If one is missing, the quoted text names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.iconTv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.iconTv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.typeTv = null;
    target.iconTv = null;
    target.nameTv = null;
  }
}
