/*
 * Shows a dialog that fills five value text views inside one LinearLayout with strings passed to
 * setContent. setContent stores the values and writes them at once if the layout is already bound.
 * onCreateView sizes the window, binds the layout and reruns setContent with the stored values, so
 * values given earlier appear when the dialog opens.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;

public class CompanyInfoDialog extends DialogFragment {

  @BindView(R.id.lly_contentGroup_CompanyInfoDialog)
  LinearLayout contentGroupLly;
  private View contentView;
  /**
   * Kept so values passed before the view exists can be applied in initView.
   */
  private CharSequence[] content;

  /**
   * Expects at least five values. Child i*2+1 gets contents[i]; for example, the third value (i =
   * 2) goes to child 5.
   */
  public CompanyInfoDialog setContent(CharSequence... contents){
    this.content=contents;
    if(contentGroupLly!=null){
      // value text views sit at odd child positions, after each label
      for (int i = 0; i < 5; i++) {
        ((BaseTextView)contentGroupLly.getChildAt(i*2+1)).setText(contents[i]);
      }
    }
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
    // -2 is LayoutParams.WRAP_CONTENT, so the window width follows its content.
    attributes.width=-2;
    window.setAttributes(attributes);
    window.setBackgroundDrawableResource(android.R.color.transparent);

    contentView = inflater.inflate(R.layout.dialog_company_info, null);
    ButterKnife.bind(this, contentView);

    initView();
    return contentView;
  }

  private void initView() {
    setContent(content);
  }

  @OnClick(R.id.include_closeLayout_NormalDialog)
  public void closeDialog(){
    dismiss();
  }
}
