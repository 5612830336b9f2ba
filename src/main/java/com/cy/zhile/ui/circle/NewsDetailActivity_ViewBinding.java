/*
 * Assigns NewsDetailActivity's bound view fields from a root view and attaches the iv_like click
 * handler, then clears them all on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup fails with a message naming the field if the id is missing
 * or has the wrong view type.
 */
package com.cy.zhile.ui.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View likeView;

  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.rlvComment = Utils.findRequiredViewAsType(source, R.id.rlv_comment, "field 'rlvComment'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    View view;
    // One lookup serves both the ivLike field and the click binding, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    likeView = view;
    // Debounced, so taps that arrive together call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.ll_comment_title = Utils.findRequiredViewAsType(source, R.id.ll_comment_title, "field 'll_comment_title'", LinearLayout.class);
    target.cl_content = Utils.findRequiredView(source, R.id.cl_content, "field 'cl_content'");
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.web = null;
    target.rlvComment = null;
    target.smart = null;
    target.nestedScrollView = null;
    target.ivLike = null;
    target.etComment = null;
    target.ll_comment_title = null;
    target.cl_content = null;

    // Detaching the listener stops the view from holding a reference back to the activity.
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
