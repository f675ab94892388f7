/*
 * Binds the eleven views of one say-say row into the fields of a SaySayAdapter.ViewHolder and lets
 * them go again. bind looks up each view in source by its resource id through the finder and casts
 * it to the type of the field it is assigned to. unbind nulls the same fields, so the holder no
 * longer references the row's views. The quoted field name passed with each id is the text the
 * finder uses to describe that field when a lookup or cast fails.
 */
package com.welrevan.jinghuiku.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.view.CircularImage;
import com.welrevan.jinghuiku.view.MyGridView;

/**
 * Typed on the holder class, so every field written here must exist on SaySayAdapter.ViewHolder
 * with a matching view type.
 */
public class SaySayAdapter$ViewHolder$$ViewBinder<T extends SaySayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for each lookup before its result is cast into a field.
    View view;
    // findRequiredView insists the id is present in source, and castView infers its target type
    // from the field on the left, so a layout or type mismatch fails here rather than later in
    // getView.
    view = finder.findRequiredView(source, 2131165373, "field 'itemImg'");
    target.itemImg = finder.castView(view, 2131165373, "field 'itemImg'");
    view = finder.findRequiredView(source, 2131165379, "field 'itemName'");
    target.itemName = finder.castView(view, 2131165379, "field 'itemName'");
    view = finder.findRequiredView(source, 2131165364, "field 'itemContent'");
    target.itemContent = finder.castView(view, 2131165364, "field 'itemContent'");
    view = finder.findRequiredView(source, 2131165370, "field 'itemGridView'");
    target.itemGridView = finder.castView(view, 2131165370, "field 'itemGridView'");
    view = finder.findRequiredView(source, 2131165410, "field 'itemTime'");
    target.itemTime = finder.castView(view, 2131165410, "field 'itemTime'");
    view = finder.findRequiredView(source, 2131165415, "field 'itemZanIcon'");
    target.itemZanIcon = finder.castView(view, 2131165415, "field 'itemZanIcon'");
    view = finder.findRequiredView(source, 2131165416, "field 'itemZanTv'");
    target.itemZanTv = finder.castView(view, 2131165416, "field 'itemZanTv'");
    view = finder.findRequiredView(source, 2131165678, "field 'zanLin'");
    target.zanLin = finder.castView(view, 2131165678, "field 'zanLin'");
    view = finder.findRequiredView(source, 2131165381, "field 'itemPlIcon'");
    target.itemPlIcon = finder.castView(view, 2131165381, "field 'itemPlIcon'");
    view = finder.findRequiredView(source, 2131165382, "field 'itemPlTv'");
    target.itemPlTv = finder.castView(view, 2131165382, "field 'itemPlTv'");
    view = finder.findRequiredView(source, 2131165513, "field 'plLin'");
    target.plLin = finder.castView(view, 2131165513, "field 'plLin'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the row's views can be released with the row.
    target.itemImg = null;
    target.itemName = null;
    target.itemContent = null;
    target.itemGridView = null;
    target.itemTime = null;
    target.itemZanIcon = null;
    target.itemZanTv = null;
    target.zanLin = null;
    target.itemPlIcon = null;
    target.itemPlTv = null;
    target.plLin = null;
  }
}
