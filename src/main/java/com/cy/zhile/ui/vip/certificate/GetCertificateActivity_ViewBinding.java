/*
 * Wires GetCertificateActivity's views and click handling: the constructors look up the title bar,
 * the list and two image views in a source view and assign them to the activity's fields, and
 * unbind later clears those fields and listeners. Construction must happen after the activity's
 * layout is set, because each lookup is required and fails when its id is missing; unbind may run
 * only once.
 */
package com.cy.zhile.ui.vip.certificate;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;

public class GetCertificateActivity_ViewBinding implements Unbinder {
    private GetCertificateActivity target;
    private View view7f080234;
    private View view7f080242;

    public GetCertificateActivity_ViewBinding(GetCertificateActivity target) {
        // Without an explicit root, the activity's window decor view is searched, which holds the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public GetCertificateActivity_ViewBinding(final GetCertificateActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
        target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
        // Kept so unbind can detach this listener later.
        view7f080234 = view;
        // Both image views call the same onViewClicked, passing the clicked view so the activity
        // can tell them apart by id; the debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
        target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GetCertificateActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleLayout = null;
        target.rlv = null;
        target.ivPreview = null;
        target.ivService = null;

        view7f080234.setOnClickListener(null);
        view7f080234 = null;
        view7f080242.setOnClickListener(null);
        view7f080242 = null;
    }
}
