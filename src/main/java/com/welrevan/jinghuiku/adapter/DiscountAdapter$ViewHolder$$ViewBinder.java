package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Attaches the icon, name, content and time views of one DiscountAdapter row to its ViewHolder and
 * clears them again. bind looks up each view by resource id and casts it to the field's type,
 * failing with the quoted field name if an id is missing. unbind nulls all four fields.
 */
public class DiscountAdapter$ViewHolder$$ViewBinder<T extends DiscountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165643, "field 'timeTv'");
    target.timeTv = finder.castView(view, 2131165643, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.iconTv = null;
    target.nameTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
