/*
 * Connects BusinessCardEditAddressActivity's annotated fields to views found under a root view.
 * Clicks on btn_next go through a debouncing listener to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as the root. unbind clears the fields and the
 * click listener, and calling it a second time throws IllegalStateException.
 */
package com.cy.zhile.ui.vip.business_card;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;

public class BusinessCardEditAddressActivity_ViewBinding implements Unbinder {
  private BusinessCardEditAddressActivity target;

  private View btnNextView;

  @UiThread
  public BusinessCardEditAddressActivity_ViewBinding(BusinessCardEditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardEditAddressActivity_ViewBinding(final BusinessCardEditAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", BaseEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", BaseEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", BaseEditText.class);
    // The button is looked up once as a plain View so that the same instance fills btnNext and is
    // kept in btnNextView, where unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardEditAddressActivity target = this.target;
    // target is nulled as the first step of unbinding, so a null target also serves as the
    // already-cleared flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
