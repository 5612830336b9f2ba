/*
 * AppCompatEditText with helpers that read the text and hint as never-null strings, plus an opt-in
 * touch listener for fields inside scrolling parents.
 */
package com.cy.zhile.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 项目通用EditText
 */
public class BaseEditText extends AppCompatEditText {

    public BaseEditText(Context context) {
        super(context);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getTrimText() {
        // Never null: "  abc " gives "abc", and no text gives "".
        return getText() == null ? "" : getText().toString().trim();
    }

    /**
     * The hint as a string, "" when there is none.
     */
    public String getHintText() {
        return getHint() == null ? "" : getHint().toString();
    }

    /**
     * 在可滚动的父控件（列表）中，内容超出时手指滑动的是输入框内的文字，而不是父控件
     */
    @SuppressLint("ClickableViewAccessibility")
    public void customTouch() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a field whose text can still scroll up or down claims the gesture; when the
                // text fits, the parent scrolls as usual.
                if (canScrollVertically(1) || canScrollVertically(-1)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // The claim is released at the end of each gesture so the parent can
                        // intercept the next one.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Not consumed: the EditText still handles the touch itself.
                return false;
            }
        });
    }
}
