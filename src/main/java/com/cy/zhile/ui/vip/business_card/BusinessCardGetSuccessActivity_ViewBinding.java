/*
 * Connects BusinessCardGetSuccessActivity's five text views, title layout, preview button and tv1
 * to views found under a root view. Clicks on btn_preview go to onViewClicked and clicks on tv1 go
 * to service, each through a debouncing listener. When no root is given, the activity window's
 * decor view is searched. unbind nulls every bound field, removes both click listeners, and throws
 * IllegalStateException if called again.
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
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class BusinessCardGetSuccessActivity_ViewBinding implements Unbinder {
  private BusinessCardGetSuccessActivity target;

  /**
   * Kept only so that unbind can remove the preview button's click listener.
   */
  private View btnPreviewView;

  private View tv1View;

  @UiThread
  public BusinessCardGetSuccessActivity_ViewBinding(BusinessCardGetSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardGetSuccessActivity_ViewBinding(final BusinessCardGetSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BaseTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", BaseTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", BaseTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", BaseTextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", BaseTextView.class);
    // These are required lookups, so a layout missing any of these ids fails at binding time
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onViewClicked'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", Button.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    // tv1 is both a text field read by service and a click target, so it uses the same two-step
    // lookup and cast as the preview button.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'service'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", BaseTextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.service();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardGetSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvState = null;
    target.tvOrderNum = null;
    target.btnPreview = null;
    target.title = null;
    target.tv1 = null;

    // Listeners are removed from the kept view references, because the target's fields were
    // already nulled above.
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
  }
}
