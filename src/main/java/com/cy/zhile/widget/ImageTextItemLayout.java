/*
 * Lays out an icon and a text side by side, vertically centered, with the text taking the rest of
 * the row. XML attributes can set the icon, its size, the gap, the title and the text color and
 * size; each one left out keeps the default set in code. setTitle and getTv change the text
 * afterwards.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 图标 + 文字的一行，如电话、邮箱、点赞数
 */
public class ImageTextItemLayout extends LinearLayout {

    private ImageView iv;
    private BaseTextView tv;

    public ImageTextItemLayout(Context context) {
        this(context, null);
    }

    public ImageTextItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        iv = new ImageView(context);
        // Without itil_iconSize the icon keeps its image's own size.
        addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tv = new BaseTextView(context);
        tv.setTextColorRes(R.color.black_333333);
        tv.setTextSizeDp(14);
        // Weight 1 lets a long text end with an ellipsis inside the row instead of pushing out.
        LayoutParams tvParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        tvParams.leftMargin = DimenUtils.dip2px(5);
        addView(tv, tvParams);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextItemLayout);
            // 0 means the attribute is absent, so no image is set.
            int icon = a.getResourceId(R.styleable.ImageTextItemLayout_itil_icon, 0);
            if (icon != 0) {
                iv.setImageResource(icon);
            }
            int iconSize = a.getDimensionPixelSize(R.styleable.ImageTextItemLayout_itil_iconSize, 0);
            if (iconSize != 0) {
                // The params object is the one passed to addView and no layout has run yet, so
                // editing it in place is enough.
                iv.getLayoutParams().width = iconSize;
                iv.getLayoutParams().height = iconSize;
            }
            // Keeps the 5dp default when itil_space is absent.
            tvParams.leftMargin = a.getDimensionPixelSize(R.styleable.ImageTextItemLayout_itil_space, tvParams.leftMargin);
            // Null when absent, which leaves the text empty.
            tv.setText(a.getText(R.styleable.ImageTextItemLayout_itil_title));
            ColorStateList color = a.getColorStateList(R.styleable.ImageTextItemLayout_itil_textColor);
            if (color != null) {
                tv.setTextColor(color);
            }
            int textSize = a.getDimensionPixelSize(R.styleable.ImageTextItemLayout_itil_textSize, 0);
            if (textSize != 0) {
                // getDimensionPixelSize already gave pixels, so the pixel unit avoids scaling a
                // second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            a.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        tv.setText(title);
    }

    public BaseTextView getTv() {
        return tv;
    }
}
