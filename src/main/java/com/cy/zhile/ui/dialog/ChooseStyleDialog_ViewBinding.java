/*
 * Binds the style dialog's RecyclerView into its rv field and routes clicks on the save button to
 * saveSkin. The button view is kept so unbind can remove its listener. unbind nulls the target
 * reference first, so calling it twice throws IllegalStateException.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class ChooseStyleDialog_ViewBinding implements Unbinder {
    private ChooseStyleDialog target;

    private View view7f090402;

    @UiThread
    public ChooseStyleDialog_ViewBinding(
            final ChooseStyleDialog target, View source) {
        this.target = target;

        View view;
        // Binding fails with an exception here if the layout has no RecyclerView under this id, so
        // the dialog never runs with a null rv.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ChooseStyleDialog, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.qBtn_ChooseStyleDialog, "method 'saveSkin'");
        view7f090402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveSkin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStyleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;

        view7f090402.setOnClickListener(null);
        view7f090402 = null;
    }
}
