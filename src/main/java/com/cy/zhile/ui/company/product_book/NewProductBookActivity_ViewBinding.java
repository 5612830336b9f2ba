/*
 * Binds NewProductBookActivity's RecyclerView and TitleLayout fields and attaches debounced click
 * listeners that call complete(v) and changeStyle(); unbind later clears the fields and listeners.
 */
package com.cy.zhile.ui.company.product_book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;

public class NewProductBookActivity_ViewBinding implements Unbinder {
    private NewProductBookActivity target;

    private View view7f080476;
    private View view7f080461;

    public NewProductBookActivity_ViewBinding(NewProductBookActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public NewProductBookActivity_ViewBinding(final NewProductBookActivity target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_NewProductBookActivity, "field 'rv'", RecyclerView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_NewProductBookActivity, "field 'tl'", TitleLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_complete_ChangeStyleAndCompleteLayout, "method 'complete'");
        view7f080476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view passed here is non-null, so a save started from this button
                // returns to the books view instead of opening the company book.
                target.complete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_changeStyle_ChangeStyleAndCompleteLayout, "method 'changeStyle'");
        view7f080461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeStyle();
            }
        });
    }

    @Override
    public void unbind() {
        NewProductBookActivity target = this.target;
        // A second call throws. Clearing the fields and listeners releases the listeners that hold
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tl = null;

        view7f080476.setOnClickListener(null);
        view7f080476 = null;
        view7f080461.setOnClickListener(null);
        view7f080461 = null;
    }
}
