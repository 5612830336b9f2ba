/*
 * Connects BindPhoneActivity's annotated fields to views in its layout, hooks both click targets
 * to onViewClicked and loads the delay_name string. unbind clears the fields and listeners and may
 * be called only once.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can detach the click listener from the code button.
   */
  private View view7f0800a7;

  /**
   * Kept so unbind can detach the click listener from the save text.
   */
  private View view7f0804e7;

  /**
   * Looks views up in the activity window's decor view.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", BaseEditText.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", BaseEditText.class);
    // One lookup serves both the field and the click binding. The debouncing listener drops rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tvPreservation' and method 'onViewClicked'");
    target.tvPreservation = Utils.castView(view, R.id.tv_preservation, "field 'tvPreservation'", TextView.class);
    view7f0804e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved from the source view's context, so it is ready before any countdown formats it.
    target.delay_name = res.getString(R.string.delay_name);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.iv = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.tvPreservation = null;
    target.title = null;

    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0804e7.setOnClickListener(null);
    view7f0804e7 = null;
  }
}
