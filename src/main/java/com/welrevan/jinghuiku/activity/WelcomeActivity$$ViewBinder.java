/*
 * Binds WelcomeActivity's view pager and radio group for ButterKnife: each is found as a required
 * view in source by id and cast into target's field, and unbind nulls both.
 */
package com.welrevan.jinghuiku.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No listeners are set here; the activity registers its own page listener.
    view = finder.findRequiredView(source, 2131165663, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, 2131165663, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131165530, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, 2131165530, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.radioGroup = null;
  }
}
