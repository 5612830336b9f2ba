/*
 * Looks up the topic screen's title, tab strip, list and refresh layout inside a root view and
 * assigns them to the activity's fields; unbind clears them once, and a second call throws.
 */
package com.cy.zhile.ui.personal_center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class JoinTopicActivity_ViewBinding implements Unbinder {
    private JoinTopicActivity target;

    @UiThread
    public JoinTopicActivity_ViewBinding(JoinTopicActivity target) {
        // The window's decor view serves as the search root, so any view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinTopicActivity_ViewBinding(JoinTopicActivity target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field description, if the id is missing or the view
        // has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JoinTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tab = null;
        target.rlv = null;
        target.smart = null;
    }
}
