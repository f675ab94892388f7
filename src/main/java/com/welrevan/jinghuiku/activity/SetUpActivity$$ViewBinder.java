/*
 * Binds SetUpActivity's views and taps. bind looks up each required view in source by its id,
 * casts it into the matching target field, and wires three views to the target's leftClick,
 * fileClick and newClick. unbind later clears the nine view fields so the activity no longer holds
 * them.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class SetUpActivity$$ViewBinder<T extends SetUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view needs both a field and a click handler, so the single lookup kept in view
    // serves the cast and the listener alike.
    view = finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
    target.allTitleLeftTv = finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a quick double tap reaches
    // leftClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.leftClick();
      }
    });
    target.allTitleName = finder.castView(finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'"), R.id.all_title_name, "field 'allTitleName'");
    target.allTitleRightTv = finder.castView(finder.findRequiredView(source, R.id.all_title_right_tv, "field 'allTitleRightTv'"), R.id.all_title_right_tv, "field 'allTitleRightTv'");
    target.iconTv = finder.castView(finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'"), R.id.icon_tv, "field 'iconTv'");
    target.setUpFileTv = finder.castView(finder.findRequiredView(source, R.id.set_up_file_tv, "field 'setUpFileTv'"), R.id.set_up_file_tv, "field 'setUpFileTv'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.textTv = finder.castView(finder.findRequiredView(source, R.id.text_tv, "field 'textTv'"), R.id.text_tv, "field 'textTv'");
    target.telTv = finder.castView(finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'"), R.id.tel_tv, "field 'telTv'");
    target.versionTv = finder.castView(finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'"), R.id.version_tv, "field 'versionTv'");
    // file_ll and new_ll get only click handlers and no fields, which is why unbind has nothing to
    // clear for them. Any id missing from the layout makes findRequiredView fail during bind.
    view = finder.findRequiredView(source, R.id.file_ll, "method 'fileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fileClick();
      }
    });
    view = finder.findRequiredView(source, R.id.new_ll, "method 'newClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newClick();
      }
    });
  }

  /**
   * Only the view fields are nulled here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.allTitleLeftTv = null;
    target.allTitleName = null;
    target.allTitleRightTv = null;
    target.iconTv = null;
    target.setUpFileTv = null;
    target.img = null;
    target.textTv = null;
    target.telTv = null;
    target.versionTv = null;
  }
}
