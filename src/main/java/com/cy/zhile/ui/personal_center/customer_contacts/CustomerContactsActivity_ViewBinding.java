/*
 * Fills the activity's tab strip, pager and title fields by looking up their ids under a root
 * view, and nulls them again on unbind.
 */
package com.cy.zhile.ui.personal_center.customer_contacts;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;

public class CustomerContactsActivity_ViewBinding implements Unbinder {
    private CustomerContactsActivity target;

    public CustomerContactsActivity_ViewBinding(CustomerContactsActivity target) {
        // Uses the window's decor view as root, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public CustomerContactsActivity_ViewBinding(CustomerContactsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_CustomerContactsActivity, "field \'tabLayout\'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_CustomerContactsActivity, "field \'vp\'", ViewPager.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CustomerContactsActivity, "field \'tl\'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        CustomerContactsActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
        target.tl = null;
    }
}
