/*
 * Connects the views of a SettlementActivity's layout to the activity's fields and routes their
 * clicks to its handler methods. bind runs once per layout. For each id it finds the view, casts
 * it to the field's type, and for clickable ids attaches a listener that calls the matching method
 * on the target. unbind later clears the same fields so the activity no longer holds those views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.MyListView;

/**
 * The type parameter lets any subclass of SettlementActivity reuse this binding, because every
 * field and method it touches is declared on SettlementActivity.
 */
public class SettlementActivity$$ViewBinder<T extends SettlementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the layout; the
    // quoted description names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // The listener goes on the same view object that was just cast into the field, so the field
    // and the click handler always refer to one view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.leftClick();
        }
      });
    // These ids are bound to fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.name_icon, "field 'nameIcon'");
    target.nameIcon = finder.castView(view, R.id.name_icon, "field 'nameIcon'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_icon, "field 'addressIcon'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.right_icon, "field 'rightIcon'");
    target.rightIcon = finder.castView(view, R.id.right_icon, "field 'rightIcon'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.bottom_list_view, "field 'bottomListView'");
    target.bottomListView = finder.castView(view, R.id.bottom_list_view, "field 'bottomListView'");
    // Each id that is both a field and a click target is looked up once, with a description that
    // names both.
    view = finder.findRequiredView(source, R.id.add_address_tv, "field 'addAddressTv' and method 'addAddressTvClick'");
    target.addAddressTv = finder.castView(view, R.id.add_address_tv, "field 'addAddressTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addAddressTvClick();
        }
      });
    view = finder.findRequiredView(source, R.id.top_lin, "field 'topLin' and method 'addressClick'");
    target.topLin = finder.castView(view, R.id.top_lin, "field 'topLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.addressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.open_tv, "field 'openTv' and method 'openClick'");
    target.openTv = finder.castView(view, R.id.open_tv, "field 'openTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.openClick();
        }
      });
    // ok_tv is bound only to okClick and has no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ok_tv, "method 'okClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.okClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here. The listeners set in bind stay on their views and still capture
    // the target.
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.nameIcon = null;
    target.nameTv = null;
    target.phoneIcon = null;
    target.phoneTv = null;
    target.addressIcon = null;
    target.addressTv = null;
    target.rightIcon = null;
    target.listView = null;
    target.moneyTv = null;
    target.bottomListView = null;
    target.addAddressTv = null;
    target.topLin = null;
    target.openTv = null;
  }
}
