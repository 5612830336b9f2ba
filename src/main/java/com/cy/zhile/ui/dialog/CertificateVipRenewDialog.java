/*
 * Shows a renewal prompt with the certificate's validity time and a single action button, in a
 * wrap-width dialog with a transparent background. The time can be set before or after the view
 * exists. setTvTime stores it and writes it straight to the view once the view is bound, and
 * initView writes the stored value when the view is built. The button dismisses the dialog and
 * then hands it to the optional BtnClickListener. The close layout only dismisses.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.widget.BaseTextView;

public class CertificateVipRenewDialog extends DialogFragment {
    private View contentView;
    @BindView(R.id.tv_title_NormalDialog)
    BaseTextView titleTv;
    @BindView(R.id.tv_time)
    BaseTextView tv_time;
    @BindView(R.id.tv_content_NormalDialog)
    BaseTextView contentTv;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Defaults to an empty string, so an unset time shows just the label prefix.
     */
    private CharSequence time = "";
    private BtnClickListener btnClickListener;

    public CertificateVipRenewDialog setTvTime(CharSequence time) {
        this.time = time;
        // Null until ButterKnife binds the view in onCreateView. Before that, the stored value is
        // applied later by initView.
        if (tv_time != null) {
            tv_time.setText("证书有效期："+time);
        }
        return this;
    }

    public CertificateVipRenewDialog setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
        return this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        contentView = inflater.inflate(R.layout.dialog_certificate_renew, null);
        ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }

    private void initView() {
        tv_time.setText("证书有效期："+time);
    }

    @OnClick(R.id.btn)
    public void leftClick() {
        // Dismiss runs before the callback, so the listener receives a dialog that is already
        // closing. A null listener means the button only dismisses.
        dismiss();
        if (btnClickListener != null) {
            btnClickListener.btnClick(this);
        }
    }

    @OnClick(R.id.include_closeLayout_NormalDialog)
    public void closeDialog() {
        dismiss();
    }

    public interface BtnClickListener {
        void btnClick(CertificateVipRenewDialog dialog);
    }
}
