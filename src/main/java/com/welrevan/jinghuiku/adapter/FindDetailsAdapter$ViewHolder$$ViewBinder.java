package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Attaches the avatar, name and content views of one FindDetailsAdapter row to its ViewHolder and
 * nulls them on unbind. Lookups fail with the quoted field name if an id is absent.
 */
public class FindDetailsAdapter$ViewHolder$$ViewBinder<T extends FindDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165373, "field 'itemImg'");
    target.itemImg = finder.castView(view, 2131165373, "field 'itemImg'");
    view = finder.findRequiredView(source, 2131165379, "field 'itemName'");
    target.itemName = finder.castView(view, 2131165379, "field 'itemName'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
  }

  @Override public void unbind(T target) {
    target.itemImg = null;
    target.itemName = null;
    target.contentTv = null;
  }
}
