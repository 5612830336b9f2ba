/*
 * Wires the OK button and the close icon of SuccessCertificationDialog to its single onViewClicked
 * handler. The clicked view is passed along so the handler can switch on its id. unbind detaches
 * both listeners and throws on a second call.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class SuccessCertificationDialog_ViewBinding implements Unbinder {
    private SuccessCertificationDialog target;

    private View view7f0803a3;
    private View ok7f0803a2;

    public SuccessCertificationDialog_ViewBinding(final SuccessCertificationDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok_SuccessCertificationDialog, "method 'onViewClicked'");
        ok7f0803a2 = view;
        // The clicked view is passed through, so onViewClicked sees the id it was bound for.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.iv_close_SuccessCertificationDialog, "method 'onViewClicked'");
        view7f0803a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }

        });
    }

    @Override
    public void unbind() {
        // Guards against a second unbind, when both views are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        ok7f0803a2.setOnClickListener(null);
        ok7f0803a2 = null;
        view7f0803a3.setOnClickListener(null);
        view7f0803a3 = null;
    }
}
