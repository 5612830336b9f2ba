/*
 * Binds AddToDialog's text field and sends taps on cancel and commit to its onViewClicked; unbind
 * clears the field and both listeners.
 */
package com.cy.zhile.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.zhile.R;

public class AddToDialog_ViewBinding implements Unbinder {
  private AddToDialog target;

  private View cancelView;
  private View commitView;

  public AddToDialog_ViewBinding(AddToDialog target) {
    // Uses the dialog window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddToDialog_ViewBinding(final AddToDialog target, View source) {
    this.target = target;

    target.baseEditText = Utils.findRequiredViewAsType(source, R.id.baseEditText, "field 'baseEditText'", EditText.class);
    View view;
    // Cancel and commit have no fields in the dialog, only the click method, so the views are held
    // here so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddToDialog target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseEditText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
