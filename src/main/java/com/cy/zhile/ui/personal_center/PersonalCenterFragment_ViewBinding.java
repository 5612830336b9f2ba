/*
 * Binds the personal center fragment's views and click handlers from its root view, and later
 * clears them again. The constructor looks up each required view by resource id and stores it in a
 * fragment field. For clickable views it also attaches a debouncing listener that calls one of the
 * fragment's methods. Those clickable views are also kept in the view7f fields, so unbind can
 * detach their listeners. unbind can run only once after construction: it nulls the fragment
 * fields, removes every listener and drops the stored views.
 */
package com.cy.zhile.ui.personal_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, and that null is how a second unbind call
   * is detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each view7f field holds a view that received a click listener and is read again only in unbind
   * to remove that listener.
   */
  private View view7f080253;

  private View view7f0801f2;

  private View view7f0804ce;

  private View view7f080472;

  private View view7f0804e6;

  private View view7f08029f;

  private View view7f08028d;

  private View view7f080251;

  private View view7f08023e;

  private View view7f080243;

  /**
   * source is the root view to search. The findRequired lookups fail with an exception when an id
   * is absent, and the typed ones also fail when the view has another class, so a layout mismatch
   * shows up here rather than as a null field later; the quoted description strings appear in
   * those error messages.
   */
  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    target.tvMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_msg2, "field 'tvMsg2'", BaseTextView.class);
    View view;
    // The view is looked up once and then cast for the field, so the field and the click listener
    // refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.iv_vip_btn, "field 'ivVipBtn' and method 'vipBtn'");
    target.ivVipBtn = Utils.castView(view, R.id.iv_vip_btn, "field 'ivVipBtn'", ImageView.class);
    view7f080253 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run
    // vipBtn twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipBtn();
      }
    });
    target.smartPersonalCenterFragment = Utils.findRequiredViewAsType(source, R.id.smart_PersonalCenterFragment, "field 'smartPersonalCenterFragment'", SmartRefreshLayout.class);
    target.hotTopicRv = Utils.findRequiredViewAsType(source, R.id.rv_hotTopic_PersonalCenterFragment, "field 'hotTopicRv'", RecyclerView.class);
    target.middleLly = Utils.findRequiredViewAsType(source, R.id.lly_middleNavigationBarGroup_PersonalCenterFragment, "field 'middleLly'", LinearLayout.class);
    target.customerService = Utils.findRequiredViewAsType(source, R.id.tv_contactCustomer_PersonalCenterFragment, "field 'customerService'", BaseTextView.class);
    target.feedBack = Utils.findRequiredViewAsType(source, R.id.tv_feedback_PersonalCenterFragment, "field 'feedBack'", BaseTextView.class);
    // Avatar, name, company and position all call toPersonalBookEdit and pass the tapped view as
    // p0, so the one method serves all four.
    view = Utils.findRequiredView(source, R.id.iv_avatar_PersonalCenterFragment, "field 'iv_avatar_PersonalCenterFragment' and method 'toPersonalBookEdit'");
    target.iv_avatar_PersonalCenterFragment = Utils.castView(view, R.id.iv_avatar_PersonalCenterFragment, "field 'iv_avatar_PersonalCenterFragment'", ImageView.class);
    view7f0801f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalBookEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_PersonalCenterFragment, "field 'tv_name_PersonalCenterFragment' and method 'toPersonalBookEdit'");
    target.tv_name_PersonalCenterFragment = Utils.castView(view, R.id.tv_name_PersonalCenterFragment, "field 'tv_name_PersonalCenterFragment'", TextView.class);
    view7f0804ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalBookEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name' and method 'toPersonalBookEdit'");
    target.tv_company_name = Utils.castView(view, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    view7f080472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalBookEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_PersonalCenterFragment, "field 'tv_position_PersonalCenterFragment' and method 'toPersonalBookEdit'");
    target.tv_position_PersonalCenterFragment = Utils.castView(view, R.id.tv_position_PersonalCenterFragment, "field 'tv_position_PersonalCenterFragment'", TextView.class);
    view7f0804e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPersonalBookEdit(p0);
      }
    });
    // errorView and emptyView are bound as plain View with no cast, so any view class at these ids
    // is accepted.
    target.errorView = Utils.findRequiredView(source, R.id.include_loadError_PersonalCenterFragment, "field 'errorView'");
    target.emptyView = Utils.findRequiredView(source, R.id.include_dataEmpty_PersonalCenterFragment, "field 'emptyView'");
    // From here on the views are only click targets: no fragment field is set, only the listener
    // and the view7f field that unbind needs.
    view = Utils.findRequiredView(source, R.id.lly_memberManage_PersonalCenterFragment, "method 'goVip'");
    view7f08029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_certification_PersonalCenterFragment, "method 'goCompanyCertification'");
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompanyCertification();
      }
    });
    // iv_vipBg and iv_vip_btn both call vipBtn, so tapping either one leads to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_vipBg, "method 'vipBtn'");
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_PersonalCenterFragment, "method 'scan'");
    view7f08023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_PersonalCenterFragment, "method 'setting'");
    view7f080243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a repeated unbind throws
    // IllegalStateException instead of running the cleanup twice.
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references means the views are no longer reachable through the
    // fragment after unbind.
    target.tvMsg2 = null;
    target.ivVipBtn = null;
    target.smartPersonalCenterFragment = null;
    target.hotTopicRv = null;
    target.middleLly = null;
    target.customerService = null;
    target.feedBack = null;
    target.iv_avatar_PersonalCenterFragment = null;
    target.tv_name_PersonalCenterFragment = null;
    target.tv_company_name = null;
    target.tv_position_PersonalCenterFragment = null;
    target.errorView = null;
    target.emptyView = null;

    // Each anonymous listener captures the fragment, so clearing it cuts the link from the view
    // back to the fragment before the binding forgets the view.
    view7f080253.setOnClickListener(null);
    view7f080253 = null;
    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
    view7f0804ce.setOnClickListener(null);
    view7f0804ce = null;
    view7f080472.setOnClickListener(null);
    view7f080472 = null;
    view7f0804e6.setOnClickListener(null);
    view7f0804e6 = null;
    view7f08029f.setOnClickListener(null);
    view7f08029f = null;
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f08023e.setOnClickListener(null);
    view7f08023e = null;
    view7f080243.setOnClickListener(null);
    view7f080243 = null;
  }
}
