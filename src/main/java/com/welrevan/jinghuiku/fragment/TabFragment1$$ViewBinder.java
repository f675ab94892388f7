/*
 * Connects a TabFragment1 to its layout. bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target. It also attaches debounced click listeners that call
 * searchClick and verticalClick. unbind clears the same sixteen fields, so the fragment keeps no
 * view references once its view is gone. bind must run before the fragment touches any of these
 * fields.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.MyScrollView;
import com.welrevan.jinghuiku.view.MyViewPager;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;
import com.welrevan.jinghuiku.view.VerticalScrollTextView;

/**
 * The type parameter T lets one binder serve TabFragment1 and its subclasses. Fields are written
 * on the target directly, so they cannot be private.
 */
public class TabFragment1$$ViewBinder<T extends TabFragment1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each result is cast and stored, and gets its
    // listener if it has one, before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not in source, and the quoted text names the field,
    // and method, in that error. A layout missing any of these ids therefore fails here rather
    // than later with a null field.
    view = finder.findRequiredView(source, R.id.tab_1_view_pager, "field 'tab1ViewPager'");
    target.tab1ViewPager = finder.castView(view, R.id.tab_1_view_pager, "field 'tab1ViewPager'");
    view = finder.findRequiredView(source, R.id.tab_all_search_tv, "field 'allTitleSearchTv' and method 'searchClick'");
    target.allTitleSearchTv = finder.castView(view, R.id.tab_all_search_tv, "field 'allTitleSearchTv'");
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the next
    // main-thread message. A quick double tap on the search box therefore opens the search screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so the anonymous listener can capture it. The click goes straight to the
        // fragment's handler, with no argument.
        target.searchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_all_top_relative, "field 'allTitleRelative'");
    target.allTitleRelative = finder.castView(view, R.id.tab_all_top_relative, "field 'allTitleRelative'");
    view = finder.findRequiredView(source, R.id.tab_1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
    target.tab1PagerBottomRadio = finder.castView(view, R.id.tab_1_pager_bottom_radio, "field 'tab1PagerBottomRadio'");
    view = finder.findRequiredView(source, R.id.tab_1_top_lin, "");
    target.tab1TopLin = finder.castView(view, R.id.tab_1_top_lin, "");
    view = finder.findRequiredView(source, R.id.tab_all_title_name, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, R.id.tab_all_title_name, "field 'allTitleName'");
    view = finder.findRequiredView(source, R.id.tab_1_seckill_lin, "field 'tab1SeckillLin'");
    target.tab1SeckillLin = finder.castView(view, R.id.tab_1_seckill_lin, "field 'tab1SeckillLin'");
    // This view gets both a field and a click handler, like the search box above. The description
    // string names both, so a missing id reports either use.
    view = finder.findRequiredView(source, R.id.tab_1_vertical_tv, "field 'tab1VerticalTv' and method 'verticalClick'");
    target.tab1VerticalTv = finder.castView(view, R.id.tab_1_vertical_tv, "field 'tab1VerticalTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.verticalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_1_refresh_view, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.tab_1_refresh_view, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tab_1_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.tab_1_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tab_1_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.tab_1_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ms_tv_tips, "");
    target.msTv = finder.castView(view, R.id.ms_tv_tips, "");
    view = finder.findRequiredView(source, R.id.ms_day_time, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.ms_day_time, "field 'dayTv'");
    view = finder.findRequiredView(source, R.id.ms_hours_time, "field 'hourTv'");
    target.hourTv = finder.castView(view, R.id.ms_hours_time, "field 'hourTv'");
    view = finder.findRequiredView(source, R.id.ms_minute_time, "field 'minuteTv'");
    target.minuteTv = finder.castView(view, R.id.ms_minute_time, "field 'minuteTv'");
    view = finder.findRequiredView(source, R.id.ms_limit_tips, "field 'limitTv'");
    target.limitTv = finder.castView(view, R.id.ms_limit_tips, "field 'limitTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears all sixteen fields set in bind. Code that can still run after unbind, such as the
    // fragment's web callbacks, must test these fields for null before using them.
    target.tab1ViewPager = null;
    target.allTitleSearchTv = null;
    target.allTitleRelative = null;
    target.tab1PagerBottomRadio = null;
    target.tab1TopLin = null;
    target.allTitleName = null;
    target.tab1SeckillLin = null;
    target.tab1VerticalTv = null;
    target.swipeRefreshLayout = null;
    target.webView = null;
    target.scrollView = null;
    target.msTv = null;
    target.dayTv = null;
    target.hourTv = null;
    target.minuteTv = null;
    target.limitTv = null;
  }
}
