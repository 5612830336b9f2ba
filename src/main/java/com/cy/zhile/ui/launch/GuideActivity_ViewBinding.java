/*
 * Fills GuideActivity's two view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root, so it must run after
 * setContentView. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.cy.zhile.ui.launch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.guideVp = Utils.findRequiredViewAsType(source, R.id.vp2_guide_GuideActivity, "field 'guideVp'", ViewPager2.class);
    target.indicatorLly = Utils.findRequiredViewAsType(source, R.id.lly_indicator_GuideActivity, "field 'indicatorLly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideVp = null;
    target.indicatorLly = null;
  }
}
