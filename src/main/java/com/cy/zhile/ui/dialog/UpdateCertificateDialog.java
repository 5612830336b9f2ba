/*
 * Shows a certificate validity notice with a title, a body, a time line, two buttons and a close
 * icon. onCreateView gives the window wrap-content width and a transparent background, then binds
 * the views before initView runs. Only the right button reports to the listener; the left button
 * and the close icon just dismiss.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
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

/**
 * Certificate validity notice. initView applies the time, and the title and content when they were
 * set; setters called after binding update the views directly.
 */
public class UpdateCertificateDialog extends DialogFragment {
    private View contentView;
    private CharSequence title;
    private CharSequence content;
    /**
     * Starts empty, so initView shows the label with nothing after it when setTvTime was never
     * called.
     */
    private CharSequence time = "";
    @BindView(R.id.tv_time)
    BaseTextView tv_time;
    private CharSequence leftBtnText;
    private CharSequence rightBtnText;
    private BtnClickListener btnClickListener;


    @BindView(R.id.tv_title_NormalDialog)
    BaseTextView titleTv;
    @BindView(R.id.tv_content_NormalDialog)
    BaseTextView contentTv;
    @BindView(R.id.tv_leftBtn_NormalDialog)
    QMUIRoundButton leftBtn;
    @BindView(R.id.tv_rightBtn_NormalDialog)
    QMUIRoundButton rightBtn;

    public UpdateCertificateDialog setTitle(CharSequence title) {
        this.title = title;
        if (titleTv != null)
            titleTv.setText(title);
        return this;
    }



    public UpdateCertificateDialog setContent(CharSequence content) {
        this.content = content;

        if (contentTv != null)
            contentTv.setText(content);

        return this;
    }

    public UpdateCertificateDialog setTvTime(CharSequence time) {
        this.time = time;
        if (tv_time != null)
            tv_time.setText("您的证书有效期已更新到：" + time);
        return this;
    }

    public UpdateCertificateDialog setBtnClickListener(BtnClickListener btnListener) {
        this.btnClickListener = btnListener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Fresh attributes replace the window defaults except the wrap-content width, so the
        // dialog is only as wide as its layout.
        WindowManager.LayoutParams arrtibutes = new WindowManager.LayoutParams();
        arrtibutes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(arrtibutes);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.dialog_update_certificate, null);
        // Must come before initView, which calls methods on the bound views.
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }


    private void initView() {
        // The null checks keep the layout's own text when no title or content was set.
        if (title != null)
            titleTv.setText(title);
        if (content != null)
            contentTv.setText(content);
        tv_time.setText("证书有效期：" + time);
    }

    /**
     * Dismisses without notifying the listener, since BtnClickListener has only a right-button
     * callback.
     */
    @OnClick(R.id.tv_leftBtn_NormalDialog)
    public void leftClick() {
        dismiss();

    }

    @OnClick(R.id.tv_rightBtn_NormalDialog)
    public void rightClick() {
        // Dismisses first, then calls the optional listener with this dialog.
        dismiss();
        if (null != btnClickListener) {
            btnClickListener.rightBtnClick(this);
        }
    }



    /**
     * Only the right button is reported to callers.
     */
    public interface BtnClickListener {
        void rightBtnClick(UpdateCertificateDialog dialog);
    }

    @OnClick(R.id.iv_close_normalDialog)
    public void closeDialog() {
        dismiss();
    }
}
