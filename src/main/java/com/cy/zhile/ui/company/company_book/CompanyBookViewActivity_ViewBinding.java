/*
 * Connects the company-book view screen's widgets and click handlers to a CompanyBookViewActivity,
 * and releases them again. The constructor looks up each view by id under the source view and
 * stores it in an activity field. For seven of those views it also attaches a debouncing click
 * listener that forwards to an activity method, and keeps the view here. Call unbind once, after
 * construction succeeds: it nulls the activity's view fields and the kept views and removes the
 * listeners. A second call throws IllegalStateException.
 */
package com.cy.zhile.ui.company.company_book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class CompanyBookViewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. Set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private CompanyBookViewActivity target;
    /**
     * Each of these views is kept only so unbind can detach its listener. Three of them
     * (moreQualification, moreCustomer, moreSuppliers) have no matching field in the activity.
     */
    private View expandTvClick;
    private View expandBusinessInfoClick;
    private View showInfoDialogClick;
    private View certificateClick;
    private View moreQualificationClick;
    private View moreCustomerClick;
    private View moreSuppliersClick;

    public CompanyBookViewActivity_ViewBinding(CompanyBookViewActivity target) {
        // Searches the window's decor view, so an id anywhere in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CompanyBookViewActivity_ViewBinding(final CompanyBookViewActivity target, View source) {
        this.target = target;

        // In ButterKnife, findRequiredViewAsType throws if the id is absent or the view is not of
        // the given class. The quoted text names the field in that error.
        target.certificationIv = Utils.findRequiredViewAsType(source, R.id.iv_certification_CompanyBookViewActivity, "field 'certificationIv'", ImageView.class);
        target.synopsisTv = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_CompanyBookViewActivity, "field 'synopsisTv'", BaseTextView.class);
        // The view is looked up once and then cast, so one instance is both the activity field and
        // the listener holder.
        View view = Utils.findRequiredView(source, R.id.tv_expand_CompanyBookViewActivity, "field 'expandTv' and method 'expandSynopsis'");
        target.expandTv = Utils.castView(view, R.id.tv_expand_CompanyBookViewActivity, "field 'expandTv'", BaseTextView.class);
        expandTvClick = view;
        // The debouncing listener ignores a second click that comes in quick succession, so a
        // double tap calls expandSynopsis only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.expandSynopsis();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expandBusinessInfo_CompanyBookViewAct, "field 'expandBusinessInfoTv' and method 'expandBusinessInfo'");
        target.expandBusinessInfoTv = Utils.castView(view, R.id.tv_expandBusinessInfo_CompanyBookViewAct, "field 'expandBusinessInfoTv'", BaseTextView.class);
        expandBusinessInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers here, expandBusinessInfo is passed the clicked view.
                target.expandBusinessInfo(p0);
            }
        });
        // Bound as a plain View, with no type check, so any view type in the layout is accepted.
        target.businessHideGroup = Utils.findRequiredView(source, R.id.lly_hideGroup_CompanyBookViewAct, "field 'businessHideGroup'");
        target.bgIcon1Iv = Utils.findRequiredViewAsType(source, R.id.iv_bgIcon1_CompanyBookViewActivity, "field 'bgIcon1Iv'", ImageView.class);
        target.bgIcon2Iv = Utils.findRequiredViewAsType(source, R.id.iv_bgIcon2_CompanyBookViewActivity, "field 'bgIcon2Iv'", ImageView.class);
        target.interestedRv = Utils.findRequiredViewAsType(source, R.id.rv_interested_CompanyBookViewActivity, "field 'interestedRv'", RecyclerView.class);
        target.interestedGroup = Utils.findRequiredView(source, R.id.lly_interestedGroup_CompanyBookViewActivity, "field 'interestedGroup'");
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CompanyBookViewActivity, "field 'tl'", TitleLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv_CompanyBookViewActivity, "field 'sv'", ScrollView.class);
        target.personalCompanyBookGroup = Utils.findRequiredView(source, R.id.lly_personalCompanyBookGroup_CompanyBookViewActivity, "field 'personalCompanyBookGroup'");
        target.officialCompanyBookGroup = Utils.findRequiredView(source, R.id.lly_officialCompanyBookGroup_CompanyBookViewActivity, "field 'officialCompanyBookGroup'");
        // The click target is stored as a plain View field and is not cast, unlike the text views
        // above.
        view = Utils.findRequiredView(source, R.id.view_showInfoDialog_CompanyBookViewActivity, "field 'showInfoDialog' and method 'showInfoView'");
        target.showInfoDialog = view;
        showInfoDialogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInfoView();
            }
        });
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.iv_icon_CompanyBookViewActivity, "field 'logoIv'", ImageView.class);
        target.titleCv = Utils.findRequiredViewAsType(source, R.id.cv_CompanyBookViewActivity, "field 'titleCv'", CardView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name_CompanyBookViewActivity, "field 'nameTv'", BaseTextView.class);
        // The layout view with this id must be a FrameLayout or a subclass, or binding throws.
        target.brandGroup = Utils.findRequiredViewAsType(source, R.id.qBtn_brand_CompanyBookViewActivity, "field 'brandGroup'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_certificate_CompanyBookViewActivity, "field 'certificateIv' and method 'certificate'");
        target.certificateIv = Utils.castView(view, R.id.iv_certificate_CompanyBookViewActivity, "field 'certificateIv'", ImageView.class);
        certificateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.certificate();
            }
        });
        target.titleBtIv = Utils.findRequiredViewAsType(source, R.id.iv_titleBg_CompanyBookViewActivity, "field 'titleBtIv'", ImageView.class);
        target.titleBg2 = Utils.findRequiredViewAsType(source, R.id.iv_titleBg2, "field 'titleBg2'", ImageView.class);
        // Looked up only to attach the click handler, so a missing id still fails here even though
        // no field is set.
        view = Utils.findRequiredView(source, R.id.tv_moreQualification_CompanyBookActivity, "method 'moreQualification'");
        moreQualificationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreQualification();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moreCustomer_CompanyBookActivity, "method 'moreCustomer'");
        moreCustomerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moreSuppliers_CompanyBookActivity, "method 'moreSuppliers'");
        moreSuppliersClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreSuppliers();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyBookViewActivity target = this.target;
        // Rejects a second unbind, since target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, a retry fails at the guard instead of
        // running again.
        this.target = null;

        target.certificationIv = null;
        target.synopsisTv = null;
        target.expandTv = null;
        target.expandBusinessInfoTv = null;
        target.businessHideGroup = null;
        target.bgIcon1Iv = null;
        target.bgIcon2Iv = null;
        target.interestedRv = null;
        target.interestedGroup = null;
        target.tl = null;
        target.sv = null;
        target.personalCompanyBookGroup = null;
        target.officialCompanyBookGroup = null;
        target.showInfoDialog = null;
        target.logoIv = null;
        target.titleCv = null;
        target.nameTv = null;
        target.brandGroup = null;
        target.certificateIv = null;
        target.titleBtIv = null;
        target.titleBg2 = null;

        // The constructor either sets every kept view or throws, so these are non-null here.
        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // activity.
        expandTvClick.setOnClickListener(null);
        expandTvClick = null;
        expandBusinessInfoClick.setOnClickListener(null);
        expandBusinessInfoClick = null;
        showInfoDialogClick.setOnClickListener(null);
        showInfoDialogClick = null;
        certificateClick.setOnClickListener(null);
        certificateClick = null;
        moreQualificationClick.setOnClickListener(null);
        moreQualificationClick = null;
        moreCustomerClick.setOnClickListener(null);
        moreCustomerClick = null;
        moreSuppliersClick.setOnClickListener(null);
        moreSuppliersClick = null;
    }
}
