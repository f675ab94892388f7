/*
 * Connects CityAdapter.ViewHolder for ButterKnife: bind casts the two required views found by
 * numeric id into cityTv and iconTv, and unbind clears both fields.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CityAdapter$ViewHolder$$ViewBinder<T extends CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165256, "field 'cityTv'");
    target.cityTv = finder.castView(view, 2131165256, "field 'cityTv'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
  }

  @Override public void unbind(T target) {
    target.cityTv = null;
    target.iconTv = null;
  }
}
