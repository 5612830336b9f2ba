/*
 * Stacks a large "+" over the label "添加图片", centered, as an add-image button. setLightStyle sets
 * the background and, through the private setTextColor, the color of both texts; the constructor
 * applies the dark style unless XML already gave a background.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.cy.zhile.R;

/**
 * 添加图片按钮："+" 与 "添加图片"，有深色（默认）与浅色两种样式
 */
public class ImagePickLayout extends LinearLayout {

    private BaseTextView addTv;
    private BaseTextView textTv;

    public ImagePickLayout(Context context) {
        this(context, null);
    }

    public ImagePickLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        addTv = new BaseTextView(context);
        addTv.setText("+");
        addTv.setTextSizeDp(30);
        addView(addTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textTv = new BaseTextView(context);
        textTv.setText("添加图片");
        textTv.setTextSizeDp(12);
        addView(textTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A background given in XML is kept until setLightStyle is called.
        boolean keepBg = getBackground() != null;
        // Both texts start white, the dark style's color, even when an XML background is kept.
        setTextColor(Color.WHITE);
        if (!keepBg) {
            setLightStyle(false);
        }
    }

    /**
     * 浅色样式：半透明白底深色字；否则半透明黑底白字
     */
    public void setLightStyle(boolean lightStyle) {
        // Background and text color change together so the text stays readable on each background.
        if (lightStyle) {
            setBackgroundResource(R.drawable.shape_8fff_corners_2);
            setTextColor(getResources().getColor(R.color.black_333333, null));
        } else {
            setBackgroundResource(R.drawable.shape_8000_corners_2);
            setTextColor(Color.WHITE);
        }
    }

    /**
     * One color for both texts, so the "+" and the label always match.
     */
    private void setTextColor(int color) {
        addTv.setTextColor(color);
        textTv.setTextColor(color);
    }
}
