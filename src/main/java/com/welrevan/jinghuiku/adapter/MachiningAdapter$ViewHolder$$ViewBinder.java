/*
 * Connects the seven fields of the machining row holder to views found by id in an inflated row,
 * and nulls them all in unbind. bind runs from the holder's constructor through ButterKnife.bind.
 * Each id is required, so a layout missing one stops binding with the quoted field text as the
 * message.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

/**
 * 加工
 */
public class MachiningAdapter$ViewHolder$$ViewBinder<T extends MachiningAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nameTv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameTv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.desTv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.desTv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.moneyTv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.moneyTv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.numberTv, "field 'numberTv'");
    target.numberTv = finder.castView(view, R.id.numberTv, "field 'numberTv'");
    // The field is named img but the view id is itemImg, so the message quotes 'img' while the
    // lookup uses R.id.itemImg.
    view = finder.findRequiredView(source, R.id.itemImg, "field 'img'");
    target.img = finder.castView(view, R.id.itemImg, "field 'img'");
    view = finder.findRequiredView(source, R.id.iconTv, "field 'iconTv'");
    target.iconTv = finder.castView(view, R.id.iconTv, "field 'iconTv'");
    view = finder.findRequiredView(source, R.id.jgfTv, "field 'jgfTv'");
    target.jgfTv = finder.castView(view, R.id.jgfTv, "field 'jgfTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.desTv = null;
    target.moneyTv = null;
    target.numberTv = null;
    target.img = null;
    target.iconTv = null;
    target.jgfTv = null;
  }
}
