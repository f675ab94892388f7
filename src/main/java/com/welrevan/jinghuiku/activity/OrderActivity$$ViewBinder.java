/*
 * Looks up each view that OrderActivity needs from the given source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target, and hooks the title's left
 * text to the activity's leftClick handler. The unbind method clears those same fields, so bind
 * must run before the fields are used and unbind ends that use.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup fails binding with the given description when the id is absent,
        // instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.all_title_left_tv, "field 'allTitleLeftTv' and method 'leftClick'");
        target.allTitleLeftTv = (TextView) finder.castView(view, R.id.all_title_left_tv, "field 'allTitleLeftTv'");
        // The debouncing listener drops clicks that come in quick succession, so rapid taps on the
        // back text do not call leftClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.all_title_name, "field 'allTitleName'");
        target.allTitleName = (TextView) finder.castView(view, R.id.all_title_name, "field 'allTitleName'");
        view = (View) finder.findRequiredView(source, R.id.order_list_rg, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.order_list_rg, "field 'radioGroup'");
        view = (View) finder.findRequiredView(source, R.id.order_list_rp, "field 'redPacketsView'");
        // This view and the no-content view are stored as plain View, so no cast check is needed
        // for them.
        target.redPacketsView = (View) view;
        view = (View) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = (MySwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = (View) finder.findRequiredView(source, R.id.order_no_content, "field 'noContent'");
        target.noContent = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is nulled here, so the activity keeps no view references after
        // unbinding.
        target.allTitleLeftTv = null;
        target.allTitleName = null;
        target.radioGroup = null;
        target.redPacketsView = null;
        target.listView = null;
        target.swipeRefresh = null;
        target.noContent = null;
    }
}
