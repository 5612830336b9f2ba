/*
 * Draws an image view with rounded corners by clipping its canvas to a rounded rectangle of the
 * view's size before the image itself draws. The radius is 8dp unless the crai_radius attribute
 * sets it.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cy.zhile.R;
import com.cy.zhile.util.DimenUtils;

/**
 * 圆角图片，圆角半径由 crai_radius 指定，默认8dp
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    private float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default in pixels, kept when the attribute is absent.
        radius = DimenUtils.dip2px(8);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundAngleImageView);
            // getDimension converts the XML value to pixels as a float.
            radius = a.getDimension(R.styleable.CustomRoundAngleImageView_crai_radius, radius);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Everything the ImageView draws, including when the poster is saved as a bitmap, is
        // clipped to the rounded rectangle.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // Rebuilt on every draw, so it always follows the current width and height.
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring drops the clip so later drawing on the same canvas is not cut.
        canvas.restore();
    }
}
