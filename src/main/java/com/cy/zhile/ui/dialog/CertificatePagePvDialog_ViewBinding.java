/*
 * Attaches the dialog's close handler to the close layout inside the given view, and keeps that
 * view so unbind can remove the listener later. unbind clears the target reference first, so a
 * second call throws IllegalStateException instead of touching a released view.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class CertificatePagePvDialog_ViewBinding implements Unbinder {
    private CertificatePagePvDialog target;

    private View view7f09016e;

    @UiThread
    public CertificatePagePvDialog_ViewBinding(
            final CertificatePagePvDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a layout without the close
        // control fails at bind time rather than on first click.
        view = Utils.findRequiredView(source, R.id.include_closeLayout_NormalDialog, "method 'closeDialog'");
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificatePagePvDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
    }
}
