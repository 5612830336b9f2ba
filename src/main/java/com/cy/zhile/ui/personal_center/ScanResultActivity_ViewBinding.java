/*
 * Connects ScanResultActivity's btn_scan to onViewClicked through a debouncing click listener, and
 * removes that listener again in unbind. The one-argument constructor searches the window's decor
 * view, so the activity's layout must already be set or the required lookup fails. A second unbind
 * call throws IllegalStateException because target is already null.
 */
package com.cy.zhile.ui.personal_center;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
  private ScanResultActivity target;

  /**
   * Kept only so unbind can detach the btn_scan listener; the activity itself gets no field for
   * this button.
   */
  private View view7f0800b3;

  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClicked'");
    view7f0800b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
