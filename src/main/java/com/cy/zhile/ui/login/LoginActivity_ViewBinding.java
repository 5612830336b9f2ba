/*
 * Binds LoginActivity's checkbox, agreement text and login button, and routes their clicks, plus
 * the close icon's, to the matching activity methods. The close icon has no field on the activity,
 * so it is held only here, to remove its listener on unbind. Lookups throw when a view is missing
 * or has the wrong type.
 */
package com.cy.zhile.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvAgreementClick;
  private View btnLoginClick;
  private View ivCloseClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'tvAgreement'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementClick = view;
    // Debounced, so a quick double tap on the agreement text opens the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvAgreement(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'wxLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wxLogin(clicked);
      }
    });
    // Looked up without a cast because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_close_LoginActivity, "method 'onCloseClick'");
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onCloseClick takes no argument, so the clicked view is not passed on.
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tv_agreement = null;
    target.btn_login = null;

    // Listeners are removed through the views held here, because the target's fields were already
    // nulled above.
    tvAgreementClick.setOnClickListener(null);
    tvAgreementClick = null;
    btnLoginClick.setOnClickListener(null);
    btnLoginClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
  }
}
