/*
 * Binds the eleven view fields of Tab3Adapter.ViewHolder to views found by id in the source, and
 * clears them in unbind. findRequiredView fails with the quoted field description if an id is
 * missing. castView then casts the view to the field's declared type, either ImageView, TextView
 * or LinearLayout.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;

public class Tab3Adapter$ViewHolder$$ViewBinder<T extends Tab3Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_name_tv, "field 'itemNameTv'");
    target.itemNameTv = finder.castView(view, R.id.item_name_tv, "field 'itemNameTv'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
    target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");
    view = finder.findRequiredView(source, R.id.item_zan_icon, "field 'itemZanIcon'");
    target.itemZanIcon = finder.castView(view, R.id.item_zan_icon, "field 'itemZanIcon'");
    view = finder.findRequiredView(source, R.id.item_zan_tv, "field 'itemZanTv'");
    target.itemZanTv = finder.castView(view, R.id.item_zan_tv, "field 'itemZanTv'");
    view = finder.findRequiredView(source, R.id.item_pl_icon, "field 'itemPlIcon'");
    target.itemPlIcon = finder.castView(view, R.id.item_pl_icon, "field 'itemPlIcon'");
    view = finder.findRequiredView(source, R.id.item_pl_tv, "field 'itemPlTv'");
    target.itemPlTv = finder.castView(view, R.id.item_pl_tv, "field 'itemPlTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    // zanLin is the like area that Tab3Adapter gives a new click listener on each bind.
    view = finder.findRequiredView(source, R.id.zan_lin, "field 'zanLin'");
    target.zanLin = finder.castView(view, R.id.zan_lin, "field 'zanLin'");
    view = finder.findRequiredView(source, R.id.pl_lin, "field 'plLin'");
    target.plLin = finder.castView(view, R.id.pl_lin, "field 'plLin'");
  }

  @Override
  public void unbind(T target) {
    target.itemImg = null;
    target.itemNameTv = null;
    target.itemContent = null;
    target.itemTime = null;
    target.itemZanIcon = null;
    target.itemZanTv = null;
    target.itemPlIcon = null;
    target.itemPlTv = null;
    target.fromTv = null;
    target.zanLin = null;
    target.plLin = null;
  }
}
