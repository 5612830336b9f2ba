/*
 * Controls the Android status bar: its background color, whether page content draws underneath it,
 * and whether its icons are dark or light. setColor and setImmersive both clear the translucent
 * flag and request system-bar backgrounds, which the window needs before setStatusBarColor takes
 * effect. setImmersive also adds layout flags so the content extends under the bar. The icon
 * methods only toggle the light-status-bar bit.
 */
package com.cy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cy.base.BaseActivity;

/**
 * 状态栏工具：状态栏颜色、沉浸式、状态栏图标深浅
 * LightMode 用于浅色背景（深色图标），DarkMode 用于深色背景（浅色图标）
 */
public class StatusBarUtil {

    /**
     * 设置状态栏颜色，statusBarAlpha 为叠加的黑色透明度（0~255，0 即原色）
     */
    public static void setColor(BaseActivity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set or while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is missing, so both flags are fixed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 内容延伸到状态栏下方，状态栏颜色为 colorRes
     */
    public static void setStatusBar(BaseActivity activity, int colorRes) {
        setImmersive(activity, ContextCompat.getColor(activity, colorRes));
    }

    /**
     * 全透明状态栏，内容延伸到状态栏下方
     */
    public static void setTranslucent(AppCompatActivity activity) {
        setImmersive(activity, Color.TRANSPARENT);
    }

    /**
     * 白色状态栏样式：深色图标
     */
    public static void setStatusBarWrite(BaseActivity activity) {
        setLightMode(activity);
    }

    /**
     * 深色状态栏样式：浅色图标
     */
    public static void setStatusBarDarkMode(BaseActivity activity) {
        setDarkMode(activity);
    }

    /**
     * 状态栏图标为深色
     */
    public static void setLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // OR-ing keeps whatever other system-UI flags the decor view already had.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 状态栏图标为浅色
     */
    public static void setDarkMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Clears only the light-status-bar bit and leaves every other flag as it was.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setImmersive(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN draws the content under the status bar. LAYOUT_STABLE keeps the insets
        // from jumping when bars show or hide. Layouts therefore have to leave room at the top
        // themselves.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Darkens each RGB channel by the factor 1 - alpha/255 and rounds. For example, red 200 with
     * alpha 51 gives a factor of 0.8, and 200 × 0.8 + 0.5 = 160.5, which truncates to 160.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            // With alpha 0 the color is returned untouched, including its own alpha. Every other
            // path returns a fully opaque color.
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
