/*
 * Binds CircleFragment's views with Butter Knife: the constructor looks up each required view in
 * source by id, assigns it to the fragment's field and attaches click listeners that call
 * titleDoubleClick and onViewClicked. unbind clears those fields and listeners.
 */
package com.cy.zhile.ui.circle;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.StatusBarHeightView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  private View titleClickView2131231760;

  private View searchTitleView2131231297;

  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // The title view is both a field and a click target, so it is found once and then cast to
    // StatusBarHeightView.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'titleDoubleClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", StatusBarHeightView.class);
    titleClickView2131231760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.titleDoubleClick();
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.header = Utils.findRequiredView(source, R.id.head_circle_top, "field 'header'");
    view = Utils.findRequiredView(source, R.id.iv_search_title, "method 'onViewClicked'");
    searchTitleView2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.scroll = null;
    target.title = null;
    target.smart = null;
    target.header = null;

    // The stored click views let unbind detach the listeners that hold the fragment.
    titleClickView2131231760.setOnClickListener(null);
    titleClickView2131231760 = null;
    searchTitleView2131231297.setOnClickListener(null);
    searchTitleView2131231297 = null;
  }
}
