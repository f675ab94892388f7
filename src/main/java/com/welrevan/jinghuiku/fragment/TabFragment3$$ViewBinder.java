/*
 * Connects the TabFragment3 layout's views to its fields through ButterKnife and releases them.
 * bind finds each required view by id and casts it into the matching target field. The two header
 * icons also get debouncing click listeners that forward to findClick and messageClick. unbind
 * nulls the same five fields, leaving the listeners on the views.
 */
package com.welrevan.jinghuiku.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class TabFragment3$$ViewBinder<T extends TabFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_iconTv, "field 'findIconTv' and method 'findClick'");
    target.findIconTv = finder.castView(view, R.id.find_iconTv, "field 'findIconTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.findClick();
      }
    });
    // The local view is reused here. The first listener was attached before this reassignment, so
    // each icon keeps its own handler.
    view = finder.findRequiredView(source, R.id.message_iconTv, "field 'messageIconTv' and method 'messageClick'");
    target.messageIconTv = finder.castView(view, R.id.message_iconTv, "field 'messageIconTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.messageClick();
      }
    });
    // Views without handlers are found and cast in one expression, since no local reference is
    // needed afterwards.
    target.horizontalScroll = finder.castView(finder.findRequiredView(source, R.id.horizontalScroll, "field 'horizontalScroll'"), R.id.horizontalScroll, "field 'horizontalScroll'");
    target.horizontalLin = finder.castView(finder.findRequiredView(source, R.id.horizontalLin, "field 'horizontalLin'"), R.id.horizontalLin, "field 'horizontalLin'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
  }

  /**
   * Must follow bind; afterwards any access to these fields from the fragment sees null.
   */
  @Override public void unbind(T target) {
    target.findIconTv = null;
    target.messageIconTv = null;
    target.horizontalScroll = null;
    target.horizontalLin = null;
    target.viewPager = null;
  }
}
