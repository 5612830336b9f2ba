/*
 * Binds CompanyInfoDialog's content layout field and wires the close view to closeDialog through a
 * debouncing listener. unbind nulls the field, removes the listener and clears the target, so a
 * second unbind throws.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class CompanyInfoDialog_ViewBinding implements Unbinder {
  private CompanyInfoDialog target;

  /**
   * Held only so unbind can remove the close listener.
   */
  private View view2131231155;

  public CompanyInfoDialog_ViewBinding(final CompanyInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or if that view is not a LinearLayout.
    target.contentGroupLly = Utils.findRequiredViewAsType(source, R.id.lly_contentGroup_CompanyInfoDialog, "field 'contentGroupLly'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.include_closeLayout_NormalDialog, "method 'closeDialog'");
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentGroupLly = null;

    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
