/*
 * Binds GetBusinessCardActivity's rlv field to the RecyclerView with id rlv found under a root
 * view, which defaults to the activity window's decor view. No click listeners are attached, so
 * unbind only nulls that field and throws IllegalStateException on a second call.
 */
package com.cy.zhile.ui.vip.business_card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class GetBusinessCardActivity_ViewBinding implements Unbinder {
  private GetBusinessCardActivity target;

  @UiThread
  public GetBusinessCardActivity_ViewBinding(GetBusinessCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBusinessCardActivity_ViewBinding(GetBusinessCardActivity target, View source) {
    this.target = target;

    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
  }
}
