/*
 * Binds the activity's refresh layout, search box and list by id, failing at once if a view is
 * missing or of the wrong type. Taps on the search icon are routed to onViewClicked through a
 * debouncing listener. unbind clears the fields and detaches that listener.
 */
package com.cy.zhile.ui.circle;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSearchResultActivity_ViewBinding implements Unbinder {
    private CircleSearchResultActivity target;

    /**
     * Keeps the search icon so unbind can remove its listener.
     */
    private View view7f08023f;

    public CircleSearchResultActivity_ViewBinding(CircleSearchResultActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CircleSearchResultActivity_ViewBinding(final CircleSearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_CircleSearchResultActivity, "field 'srl'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_CircleSearchResultActivity, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f08023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing base class only forwards a tap that is not too close to the
                // previous one.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CircleSearchResultActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.etSearch = null;
        target.rv = null;

        // Detaching the listener drops its reference to the activity.
        view7f08023f.setOnClickListener(null);
        view7f08023f = null;
    }
}
