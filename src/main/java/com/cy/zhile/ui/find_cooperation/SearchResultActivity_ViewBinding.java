/*
 * Connects a SearchResultActivity to its views. The constructors find the title bar, search field,
 * result list, refresh layout and the two filter layouts, and fail with the quoted field name if
 * any is missing or of the wrong type. They send debounced clicks on the filter layouts and the
 * search icon to filterLeft, filterRight and onViewClicked, and load the region JSON string. The
 * one-argument form searches the whole window's decor view, so the content view must already be
 * set. unbind clears the view fields and the three listeners and may run only once.
 */
package com.cy.zhile.ui.find_cooperation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Each click view is kept in its own field so unbind can detach its listener.
   */
  private View filterLeftClickView;

  private View filterRightClickView;

  private View searchClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tl_SearchResultActivity, "field 'tb'", TitleLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_SearchResultActivity, "field 'searchEt'", BaseEditText.class);
    target.resultRv = Utils.findRequiredViewAsType(source, R.id.rv_SearchResultActivity, "field 'resultRv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.srl_SearchResultActivity, "field 'smart'", SmartRefreshLayout.class);
    // One lookup per view serves both the field cast and the click listener.
    View view = Utils.findRequiredView(source, R.id.include_filterLeft_SearchResultActivity, "field 'filterLeftLly' and method 'filterLeft'");
    target.filterLeftLly = Utils.castView(view, R.id.include_filterLeft_SearchResultActivity, "field 'filterLeftLly'", ViewGroup.class);
    filterLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterLeft(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.include_filterRight_SearchResultActivity, "field 'filterRightLly' and method 'filterRight'");
    target.filterRightLly = Utils.castView(view, R.id.include_filterRight_SearchResultActivity, "field 'filterRightLly'", ViewGroup.class);
    filterRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterRight(p0);
      }
    });
    // The search icon has a click handler but no field in the activity, so the view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Not cleared in unbind, since a string holds no view.
    target.address_json = res.getString(R.string.search_address_json);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.searchEt = null;
    target.resultRv = null;
    target.smart = null;
    target.filterLeftLly = null;
    target.filterRightLly = null;

    filterLeftClickView.setOnClickListener(null);
    filterLeftClickView = null;
    filterRightClickView.setOnClickListener(null);
    filterRightClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
