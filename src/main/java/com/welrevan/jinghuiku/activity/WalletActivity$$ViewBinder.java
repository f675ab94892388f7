/*
 * Binds WalletActivity for ButterKnife. bind finds each required view in source by id, casts
 * twelve of them into target's fields, and attaches debouncing listeners that call leftClick and
 * lin1Click to lin3Click. The three lin views are looked up only for their listeners and are not
 * kept in any field. unbind nulls the twelve fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is cast into the field and given the back listener. findRequiredView
    // fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.leftClick();
      }
    });
    // These fields are cast straight from the lookup with no listener. castView reports the quoted
    // description when the view does not fit the field's type.
    target.allTitleName = finder.castView((View) finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
    target.iconLeftTv1 = finder.castView((View) finder.findRequiredView(source, 2131165346, "field 'iconLeftTv1'"), 2131165346, "field 'iconLeftTv1'");
    target.iconRightTv1 = finder.castView((View) finder.findRequiredView(source, 2131165350, "field 'iconRightTv1'"), 2131165350, "field 'iconRightTv1'");
    target.iconLeftTv2 = finder.castView((View) finder.findRequiredView(source, 2131165347, "field 'iconLeftTv2'"), 2131165347, "field 'iconLeftTv2'");
    target.iconRightTv2 = finder.castView((View) finder.findRequiredView(source, 2131165351, "field 'iconRightTv2'"), 2131165351, "field 'iconRightTv2'");
    target.iconLeftTv3 = finder.castView((View) finder.findRequiredView(source, 2131165348, "field 'iconLeftTv3'"), 2131165348, "field 'iconLeftTv3'");
    target.iconRightTv3 = finder.castView((View) finder.findRequiredView(source, 2131165352, "field 'iconRightTv3'"), 2131165352, "field 'iconRightTv3'");
    target.iconLeftTv4 = finder.castView((View) finder.findRequiredView(source, 2131165349, "field 'iconLeftTv4'"), 2131165349, "field 'iconLeftTv4'");
    target.iconRightTv4 = finder.castView((View) finder.findRequiredView(source, 2131165353, "field 'iconRightTv4'"), 2131165353, "field 'iconRightTv4'");
    target.centerTv1 = finder.castView((View) finder.findRequiredView(source, 2131165245, "field 'centerTv1'"), 2131165245, "field 'centerTv1'");
    target.centerTv2 = finder.castView((View) finder.findRequiredView(source, 2131165246, "field 'centerTv2'"), 2131165246, "field 'centerTv2'");
    // view is reused for each click-only lookup, so after bind only the listener's view holds it.
    view = finder.findRequiredView(source, 2131165429, "method 'lin1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.lin1Click();
      }
    });
    view = finder.findRequiredView(source, 2131165430, "method 'lin2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.lin2Click();
      }
    });
    view = finder.findRequiredView(source, 2131165431, "method 'lin3Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.lin3Click();
      }
    });
  }

  /**
   * Listeners set in bind are not removed, and the lin views have no field to clear.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.iconLeftTv1 = null;
    target.iconRightTv1 = null;
    target.iconLeftTv2 = null;
    target.iconRightTv2 = null;
    target.iconLeftTv3 = null;
    target.iconRightTv3 = null;
    target.iconLeftTv4 = null;
    target.iconRightTv4 = null;
    target.centerTv1 = null;
    target.centerTv2 = null;
  }
}
