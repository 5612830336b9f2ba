/*
 * Binds the renew dialog's three text views and its button into the dialog's fields. Clicks on the
 * button go to leftClick, and clicks on the close layout go to closeDialog. Both clickable views
 * are kept so unbind can detach their listeners. unbind clears the target reference first, which
 * makes a repeated call throw, and then nulls the dialog's fields so it holds no views after
 * unbinding.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;

public class CertificateVipRenewDialog_ViewBinding implements Unbinder {
    private CertificateVipRenewDialog target;

    private View view7f09016e;
    private View view7f0900b3;

    @UiThread
    public CertificateVipRenewDialog_ViewBinding(
            final CertificateVipRenewDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a BaseTextView, so
        // a layout mismatch fails here rather than later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_NormalDialog, "field 'titleTv'", BaseTextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", BaseTextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_NormalDialog, "field 'contentTv'", BaseTextView.class);
        // The button is looked up once and serves both as the bound field and as the click source.
        // castView checks its type before the assignment.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'leftClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick();
            }
        });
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
        CertificateVipRenewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.tv_time = null;
        target.contentTv = null;
        target.btn = null;

        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
    }
}
