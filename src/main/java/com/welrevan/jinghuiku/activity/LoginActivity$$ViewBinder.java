/*
 * Wires LoginActivity's view fields and click handlers to its inflated layout. bind looks up each
 * view by numeric id on the given source, casts it into the matching field and attaches debounced
 * listeners that forward clicks to the activity's methods. Some views are looked up only for their
 * clicks and get no field. unbind clears the fields that bind set, so it only makes sense after
 * bind.
 */
package com.welrevan.jinghuiku.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, so a layout
        // missing one of these views stops binding at that view instead of leaving a null field.
        target.allTitleName = finder.castView(finder.<View>findRequiredView(source, 2131165222, "field 'allTitleName'"), 2131165222, "field 'allTitleName'");
        // One lookup serves both the field and its listener, which is why the description names
        // both.
        View view = finder.findRequiredView(source, 2131165224, "field 'allTitleRightTv' and method 'rightClick'");
        target.allTitleRightTv = finder.castView(view, 2131165224, "field 'allTitleRightTv'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap calls rightClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick();
            }
        });
        target.zhIconName = finder.castView(finder.<View>findRequiredView(source, 2131165683, "field 'zhIconName'"), 2131165683, "field 'zhIconName'");
        target.pswIconName = finder.castView(finder.<View>findRequiredView(source, 2131165519, "field 'pswIconName'"), 2131165519, "field 'pswIconName'");
        View view2 = finder.findRequiredView(source, 2131165521, "field 'pswRightIcon' and method 'pswClick'");
        target.pswRightIcon = finder.castView(view2, 2131165521, "field 'pswRightIcon'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pswClick();
            }
        });
        target.userEdit = finder.castView(finder.<View>findRequiredView(source, 2131165658, "field 'userEdit'"), 2131165658, "field 'userEdit'");
        target.pswEdit = finder.castView(finder.<View>findRequiredView(source, 2131165518, "field 'pswEdit'"), 2131165518, "field 'pswEdit'");
        View view3 = finder.findRequiredView(source, 2131165486, "field 'okTv' and method 'okClick'");
        target.okTv = finder.castView(view3, 2131165486, "field 'okTv'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
        // The back, wj and ys views are looked up only to attach listeners; no field holds them,
        // so unbind has nothing to clear for them.
        View view4 = finder.findRequiredView(source, 2131165221, "method 'leftClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
        View view5 = finder.findRequiredView(source, 2131165668, "method 'wjClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wjClick();
            }
        });
        View view6 = finder.findRequiredView(source, 2131165676, "method 'ysClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ysClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the eight fields assigned in bind; a field added to bind needs a matching
        // line here.
        target.allTitleName = null;
        target.allTitleRightTv = null;
        target.zhIconName = null;
        target.pswIconName = null;
        target.pswRightIcon = null;
        target.userEdit = null;
        target.pswEdit = null;
        target.okTv = null;
    }
}
