/*
 * Puts a title and an input field in one horizontal row, the field taking all width left after the
 * title and a 10dp gap. The inl_title and inl_hint attributes set the title and the hint; the
 * field's text can be set with setContentText or reached through getContentEt.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 标题 + 输入框的一行，标题和提示文字由 inl_title / inl_hint 指定
 */
public class InputTextLayout extends LinearLayout {

    private BaseTextView titleTv;
    private BaseEditText contentEt;

    public InputTextLayout(Context context) {
        this(context, null);
    }

    public InputTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        titleTv = new BaseTextView(context);
        titleTv.setTextSizeDp(14);
        titleTv.setTextColorRes(R.color.black_333333);
        // A 60dp minimum width lets stacked rows with short titles start their fields at the same
        // place.
        titleTv.setMinWidth(DimenUtils.dip2px(60));
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentEt = new BaseEditText(context);
        contentEt.setTextSize(14);
        contentEt.setTextColor(getResources().getColor(R.color.black_333333, null));
        contentEt.setHintTextColor(getResources().getColor(R.color.gray_b8b8b8, null));
        // With no background and no side padding, the field's text starts right after the gap.
        contentEt.setBackground(null);
        contentEt.setPadding(0, DimenUtils.dip2px(8), 0, DimenUtils.dip2px(8));
        LayoutParams etParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        etParams.leftMargin = DimenUtils.dip2px(10);
        addView(contentEt, etParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputTextLayout);
            titleTv.setText(a.getText(R.styleable.InputTextLayout_inl_title));
            // Either attribute, when absent, gives null and leaves that text empty.
            contentEt.setHint(a.getText(R.styleable.InputTextLayout_inl_hint));
            a.recycle();
        }
    }

    public void setContentText(CharSequence text) {
        contentEt.setText(text);
    }

    public BaseEditText getContentEt() {
        return contentEt;
    }
}
