/*
 * Binds the four views of a fee row into a SettlementBottomAdapter.ViewHolder and nulls them on
 * unbind. Each id must be present in the row, and all fields except views are cast to their
 * declared types.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettlementBottomAdapter$ViewHolder$$ViewBinder<T extends SettlementBottomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131165660, "field 'views'");
    // Stored without a cast because the field is declared as a plain View.
    target.views = view;
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
  }

  @Override
  public void unbind(T target) {
    target.views = null;
    target.nameTv = null;
    target.contentTv = null;
    target.iconTv = null;
  }
}
