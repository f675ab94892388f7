/*
 * Looks up each of the seven views that a MyCollectAdapter.ViewHolder needs inside a source view
 * and stores them in the holder's fields. bind goes through the fields in a fixed order, doing a
 * required lookup and then a cast to the field's declared type for each one. unbind sets every
 * field back to null so the holder stops referring to the row's views.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MyCollectAdapter$ViewHolder$$ViewBinder<T extends MyCollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent, and
    // the quoted field name is the text that error uses. The same id is passed again to castView
    // so that a type mismatch can also be reported against this field.
    view = finder.findRequiredView(source, 2131165354, "field 'iconTv'");
    target.iconTv = finder.castView(view, 2131165354, "field 'iconTv'");
    view = finder.findRequiredView(source, 2131165373, "field 'itemImg'");
    target.itemImg = finder.castView(view, 2131165373, "field 'itemImg'");
    view = finder.findRequiredView(source, 2131165379, "field 'itemName'");
    target.itemName = finder.castView(view, 2131165379, "field 'itemName'");
    view = finder.findRequiredView(source, 2131165376, "field 'itemMoney'");
    target.itemMoney = finder.castView(view, 2131165376, "field 'itemMoney'");
    view = finder.findRequiredView(source, 2131165372, "field 'itemIconLin'");
    target.itemIconLin = finder.castView(view, 2131165372, "field 'itemIconLin'");
    view = finder.findRequiredView(source, 2131165374, "field 'itemLeft'");
    target.itemLeft = finder.castView(view, 2131165374, "field 'itemLeft'");
    view = finder.findRequiredView(source, 2131165383, "field 'itemRight'");
    target.itemRight = finder.castView(view, 2131165383, "field 'itemRight'");
  }

  /**
   * Each of the seven fields bound above is cleared here, so a field added to bind also needs a
   * matching null assignment.
   */
  @Override public void unbind(T target) {
    target.iconTv = null;
    target.itemImg = null;
    target.itemName = null;
    target.itemMoney = null;
    target.itemIconLin = null;
    target.itemLeft = null;
    target.itemRight = null;
  }
}
