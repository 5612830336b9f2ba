/*
 * Finds the views of a hot-topic detail screen under a root view, stores them in the activity's
 * fields, and forwards their clicks to the activity's onViewClicked, onTitleClick and doubleClick
 * methods. The lookups need the activity's layout to be in place already. unbind reverses the
 * constructor: it nulls every activity field that was set, removes each click listener and drops
 * the saved views. The target field is non-null between binding and unbinding, and null
 * afterwards.
 */
package com.cy.zhile.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.cy.zhile.widget.CustomPKView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HotTopicDetailActivity_ViewBinding implements Unbinder {
  private HotTopicDetailActivity target;

  /**
   * Each of the seven saved views is kept so unbind can remove its listener, even for views the
   * activity has no field for, such as tv_next, cl_title, iv_back and iv_share.
   */
  private View tvPkLeftView;

  private View tvPkRightView;

  private View ivCollectView;

  private View tvNextView;

  private View clTitleView;

  private View ivBackView;

  private View ivShareView;

  /**
   * Searches from the window's decor view, so any view in the window's content can be found;
   * calling this before the layout is set makes the required lookups fail.
   */
  public HotTopicDetailActivity_ViewBinding(HotTopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotTopicDetailActivity_ViewBinding(final HotTopicDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong type, so a layout mismatch shows up at bind time.
    target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvComment'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", BaseTextView.class);
    // Reused for each clickable view: the view is found once, cast into a field where there is
    // one, and saved for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pk_left, "field 'tvPkLeft' and method 'onViewClicked'");
    target.tvPkLeft = Utils.castView(view, R.id.tv_pk_left, "field 'tvPkLeft'", BaseTextView.class);
    tvPkLeftView = view;
    // The debouncing listener drops a repeat click that comes in before the previous one has been
    // released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pk_right, "field 'tvPkRight' and method 'onViewClicked'");
    target.tvPkRight = Utils.castView(view, R.id.tv_pk_right, "field 'tvPkRight'", BaseTextView.class);
    tvPkRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field and the layout id differ here: customPk binds the view with id cl_pk_sel.
    target.customPk = Utils.findRequiredViewAsType(source, R.id.cl_pk_sel, "field 'customPk'", CustomPKView.class);
    target.ll_pk_un_sel = Utils.findRequiredViewAsType(source, R.id.ll_pk_un_sel, "field 'll_pk_un_sel'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onTitleClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    // Kept as a plain View with no cast, so any view type with this id is accepted.
    target.cl_content = Utils.findRequiredView(source, R.id.cl_content, "field 'cl_content'");
    // onViewClicked receives clicks from tv_pk_left, tv_pk_right and tv_next, and gets the clicked
    // view to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each cl_title click is forwarded to doubleClick once; this code does no tap counting of its
    // own.
    view = Utils.findRequiredView(source, R.id.cl_title, "method 'doubleClick'");
    clTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doubleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTitleClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onTitleClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotTopicDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means the binding counts as cleared even if a later
    // step throws.
    this.target = null;

    target.rlvComment = null;
    target.smart = null;
    target.nestedScrollView = null;
    target.etComment = null;
    target.tvTopicTitle = null;
    target.tvPkLeft = null;
    target.tvPkRight = null;
    target.customPk = null;
    target.ll_pk_un_sel = null;
    target.tvTitle = null;
    target.ivCollect = null;
    target.cl_content = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    tvPkLeftView.setOnClickListener(null);
    tvPkLeftView = null;
    tvPkRightView.setOnClickListener(null);
    tvPkRightView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    clTitleView.setOnClickListener(null);
    clTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
