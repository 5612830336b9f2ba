/*
 * Binds MainActivity's two view fields and clears them again. The constructor looks both views up
 * in the given root, which defaults to the window's decor view. unbind nulls the fields and throws
 * if called twice.
 */
package com.cy.zhile.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the decor view as the root, so the layout must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.navigationGroupLly = Utils.findRequiredViewAsType(source, R.id.lly_navigationGroup_Main, "field 'navigationGroupLly'", LinearLayout.class);
        target.topLine = Utils.findRequiredView(source, R.id.view_navigationBarTopLine_Main, "field 'topLine'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationGroupLly = null;
        target.topLine = null;
    }
}
