package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Attaches the single label view of an HRecyclerAdapter row to its holder's itemName and nulls it
 * on unbind.
 */
public class HRecyclerAdapter$ViewHolder$$ViewBinder<T extends HRecyclerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165379, "field 'itemName'");
    target.itemName = finder.castView(view, 2131165379, "field 'itemName'");
  }

  @Override public void unbind(T target) {
    target.itemName = null;
  }
}
