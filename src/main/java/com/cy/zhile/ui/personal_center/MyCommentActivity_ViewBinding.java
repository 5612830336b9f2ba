/*
 * Butter Knife binding for MyCommentActivity: the constructor assigns the four @BindView fields
 * and routes clicks on cl_topic and btn_add_to to onViewClicked. Butter Knife's findRequiredView
 * makes binding fail at construction when the layout lacks any of these ids. The two view fields
 * are kept only so unbind can detach their listeners.
 */
package com.cy.zhile.ui.personal_center;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.TitleLayout;

/**
 * Binds MyCommentActivity's views and its cl_topic and btn_add_to clicks. unbind drops every
 * reference again.
 */
public class MyCommentActivity_ViewBinding implements Unbinder {
    private MyCommentActivity target;

    private View view7f0800f3;
    private View btnAddToView;

    @UiThread
    public MyCommentActivity_ViewBinding(MyCommentActivity target) {
        // Views are searched from the window's decor view, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", BaseTextView.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        view7f0800f3 = Utils.findRequiredView(source, R.id.cl_topic, "method 'onViewClicked'");
        // Butter Knife's DebouncingOnClickListener collapses rapid repeated clicks into one call.
        view7f0800f3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnAddToView = Utils.findRequiredView(source, R.id.btn_add_to, "method 'onViewClicked'");
        btnAddToView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCommentActivity target = this.target;
        // A second unbind throws because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tvTopicTitle = null;
        target.rlv = null;
        target.scroll = null;

        // Removing the listeners stops the views from holding the activity through these anonymous
        // classes.
        view7f0800f3.setOnClickListener(null);
        view7f0800f3 = null;
        btnAddToView.setOnClickListener(null);
        btnAddToView = null;
    }
}
