/*
 * Binds NewPersonalBookActivity's view fields and click handlers to views found under a root view,
 * and undoes that in unbind. The one-argument constructor uses the activity window's decor view as
 * the root. Each clickable view gets a DebouncingOnClickListener that forwards to the matching
 * activity method. The four clickable views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.cy.zhile.ui.company.personal_book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseEditText;
import com.cy.zhile.widget.TitleLayout;

public class NewPersonalBookActivity_ViewBinding implements Unbinder {
    private NewPersonalBookActivity target;

    /**
     * Hold the four clickable views set up in the constructor, so unbind can remove their
     * listeners.
     */
    private View view2131231216;
    private View view2131231841;
    private View view2131231520;
    private View view2131231862;

    public NewPersonalBookActivity_ViewBinding(NewPersonalBookActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewPersonalBookActivity_ViewBinding(final NewPersonalBookActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description when the view is absent
        // or of another type.
        target.infoEt = Utils.findRequiredViewAsType(source, R.id.et_NewPersonalBookActivity, "field 'infoEt'", BaseEditText.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv_NewPersonalBookActivity, "field 'sv'", ScrollView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_NewPersonalBookActivity, "field 'tl'", TitleLayout.class);
        // The complete button backs both the completeTv field and the toView handler, so it is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_complete_ChangeStyleAndCompleteLayout, "field 'completeTv' and method 'toView'");
        target.completeTv = Utils.castView(view, R.id.tv_complete_ChangeStyleAndCompleteLayout, "field 'completeTv'", TextView.class);
        view2131231862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_avatar_NewPersonalBookActivity, "field 'avatarIv' and method 'imagePick'");
        target.avatarIv = Utils.castView(view, R.id.iv_avatar_NewPersonalBookActivity, "field 'avatarIv'", ImageView.class);
        view2131231216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imagePick();
            }
        });
        target.titleIv = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'titleIv'", ImageView.class);
        target.companyBookGroup = Utils.findRequiredViewAsType(source, R.id.lly_companyBook_NewPersonalBookActivity, "field 'companyBookGroup'", ViewGroup.class);
        // The change-style view has no field; only its listener is kept, through the stored view.
        view = Utils.findRequiredView(source, R.id.tv_changeStyle_ChangeStyleAndCompleteLayout, "method 'showChooseStyleDialog'");
        view2131231841 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showChooseStyleDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.qBtn_unbind_CompanyInfo, "method 'unbindCompany'");
        view2131231520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unbindCompany();
            }
        });
    }

    @Override
    public void unbind() {
        NewPersonalBookActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoEt = null;
        target.sv = null;
        target.tl = null;
        target.completeTv = null;
        target.avatarIv = null;
        target.titleIv = null;
        target.companyBookGroup = null;

        // Clearing the listeners drops the anonymous handlers, each of which holds the captured
        // activity.
        view2131231862.setOnClickListener(null);
        view2131231862 = null;
        view2131231216.setOnClickListener(null);
        view2131231216 = null;
        view2131231841.setOnClickListener(null);
        view2131231841 = null;
        view2131231520.setOnClickListener(null);
        view2131231520 = null;
    }
}
