/*
 * Connects a FindCooperationFragment to its inflated layout. The constructor finds the search
 * field, search icon, title bar, refresh layout and list inside the given root view, and fails
 * with the quoted field name if any is missing or of the wrong type. It sends debounced clicks on
 * the search icon to onViewClicked and copies two string resources into the fragment. unbind may
 * then run once: it nulls the view fields and detaches the click listener, so the fragment no
 * longer holds the views.
 */
package com.cy.zhile.ui.find_cooperation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.StatusBarHeightView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FindCooperationFragment_ViewBinding implements Unbinder {
  private FindCooperationFragment target;

  /**
   * Kept so unbind can detach the listener it set; by that point the fragment's ivTitleSearch
   * field has already been nulled.
   */
  private View titleSearchClickView;

  @UiThread
  public FindCooperationFragment_ViewBinding(FindCooperationFragment target, View source) {
    this.target = target;

    target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.et_title_search, "field 'etTitleSearch'", BaseEditText.class);
    // One lookup serves both the field and the click handler, so the raw view is fetched first and
    // then cast, instead of using findRequiredViewAsType.
    View view = Utils.findRequiredView(source, R.id.iv_title_search, "field 'ivTitleSearch' and method 'onViewClicked'");
    target.ivTitleSearch = Utils.castView(view, R.id.iv_title_search, "field 'ivTitleSearch'", ImageView.class);
    titleSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", StatusBarHeightView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_FindCooperationFragment, "field 'rv'", RecyclerView.class);
    // The two string fields are left alone in unbind because they hold no view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.address_json = res.getString(R.string.address_json);
    target.address_json_one_leave = res.getString(R.string.address_json_one_leave);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCooperationFragment target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleSearch = null;
    target.ivTitleSearch = null;
    target.title = null;
    target.smart = null;
    target.rv = null;

    titleSearchClickView.setOnClickListener(null);
    titleSearchClickView = null;
  }
}
