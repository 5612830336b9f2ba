/*
 * Binds NormalDialog's title, content and two button fields from the inflated layout. Taps on the
 * left button, right button and close view are routed to leftClick, rightClick and closeDialog.
 * Each clickable view is stored so unbind can detach its debouncing listener. unbind also nulls
 * the four fields and clears the target, so a second unbind throws.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View view2131231918;

  private View view2131231994;

  private View view2131231155;

  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_NormalDialog, "field 'titleTv'", BaseTextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_NormalDialog, "field 'contentTv'", BaseTextView.class);
    // Each button is both a field and a click source, so one lookup fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn' and method 'leftClick'");
    target.leftBtn = Utils.castView(view, R.id.tv_leftBtn_NormalDialog, "field 'leftBtn'", QMUIRoundButton.class);
    view2131231918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn' and method 'rightClick'");
    target.rightBtn = Utils.castView(view, R.id.tv_rightBtn_NormalDialog, "field 'rightBtn'", QMUIRoundButton.class);
    view2131231994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    // This is the same close-view id that CompanyInfoDialog looks up, so any layout used with
    // either dialog must contain a view with this id.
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
    NormalDialog target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.leftBtn = null;
    target.rightBtn = null;

    view2131231918.setOnClickListener(null);
    view2131231918 = null;
    view2131231994.setOnClickListener(null);
    view2131231994 = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
