/*
 * Wires SetUpActivity to its layout. The constructor looks up each required view under the source
 * view and stores it in the activity's fields. It attaches click listeners that all forward to the
 * activity's single onViewClicked method, which tells the clicks apart by view id. The view
 * references kept here exist only so unbind can later detach those listeners. A lookup fails when
 * an id is missing, so binding needs the layout in place, and unbind may run only once, after
 * which the activity's view fields are null.
 */
package com.cy.zhile.ui.personal_center.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private SetUpActivity target;

  /**
   * Click-target views are held here apart from the activity's fields because tv_fuwu and
   * tv_private have no field of their own but still need their listener removed in unbind.
   */
  private View viewRlPhone;

  private View viewRlUpdate;

  private View viewRlClear;

  private View viewTvExit;

  private View viewTvFuwu;

  private View viewTvPrivate;

  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_Phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_Phone, "field 'rlPhone'", RelativeLayout.class);
    viewRlPhone = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before handing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    viewRlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
    target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
    viewRlClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // tv_fuwu and tv_private are looked up only for their click handler; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "method 'onViewClicked'");
    viewTvFuwu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "method 'onViewClicked'");
    viewTvPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPhone = null;
    target.ivNew = null;
    target.rlUpdate = null;
    target.rlClear = null;
    target.tvExit = null;
    target.tvCache = null;
    target.tv_phone = null;

    // Each anonymous listener captures the activity, so leaving them attached would keep it
    // reachable through its views.
    viewRlPhone.setOnClickListener(null);
    viewRlPhone = null;
    viewRlUpdate.setOnClickListener(null);
    viewRlUpdate = null;
    viewRlClear.setOnClickListener(null);
    viewRlClear = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvFuwu.setOnClickListener(null);
    viewTvFuwu = null;
    viewTvPrivate.setOnClickListener(null);
    viewTvPrivate = null;
  }
}
