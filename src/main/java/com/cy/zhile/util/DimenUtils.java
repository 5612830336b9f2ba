/*
 * Converts between dp, sp and pixels using the app's current display metrics, rounding each result
 * to the nearest whole pixel or unit.
 */
package com.cy.zhile.util;

import com.cy.zhile.App;

/**
 * Description: 常用单位转换的工具类
 */
public class DimenUtils {

    /**
     * dp转px
     */
    public static int dip2px(int dp) {
        float density = App.getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 82dp at
        // density 2.75 is 225.5, giving 226.
        return (int) (dp * density + 0.5);
    }

    /**
     * px转dp
     */
    public static int px2dip(int px) {
        float density = App.getApp().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * px转sp
     */
    public static int px2sp(int px) {
        float fontScale = App.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(int sp) {
        float fontScale = App.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }
}
