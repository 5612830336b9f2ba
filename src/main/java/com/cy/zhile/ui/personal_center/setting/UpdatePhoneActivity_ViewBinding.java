/*
 * Binds UpdatePhoneActivity to its layout. The two input fields and tvCode are looked up and cast
 * into the activity's fields. tv_code and tv_preservation get debouncing click listeners that
 * forward to onViewClicked, and delay_name is read from string resources. unbind nulls the view
 * fields and detaches both listeners, and may be called only once.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View viewTvCode;

  /**
   * tv_preservation has no activity field, so its view is kept here only so unbind can remove its
   * listener.
   */
  private View viewTvPreservation;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preservation, "method 'onViewClicked'");
    viewTvPreservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The string is resolved through the source view's context and its resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.delay_name = res.getString(R.string.delay_name);
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running the
    // cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // reachable.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvPreservation.setOnClickListener(null);
    viewTvPreservation = null;
  }
}
