/*
 * Binds the activity's annotated fields to views found by id in a source view, and sends taps on
 * the three click targets to onViewClicked. The one-argument constructor uses the window's decor
 * view as the source. Each click listener is a ButterKnife DebouncingOnClickListener that calls
 * the activity from doClick. unbind nulls every bound field, detaches the listeners, and throws if
 * it is called a second time.
 */
package com.cy.zhile.ui.vip.business_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class GetBusinessCardEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GetBusinessCardEditInfoActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View tvReverseView;
  private View tvCreateCompanyView;
  private View btnNextView;

  public GetBusinessCardEditInfoActivity_ViewBinding(
      GetBusinessCardEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetBusinessCardEditInfoActivity_ViewBinding(final GetBusinessCardEditInfoActivity target,
      View source) {
    this.target = target;

    // The findRequired helpers fail when the id is missing from the source, and the string names
    // the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    View view;
    // tv_reverse is both a bound field and a click target, so it is looked up once, then cast for
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_reverse, "field 'tvReverse' and method 'onViewClicked'");
    target.tvReverse = Utils.castView(view, R.id.tv_reverse, "field 'tvReverse'", BaseTextView.class);
    tvReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BaseEditText.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", BaseEditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", BaseEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", BaseEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", BaseEditText.class);
    target.clZheng = Utils.findRequiredViewAsType(source, R.id.cl_zheng, "field 'clZheng'", ConstraintLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.clFan = Utils.findRequiredViewAsType(source, R.id.cl_fan, "field 'clFan'", ConstraintLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", BaseEditText.class);
    target.etJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'etJob'", BaseEditText.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", BaseEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", BaseEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", BaseEditText.class);
    target.llNoCompany = Utils.findRequiredViewAsType(source, R.id.ll_no_company, "field 'llNoCompany'", LinearLayout.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tv_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_company_name2, "field 'tv_company_name2'", TextView.class);
    // This id and btn_next have click handlers but no field on the activity, so only this class
    // keeps a reference to the view.
    view = Utils.findRequiredView(source, R.id.tv_create_company, "method 'onViewClicked'");
    tvCreateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GetBusinessCardEditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.title = null;
    target.tvReverse = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvCompanyName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.clZheng = null;
    target.ivCode = null;
    target.clFan = null;
    target.etName = null;
    target.etJob = null;
    target.etCompanyName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llNoCompany = null;
    target.ivCompany = null;
    target.llCompany = null;
    target.tv_company_name2 = null;

    // Listeners are removed before the views are dropped, so those views stop holding the activity
    // through the anonymous listeners.
    tvReverseView.setOnClickListener(null);
    tvReverseView = null;
    tvCreateCompanyView.setOnClickListener(null);
    tvCreateCompanyView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
