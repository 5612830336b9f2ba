/*
 * Connects CompanyBookActivity's @BindView fields to views found under a root view and its
 * @OnClick methods to click listeners, and undoes both in unbind. Each required lookup throws when
 * the id is absent, naming the field or method it was meant for. The three clickable views are
 * kept in fields so that unbind can clear their listeners.
 */
package com.cy.zhile.ui.company.company_book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class CompanyBookActivity_ViewBinding implements Unbinder {
    private CompanyBookActivity target;

    private View view7f080493;

    private View view7f0804b8;

    private View view7f0804b7;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * binding happens.
     */
    public CompanyBookActivity_ViewBinding(CompanyBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompanyBookActivity_ViewBinding(final CompanyBookActivity target, View source) {
        this.target = target;

        View view;
        target.certificationIv = Utils.findRequiredViewAsType(source, R.id.iv_certification_CompanyBookActivity, "field 'certificationIv'", ImageView.class);
        target.synopsisTv = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_CompanyBookActivity, "field 'synopsisTv'", BaseTextView.class);
        // The expand view is looked up once and serves both as the expandTv field and as the
        // target of expandSynopsis clicks.
        view = Utils.findRequiredView(source, R.id.tv_expand_CompanyBookActivity, "field 'expandTv' and method 'expandSynopsis'");
        target.expandTv = Utils.castView(view, R.id.tv_expand_CompanyBookActivity, "field 'expandTv'", BaseTextView.class);
        view7f080493 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly and otherwise
        // calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expandSynopsis();
            }
        });
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CompanyBookActivity, "field 'tl'", TitleLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv_CompanyBookActivity, "field 'sv'", ScrollView.class);
        target.businessInfoGroup = Utils.findRequiredViewAsType(source, R.id.cly_businessInfoGroup_CompanyBookActivity, "field 'businessInfoGroup'", ViewGroup.class);
        target.qualificationCertificateGroup = Utils.findRequiredViewAsType(source, R.id.include_qualificationCertificate_CompanyBookActivity, "field 'qualificationCertificateGroup'", ViewGroup.class);
        target.interestedRv = Utils.findRequiredViewAsType(source, R.id.rv_interested_CompanyBookActivity, "field 'interestedRv'", RecyclerView.class);
        // This view has no field and is only a click target, so it is found without a type cast.
        view = Utils.findRequiredView(source, R.id.tv_moreQualification_CompanyBookActivity, "method 'moreQualification'");
        view7f0804b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreQualification();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moreInfo_CompanyBookActivity, "method 'moreInfo'");
        view7f0804b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreInfo();
            }
        });
    }

    @Override
    public void unbind() {
        CompanyBookActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears target and every bound field so that the activity's views can be released. It
        // also removes the three listeners, so the stored views no longer reach back to the
        // activity.
        this.target = null;

        target.certificationIv = null;
        target.synopsisTv = null;
        target.expandTv = null;
        target.tl = null;
        target.sv = null;
        target.businessInfoGroup = null;
        target.qualificationCertificateGroup = null;
        target.interestedRv = null;

        view7f080493.setOnClickListener(null);
        view7f080493 = null;
        view7f0804b8.setOnClickListener(null);
        view7f0804b8 = null;
        view7f0804b7.setOnClickListener(null);
        view7f0804b7 = null;
    }
}
