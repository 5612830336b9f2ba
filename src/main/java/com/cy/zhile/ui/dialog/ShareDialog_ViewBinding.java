/*
 * Routes clicks on ShareDialog's five views to circle, friends, cancelDialog, copy and other.
 * ShareDialog has no bound fields, so the binding only stores each clicked view in order to detach
 * its listener later. All lookups happen in the constructor and fail at bind time if any id is
 * missing from the layout.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * One field per clickable view, held so that unbind can release it.
     */
    private View view7f0801f4;
    private View view7f0801f6;
    private View cancel7f0b008e;
    private View view7f0801f5;
    private View view7f0801f7;

    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // The quoted text names the target method and appears in the exception when the view is
        // absent.
        view = Utils.findRequiredView(source, R.id.nb_circle_ShareDialog, "method 'circle'");
        view7f0801f4 = view;
        // Each listener is debounced, so a quick double tap on a share option triggers one share
        // and one count.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.circle();
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_friends_ShareDialog, "method 'friends'");
        view7f0801f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.friends();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_shareDialog, "method 'cancelDialog'");
        cancel7f0b008e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelDialog();
            }
        });

        view = Utils.findRequiredView(source, R.id.nb_copy_ShareDialog, "method 'copy'");
        view7f0801f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copy();
            }
        });

        view = Utils.findRequiredView(source, R.id.nb_other_ShareDialog, "method 'other'");
        view7f0801f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.other();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since the views were already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing each listener drops its reference to the dialog, so the view tree no longer
        // keeps the dialog alive.
        view7f0801f4.setOnClickListener(null);
        view7f0801f4 = null;
        view7f0801f6.setOnClickListener(null);
        view7f0801f6 = null;
        cancel7f0b008e.setOnClickListener(null);
        cancel7f0b008e = null;
        view7f0801f5.setOnClickListener(null);
        view7f0801f5 = null;
        view7f0801f7.setOnClickListener(null);
        view7f0801f7 = null;
    }
}
