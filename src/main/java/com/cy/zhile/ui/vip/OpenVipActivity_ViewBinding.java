/*
 * Wires OpenVipActivity's layout views into the activity's fields and routes their clicks back
 * into the activity, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under the source view and assigns it to the matching target field. For clickable views, it
 * also keeps the view in a private field and attaches a DebouncingOnClickListener that forwards to
 * the activity. unbind() undoes this in one pass: it nulls the target fields, detaches the stored
 * listeners and drops the stored views, and it throws if called a second time.
 */
package com.cy.zhile.ui.vip;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.AutoPollRecyclerView;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

public class OpenVipActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() call is detected.
     */
    private OpenVipActivity target;

    /**
     * These views are kept only so unbind() can remove the listeners set on them.
     */
    private View view7f0800ca;
    private View view7f0800c9;
    private View view7f080451;
    private View view7f0800b0;
    private View view7f08034b;
    private View view7f080345;

    public OpenVipActivity_ViewBinding(OpenVipActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
        this.target = target;

        View view;
        target.rlvVipTerm = Utils.findRequiredViewAsType(source, R.id.rlv_vip_term, "field 'rlvVipTerm'", RecyclerView.class);
        // The description string is what findRequiredView reports when the id is missing. For
        // clickable views it names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
        target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
        view7f0800ca = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_ali, "field 'cbAli' and method 'onViewClicked'");
        target.cbAli = Utils.castView(view, R.id.cb_ali, "field 'cbAli'", CheckBox.class);
        view7f0800c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // cbAgreement gets no listener here, so its checked state changes only through the
        // CheckBox itself.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        view7f080451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", BaseTextView.class);
        target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        // Unlike the other clickable views, which pass the clicked view to onViewClicked, the open
        // button calls openVip() with no argument.
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btn_open_vip' and method 'openVip'");
        target.btn_open_vip = Utils.castView(view, R.id.btn_open_vip, "field 'btn_open_vip'", Button.class);
        view7f0800b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openVip();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
        target.rlv_msg = Utils.findRequiredViewAsType(source, R.id.rlv_msg, "field 'rlv_msg'", RecyclerView.class);
        target.aprv = Utils.findRequiredViewAsType(source, R.id.rlv_auto, "field 'aprv'", AutoPollRecyclerView.class);
        // rl_wx and rl_ali are not stored in activity fields; only their listeners are set. They
        // share onViewClicked with the checkboxes, so the activity must tell them apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
        view7f08034b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ali, "method 'onViewClicked'");
        view7f080345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OpenVipActivity target = this.target;
        // The check runs before anything is cleared, so a repeated call fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvVipTerm = null;
        target.cbWx = null;
        target.cbAli = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivVipTag = null;
        target.scroll = null;
        target.btn_open_vip = null;
        target.title = null;
        target.rlv_msg = null;
        target.aprv = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
        view7f080451.setOnClickListener(null);
        view7f080451 = null;
        view7f0800b0.setOnClickListener(null);
        view7f0800b0 = null;
        view7f08034b.setOnClickListener(null);
        view7f08034b = null;
        view7f080345.setOnClickListener(null);
        view7f080345 = null;
    }
}
