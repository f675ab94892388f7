/*
 * Connects DiscountActivity's back title, title text and list to its fields from the given source,
 * and routes taps on the back title to leftClick. Each view is looked up and cast under the same
 * id, and unbind clears exactly the three fields that bind set.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DiscountActivity$$ViewBinder<T extends DiscountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = (TextView) finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
        // Taps reach leftClick through ButterKnife's debouncing base listener, which drops taps
        // that arrive in quick succession, so a double tap closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        target.allTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.listView = null;
    }
}
