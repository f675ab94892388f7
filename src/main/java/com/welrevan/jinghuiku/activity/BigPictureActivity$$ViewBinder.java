/*
 * Looks up a BigPictureActivity's pager and index text in the source hierarchy and stores them in
 * its fields; unbind clears both. Neither view gets a listener.
 */
package com.welrevan.jinghuiku.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BigPictureActivity$$ViewBinder<T extends BigPictureActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, 2131165663, "field 'viewPager'"), 2131165663, "field 'viewPager'");
    target.indexTv = finder.castView(finder.findRequiredView(source, 2131165361, "field 'indexTv'"), 2131165361, "field 'indexTv'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.indexTv = null;
  }
}
