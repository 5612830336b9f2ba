/*
 * Connects PrivateDialog's four annotated fields to views inside the inflated layout and routes
 * the two button clicks to leftClick and rightClick. The constructor does all lookups at bind
 * time. unbind undoes them by nulling the fields and detaching the listeners it kept references
 * to. unbind may run once; a second call throws.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PrivateDialog_ViewBinding implements Unbinder {
    private PrivateDialog target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View view7f0801c1;
    private View view7f0802c6;

    public PrivateDialog_ViewBinding(final PrivateDialog target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has a different type, and uses the quoted text
        // in the message.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_NormalDialog, "field 'titleTv'", BaseTextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_NormalDialog, "field 'contentTv'", BaseTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn' and method 'leftClick'");
        target.leftBtn = Utils.castView(view, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn'", QMUIRoundButton.class);
        view7f0801c1 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn' and method 'rightClick'");
        target.rightBtn = Utils.castView(view, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn'", QMUIRoundButton.class);
        view7f0802c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rightClick();
            }
        });
    }

    @Override
    public void unbind() {
        PrivateDialog target = this.target;
        // Guards against a second unbind, since the fields are already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.contentTv = null;
        target.leftBtn = null;
        target.rightBtn = null;

        view7f0801c1.setOnClickListener(null);
        view7f0801c1 = null;
        view7f0802c6.setOnClickListener(null);
        view7f0802c6 = null;
    }
}
