/*
 * Draws a shape with one slanted side and two rounded corners on the opposite side, filled with a
 * horizontal linear gradient. The gradient is created once over maxWidth and scaled to the current
 * bounds on every draw. The path is rebuilt from the bounds size by resetPath. sharpLeft chooses
 * which side is slanted.
 */
package com.cy.zhile.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 描述：使用Drawable绘制一个渐变的梯形
 */
public class TrapezoidalDrawable extends Drawable {
    private Path path;
    private Paint paint;
    private RectF rectF;
    private Shader shader;
    private Matrix matrix;

    private int radius;//半径
    private boolean sharpLeft;//左边是否为斜边尖角（否则右边为斜边）

    private int width;
    private int height;
    private int startColor;
    private int endColor;
    /**
     * Horizontal offset, in pixels, between the two ends of the slanted side; with sharpLeft, the
     * side runs from (0, height) up to (20, 0).
     */
    private int indentLength = 20;//缩进长度
    /**
     * The width the gradient is first laid out over. draw scales it by bounds width / maxWidth, so
     * bounds 200 wide with maxWidth 400 give a factor of 0.5, and the full start-to-end gradient
     * fits the drawn width.
     */
    private float maxWidth;
    private int oldWidth;
    private int oldHeight;


    public TrapezoidalDrawable(int radius, boolean sharpLeft, int startColor, int endColor, float maxWidth) {
        this.radius = radius;
        this.sharpLeft = sharpLeft;
        this.startColor = startColor;
        this.endColor = endColor;
        this.maxWidth = maxWidth;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        shader = newHorizontalLg(maxWidth);
        paint.setShader(shader);
        matrix = new Matrix();
    }

    private Shader newHorizontalLg(float width) {
        // CLAMP extends the end colors past the gradient range, which only shows if the scaled
        // gradient does not cover the whole width.
        return new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float nowWith = bounds.width();
        float widthFactor = nowWith / maxWidth;
        matrix.setScale(widthFactor, 1);
        shader.setLocalMatrix(matrix);
        if (path == null) {
            path = new Path();
        }

        // The path is rebuilt only when the size differs from oldWidth and oldHeight; the gradient
        // matrix above is updated on every draw.
        if (oldWidth != bounds.width() || oldHeight != bounds.height()) {
            resetPath(bounds);
        }
        canvas.drawPath(path, paint);
    }

    private void resetPath(Rect bounds) {
        path.reset();
        // The path starts at the middle of the top edge and runs clockwise. The width is halved
        // with integer division, so a width of 101 starts at x 50.
        path.moveTo(bounds.width() / 2, 0);
        width = bounds.width();
        height = bounds.height();

        if (rectF == null) {
            rectF = new RectF();
        }
        // Slanted left side: the right corners are rounded, the bottom edge runs to (0, height),
        // and the slant climbs to (indentLength, 0), so the top edge is shorter than the bottom.
        if (sharpLeft) {
            path.lineTo(width - radius, 0);//右上

            //右上
            rectF.set(width - 2 * radius, 0, width, 2 * radius);
            // The arc starts at 270 degrees (top) and sweeps 90 degrees to 0 (right) inside a
            // 2*radius box. A radius above half the height makes the two corner boxes overlap.
            path.arcTo(rectF, 270, 90);

            path.lineTo(width, height - radius);//右下

            //右下
            rectF.set(width - 2 * radius, height - 2 * radius, width, height);
            path.arcTo(rectF, 0, 90);

            path.lineTo(0, height);//左下
            path.lineTo(indentLength, 0);

            // close() joins (indentLength, 0) back to the starting point at the top middle.
            path.close();

        } else {
            // Slanted right side: the top edge spans the full width, the right side slants in to
            // (width - indentLength, height), and the left corners are rounded, so the bottom edge
            // is shorter than the top.
            path.lineTo(width, 0);//右上
            path.lineTo(width - indentLength, height);//右下
            path.lineTo(radius, height);//左下

            //左下
            rectF.set(0, height - 2 * radius, 2 * radius, height);
            path.arcTo(rectF, 90, 90);

            path.lineTo(0, radius);//左上

            //左上
            rectF.set(0, 0, 2 * radius, 2 * radius);
            path.arcTo(rectF, 180, 90);

            path.close();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
