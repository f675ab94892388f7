/*
 * Binds SaySayFragment's list, refresh layout and empty-state view from its layout, casting the
 * first two to their field types, and nulls all three in unbind. SaySayFragment reaches these
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;

public class SaySayFragment$$ViewBinder<T extends SaySayFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
        view = finder.findRequiredView(source, R.id.no_content, "field 'noContent'");
        // noContent is kept as a plain View, so no cast is done.
        target.noContent = view;
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.swipeRefresh = null;
        target.noContent = null;
    }
}
