/*
 * Binds MachiningActivity's title views and list by numeric id. Debounced listeners send clicks on
 * the left and right title views to leftClick and rightClick. unbind nulls the four fields that
 * bind set.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MachiningActivity$$ViewBinder<T extends MachiningActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        target.allTitleName = finder.castView(finder.<View>findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
        // Like the left view, the right title view comes from one required lookup that serves both
        // its field and its listener.
        View view2 = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view2, 2131165224, "field 'allTitleRightTv'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        // This gets only a field; the activity wires item clicks itself through
        // setOnItemClickListener.
        target.listView = finder.castView(finder.<View>findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.allTitleRightTv = null;
        target.listView = null;
    }
}
