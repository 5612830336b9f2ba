/*
 * Connects AllIndustryFragment to its layout by looking up each bound view in the source view and
 * assigning it to the fragment's field. Five of those views also get a click listener that calls
 * onViewClicked. They are kept here as well, because unbind must detach their listeners after it
 * nulls the fragment's ten fields. unbind may run only once, after the constructor.
 */
package com.cy.zhile.ui.all_industry;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.AutoPollRecyclerView;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.UpDownstreamTabAddLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds AllIndustryFragment's views and its click handler; unbind undoes this.
 */
public class AllIndustryFragment_ViewBinding implements Unbinder {
  private AllIndustryFragment target;

  /**
   * Each of these five fields holds a view with a listener, kept so unbind can clear it.
   */
  private View viewRlUpstream;

  private View viewRlDownstream;

  private View viewBtnSearch;

  private View viewTvUpMore;

  private View viewTvDownMore;

  public AllIndustryFragment_ViewBinding(final AllIndustryFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // Required lookups throw if the view is missing or has the wrong type, naming the field.
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vpImg'", ViewPager2.class);
    target.rlvAuto = Utils.findRequiredViewAsType(source, R.id.rlv_auto, "field 'rlvAuto'", AutoPollRecyclerView.class);
    target.etProduct = Utils.findRequiredViewAsType(source, R.id.et_product, "field 'etProduct'", BaseEditText.class);
    // All five clickable views route to onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    // findRequiredView comes first, then castView: the raw view gets the listener and the cast one
    // goes to the field, and the error message names both the field and the method.
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    // ButterKnife's DebouncingOnClickListener filters out a repeat click fired in quick
    // succession, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upstream, "field 'rlUpstream' and method 'onViewClicked'");
    target.rlUpstream = Utils.castView(view, R.id.rl_upstream, "field 'rlUpstream'", UpDownstreamTabAddLayout.class);
    viewRlUpstream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_downstream, "field 'rlDownstream' and method 'onViewClicked'");
    target.rlDownstream = Utils.castView(view, R.id.rl_downstream, "field 'rlDownstream'", UpDownstreamTabAddLayout.class);
    viewRlDownstream = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_more, "field 'tvUpMore' and method 'onViewClicked'");
    target.tvUpMore = Utils.castView(view, R.id.tv_up_more, "field 'tvUpMore'", TextView.class);
    viewTvUpMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_more, "field 'tvDownMore' and method 'onViewClicked'");
    target.tvDownMore = Utils.castView(view, R.id.tv_down_more, "field 'tvDownMore'", TextView.class);
    viewTvDownMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two have no listener, so only the fragment field is set.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be cleared before the views are.
    AllIndustryFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above.
    this.target = null;

    // All ten fields set in the constructor are nulled, and fragment code that runs afterwards
    // must cope with null, as searchRecode does for rlvAuto.
    target.vpImg = null;
    target.rlvAuto = null;
    target.etProduct = null;
    target.btnSearch = null;
    target.rlUpstream = null;
    target.rlDownstream = null;
    target.tvUpMore = null;
    target.tvDownMore = null;
    target.rlvContent = null;
    target.smart = null;

    // Listeners are cleared so the views stop holding the fragment.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewRlUpstream.setOnClickListener(null);
    viewRlUpstream = null;
    viewRlDownstream.setOnClickListener(null);
    viewRlDownstream = null;
    viewTvUpMore.setOnClickListener(null);
    viewTvUpMore = null;
    viewTvDownMore.setOnClickListener(null);
    viewTvDownMore = null;
  }
}
