/*
 * Wires TabFragment5's view fields and click handlers to the views inside a source view, and
 * clears those fields again. bind looks up each id with findRequiredView, casts the view to the
 * field's type and assigns it. Four ids are only click sources and are never stored. unbind sets
 * the fifteen fields that bind assigned back to null, so the fragment holds no views after its
 * view is gone; the listeners stay on the views. bind must run before any fragment code reads a
 * field.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class TabFragment5$$ViewBinder<T extends TabFragment5> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if source lacks an id, findRequiredView fails with the quoted
   * description, so the layout must contain every id listed here. The single view variable is
   * reused for each lookup, which is why each listener is attached straight after its own lookup,
   * before the variable is overwritten.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_5_head_img, "field 'tab5HeadImg'");
    // castView checks the found view against the target field's type and uses the same description
    // if it does not match.
    target.tab5HeadImg = finder.castView(view, R.id.tab_5_head_img, "field 'tab5HeadImg'");
    view = finder.findRequiredView(source, R.id.tab_5_device_name, "field 'tab5DeviceName'");
    target.tab5DeviceName = finder.castView(view, R.id.tab_5_device_name, "field 'tab5DeviceName'");
    view = finder.findRequiredView(source, R.id.all_title_relative, "field 'allTitleRelative'");
    target.allTitleRelative = finder.castView(view, R.id.all_title_relative, "field 'allTitleRelative'");
    view = finder.findRequiredView(source, R.id.tab_5_state_lin, "field 'tab5StateLin'");
    target.tab5StateLin = finder.castView(view, R.id.tab_5_state_lin, "field 'tab5StateLin'");
    view = finder.findRequiredView(source, R.id.tab_5_red_lin, "field 'tab5RedLin'");
    target.tab5RedLin = finder.castView(view, R.id.tab_5_red_lin, "field 'tab5RedLin'");
    view = finder.findRequiredView(source, R.id.tab_5_scoll_lin, "field 'tab5ScrollLin'");
    target.tab5ScrollLin = finder.castView(view, R.id.tab_5_scoll_lin, "field 'tab5ScrollLin'");
    // The same view serves both as a field and as the click source for myDataClick, so the listener is
    // attached right after the cast.
    view = finder.findRequiredView(source, R.id.tab_5_my_data_re, "field 'tab5MyDataRe' and method 'myDataClick'");
    target.tab5MyDataRe = finder.castView(view, R.id.tab_5_my_data_re, "field 'tab5MyDataRe'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // triggers myDataClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myDataClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_icon_red, "field 'tab5IconRed'");
    target.tab5IconRed = finder.castView(view, R.id.tab_5_icon_red, "field 'tab5IconRed'");
    view = finder.findRequiredView(source, R.id.tab_5_icon_dd, "field 'tab5IconDd'");
    target.tab5IconDd = finder.castView(view, R.id.tab_5_icon_dd, "field 'tab5IconDd'");
    view = finder.findRequiredView(source, R.id.tab_5_oder_icon, "field 'tab5OderIcon'");
    target.tab5OderIcon = finder.castView(view, R.id.tab_5_oder_icon, "field 'tab5OderIcon'");
    view = finder.findRequiredView(source, R.id.tab_5_wallet_icon, "field 'tab5WalletIcon'");
    target.tab5WalletIcon = finder.castView(view, R.id.tab_5_wallet_icon, "field 'tab5WalletIcon'");
    // Like tab_5_my_data_re, this view is both stored in a field and used as a click source.
    view = finder.findRequiredView(source, R.id.tab_5_right_tv, "field 'tab5RightTv' and method 'rightClick'");
    target.tab5RightTv = finder.castView(view, R.id.tab_5_right_tv, "field 'tab5RightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_device_zc, "field 'tab5DeviceZc'");
    target.tab5DeviceZc = finder.castView(view, R.id.tab_5_device_zc, "field 'tab5DeviceZc'");
    view = finder.findRequiredView(source, R.id.tab_5_collection_tv, "field 'tab5CollectionTv'");
    target.tab5CollectionTv = finder.castView(view, R.id.tab_5_collection_tv, "field 'tab5CollectionTv'");
    view = finder.findRequiredView(source, R.id.tab_5_history_tv, "field 'tab5HistoryTv'");
    target.tab5HistoryTv = finder.castView(view, R.id.tab_5_history_tv, "field 'tab5HistoryTv'");
    // From here on the ids are only click sources: no field is assigned, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tab_5_collection, "method 'collectClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.collectClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_record, "method 'recordClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_order_tv, "method 'orderClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.orderClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_5_wallet_tv, "method 'walletClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.walletClick();
      }
    });
  }

  /**
   * Only the fields assigned in bind are nulled; code that runs after this must not read them.
   */
  @Override
  public void unbind(T target) {
    target.tab5HeadImg = null;
    target.tab5DeviceName = null;
    target.allTitleRelative = null;
    target.tab5StateLin = null;
    target.tab5RedLin = null;
    target.tab5ScrollLin = null;
    target.tab5MyDataRe = null;
    target.tab5IconRed = null;
    target.tab5IconDd = null;
    target.tab5OderIcon = null;
    target.tab5WalletIcon = null;
    target.tab5RightTv = null;
    target.tab5DeviceZc = null;
    target.tab5CollectionTv = null;
    target.tab5HistoryTv = null;
  }
}
