/*
 * Connects an EveryDayPosterActivity to its views. The constructor finds each required view by id
 * in the source and casts it into the matching activity field. The switch text and the save button
 * get debounced click listeners that both call onViewClicked with the clicked view, which then
 * tells them apart by id. unbind nulls the fields and detaches both listeners, and it may run only
 * once.
 */
package com.cy.zhile.ui.find_cooperation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.CustomRoundAngleImageView;
import com.cy.zhile.widget.TitleLayout;

public class EveryDayPosterActivity_ViewBinding implements Unbinder {
  private EveryDayPosterActivity target;

  private View view7f080508;

  private View view7f0800bd;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public EveryDayPosterActivity_ViewBinding(EveryDayPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EveryDayPosterActivity_ViewBinding(final EveryDayPosterActivity target, View source) {
    this.target = target;

    View view;
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", CustomRoundAngleImageView.class);
    target.cl_poster = Utils.findRequiredViewAsType(source, R.id.cl_poster, "field 'cl_poster'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view7f080508 = view;
    // The listener passes the clicked view along, so one handler method serves both controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    // This view is looked up as a plain View with no cast, because the field is typed View.
    target.baseTextView2 = Utils.findRequiredView(source, R.id.baseTextView2, "field 'baseTextView2'");
    target.cl_content = Utils.findRequiredView(source, R.id.cl_content, "field 'cl_content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EveryDayPosterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.cl_poster = null;
    target.tvSwitch = null;
    target.button = null;
    target.title = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.ll_time = null;
    target.baseTextView2 = null;
    target.cl_content = null;

    // Only the two clickable views were kept here, so only they need their listeners removed.
    view7f080508.setOnClickListener(null);
    view7f080508 = null;
    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;
  }
}
