/*
 * Connects an UpdateCertificateDialog to its layout. The constructor looks up each required view
 * in the source view and stores it in the dialog's fields. It also attaches debounced click
 * listeners that send the two buttons to leftClick and rightClick and the close area to
 * closeDialog. The clickable views are also kept in this object so unbind can detach their
 * listeners and null every reference; unbind may run only once, after the constructor.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UpdateCertificateDialog_ViewBinding implements Unbinder {
  private UpdateCertificateDialog target;

  private View view7f0804ae;

  private View view7f0804fa;

  private View view7f0801b3;

  public UpdateCertificateDialog_ViewBinding(final UpdateCertificateDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_NormalDialog, "field 'titleTv'", BaseTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", BaseTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_NormalDialog, "field 'contentTv'", BaseTextView.class);
    // The lookup throws if the id is missing from the source; the quoted text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn' and method 'leftClick'");
    target.leftBtn = Utils.castView(view, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn'", QMUIRoundButton.class);
    view7f0804ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn' and method 'rightClick'");
    target.rightBtn = Utils.castView(view, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn'", QMUIRoundButton.class);
    view7f0804fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // This view is only a click target, so it is kept here but not assigned to any dialog field.
    view7f0801b3 = Utils.findRequiredView(source, R.id.include_closeLayout_NormalDialog, "method 'closeDialog'");
    view7f0801b3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCertificateDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tv_time = null;
    target.contentTv = null;
    target.leftBtn = null;
    target.rightBtn = null;

    view7f0804ae.setOnClickListener(null);
    view7f0804ae = null;
    view7f0804fa.setOnClickListener(null);
    view7f0804fa = null;
    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
