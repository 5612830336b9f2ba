/*
 * Binds BigImageDialog's PhotoView and sends taps on the close area to closeDialog; unbind clears
 * both. The source is the view the caller passes in, which here is the inflated content view.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;
import com.github.chrisbanes.photoview.PhotoView;

public class BigImageDialog_ViewBinding implements Unbinder {
  private BigImageDialog target;

  private View includeCloseView;

  public BigImageDialog_ViewBinding(final BigImageDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", PhotoView.class);
    // The close area has no field in the dialog, so the view is held here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.include_closeLayout_NormalDialog, "method 'closeDialog'");
    includeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    BigImageDialog target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    includeCloseView.setOnClickListener(null);
    includeCloseView = null;
  }
}
