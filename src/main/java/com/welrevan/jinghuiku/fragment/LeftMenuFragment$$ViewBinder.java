/*
 * Connects LeftMenuFragment's six annotated view fields to the layout and wires the click of the
 * rl_setUp view to its bottomClick method. bind looks up each view by id, failing if one is
 * missing, and casts it to the field's type. unbind later nulls the six fields when the fragment's
 * view is destroyed.
 */
package com.welrevan.jinghuiku.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welrevan.jinghuiku.R;

public class LeftMenuFragment$$ViewBinder<T extends LeftMenuFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_menu_img, "field 'leftMenuImg'");
        target.leftMenuImg = finder.castView(view, R.id.left_menu_img, "field 'leftMenuImg'");
        view = finder.findRequiredView(source, R.id.left_menu_list_view, "field 'leftMenuListView'");
        target.leftMenuListView = finder.castView(view, R.id.left_menu_list_view, "field 'leftMenuListView'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.h_y_tv, "field 'hyTv'");
        target.hyTv = finder.castView(view, R.id.h_y_tv, "field 'hyTv'");
        view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
        target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
        view = finder.findRequiredView(source, R.id.icon_tv, "field 'iconTv'");
        target.iconTv = finder.castView(view, R.id.icon_tv, "field 'iconTv'");
        // rl_setUp has no field; it is looked up only to attach the click handler, which unbind
        // leaves in place.
        view = finder.findRequiredView(source, R.id.rl_setUp, "method 'bottomClick'");
        // DebouncingOnClickListener drops repeated clicks that come before the first one has been
        // handled, so a fast double tap opens SetUpActivity once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

            @Override
            public void doClick(
                    android.view.View v) {
                target.bottomClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.leftMenuImg = null;
        target.leftMenuListView = null;
        target.nameTv = null;
        target.hyTv = null;
        target.imgBg = null;
        target.iconTv = null;
    }
}
