/*
 * Binds the activity's rv and tl fields to the views with the matching IDs, searching the window's
 * decor view unless a root view is given. unbind clears both fields and throws if the bindings
 * were already cleared.
 */
package com.cy.zhile.ui.company.product_book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;

public class ProductBookViewActivity_ViewBinding implements Unbinder {
    private ProductBookViewActivity target;

    public ProductBookViewActivity_ViewBinding(ProductBookViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductBookViewActivity_ViewBinding(ProductBookViewActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ProductBookViewActivity, "field 'rv'", RecyclerView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ProductBookViewActivity, "field 'tl'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        ProductBookViewActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tl = null;
    }
}
