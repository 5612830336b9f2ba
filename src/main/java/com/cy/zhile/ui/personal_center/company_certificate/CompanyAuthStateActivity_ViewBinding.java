/*
 * Binds rlv, scroll and tv_go_company into CompanyAuthStateActivity and wires btn_look to
 * onViewClicked through a debouncing click listener. unbind nulls those fields, removes the
 * listener and throws IllegalStateException if called a second time. The one-argument constructor
 * searches the window's decor view, so the activity's content must be set before binding.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class CompanyAuthStateActivity_ViewBinding implements Unbinder {
  private CompanyAuthStateActivity target;

  private View view7f0800ac;

  public CompanyAuthStateActivity_ViewBinding(CompanyAuthStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails with an exception when the id is missing or the view has another
   * class, so the activity's fields are never left null after construction.
   */
  public CompanyAuthStateActivity_ViewBinding(CompanyAuthStateActivity target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.tv_go_company = Utils.findRequiredViewAsType(source, R.id.tv_go_company, "field 'tv_go_company'", TextView.class);
    View view;
    // btn_look is bound only as a click target; view7f0800ac keeps it so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_look, "method 'onViewClicked'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target before clearing makes any later unbind call fail fast instead of touching
    // already cleared views.
    CompanyAuthStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.scroll = null;
    target.tv_go_company = null;

    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
