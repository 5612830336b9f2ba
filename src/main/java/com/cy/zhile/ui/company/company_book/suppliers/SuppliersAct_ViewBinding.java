/*
 * Connects the supplier activity's list, refresh layout and title views to its fields. unbind
 * clears those fields again.
 */
package com.cy.zhile.ui.company.company_book.suppliers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SuppliersAct_ViewBinding implements Unbinder {
    private SuppliersAct target;

    public SuppliersAct_ViewBinding(SuppliersAct target) {
        // With no explicit source, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SuppliersAct_ViewBinding(SuppliersAct target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks this id or the view is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_SuppliersAct, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_SuppliersAct, "field 'srl'", SmartRefreshLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_SuppliersAct, "field 'tl'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        SuppliersAct target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.tl = null;
    }
}
