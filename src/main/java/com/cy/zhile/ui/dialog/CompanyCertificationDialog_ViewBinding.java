/*
 * Connects CompanyCertificationDialog's annotated fields and click handlers to views in the
 * inflated layout, and undoes that on unbind. The constructor looks up each required view and
 * casts it into the dialog's field. It keeps a reference to every clickable view and gives that
 * view a debouncing listener that calls the dialog's handler. The three buttons all route to
 * onViewClicked, which branches on the view id. unbind clears the fields, removes those listeners
 * and drops the references.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CompanyCertificationDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CompanyCertificationDialog target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131230885;

  private View view2131230896;

  private View view2131230898;

  private View view2131232029;

  private View view2131231234;

  /**
   * A missing view, or one of the wrong type, makes the lookup throw an exception whose message
   * uses the description string naming the field or method.
   */
  public CompanyCertificationDialog_ViewBinding(final CompanyCertificationDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_create_company, "field 'btnCreateCompany' and method 'onViewClicked'");
    target.btnCreateCompany = Utils.castView(view, R.id.btn_create_company, "field 'btnCreateCompany'", QMUIRoundButton.class);
    view2131230885 = view;
    // The debouncing listener ignores a repeated tap that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btnOpenVip' and method 'onViewClicked'");
    target.btnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'btnOpenVip'", QMUIRoundButton.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pv_num, "field 'btnPvNum' and method 'onViewClicked'");
    target.btnPvNum = Utils.castView(view, R.id.btn_pv_num, "field 'btnPvNum'", QMUIRoundButton.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // msgTv has no click handler, so only its field is set.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_CompanyCertificationDialog, "field 'msgTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toCertification_CompanyCertificationDialog, "field 'toCertification' and method 'toCertification'");
    target.toCertification = Utils.castView(view, R.id.tv_toCertification_CompanyCertificationDialog, "field 'toCertification'", BaseTextView.class);
    view2131232029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCertification();
      }
    });
    // The close icon has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.iv_close_CompanyCerfificationDialog, "method 'closeDialog'");
    view2131231234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyCertificationDialog target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCreateCompany = null;
    target.btnOpenVip = null;
    target.btnPvNum = null;
    target.msgTv = null;
    target.toCertification = null;

    // Removing the listeners keeps taps from reaching a dialog whose view fields are now null.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131232029.setOnClickListener(null);
    view2131232029 = null;
    view2131231234.setOnClickListener(null);
    view2131231234 = null;
  }
}
