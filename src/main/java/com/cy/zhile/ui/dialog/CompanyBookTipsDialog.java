/*
 * Tip dialog with a transparent window background that offers to create a company book. Its close
 * icon, cancel button and create button all go through one click handler bound by ButterKnife,
 * which branches on the clicked view's id. Close and cancel just dismiss the dialog, while create
 * opens NewCompanyBookActivity from the host activity and then dismisses.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;
import com.cy.zhile.ui.company.company_book.NewCompanyBookActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CompanyBookTipsDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_cancel)
    QMUIRoundButton btnCancel;
    @BindView(R.id.btn_create)
    QMUIRoundButton btnCreate;

    private View contentView;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        contentView = inflater.inflate(R.layout.dialog_company_book_tips, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @OnClick({R.id.iv_close, R.id.btn_cancel, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.btn_cancel:
                    dismiss();
                break;
            case R.id.btn_create:
                    // The activity is started from the host activity returned by getActivity,
                    // before the dialog is dismissed.
                    NewCompanyBookActivity.openActivity(getActivity(), false);
                    dismiss();
                break;
        }
    }
}
