/*
 * Connects the three annotated view fields of CircleDetailActivity to views found by id, failing
 * through findRequiredViewAsType when a view is missing, and clears them on unbind.
 */
package com.cy.zhile.ui.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * Looks views up in the window's decor view, so it must run after the content view is set.
   */
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CircleDetailActivity, "field 'rv'", RecyclerView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CircleDetailActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart = null;
    target.rv = null;
    target.tl = null;
  }
}
