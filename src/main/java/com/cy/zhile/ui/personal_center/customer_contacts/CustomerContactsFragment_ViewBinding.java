/*
 * Assigns the fragment's list, refresh layout and top line from a root view supplied by the
 * caller, and clears them on unbind.
 */
package com.cy.zhile.ui.personal_center.customer_contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomerContactsFragment_ViewBinding implements Unbinder {
    private CustomerContactsFragment target;

    public CustomerContactsFragment_ViewBinding(CustomerContactsFragment target, View source) {
        this.target = target;

        // topLine is fetched as a plain View, since only its background is set.
        target.topLine = Utils.findRequiredView(source, R.id.view_topLine_CustomerContactsFragment, "field \'topLine\'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CustomerContactsFragment, "field \'rv\'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_CustomerContactsFragment, "field \'srl\'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomerContactsFragment target = this.target;
        // Guards against clearing the same bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        // After this rv is null, which is why CustomerContactsFragment.rvToStart checks it.
        target.rv = null;
        target.srl = null;
    }
}
