/*
 * Binds CustomerActivity's three @BindView fields to views found by id under a root view, and
 * clears them again in unbind. With the one-argument constructor the root is the window's decor
 * view, so it must run after the activity's content view is set. findRequiredViewAsType fails when
 * a view is missing or has the wrong type; the quoted field names appear in that error.
 */
package com.cy.zhile.ui.company.company_book.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CustomerAct, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_CustomerAct, "field 'srl'", SmartRefreshLayout.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CustomerActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.tl = null;
  }
}
