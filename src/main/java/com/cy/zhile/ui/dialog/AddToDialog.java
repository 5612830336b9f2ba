/*
 * Asks for one piece of text in a fixed-width dialog. On commit it passes the trimmed text to the
 * Onclick callback and closes, while cancel only closes. Empty input shows a prompt and leaves the
 * dialog open.
 */
package com.cy.zhile.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.utils.Toasty;
import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

public class AddToDialog extends Dialog {
    @BindView(R.id.baseEditText)
    EditText baseEditText;
    public AddToDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public AddToDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddToDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_add_to, null);
        setContentView(view);
        // The width is fixed at 300dp converted to pixels, and the height is kept from the
        // window's current attributes.
        getWindow().setLayout(DimenUtils.dip2px(300), getWindow().getAttributes().height);
        ButterKnife.bind(this, view);

    }

    @OnClick({R.id.tv_cancel, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                String text = baseEditText.getText().toString().trim();
                // Input made only of whitespace trims to empty, so it is rejected the same way as
                // no input.
                if (TextUtils.isEmpty(text)) {
                    Toasty.normal(getContext(), "请输入内容").show();
                    return;
                }
                // The callback must be set through setOnCommitClick before commit is tapped. It
                // runs before dismiss.
                onCommitClick.onCommitClick(text);
                dismiss();
                break;
        }
    }

    public interface Onclick {
        void onCommitClick(String content);
    }

    /**
     * Set only through setOnCommitClick; there is no default callback.
     */
    Onclick onCommitClick;

    public void setOnCommitClick(Onclick onCommitClick) {
        this.onCommitClick = onCommitClick;
    }
}
