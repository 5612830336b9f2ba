/*
 * Smooth-scrolls a target item so that it lines up with the start edge on both axes. Its speed
 * comes from millisecondsPerInch, which stays slow unless setNormalSpeed is called.
 */
package com.cy.zhile.widget.auto_slide_up;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 平滑滚动到目标条目并使其对齐列表开头。默认速度较慢，用于自动滚动的列表；
 * setNormalSpeed()恢复系统默认速度
 */
public class CustomSmoothScroller extends LinearSmoothScroller {

    /** 滚动1英寸所用的毫秒数 */
    private static final float SLOW_MILLISECONDS_PER_INCH = 3000f;
    private static final float NORMAL_MILLISECONDS_PER_INCH = 25f;

    private float millisecondsPerInch = SLOW_MILLISECONDS_PER_INCH;

    public CustomSmoothScroller(Context context) {
        super(context);
    }

    public void setNormalSpeed() {
        millisecondsPerInch = NORMAL_MILLISECONDS_PER_INCH;
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel are millisecondsPerInch over densityDpi. At 480 dpi the slow
        // value gives 3000 / 480 = 6.25 ms per pixel and the normal value gives 25 / 480, about
        // 0.052 ms.
        return millisecondsPerInch / displayMetrics.densityDpi;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
