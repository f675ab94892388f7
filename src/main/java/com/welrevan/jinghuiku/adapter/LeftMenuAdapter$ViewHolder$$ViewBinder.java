/*
 * Connects the left-menu row holder's itemIcon and itemName fields to views found by id in an
 * inflated row, and clears both in unbind. The holder's constructor reaches bind through
 * ButterKnife.bind.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

public class LeftMenuAdapter$ViewHolder$$ViewBinder<T extends LeftMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemIcon, "field 'itemIcon'");
    target.itemIcon = finder.castView(view, R.id.itemIcon, "field 'itemIcon'");
    view = finder.findRequiredView(source, R.id.itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.itemName, "field 'itemName'");
  }

  @Override public void unbind(T target) {
    target.itemIcon = null;
    target.itemName = null;
  }
}
