/*
 * Connects PerfectDataActivity to its views. bind looks up each required view in source by numeric
 * id and casts it into the matching field of target. For the clickable views it also attaches a
 * DebouncingOnClickListener that calls the target's handler method. unbind nulls every field bind
 * assigned, so the activity stops holding those views, while the listeners stay on the views. bind
 * has to run after the layout is set, because findRequiredView throws when a view is absent.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PerfectDataActivity$$ViewBinder<T extends com.welrevan.jinghuiku.activity.PerfectDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the lookups run against; for an activity bind it is the activity itself. The
   * string passed with each id only names the field or method in the error raised when that view
   * is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls through target, not view, so
    // reassigning view does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, 2131165222, "field 'allTitleName'");
    target.allTitleName = finder.castView(view, 2131165222, "field 'allTitleName'");
    view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
    target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
    // DebouncingOnClickListener drops clicks that come too quickly after one it has just handled,
    // so a fast double tap runs rightClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    view = finder.findRequiredView(source, 2131165463, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, 2131165463, "field 'nameEdit'");
    view = finder.findRequiredView(source, 2131165257, "field 'cityTv1'");
    target.cityTv1 = finder.castView(view, 2131165257, "field 'cityTv1'");
    view = finder.findRequiredView(source, 2131165355, "field 'iconTv1'");
    target.iconTv1 = finder.castView(view, 2131165355, "field 'iconTv1'");
    view = finder.findRequiredView(source, 2131165258, "field 'cityTv2'");
    target.cityTv2 = finder.castView(view, 2131165258, "field 'cityTv2'");
    view = finder.findRequiredView(source, 2131165356, "field 'iconTv2'");
    target.iconTv2 = finder.castView(view, 2131165356, "field 'iconTv2'");
    view = finder.findRequiredView(source, 2131165646, "field 'titleEdit'");
    target.titleEdit = finder.castView(view, 2131165646, "field 'titleEdit'");
    // img and addTv get separate handlers, imgClick and addClick, although the activity makes both
    // open the same picker.
    view = finder.findRequiredView(source, 2131165359, "field 'img' and method 'imgClick'");
    target.img = finder.castView(view, 2131165359, "field 'img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClick();
      }
    });
    view = finder.findRequiredView(source, 2131165215, "field 'addTv' and method 'addClick'");
    target.addTv = finder.castView(view, 2131165215, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClick();
      }
    });
    view = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
    target.okTv = finder.castView(view, 2131165486, "field 'okTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    view = finder.findRequiredView(source, 2131165422, "field 'leftCityRelative' and method 'leftCityClick'");
    target.leftCityRelative = finder.castView(view, 2131165422, "field 'leftCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftCityClick();
      }
    });
    view = finder.findRequiredView(source, 2131165544, "field 'rightCityRelative' and method 'rightCityClick'");
    target.rightCityRelative = finder.castView(view, 2131165544, "field 'rightCityRelative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightCityClick();
      }
    });
    view = finder.findRequiredView(source, 2131165477, "field 'noTv'");
    target.noTv = finder.castView(view, 2131165477, "field 'noTv'");
    // This view is bound for its click alone. No field keeps it, which is why unbind has no
    // matching line.
    view = finder.findRequiredView(source, 2131165440, "method 'ljClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ljClick();
      }
    });
  }

  /**
   * Clears the same fields bind filled. Reading any of them in the activity afterwards yields
   * null.
   */
  @Override public void unbind(T target) {
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.nameEdit = null;
    target.cityTv1 = null;
    target.iconTv1 = null;
    target.cityTv2 = null;
    target.iconTv2 = null;
    target.titleEdit = null;
    target.img = null;
    target.addTv = null;
    target.okTv = null;
    target.leftCityRelative = null;
    target.rightCityRelative = null;
    target.noTv = null;
  }
}
