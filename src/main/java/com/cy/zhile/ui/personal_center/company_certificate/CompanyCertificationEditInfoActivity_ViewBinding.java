/*
 * Connects CompanyCertificationEditInfoActivity to its layout. The constructor looks up each
 * annotated view in a root view and stores it in the matching activity field. It gives six
 * clickable views debouncing listeners that all forward the clicked view to onViewClicked, which
 * then branches on the view id. The views that carry listeners are also kept in fields of their
 * own, so unbind can detach those listeners after clearing the activity fields.
 */
package com.cy.zhile.ui.personal_center.company_certificate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;

public class CompanyCertificationEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CompanyCertificationEditInfoActivity target;

  private View tvAgreementView;

  private View ivDeleteView;

  private View rlAddView;

  private View btnCommitView;

  private View tvFeedbackView;

  private View clIndustryView;

  public CompanyCertificationEditInfoActivity_ViewBinding(
      CompanyCertificationEditInfoActivity target) {
    // With no root given, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCertificationEditInfoActivity_ViewBinding(
      final CompanyCertificationEditInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception, quoting the description string, when the id is
    // absent or the view has a different type.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", BaseEditText.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", BaseEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", BaseEditText.class);
    target.checkboxAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkboxAgreement'", CheckBox.class);
    // Views that are both fields and click sources are looked up once, then cast, stored in the
    // field and kept in the private reference used later to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap on commit
    // or add does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onViewClicked'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.scroll = Utils.findRequiredView(source, R.id.scroll, "field 'scroll'");
    // The commit, feedback and industry views have click handling only, with no activity field, so
    // just the private reference keeps them.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_industry, "method 'onViewClicked'");
    clIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyCertificationEditInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCompanyName = null;
    target.ivImg = null;
    target.etName = null;
    target.etPhone = null;
    target.checkboxAgreement = null;
    target.tvAgreement = null;
    target.iv_add = null;
    target.iv_delete = null;
    target.rl_add = null;
    target.tv_industry = null;
    target.scroll = null;

    // Removing the listeners releases the callbacks that hold the activity, and the views
    // themselves no longer point back to it.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    clIndustryView.setOnClickListener(null);
    clIndustryView = null;
  }
}
