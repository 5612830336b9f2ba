/*
 * Shows a dialog listing three requirements (hasCompany, isVip, pvNum) and offers a way to meet
 * the missing ones. The three flags come from the constructor or from setStandardBeenMet. Once the
 * view exists, changeStandardStatusView hides the button of each met requirement and switches the
 * message and action label between a met and an unmet state. The action label forwards to the
 * Click callback only when all three flags are true. The company and VIP buttons open their
 * activities and dismiss the dialog.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.cy.zhile.ui.vip.OpenVipActivity;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 公司认证弹窗
 */
public class CompanyCertificationDialog extends DialogFragment {

  @BindView(R.id.btn_create_company)
  QMUIRoundButton btnCreateCompany; //创建公司
  @BindView(R.id.btn_open_vip)
  QMUIRoundButton btnOpenVip; //开通VIP
  @BindView(R.id.btn_pv_num)
  QMUIRoundButton btnPvNum;
  @BindView(R.id.tv_msg_CompanyCertificationDialog)
  BaseTextView msgTv;
  @BindView(R.id.tv_toCertification_CompanyCertificationDialog)
  BaseTextView toCertification;

  private View contentView;
  /**
   * Requirement flags; isStand needs all three true. The no-argument constructor leaves them
   * false, which is also their state when the framework recreates the fragment through that
   * constructor.
   */
  boolean hasCompany, isVip,pvNum;

  /**
   * Receives taps on the action label; while it is null those taps do nothing.
   */
  Click click;

  public CompanyCertificationDialog() {
  }

  public CompanyCertificationDialog(boolean isHasCompany, boolean isHasVip,boolean isPvNum) {
    hasCompany = isHasCompany;
    isVip = isHasVip;
    pvNum = isPvNum;
  }

  /**
   * Can be called before or after onCreateView: before it, the flags are only stored and applied
   * when the view is built; after it, the views update at once.
   */
  public void setStandardBeenMet(boolean isHasCompany, boolean isHasVip,boolean isPvNum){
    hasCompany = isHasCompany;
    isVip = isHasVip;
    pvNum = isPvNum;
    if(contentView!=null){
      changeStandardStatusView();
    }
  }

  /**
   * Reached only once contentView is set, so msgTv and toCertification are bound. Example:
   * hasCompany true, isVip false, pvNum true leaves only the VIP button visible and shows the
   * unmet message on a gray label.
   */
  private void changeStandardStatusView() {
    if (btnCreateCompany != null) {
      btnCreateCompany.setVisibility(hasCompany ? View.GONE : View.VISIBLE);
    }
    if (btnOpenVip != null) {
      btnOpenVip.setVisibility(isVip ? View.GONE : View.VISIBLE);
    }
    if (btnPvNum != null) {
      btnPvNum.setVisibility(pvNum ? View.GONE : View.VISIBLE);
    }
    if (isStand()) {
      msgTv.setText(R.string.certification_dialog_msg_standard_been_met);
      toCertification.setText(R.string.become_quality_company);
      toCertification.setBackgroundResource(R.drawable.shape_blue_corners4);

    } else {
      msgTv.setText(R.string.certification_dialog_msg_not_up_to_standard);
      toCertification.setText(R.string.not_up_to_standard);
      toCertification.setBackgroundResource(R.drawable.shape_gray_corners4);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.dialog_company_certification, null);
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);//去掉dialog默认的padding
    ButterKnife.bind(this, contentView);
    // Applies flags stored before the view existed; it must follow bind so the button fields are
    // filled.
    setStandardBeenMet(hasCompany, isVip, pvNum);
    return contentView;
  }

  @OnClick(R.id.iv_close_CompanyCerfificationDialog)
  public void closeDialog() {
    getDialog().cancel();
  }

  @OnClick(R.id.tv_toCertification_CompanyCertificationDialog)
  public void toCertification() {

    // Needs both a listener and all three requirements met; otherwise the tap is ignored and the
    // dialog stays open.
    if (click != null && isStand()) {
      click.onClick();
    }
  }

  private boolean isStand() {
    return hasCompany && isVip && pvNum;
  }

  @OnClick({R.id.btn_open_vip, R.id.btn_pv_num, R.id.btn_create_company})
  public void onViewClicked(View view) {
    // Each navigation case starts its activity first and then dismisses the dialog.
    switch (view.getId()) {
      case R.id.btn_open_vip:
        OpenVipActivity.openActivity(getActivity());
        dismiss();
        break;
      case R.id.btn_pv_num:
        break;
      case R.id.btn_create_company:
        NewCompanyBookActivity.openActivity(getActivity());
        dismiss();
        break;
    }
  }

  public Click getClick() {
    return click;
  }

  public void setClick(Click click) {
    this.click = click;
  }

  public interface Click {

    void onClick();
  }
}
