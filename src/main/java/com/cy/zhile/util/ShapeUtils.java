/*
 * Factories for GradientDrawable backgrounds (solid, stroked, dashed, per-corner rounded and
 * two-color gradient), plus a helper that adds a border to a view's existing background. Each
 * factory builds a new drawable per call, so changing one result does not affect others.
 * LineDrawable draws a horizontal bar inset by a left and a right margin. setShadowBg applies a
 * layered image background with uneven padding.
 */
package com.cy.zhile.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.zhile.R;

public class ShapeUtils {
    /**
     * 返回一个矩形有圆角的Drawable
     */
    public static GradientDrawable createRectangleShape(int solidColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A filled, rounded rectangle with a solid border; stokeWidth is in pixels and cornerRadius
     * applies to all four corners.
     */
    public static GradientDrawable createStrokeRectangleShape(int stokeColor, int cornerRadius, int stokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        drawable.setStroke(stokeWidth, stokeColor);
        return drawable;
    }

    /**
     * 返回一个圆形的Drawable
     */
    public static Drawable createOvalShape(int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(solidColor);
        return drawable;
    }

    /**
     * No fill color is set, so only the dashed border is drawn; dashWidth and dashGap are the
     * lengths, in pixels, of each dash and each gap.
     */
    public static GradientDrawable createDashStrokeRectangleShape(int stokeColor, int stokeWidth, int dashWidth, int dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(stokeWidth, stokeColor, dashWidth, dashGap);
        return drawable;
    }

    public static GradientDrawable createRectangleShape(int solidColor, float leftTopRadius, float rightTopRadius, float bottomRightRadius, float bottomLeftRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        // setCornerRadii takes an x and a y radius for each corner, in the order top-left,
        // top-right, bottom-right, bottom-left, so each value is repeated to keep the corners
        // circular.
        drawable.setCornerRadii(new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius,
        });
        return drawable;
    }

    /**
     * The shape stays the default rectangle with no corner radius. The two colors run along the
     * orientation; for example, LEFT_RIGHT fades startColor into endColor from left to right.
     */
    public static GradientDrawable createRectangleShape(int startColor, int endColor, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColors(new int[]{startColor, endColor});
        drawable.setOrientation(orientation);
        return drawable;
    }

    public static void changeBgStroke(View view, int stokeColor, int stokeWidth) {
        Drawable background = view.getBackground();
        if (background != null && background instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so other views sharing the same
            // background keep their original stroke.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            gradientDrawable.setStroke(stokeWidth, stokeColor);
            view.setBackground(gradientDrawable);
            // Padding equal to the stroke width stops content from drawing over the border, and it
            // replaces any padding the view had. A null background, or one that is not a
            // GradientDrawable, is left untouched.
            view.setPadding(stokeWidth, stokeWidth, stokeWidth, stokeWidth);
        }
    }

    /**
     * Fills its bounds in the paint color, except for marginLeft pixels on the left and
     * marginRight pixels on the right.
     */
    public static class LineDrawable extends Drawable {
        private Paint mPaint = new Paint();
        private int marginLeft;
        private int marginRight;

        public LineDrawable(int color, int left, int right) {
            mPaint.setColor(color);
            this.marginLeft = left;
            this.marginRight = right;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            // When the margins use up the whole width, nothing is drawn. For example, width 30
            // with margins 20 and 10 draws nothing, while width 31 draws a bar 1px wide.
            if (width <= marginLeft + marginRight) {
                return;
            }
            // The x positions are measured from bounds.left.
            canvas.drawRect(bounds.left + marginLeft, bounds.top, bounds.right - marginRight, bounds.bottom, mPaint);
        }

        @Override
        public int getIntrinsicHeight() {
            // Reports 1dp as its natural height, but the drawn bar still fills whatever bounds it
            // is given.
            return DimenUtils.dip2px(1);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the alpha and the color filter can make the paint
            // partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }

    public static void setShadowBg(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.layer_product_book4_img_bg);
        int padding = DimenUtils.dip2px(1);
        // Padding is 1dp on the left and top but 2dp on the right and bottom, so more of the
        // layered background shows along those two edges.
        imageView.setPadding(padding, padding, padding * 2, padding * 2);
    }
}
