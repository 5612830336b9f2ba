/*
 * Connects the views in the certificate activity's layout to its rv, srl and tl fields. unbind
 * clears those fields again.
 */
package com.cy.zhile.ui.company.company_book.qualification_certificate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QualificationCertificateActivity_ViewBinding implements Unbinder {
    private QualificationCertificateActivity target;

    public QualificationCertificateActivity_ViewBinding(QualificationCertificateActivity target) {
        // When no source is given, the window's decor view is used as the root for looking up
        // views.
        this(target, target.getWindow().getDecorView());
    }

    public QualificationCertificateActivity_ViewBinding(QualificationCertificateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name is used in that error message.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_QualificationCertificateActivity, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_QualificationCertificateActivity, "field 'srl'", SmartRefreshLayout.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_QualificationCertificateActivity, "field 'tl'", TitleLayout.class);
    }

    @Override
    public void unbind() {
        QualificationCertificateActivity target = this.target;
        // Calling unbind a second time fails, because the target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srl = null;
        target.tl = null;
    }
}
