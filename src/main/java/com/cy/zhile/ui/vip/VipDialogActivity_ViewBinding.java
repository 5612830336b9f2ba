/*
 * Binds VipDialogActivity's views and click handlers with ButterKnife, and undoes that binding on
 * demand. The constructor looks up each required view in the source hierarchy and stores the ones
 * the activity reads into its fields. It attaches debouncing listeners that forward clicks to the
 * activity: onViewClicked(View) for the payment checkboxes, the agreement link, the back area and
 * the payment rows; onViewClicked() for submit; ll_more for the more row; and voidClick for three
 * views. unbind can run only once, and it leaves the activity's bound fields null.
 */
package com.cy.zhile.ui.vip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class VipDialogActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private VipDialogActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including the ones the activity
   * never stores in a field.
   */
  private View checkboxWeChatView;

  private View checkboxAlipayView;

  private View tvSubmitView;

  private View llMoreView;

  private View tvAgreementView;

  private View clBackView;

  private View rlWxView;

  private View rlAliView;

  private View llView;

  private View rlvAutoView;

  private View ivImgView;

  public VipDialogActivity_ViewBinding(VipDialogActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VipDialogActivity_ViewBinding(final VipDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent, so a layout missing any of these views fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.checkbox_WeChat, "field 'checkboxWeChat' and method 'onViewClicked'");
    target.checkboxWeChat = Utils.castView(view, R.id.checkbox_WeChat, "field 'checkboxWeChat'", CheckBox.class);
    checkboxWeChatView = view;
    // The debouncing listener ignores further clicks on bound views until it re-enables clicks on
    // the main thread, so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_Alipay, "field 'checkboxAlipay' and method 'onViewClicked'");
    target.checkboxAlipay = Utils.castView(view, R.id.checkbox_Alipay, "field 'checkboxAlipay'", CheckBox.class);
    checkboxAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox and the message text are bound without a click listener.
    target.checkboxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkboxAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit calls the no-argument onViewClicked overload; the other views pass the clicked
        // view.
        target.onViewClicked();
      }
    });
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'll_more'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_back, "method 'onViewClicked'");
    clBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'onViewClicked'");
    rlAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll, rlv_auto and iv_img all route to voidClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ll, "method 'voidClick'");
    llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voidClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlv_auto, "method 'voidClick'");
    rlvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voidClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img, "method 'voidClick'");
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voidClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the view tree.
    target.checkboxWeChat = null;
    target.checkboxAlipay = null;
    target.checkboxAgreement = null;
    target.tv_submit = null;
    target.tv_msg = null;

    // Listeners are removed before the references are dropped, so a later click on a view that is
    // still attached no longer calls into the activity.
    checkboxWeChatView.setOnClickListener(null);
    checkboxWeChatView = null;
    checkboxAlipayView.setOnClickListener(null);
    checkboxAlipayView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    clBackView.setOnClickListener(null);
    clBackView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    rlAliView.setOnClickListener(null);
    rlAliView = null;
    llView.setOnClickListener(null);
    llView = null;
    rlvAutoView.setOnClickListener(null);
    rlvAutoView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
