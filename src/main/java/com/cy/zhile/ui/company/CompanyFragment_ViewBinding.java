/*
 * Looks up every view CompanyFragment uses in the source view, failing at once if one is missing
 * or of the wrong type, and stores 27 of them in fragment fields. Nineteen views get a debouncing
 * click listener. The certificate image calls certificateImg with no argument, and each of the
 * other eighteen calls onViewClicked with the clicked view, so the fragment switches on its id.
 * Eleven of the nineteen are the create, edit and poster controls; they have no fragment field and
 * are held only here. unbind reverses all of this and may run once: it nulls the fragment fields,
 * then detaches all nineteen listeners.
 */
package com.cy.zhile.ui.company;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds CompanyFragment's views and its click handlers to the fragment's root view; unbind undoes
 * both. Views with a listener are also kept here so unbind can detach it.
 */
public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  /**
   * Each of the nineteen View fields below holds a view whose listener unbind must clear; for the
   * eleven create, edit and poster views, this is their only reference.
   */
  private View btnCreateCardView;

  private View ivCreateBusinessCardView;

  private View btnCreateCompanyView;

  private View clCompanyEmptyView;

  private View ivCreateCompanyView;

  private View btnCreateProductView;

  private View ivCreateProductView;

  private View clCardContentView;

  private View clCompanyContentView;

  private View clProductContentView;

  private View ivCardShareView;

  private View ivCompanyShareView;

  private View ivProductShareView;

  private View llCardEditView;

  private View llCompanyEditView;

  private View llCompanyPosterView;

  private View llProductEditView;

  private View llProductPosterView;

  private View ivCertificateView;

  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    // Reused for every view that needs a listener; views with a fragment field are cast from it,
    // and the rest are kept only in their View field.
    View view;
    // Required lookups throw if the view is missing or has the wrong type, naming the field.
    view = Utils.findRequiredView(source, R.id.cl_company_content, "field 'clCompanyContent' and method 'onViewClicked'");
    target.clCompanyContent = Utils.castView(view, R.id.cl_company_content, "field 'clCompanyContent'", ConstraintLayout.class);
    clCompanyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_company_empty, "field 'clCompanyEmpty' and method 'onViewClicked'");
    target.clCompanyEmpty = Utils.castView(view, R.id.cl_company_empty, "field 'clCompanyEmpty'", ConstraintLayout.class);
    clCompanyEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Product content has a listener, but the product empty state bound just after it has none;
    // the card pair below follows the same pattern.
    view = Utils.findRequiredView(source, R.id.cl_product_content, "field 'clProductContent' and method 'onViewClicked'");
    target.clProductContent = Utils.castView(view, R.id.cl_product_content, "field 'clProductContent'", ConstraintLayout.class);
    clProductContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clProductEmpty = Utils.findRequiredViewAsType(source, R.id.cl_product_empty, "field 'clProductEmpty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_card_content, "field 'clCardContent' and method 'onViewClicked'");
    target.clCardContent = Utils.castView(view, R.id.cl_card_content, "field 'clCardContent'", ConstraintLayout.class);
    clCardContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, plain field lookups without listeners cover the card empty state, the card and
    // company texts, and the images.
    target.clCardEmpty = Utils.findRequiredViewAsType(source, R.id.cl_card_empty, "field 'clCardEmpty'", ConstraintLayout.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", BaseTextView.class);
    target.tvCardJob = Utils.findRequiredViewAsType(source, R.id.tv_card_job, "field 'tvCardJob'", BaseTextView.class);
    target.tvCardCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_card_company_name, "field 'tvCardCompanyName'", BaseTextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", BaseTextView.class);
    target.clNull = Utils.findRequiredViewAsType(source, R.id.cl_null, "field 'clNull'", ConstraintLayout.class);
    // Field names and ids differ here: srl comes from smart_CompanyFragment and contentLly from
    // lly_content_CompanyFragment, so a renamed layout id must be changed in these arguments.
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_CompanyFragment, "field 'srl'", SmartRefreshLayout.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies it.
    target.contentLly = Utils.findRequiredView(source, R.id.lly_content_CompanyFragment, "field 'contentLly'");
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", BaseTextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", BaseTextView.class);
    target.tvCompanyEmail = Utils.findRequiredViewAsType(source, R.id.tv_company_email, "field 'tvCompanyEmail'", BaseTextView.class);
    target.tvCompanyUrl = Utils.findRequiredViewAsType(source, R.id.tv_company_url, "field 'tvCompanyUrl'", BaseTextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", BaseTextView.class);
    // tvProductTitle is bound to the id baseTextView15, not to an id that matches its name.
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.baseTextView15, "field 'tvProductTitle'", BaseTextView.class);
    target.tvProductContent = Utils.findRequiredViewAsType(source, R.id.tv_product_content, "field 'tvProductContent'", BaseTextView.class);
    target.ivRzTag = Utils.findRequiredViewAsType(source, R.id.iv_rz_tag, "field 'ivRzTag'", ImageView.class);
    // The certificate image is the one view routed to certificateImg; that method takes no View,
    // so the listener ignores p0.
    view = Utils.findRequiredView(source, R.id.iv_certificate, "field 'ivCertificate' and method 'certificateImg'");
    target.ivCertificate = Utils.castView(view, R.id.iv_certificate, "field 'ivCertificate'", ImageView.class);
    ivCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificateImg();
      }
    });
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // ivCard is bound to iv_card_share, the card's share button, alongside the product and company
    // share buttons that follow.
    view = Utils.findRequiredView(source, R.id.iv_card_share, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card_share, "field 'ivCard'", ImageView.class);
    ivCardShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_share, "field 'ivProductShare' and method 'onViewClicked'");
    target.ivProductShare = Utils.castView(view, R.id.iv_product_share, "field 'ivProductShare'", ImageView.class);
    ivProductShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_share, "field 'ivCompanyShare' and method 'onViewClicked'");
    target.ivCompanyShare = Utils.castView(view, R.id.iv_company_share, "field 'ivCompanyShare'", ImageView.class);
    ivCompanyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no fragment field: findRequiredView only checks that they exist,
    // and the message names the method alone.
    view = Utils.findRequiredView(source, R.id.btn_create_card, "method 'onViewClicked'");
    btnCreateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_business_card, "method 'onViewClicked'");
    ivCreateBusinessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_company, "method 'onViewClicked'");
    btnCreateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_company, "method 'onViewClicked'");
    ivCreateCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_product, "method 'onViewClicked'");
    btnCreateProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_product, "method 'onViewClicked'");
    ivCreateProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit and poster controls for card, company and product also all go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_card_edit, "method 'onViewClicked'");
    llCardEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_edit, "method 'onViewClicked'");
    llCompanyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_poster, "method 'onViewClicked'");
    llCompanyPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_edit, "method 'onViewClicked'");
    llProductEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_poster, "method 'onViewClicked'");
    llProductPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken into a local so this.target can be cleared before the fields are.
    CompanyFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call to unbind throws from the check above instead of nulling
    // everything twice.
    this.target = null;

    // All 27 fragment fields assigned in the constructor are nulled, in constructor order, and
    // fragment code that runs after unbind sees null for each.
    target.clCompanyContent = null;
    target.clCompanyEmpty = null;
    target.clProductContent = null;
    target.clProductEmpty = null;
    target.clCardContent = null;
    target.clCardEmpty = null;
    target.tvCardId = null;
    target.tvCardJob = null;
    target.tvCardCompanyName = null;
    target.tvCardName = null;
    target.clNull = null;
    target.srl = null;
    target.contentLly = null;
    target.tvCompanyName = null;
    target.tvCompanyPhone = null;
    target.tvCompanyEmail = null;
    target.tvCompanyUrl = null;
    target.tvCompanyAddress = null;
    target.tvProductTitle = null;
    target.tvProductContent = null;
    target.ivRzTag = null;
    target.ivCertificate = null;
    target.ivCompany = null;
    target.ivHead = null;
    target.ivCard = null;
    target.ivProductShare = null;
    target.ivCompanyShare = null;

    // Listeners are cleared so the views stop holding the fragment.
    btnCreateCardView.setOnClickListener(null);
    // Each View field is detached and then dropped in pairs; the order differs from the
    // constructor's, but every one of the nineteen is covered.
    btnCreateCardView = null;
    ivCreateBusinessCardView.setOnClickListener(null);
    ivCreateBusinessCardView = null;
    btnCreateCompanyView.setOnClickListener(null);
    btnCreateCompanyView = null;
    clCompanyEmptyView.setOnClickListener(null);
    clCompanyEmptyView = null;
    ivCreateCompanyView.setOnClickListener(null);
    ivCreateCompanyView = null;
    btnCreateProductView.setOnClickListener(null);
    btnCreateProductView = null;
    ivCreateProductView.setOnClickListener(null);
    ivCreateProductView = null;
    clCardContentView.setOnClickListener(null);
    clCardContentView = null;
    clCompanyContentView.setOnClickListener(null);
    clCompanyContentView = null;
    clProductContentView.setOnClickListener(null);
    clProductContentView = null;
    ivCardShareView.setOnClickListener(null);
    ivCardShareView = null;
    ivCompanyShareView.setOnClickListener(null);
    ivCompanyShareView = null;
    ivProductShareView.setOnClickListener(null);
    ivProductShareView = null;
    llCardEditView.setOnClickListener(null);
    llCardEditView = null;
    llCompanyEditView.setOnClickListener(null);
    llCompanyEditView = null;
    llCompanyPosterView.setOnClickListener(null);
    llCompanyPosterView = null;
    llProductEditView.setOnClickListener(null);
    llProductEditView = null;
    llProductPosterView.setOnClickListener(null);
    llProductPosterView = null;
    ivCertificateView.setOnClickListener(null);
    // ivCertificateView comes last; its listener was the one that called certificateImg.
    ivCertificateView = null;
  }
}
