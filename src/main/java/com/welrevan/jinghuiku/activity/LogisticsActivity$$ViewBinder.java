/*
 * Binds LogisticsActivity's title, tracking-text, list and image views by numeric id into its
 * fields. A click on the title's left view goes through a debounced listener to leftClick. unbind
 * nulls the same seven fields.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MyListView;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single required lookup both fills allTitleLeftTv and receives the click listener; it
        // fails with the quoted description when the view is missing.
        View view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.<View>findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
        target.ydTv = finder.castView(finder.<View>findRequiredView(source, 2131165675, "field 'ydTv'"), 2131165675, "field 'ydTv'");
        target.xxTv = finder.castView(finder.<View>findRequiredView(source, 2131165673, "field 'xxTv'"), 2131165673, "field 'xxTv'");
        target.stateTv = finder.castView(finder.<View>findRequiredView(source, 2131165602, "field 'stateTv'"), 2131165602, "field 'stateTv'");
        // castView casts to the field's type, here MyListView, so the layout must use that class
        // at this id or binding fails with the quoted description.
        target.listView = finder.castView(finder.<View>findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
        target.img = finder.castView(finder.<View>findRequiredView(source, 2131165359, "field 'img'"), 2131165359, "field 'img'");
    }

    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.ydTv = null;
        target.xxTv = null;
        target.stateTv = null;
        target.listView = null;
        target.img = null;
    }
}
