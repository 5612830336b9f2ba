/*
 * Reserves the system status bar's height in a layout, either as the view's whole height or as its
 * top padding. init reads the height from the platform "status_bar_height" dimension and the mode
 * from the first StatusBarHeightView styleable attribute. onMeasure then applies mode 0 on every
 * measure pass, while mode 1 is applied once as padding.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cy.zhile.R;

public class StatusBarHeightView extends LinearLayout {
    /**
     * Pixel height of the status bar; stays 0 below API 19 or when the platform dimension is not
     * found.
     */
    private int statusBarHeight;
    private int type;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= 19) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = a.getInt(0, 0);
            a.recycle();
        }

        // Mode 1 keeps the existing left, right and bottom padding and replaces only the top. Any
        // mode other than 0 or 1 leaves the view as a plain LinearLayout.
        if (type == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Mode 0 ignores the height spec and the children. Width follows the parent spec, or the
        // suggested minimum when the spec is unspecified, and height is exactly statusBarHeight.
        if (type == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
