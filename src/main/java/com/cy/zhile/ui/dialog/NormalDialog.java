/*
 * Shows a two-button confirm dialog with a title, a body text and a close view. Each setter stores
 * its value and, if the views are already bound, writes it straight away. onCreateView sizes the
 * window and binds the layout, then initView copies every stored value into the views, so setters
 * can be chained before the dialog is shown. The left and right buttons dismiss the dialog first
 * and then tell the optional BtnClickListener which one was pressed.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class NormalDialog extends DialogFragment {

  @BindView(R.id.tv_title_NormalDialog)
  BaseTextView titleTv; //标题
  @BindView(R.id.tv_content_NormalDialog)
  BaseTextView contentTv; //内容
  /**
   * Only a true value changes gravity; false leaves whatever gravity the layout or an earlier call
   * set.
   */
  private boolean contentCenter;
  @BindView(R.id.tv_leftBtn_NormalDialog)
  QMUIRoundButton leftBtn; //左按钮
  @BindView(R.id.tv_rightBtn_NormalDialog)
  QMUIRoundButton rightBtn; //右按钮
  private BtnClickListener btnClickListener; //按钮监听

  private CharSequence title, content, leftBtnText, rightBtnText;

  private View contentView;

  public NormalDialog setTitle(CharSequence text) {
    title = text;
    if (titleTv != null) {
      titleTv.setText(title);
    }
    return this;
  }

  /**
   * getString throws unless the fragment is attached to a context, so the resource-id overloads
   * work only once the dialog has been added.
   */
  public NormalDialog setTitle(int rId) {
    return setTitle(getString(rId));
  }


  public NormalDialog setContentCenter(boolean center) {
    contentCenter = center;
    if (contentTv != null && contentCenter) {
      contentTv.setGravity(Gravity.CENTER);
    }
    return this;
  }

  public NormalDialog setContent(CharSequence text) {
    content = text;
    if (contentTv != null) {
      contentTv.setText(content);
    }
    return this;
  }


  public NormalDialog setLeftBtn(CharSequence text) {
    leftBtnText = text;
    if (leftBtn != null) {
      leftBtn.setText(leftBtnText);
    }
    return this;
  }

  public NormalDialog setLeftBtn(int rId) {
    setLeftBtn(getString(rId));
    return this;
  }

  public NormalDialog setRightBtn(CharSequence text) {
    rightBtnText = text;
    if (rightBtn != null) {
      rightBtn.setText(rightBtnText);
    }
    return this;
  }

  public NormalDialog setRightBtn(int rId) {
    setRightBtn(getString(rId));
    return this;
  }

  /**
   * Only stored; the click methods read it at tap time, so no view needs updating.
   */
  public NormalDialog setBtnClickListener(BtnClickListener listener) {
    btnClickListener = listener;
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    Window window = getDialog().getWindow();
    WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
    // -2 is LayoutParams.WRAP_CONTENT, so the window width follows its content.
    attributes.width = -2;
    window.setAttributes(attributes);
    window.setBackgroundDrawableResource(android.R.color.transparent);

    contentView = inflater.inflate(R.layout.dialog_normal, null);
    ButterKnife.bind(this, contentView);
    initView();
    return contentView;
  }

  /**
   * Runs right after bind, so every bound field is non-null; text values that were never set show
   * as empty text.
   */
  private void initView() {
    titleTv.setText(title);
    contentTv.setText(content);
    if (contentCenter) {
      contentTv.setGravity(Gravity.CENTER);
    }
    leftBtn.setText(leftBtnText);
    rightBtn.setText(rightBtnText);
  }

  @OnClick(R.id.tv_leftBtn_NormalDialog)
  public void leftClick() {
    // The dialog is dismissed before the listener runs, so the listener receives an already
    // dismissed dialog.
    dismiss();
    if (btnClickListener != null) {
      btnClickListener.leftBtnClick(this);
    }
  }

  @OnClick(R.id.tv_rightBtn_NormalDialog)
  public void rightClick() {
    dismiss();
    if (btnClickListener != null) {
      btnClickListener.rightBtnClick(this);
    }
  }

  @OnClick(R.id.include_closeLayout_NormalDialog)
  public void closeDialog() {
    dismiss();
  }


  /**
   * Both methods receive the dialog that was tapped, so one listener can serve several dialogs.
   */
  public interface BtnClickListener {

    void leftBtnClick(NormalDialog dialog);

    void rightBtnClick(NormalDialog dialog);
  }
}
