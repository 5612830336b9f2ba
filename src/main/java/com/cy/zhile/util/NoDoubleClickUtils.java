/*
 * Rate-limits clicks across the whole app with a single shared timestamp, so one click anywhere
 * blocks clicks everywhere for a second.
 */
package com.cy.zhile.util;

public class NoDoubleClickUtils {

    /**
     * Starts at 0, so the first call is always allowed.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    /**
     * 距上次调用不少于 MIN_DELAY_TIME 毫秒时返回 true
     */
    public synchronized static boolean isClickAllowed() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = true;
        }
        // Updated on every call, rejected ones included, so taps that keep coming less than 1000
        // ms apart are all rejected until a one-second gap occurs.
        lastClickTime = currentClickTime;
        return flag;
    }
}
