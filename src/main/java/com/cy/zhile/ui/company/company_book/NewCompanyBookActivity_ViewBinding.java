/*
 * Connects the new-company-book form's views and click handlers to a NewCompanyBookActivity, and
 * releases them again. The constructor finds each view by id under the source view and assigns it
 * to an activity field. For six views it attaches a debouncing listener that forwards to an
 * activity method, keeping those views here. It ends by reading a string resource into the
 * activity. Call unbind once, after construction succeeds: it nulls the view fields, detaches the
 * listeners and drops the kept views. A second call throws IllegalStateException.
 */
package com.cy.zhile.ui.company.company_book;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class NewCompanyBookActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. Set to null by unbind, so a second unbind can be detected.
     */
    private NewCompanyBookActivity target;
    /**
     * Each of these views is kept only so unbind can remove its listener. Four of them
     * (employeesItemTitle, productBook, logoPick, changeStyle) have no field in the activity.
     */
    private View completeClick;
    private View areaClick;
    private View employeesItemTitleClick;
    private View productBookClick;
    private View logoPickClick;
    private View changeStyleClick;

    public NewCompanyBookActivity_ViewBinding(NewCompanyBookActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public NewCompanyBookActivity_ViewBinding(final NewCompanyBookActivity target, View source) {
        this.target = target;

        // In ButterKnife, findRequiredViewAsType throws when the id is missing or the view has the
        // wrong class. The quoted text names the field in that message.
        target.produceBookRv = Utils.findRequiredViewAsType(source, R.id.rv_produceBook_NewCompanyBookActivity, "field 'produceBookRv'", RecyclerView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon_NewCompanyBookActivity, "field 'iconIv'", ImageView.class);
        target.employeesRv = Utils.findRequiredViewAsType(source, R.id.rv_employees_NewCompanyBookActivity, "field 'employeesRv'", RecyclerView.class);
        target.certificateRv = Utils.findRequiredViewAsType(source, R.id.rv_certificate_NewCompanyBookActivity, "field 'certificateRv'", RecyclerView.class);
        target.qualificationInfoRv = Utils.findRequiredViewAsType(source, R.id.rv_qualificationInfo_NewCompanyBookActivity, "field 'qualificationInfoRv'", RecyclerView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv_NewCompanyBookActivity, "field 'sv'", ScrollView.class);
        // Looked up once and then cast, so the same view is both completeTv and the listener
        // holder.
        View view = Utils.findRequiredView(source, R.id.tv_complete_ChangeStyleAndCompleteLayout, "field 'completeTv' and method 'submitData'");
        target.completeTv = Utils.castView(view, R.id.tv_complete_ChangeStyleAndCompleteLayout, "field 'completeTv'", BaseTextView.class);
        completeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // submitData receives the clicked view. The other handlers here take no argument.
                target.submitData(p0);
            }
        });
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_NewCompanyBookActivity, "field 'tl'", TitleLayout.class);
        // Bound as a plain View with no cast, so the layout may use any view type for this id.
        target.titleCv = Utils.findRequiredView(source, R.id.cv_NewCompanyBookActivity, "field 'titleCv'");
        target.infoEt = Utils.findRequiredViewAsType(source, R.id.et_info_NewCompanyBookActivity, "field 'infoEt'", BaseEditText.class);
        target.titleBgIv = Utils.findRequiredViewAsType(source, R.id.iv_titleBg_NewCompanyBookActivity, "field 'titleBgIv'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_companyName_NewCompanyBookActivity, "field 'nameEt'", BaseEditText.class);
        target.brandEt = Utils.findRequiredViewAsType(source, R.id.et_itsBrand_NewCompanyBookActivity, "field 'brandEt'", BaseEditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_call_NewCompanyBookActivity, "field 'phoneEt'", BaseEditText.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email_NewCompanyBookActivity, "field 'emailEt'", BaseEditText.class);
        target.websiteEt = Utils.findRequiredViewAsType(source, R.id.et_website_NewCompanyBookActivity, "field 'websiteEt'", BaseEditText.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.et_address_NewCompanyBookActivity, "field 'addressEt'", BaseEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_area_NewCompanyBookActivity, "field 'areaTv' and method 'showAreaDialog'");
        target.areaTv = Utils.castView(view, R.id.tv_area_NewCompanyBookActivity, "field 'areaTv'", BaseTextView.class);
        areaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAreaDialog();
            }
        });
        // Bound only to attach the click handler. A missing id still makes binding throw.
        view = Utils.findRequiredView(source, R.id.ll_employeesItemTitle_NewCompanyBookActivity, "method 'toEmployeesList'");
        employeesItemTitleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toEmployeesList();
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_productBook_NewCompanyBookActivity, "method 'toNewProductBook'");
        productBookClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toNewProductBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_logoPick_NewCompanyBookActivity, "method 'logoPick'");
        logoPickClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logoPick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_changeStyle_ChangeStyleAndCompleteLayout, "method 'changeStyle'");
        changeStyleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeStyle();
            }
        });
        // The string is read once, at bind time, from the source view's resources. unbind does not
        // clear it, since it is not a view.
        target.address_json = source.getContext().getResources().getString(R.string.address_json);
    }

    @Override
    public void unbind() {
        NewCompanyBookActivity target = this.target;
        // Rejects a repeated unbind, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so a retry after a failure stops at the guard.
        this.target = null;

        target.produceBookRv = null;
        target.iconIv = null;
        target.employeesRv = null;
        target.certificateRv = null;
        target.qualificationInfoRv = null;
        target.sv = null;
        target.completeTv = null;
        target.tl = null;
        target.titleCv = null;
        target.infoEt = null;
        target.titleBgIv = null;
        target.nameEt = null;
        target.brandEt = null;
        target.phoneEt = null;
        target.emailEt = null;
        target.websiteEt = null;
        target.addressEt = null;
        target.areaTv = null;

        // Every kept view is non-null here, since the constructor throws before returning
        // otherwise. Removing the listeners drops the anonymous listeners that reference the
        // activity.
        completeClick.setOnClickListener(null);
        completeClick = null;
        areaClick.setOnClickListener(null);
        areaClick = null;
        employeesItemTitleClick.setOnClickListener(null);
        employeesItemTitleClick = null;
        productBookClick.setOnClickListener(null);
        productBookClick = null;
        logoPickClick.setOnClickListener(null);
        logoPickClick = null;
        changeStyleClick.setOnClickListener(null);
        changeStyleClick = null;
    }
}
