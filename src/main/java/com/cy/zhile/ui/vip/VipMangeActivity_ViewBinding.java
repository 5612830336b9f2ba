/*
 * Binds VipMangeActivity's seven annotated view fields and its three clickable areas with
 * ButterKnife, using the window's decor view when no root is given. All three clicks pass through
 * debouncing listeners to onViewClicked(View), which branches on the view id. unbind clears the
 * fields, detaches the listeners and can run only once.
 */
package com.cy.zhile.ui.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class VipMangeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null here means the bindings were already cleared.
   */
  private VipMangeActivity target;

  /**
   * These three views are held only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View clGetBusinessCardView;

  private View ivOpenVipView;

  private View clGetCertificateView;

  public VipMangeActivity_ViewBinding(VipMangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipMangeActivity_ViewBinding(final VipMangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BaseTextView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", BaseTextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_get_business_card, "method 'onViewClicked'");
    clGetBusinessCardView = view;
    // Passing the clicked view lets the single handler tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "method 'onViewClicked'");
    ivOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_get_certificate, "method 'onViewClicked'");
    clGetCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipMangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivVipTag = null;
    target.tvTime = null;
    target.rlv = null;
    target.scroll = null;
    target.title = null;

    // Removing the listeners before dropping the references stops clicks on a view that is still
    // shown from reaching the activity after unbind.
    clGetBusinessCardView.setOnClickListener(null);
    clGetBusinessCardView = null;
    ivOpenVipView.setOnClickListener(null);
    ivOpenVipView = null;
    clGetCertificateView.setOnClickListener(null);
    clGetCertificateView = null;
  }
}
