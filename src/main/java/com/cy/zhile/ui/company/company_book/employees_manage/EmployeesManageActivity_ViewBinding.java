/*
 * Binds EmployeesManageActivity's six @BindView fields to views found by id under a root view, and
 * connects the add button to addEmployees. With the one-argument constructor the root is the
 * window's decor view. findRequiredView and findRequiredViewAsType fail when an id is missing, and
 * the quoted names appear in that error. The add button is kept in a field so unbind can detach
 * its listener, and unbind nulls every bound field.
 */
package com.cy.zhile.ui.company.company_book.employees_manage;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EmployeesManageActivity_ViewBinding implements Unbinder {
  private EmployeesManageActivity target;

  private View addEmployeesView;

  public EmployeesManageActivity_ViewBinding(EmployeesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener below can call it.
   */
  public EmployeesManageActivity_ViewBinding(final EmployeesManageActivity target, View source) {
    this.target = target;

    View view;
    target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count_EmployeesManageActivity, "field 'countTv'", BaseTextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_EmployeesManageActivity, "field 'tl'", TitleLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.lly_searchLayout_EmployeesManageActivity, "field 'searchLayout'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_EmployeesManageActivity, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_EmployeesManageActivity, "field 'srl'", SmartRefreshLayout.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.et_id_EmployeesManageActivity, "field 'idEt'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.qBtn_add_EmployeesManageActivity, "method 'addEmployees'");
    addEmployeesView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast double
    // tap calls addEmployees once and does not send two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addEmployees();
      }
    });
  }

  @Override
  public void unbind() {
    EmployeesManageActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
    target.tl = null;
    target.searchLayout = null;
    target.rv = null;
    target.srl = null;
    target.idEt = null;

    // Removing the listener stops the button from holding the listener that calls back into the
    // activity after unbinding.
    addEmployeesView.setOnClickListener(null);
    addEmployeesView = null;
  }
}
