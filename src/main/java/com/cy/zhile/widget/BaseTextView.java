package com.cy.zhile.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.cy.zhile.R;

/**
 * 项目通用TextView：颜色资源、dp字号、局部变色、伪粗体、渐变字色
 */
public class BaseTextView extends AppCompatTextView {

    private boolean textColorGradient;

    public BaseTextView(Context context) {
        super(context);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The resource may be a plain color or a color selector.
     */
    public void setTextColorRes(int colorRes) {
        setTextColor(getResources().getColorStateList(colorRes, null));
    }

    public void setTextSizeDp(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setFakeBoldText(boolean fakeBold) {
        getPaint().setFakeBoldText(fakeBold);
        invalidate();
    }

    public String getTrimText() {
        return getText().toString().trim();
    }

    /**
     * 为空时显示默认文字
     */
    public void setTextCheckNull(String text, String defaultText) {
        setText(TextUtils.isEmpty(text) ? defaultText : text);
    }

    /**
     * Sets the text with the characters from start (inclusive) to end (exclusive) in color.
     */
    public void setSubColorText(CharSequence text, int start, int end, int color) {
        setText(colorSpan(text, start, end, color));
    }

    /**
     * Colors part of the current text.
     */
    public void setSubTextColor(int start, int end, int color) {
        setText(colorSpan(getText(), start, end, color));
    }

    private static CharSequence colorSpan(CharSequence text, int start, int end, int color) {
        SpannableString spannable = new SpannableString(text);
        // The range is clipped to the text, so a too long range colors up to the end.
        end = Math.min(end, spannable.length());
        if (start >= 0 && start < end) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 文字颜色改为从左到右的金色渐变
     */
    public void enableTextColorGradient() {
        textColorGradient = true;
        updateGradient(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient(w);
    }

    private void updateGradient(int width) {
        // The shader spans the view width, so it is built again whenever the width changes.
        if (!textColorGradient || width <= 0) return;
        getPaint().setShader(new LinearGradient(0, 0, width, 0,
                getResources().getColor(R.color.yellow_ffe3ac, null),
                getResources().getColor(R.color.yellow_e7c48a, null),
                Shader.TileMode.CLAMP));
    }
}
