/*
 * Connects CompanyUNCertificationActivity's single button to its no-argument onViewClicked through
 * a debouncing listener, and unbind detaches that listener again.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class CompanyUNCertificationActivity_ViewBinding implements Unbinder {
  private CompanyUNCertificationActivity target;

  private View btnGoView;

  public CompanyUNCertificationActivity_ViewBinding(CompanyUNCertificationActivity target) {
    // With no root given, the button is looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyUNCertificationActivity_ViewBinding(final CompanyUNCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyUNCertificationActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener drops the callback that still refers to the activity.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
