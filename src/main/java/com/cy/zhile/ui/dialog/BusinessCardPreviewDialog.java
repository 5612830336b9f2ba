/*
 * Previews a business card, showing the name, job, company, phone and address from a
 * BusinessGetStateBean. It also shows a QR code built from the company-book URL for the card's
 * business id, and closes when the close area is tapped. The bean is passed to the constructor and
 * kept across recreation. It is saved as a Serializable under "data" and read back in onCreate,
 * which runs before onCreateView fills the views.
 */
package com.cy.zhile.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.data.beans.BusinessGetStateBean;
import com.cy.zhile.util.QrUtils;
import com.cy.zhile.util.StringUtils;
import com.cy.zhile.widget.BaseEditText;

/**
 * 预览名片dialog
 */
public class BusinessCardPreviewDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    BaseEditText tvName;
    @BindView(R.id.tv_job)
    BaseEditText tvJob;
    @BindView(R.id.tv_company_name)
    BaseEditText tvCompanyName;
    @BindView(R.id.tv_phone)
    BaseEditText tvPhone;
    @BindView(R.id.tv_address)
    BaseEditText tvAddress;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.cl_close)
    ConstraintLayout clClose;
    private View contentView;
    BusinessGetStateBean data;

    /**
     * When the fragment is recreated through this constructor, data can only come from the saved
     * state.
     */
    public BusinessCardPreviewDialog() {
    }

    public BusinessCardPreviewDialog(BusinessGetStateBean data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the bean only on recreation. On first creation data keeps whatever the
        // constructor set, and it must be non-null before onCreateView runs.
        if (savedInstanceState != null) {
            data = (BusinessGetStateBean) savedInstanceState.getSerializable("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "data" key that onCreate reads, so the bean must be Serializable to
        // match the cast there.
        outState.putSerializable("data", data);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        // A fresh LayoutParams replaces the window's attributes. The width is set to WRAP_CONTENT,
        // and every other attribute takes the LayoutParams defaults instead of the dialog's
        // earlier values.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.dialog_preview_business_card, null);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }
    //--------------------view区域-------------------------

    /**
     * 用名片数据填充视图，并生成名片二维码
     */
    private void initView() {
        tvAddress.setText(data.getAddress());
        tvCompanyName.setText(data.getCompany());
        tvJob.setText(data.getDuty());
        tvName.setText(data.getName());
        tvPhone.setText(data.getMobile());
        // The QR bitmap is generated again each time the view is created, from the URL StringUtils
        // builds for the card's business id.
        Bitmap bitmap = QrUtils.newQr(StringUtils.getCompanyBookUrl(data.getBusiness_id()));
        ivCode.setImageBitmap(bitmap);
    }



    //--------------------view区域-------------------------
    @OnClick(R.id.cl_close)
    public void leftClick() {
        dismiss();
    }
}
