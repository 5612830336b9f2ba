/*
 * Binds the tips dialog's cancel button, create button and close icon into its fields. Each gets a
 * debounced listener that calls onViewClicked with the clicked view, so the dialog can tell them
 * apart by id. All three views are kept so unbind can detach their listeners. unbind nulls the
 * target reference first, so a repeated call throws IllegalStateException, and then clears the
 * dialog's view fields.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CompanyBookTipsDialog_ViewBinding implements Unbinder {
    private CompanyBookTipsDialog target;

    private View view7f090083;
    private View view7f0900b7;
    private View view7f090229;

    @UiThread
    public CompanyBookTipsDialog_ViewBinding(
            final CompanyBookTipsDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is missing, and castView throws if the view is not
        // the declared type, so a mismatched layout fails during binding.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", QMUIRoundButton.class);
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed through unchanged. onViewClicked switches on its
                // id, so any view wired here needs an id handled there, or the click does nothing.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = Utils.castView(view, R.id.btn_create, "field 'btnCreate'", QMUIRoundButton.class);
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view7f090229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyBookTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnCreate = null;
        target.ivClose = null;

        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
        view7f090229.setOnClickListener(null);
        view7f090229 = null;
    }
}
