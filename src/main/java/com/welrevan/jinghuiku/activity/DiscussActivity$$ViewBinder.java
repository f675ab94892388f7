/*
 * Connects DiscussActivity's title bar, rating tabs, tab indicator, comment list, refresh layout
 * and empty-state view to its fields, and routes taps on the back title to leftClick. Each typed
 * view is found and then cast under one id; the indicator and empty-state fields are plain View,
 * so they are only looked up. unbind nulls the same eleven fields that bind filled, so the
 * activity stops holding its views.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class DiscussActivity$$ViewBinder<T extends DiscussActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, 2131165221, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = (TextView) finder.castView(view, 2131165221, "field 'allTitleLeftTv'");
        // Taps on the back title reach leftClick through the debouncing listener, which drops taps
        // that follow one another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        target.allTitleName = (TextView) finder.castView((View) finder.findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, 2131165530, "field 'radioGroup'"), 2131165530, "field 'radioGroup'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, 2131165439, "field 'listView'"), 2131165439, "field 'listView'");
        // The view at this id must be the app's MySwipeRefreshLayout, or the cast fails and
        // binding throws.
        target.swipeRefresh = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, 2131165605, "field 'swipeRefresh'"), 2131165605, "field 'swipeRefresh'");
        // No cast is needed: the field is a plain View, so any view type at this id is accepted.
        target.discussView = (View) finder.findRequiredView(source, 2131165313, "field 'discussView'");
        target.radioButton1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131165525, "field 'radioButton1'"), 2131165525, "field 'radioButton1'");
        target.radioButton2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131165526, "field 'radioButton2'"), 2131165526, "field 'radioButton2'");
        target.radioButton3 = (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131165527, "field 'radioButton3'"), 2131165527, "field 'radioButton3'");
        target.radioButton4 = (RadioButton) finder.castView((View) finder.findRequiredView(source, 2131165528, "field 'radioButton4'"), 2131165528, "field 'radioButton4'");
        target.noContent = (View) finder.findRequiredView(source, 2131165475, "field 'noContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing mirrors bind one for one; a field added to bind needs a matching line here.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.radioGroup = null;
        target.listView = null;
        target.swipeRefresh = null;
        target.discussView = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioButton3 = null;
        target.radioButton4 = null;
        target.noContent = null;
    }
}
