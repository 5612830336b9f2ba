/*
 * A certification success notice in a transparent-window dialog that shows a fixed explanation
 * with coloured phrases. Either the close icon or the OK button closes it. ButterKnife wires only
 * the two clicks; the text view is looked up directly.
 */
package com.cy.zhile.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.zhile.R;

public class SuccessCertificationDialog extends DialogFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background lets the layout draw its own shape.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = inflater.inflate(R.layout.dialog_success_certification, null);
        ButterKnife.bind(this, contentView);
        initView();
        return contentView;
    }

    private void initView() {
        TextView tv_text2 = contentView.findViewById(R.id.tv_text2_dialog);

        // fromHtml turns the font tags into coloured spans and br into a line break.
        tv_text2.setText(Html.fromHtml("我们每天会从<font color = \"#0773F4\">优质企业库</font><br />选取<font color = \"#0773F4\">10个</font>企业名片在首页进行高效推广</font>"));

    }

    @OnClick({R.id.iv_close_SuccessCertificationDialog, R.id.tv_ok_SuccessCertificationDialog})
    public void onViewClicked(View view) {
        // Both ids fall through to the same dismiss.
        switch (view.getId()) {
            case R.id.iv_close_SuccessCertificationDialog:
            case R.id.tv_ok_SuccessCertificationDialog:
                dismiss();
                break;
        }
    }
}
