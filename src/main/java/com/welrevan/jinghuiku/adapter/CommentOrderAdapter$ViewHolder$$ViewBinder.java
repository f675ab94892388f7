/*
 * Attaches the four views of one CommentOrderAdapter row to its ViewHolder fields and detaches
 * them again. bind finds each view by resource id in the source and casts it to the field's type,
 * and unbind sets the same four fields back to null, so the holder stops referencing the row's
 * views.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class CommentOrderAdapter$ViewHolder$$ViewBinder<T extends CommentOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted field name, when the id is not in the source,
    // so the row layout must keep all four ids.
    view = finder.findRequiredView(source, 2131165491, "field 'orderImg'");
    target.orderImg = finder.castView(view, 2131165491, "field 'orderImg'");
    view = finder.findRequiredView(source, 2131165497, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, 2131165497, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, 2131165490, "field 'orderFeeTv'");
    target.orderFeeTv = finder.castView(view, 2131165490, "field 'orderFeeTv'");
    view = finder.findRequiredView(source, 2131165511, "field 'pjTv'");
    target.pjTv = finder.castView(view, 2131165511, "field 'pjTv'");
  }

  @Override public void unbind(T target) {
    target.orderImg = null;
    target.orderStatusTv = null;
    target.orderFeeTv = null;
    target.pjTv = null;
  }
}
