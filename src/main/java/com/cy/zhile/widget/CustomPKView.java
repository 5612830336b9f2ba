/*
 * Shows a two-sided vote result: a row with the two option texts, each taking half the width,
 * above a drawn bar split between the two shares. setIsLeft bolds the side the user picked, and
 * setLeftProgress stores the left share in the inner PkBar and redraws it. PkBar fills a rounded
 * strip with the left color up to progress times the width and the right color after it, then
 * writes both percentages. The same two colors are used for the titles and the bar, so each title
 * matches its part of the bar.
 */
package com.cy.zhile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.cy.zhile.util.DimenUtils;

/**
 * 话题PK投票结果：上方为左右两个选项（用户所选一方加粗），下方绘制双方占比的进度条
 */
public class CustomPKView extends LinearLayout {

    private static final int LEFT_COLOR = Color.parseColor("#0773F4");
    private static final int RIGHT_COLOR = Color.parseColor("#FE7357");

    private BaseTextView tvSelLeft;
    private BaseTextView tvSelRight;
    private PkBar pkBar;

    public CustomPKView(Context context) {
        this(context, null);
    }

    public CustomPKView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        tvSelLeft = initTitleTv(LEFT_COLOR);
        tvSelRight = initTitleTv(RIGHT_COLOR);
        tvSelRight.setGravity(Gravity.END);
        // Equal weights with zero width give each option exactly half of the row.
        titleRow.addView(tvSelLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(tvSelRight, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pkBar = new PkBar(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dip2px(20));
        barParams.topMargin = DimenUtils.dip2px(8);
        addView(pkBar, barParams);
    }

    private BaseTextView initTitleTv(int color) {
        BaseTextView tv = new BaseTextView(getContext());
        tv.setTextSizeDp(14);
        tv.setTextColor(color);
        // Long option text wraps to at most two lines.
        tv.setMaxLines(2);
        return tv;
    }

    public void setTvSelLeft(String text) {
        tvSelLeft.setText(text);
    }

    public void setTvSelRight(String text) {
        tvSelRight.setText(text);
    }

    /**
     * 用户选择的是否为左边
     */
    public void setIsLeft(boolean isLeft) {
        tvSelLeft.setFakeBoldText(isLeft);
        tvSelRight.setFakeBoldText(!isLeft);
    }

    /**
     * 左边所占比例，0到1
     */
    public void setLeftProgress(float progress) {
        // A value outside 0..1 (or NaN when nobody voted) is clamped, so the bar stays drawable.
        if (Float.isNaN(progress)) progress = 0.5f;
        // Example: 1.3 becomes 1 and -0.2 becomes 0, so the bar is all one color; NaN becomes 0.5
        // and shows 50% on each side.
        pkBar.progress = Math.max(0f, Math.min(1f, progress));
        pkBar.invalidate();
    }

    /**
     * Draws the two shares as one rounded bar, left part blue and right part red, with the
     * percentages in white.
     */
    private static class PkBar extends View {
        /**
         * Share of the width for the left color; 0.5 until setLeftProgress is called.
         */
        float progress = 0.5f;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF rect = new RectF();

        PkBar(Context context) {
            super(context);
            paint.setTextSize(DimenUtils.dip2px(11));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // Example: a 300px wide bar with progress 0.4 is blue up to x = 120 and red from
            // there.
            float split = w * progress;
            // Half the height makes both ends full semicircles.
            float radius = h / 2f;

            path.reset();
            rect.set(0, 0, w, h);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            canvas.save();
            // The two plain rectangles take the rounded shape from this clip; restore removes it
            // before the text is drawn.
            canvas.clipPath(path);
            paint.setColor(LEFT_COLOR);
            canvas.drawRect(0, 0, split, h, paint);
            paint.setColor(RIGHT_COLOR);
            canvas.drawRect(split, 0, w, h, paint);
            canvas.restore();

            // The right percentage is derived from the rounded left one so the two always add to
            // 100, e.g. 0.666 gives 67% and 33%.
            int leftPercent = Math.round(progress * 100);
            paint.setColor(Color.WHITE);
            // ascent is negative and descent positive, so this puts the middle of the glyphs at
            // the middle of the bar.
            float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
            // Keeps each label clear of the rounded end.
            float padding = radius;
            canvas.drawText(leftPercent + "%", padding, baseline, paint);
            String right = (100 - leftPercent) + "%";
            canvas.drawText(right, w - padding - paint.measureText(right), baseline, paint);
        }
    }
}
