/*
 * Connects ProductPostersActivity to its views. The constructor finds nine required views,
 * including the title text and the picture RecyclerView, and casts each to its field type. It
 * sends the button's clicks to onViewClicked through a debouncing listener. unbind clears all nine
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.cy.zhile.ui.company.posters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.cy.zhile.widget.TitleLayout;

/**
 * Butter Knife binder for the activity. It finds the fields by id and routes the save button to
 * onViewClicked.
 */
public class ProductPostersActivity_ViewBinding implements Unbinder {
  private ProductPostersActivity target;

  private View viewButton;

  @UiThread
  public ProductPostersActivity_ViewBinding(ProductPostersActivity target) {
    // This form searches from the window decor view, so setContentView must have run first; the
    // two-argument form accepts any root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductPostersActivity_ViewBinding(final ProductPostersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or, in the typed variants,
    // is of the wrong class, and the message names the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleLayout.class);
    target.cl_poster = Utils.findRequiredViewAsType(source, R.id.cl_poster, "field 'cl_poster'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    viewButton = view;
    // DebouncingOnClickListener drops a click that arrives before the main-thread message it
    // posted for the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPostersActivity target = this.target;
    // A null target means unbind already ran; this check is the only guard against reuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cl_poster = null;
    target.tvTitle = null;
    target.rvPics = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivQr = null;
    target.button = null;

    // viewButton is kept separately because the activity's button field was just nulled and can no
    // longer reach the view.
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
