/*
 * Displays a certificate's details in a wrap-width dialog with a transparent window background.
 * The caller passes the data bean and the QR bitmap through setData before showing.
 * onSaveInstanceState writes both into the bundle, and onCreate reads them back. onCreateView then
 * inflates the layout and fills each view from those two values. The close control is wired to
 * closeDialog by the ButterKnife binding.
 */
package com.cy.zhile.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.data.beans.GetCertificatePagerInfo;

/**
 * Shows one certificate's fields and a QR bitmap. Both come from setData and are kept in the saved
 * state, so a rebuilt dialog shows them again.
 */
public class CertificatePagePvDialog extends DialogFragment {
    private View contentView;

    private TextView tv_name;
    private View iv_zhang;
    private TextView tv_code;
    private TextView tv_j_code;
    private TextView tv_type;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private Bitmap qrBm;
    private ImageView iv_code;
    /**
     * Must be non-null by the time onCreateView runs, either from setData or from the restored
     * bundle, because initView calls its getters without a check.
     */
    GetCertificatePagerInfo.DataBean data;
    /**
     * Returns this so the call can be chained before showing. It only stores the values, so
     * calling it after the view is built does not refresh what is shown.
     */
    public CertificatePagePvDialog setData(GetCertificatePagerInfo.DataBean data, Bitmap qrBm) {
        this.qrBm=qrBm;
        this.data=data;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh creation, and the values from setData are kept. A non-null
        // bundle replaces them with the saved copies.
        if (savedInstanceState != null) {
            data = (GetCertificatePagerInfo.DataBean) savedInstanceState.getSerializable("data");
            qrBm = savedInstanceState.getParcelable("qrBm");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", data);
        outState.putParcelable("qrBm", qrBm);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // A fresh LayoutParams is applied over the window's attributes, and only its width is set,
        // to wrap the content instead of using the dialog's default width.
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Transparent so the inflated layout's own shape shows without the dialog frame behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        contentView = inflater.inflate(R.layout.dialog_certificate_page_img, null);
        // Binding attaches only the close click handler. The other views are looked up by id in
        // initView.
        ButterKnife.bind(this, contentView);

        initView();

        return contentView;
    }

    private void initView() {
        ImageView iv_certificate = contentView.findViewById(R.id.iv_certificate);
        iv_code = contentView.findViewById(R.id.iv_code);
        tv_name = contentView.findViewById(R.id.tv_name);
        iv_zhang = contentView.findViewById(R.id.iv_zhang);
        tv_code = contentView.findViewById(R.id.tv_code);
        tv_j_code = contentView.findViewById(R.id.tv_j_code);
        tv_type = contentView.findViewById(R.id.tv_type);
        tv_start_time = contentView.findViewById(R.id.tv_start_time);
        tv_end_time = contentView.findViewById(R.id.tv_end_time);
        iv_code.setImageBitmap(qrBm);
        tv_name.setText(data.getBusiness_name());
        // The seal view is forced visible whatever its layout default is.
        iv_zhang.setVisibility(View.VISIBLE);
        tv_code.setText(data.getCer_code());
        tv_j_code.setText(data.getOrg_code());
        tv_type.setText(data.getBusiness_type());
        tv_end_time.setText(data.getEnd_time());
        tv_start_time.setText(data.getAuth_time());
    }

    @OnClick(R.id.include_closeLayout_NormalDialog)
    public void closeDialog() {
        dismiss();
    }
}
