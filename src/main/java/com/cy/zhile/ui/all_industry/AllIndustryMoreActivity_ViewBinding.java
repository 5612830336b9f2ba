/*
 * Binds AllIndustryMoreActivity's views by id and wires its click handler. The constructor looks
 * up each required view from the given root and casts it into the activity's field. For the
 * upstream row, the downstream row and the search button, it also keeps the view and attaches a
 * debouncing listener that forwards to onViewClicked. unbind clears those fields and listeners and
 * may run only once.
 */
package com.cy.zhile.ui.all_industry;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;
import com.cy.zhile.widget.UpDownstreamTabAddLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllIndustryMoreActivity_ViewBinding implements Unbinder {
  private AllIndustryMoreActivity target;

  private View rlUpstreamView;
  private View rlDownstreamView;
  private View btnSearchView;

  public AllIndustryMoreActivity_ViewBinding(AllIndustryMoreActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AllIndustryMoreActivity_ViewBinding(final AllIndustryMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.rl_upstream, "field 'rlUpstream' and method 'onViewClicked'");
    target.rlUpstream = Utils.castView(view, R.id.rl_upstream, "field 'rlUpstream'", UpDownstreamTabAddLayout.class);
    rlUpstreamView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, then passes
    // the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_downstream, "field 'rlDownstream' and method 'onViewClicked'");
    target.rlDownstream = Utils.castView(view, R.id.rl_downstream, "field 'rlDownstream'", UpDownstreamTabAddLayout.class);
    rlDownstreamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are only looked up and cast, so nothing is kept for them here.
    target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", BaseEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tl_SearchResultActivity = Utils.findRequiredViewAsType(source, R.id.tl_SearchResultActivity, "field 'tl_SearchResultActivity'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    AllIndustryMoreActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpstream = null;
    target.rlDownstream = null;
    target.etProduct = null;
    target.btnSearch = null;
    target.tab = null;
    target.rlvContent = null;
    target.smart = null;
    target.tl_SearchResultActivity = null;

    // Listeners are removed through the kept views, because the activity fields were just set to
    // null.
    rlUpstreamView.setOnClickListener(null);
    rlUpstreamView = null;
    rlDownstreamView.setOnClickListener(null);
    rlDownstreamView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
