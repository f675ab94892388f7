/*
 * Binds the article detail screen's views and click handlers to a FindDetailsActivity. bind finds
 * each required view in source by its numeric id, casts it into one of fifteen fields on target,
 * and wires debounced listeners that call leftClick and okClick. unbind sets those fifteen fields
 * back to null.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MyListView;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class FindDetailsActivity$$ViewBinder<T extends FindDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so leftClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165359, "field 'img'");
    target.img = finder.castView(view, 2131165359, "field 'img'");
    view = finder.findRequiredView(source, 2131165648, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131165648, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131165665, "field 'webView'");
    target.webView = finder.castView(view, 2131165665, "field 'webView'");
    view = finder.findRequiredView(source, 2131165319, "field 'editText'");
    target.editText = finder.castView(view, 2131165319, "field 'editText'");
    view = finder.findRequiredView(source, 2131165439, "field 'listView'");
    target.listView = finder.castView(view, 2131165439, "field 'listView'");
    // The swipe layout is stored in a field only; FindDetailsActivity adds its refresh and load
    // listeners in initViews.
    view = finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, 2131165605, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, 2131165410, "field 'itemTime'");
    target.itemTime = finder.castView(view, 2131165410, "field 'itemTime'");
    view = finder.findRequiredView(source, 2131165415, "field 'itemZanIcon'");
    target.itemZanIcon = finder.castView(view, 2131165415, "field 'itemZanIcon'");
    view = finder.findRequiredView(source, 2131165416, "field 'itemZanTv'");
    target.itemZanTv = finder.castView(view, 2131165416, "field 'itemZanTv'");
    view = finder.findRequiredView(source, 2131165381, "field 'itemPlIcon'");
    target.itemPlIcon = finder.castView(view, 2131165381, "field 'itemPlIcon'");
    view = finder.findRequiredView(source, 2131165382, "field 'itemPlTv'");
    target.itemPlTv = finder.castView(view, 2131165382, "field 'itemPlTv'");
    // The like row and the comment row are bound as plain fields. Their click listeners are set
    // later by showDetails, after the article detail arrives, and not here.
    view = finder.findRequiredView(source, 2131165678, "field 'zanLin'");
    target.zanLin = finder.castView(view, 2131165678, "field 'zanLin'");
    view = finder.findRequiredView(source, 2131165513, "field 'plLin'");
    target.plLin = finder.castView(view, 2131165513, "field 'plLin'");
    // This view only gets a listener that calls okClick and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131165486, "method 'okClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.okClick();
      }
    });
  }

  /**
   * Only the fifteen fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.img = null;
    target.titleTv = null;
    target.webView = null;
    target.editText = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.itemTime = null;
    target.itemZanIcon = null;
    target.itemZanTv = null;
    target.itemPlIcon = null;
    target.itemPlTv = null;
    target.zanLin = null;
    target.plLin = null;
  }
}
