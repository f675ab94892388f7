/*
 * Connects SaySayDetailsActivity's sixteen view fields to its layout: bind finds each required
 * view in source and casts it into the target's matching field, and attaches debouncing click
 * listeners that call leftClick, okClick and plClick. unbind sets the same sixteen fields to null
 * and leaves the listeners on the views. Nothing here wires zanLin or the comment list's items;
 * the activity sets those listeners itself after binding.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.CircularImage;
import com.welrevan.jinghuiku.view.MyGridView;
import com.welrevan.jinghuiku.view.MyListView;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class SaySayDetailsActivity$$ViewBinder<T extends SaySayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view used for both a field and a method is looked up once, cast into the field, and then
    // given the listener, so the field and the click target are the same view.
    view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165359, "field 'img'");
    target.img = finder.castView(view, 2131165359, "field 'img'");
    view = finder.findRequiredView(source, 2131165465, "field 'nameTv'");
    target.nameTv = finder.castView(view, 2131165465, "field 'nameTv'");
    view = finder.findRequiredView(source, 2131165270, "field 'contentTv'");
    target.contentTv = finder.castView(view, 2131165270, "field 'contentTv'");
    view = finder.findRequiredView(source, 2131165337, "field 'gridView'");
    target.gridView = finder.castView(view, 2131165337, "field 'gridView'");
    view = finder.findRequiredView(source, 2131165643, "field 'timeTv'");
    target.timeTv = finder.castView(view, 2131165643, "field 'timeTv'");
    view = finder.findRequiredView(source, 2131165677, "field 'zanIcon'");
    target.zanIcon = finder.castView(view, 2131165677, "field 'zanIcon'");
    view = finder.findRequiredView(source, 2131165679, "field 'zanTv'");
    target.zanTv = finder.castView(view, 2131165679, "field 'zanTv'");
    // zanLin only gets a field here; its like listener is attached in showDetails once the post
    // has loaded.
    view = finder.findRequiredView(source, 2131165678, "field 'zanLin'");
    target.zanLin = finder.castView(view, 2131165678, "field 'zanLin'");
    view = finder.findRequiredView(source, 2131165512, "field 'plIcon'");
    target.plIcon = finder.castView(view, 2131165512, "field 'plIcon'");
    view = finder.findRequiredView(source, 2131165514, "field 'plTv'");
    target.plTv = finder.castView(view, 2131165514, "field 'plTv'");
    // The cast follows the declared field type, so listView becomes a MyListView and swipeRefresh
    // a MySwipeRefreshLayout.
    view = finder.findRequiredView(source, 2131165439, "field 'listView'");
    target.listView = finder.castView(view, 2131165439, "field 'listView'");
    view = finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, 2131165605, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, 2131165319, "field 'editText'");
    target.editText = finder.castView(view, 2131165319, "field 'editText'");
    // okTv is stored in a field and also hooked to okClick, which sends the comment.
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.okClick();
      }
    });
    // This view is looked up only for plClick and is kept in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, 2131165513, "method 'plClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plClick();
      }
    });
  }

  /**
   * Only the sixteen fields are cleared; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.img = null;
    target.nameTv = null;
    target.contentTv = null;
    target.gridView = null;
    target.timeTv = null;
    target.zanIcon = null;
    target.zanTv = null;
    target.zanLin = null;
    target.plIcon = null;
    target.plTv = null;
    target.listView = null;
    target.swipeRefresh = null;
    target.editText = null;
    target.okTv = null;
  }
}
