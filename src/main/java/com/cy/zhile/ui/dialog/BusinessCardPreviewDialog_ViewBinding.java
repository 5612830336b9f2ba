/*
 * Binds the preview dialog's five text fields, its QR image and its close layout, and sends taps
 * on the close layout to leftClick; unbind nulls them and detaches the listener.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;

public class BusinessCardPreviewDialog_ViewBinding implements Unbinder {
  private BusinessCardPreviewDialog target;

  private View clCloseListenerView;

  /**
   * The source is the inflated content view passed in from onCreateView. Each lookup throws,
   * naming the quoted description, if the id is missing or the view type differs.
   */
  public BusinessCardPreviewDialog_ViewBinding(BusinessCardPreviewDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BaseEditText.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", BaseEditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", BaseEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", BaseEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", BaseEditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // The close layout is both a field and a click target. It is found once, cast to
    // ConstraintLayout, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.cl_close, "field 'clClose' and method 'leftClick'");
    target.clClose = Utils.castView(view, R.id.cl_close, "field 'clClose'", ConstraintLayout.class);
    clCloseListenerView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCardPreviewDialog target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvJob = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivCode = null;
    target.clClose = null;

    clCloseListenerView.setOnClickListener(null);
    clCloseListenerView = null;
  }
}
