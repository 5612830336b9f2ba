/*
 * Writes error and warning lines to logcat under a shared tag, and can split long text so logcat
 * does not cut it off.
 */
package com.cy.utils;

import android.util.Log;

/**
 * 日志输出工具
 */
public class LogUtil {

    /**
     * Public and mutable, so a change here alters the tag of e(msg), eThread() and w(msg).
     */
    public static String TAG = "LogUtil";
    //logcat单条日志的最大长度，超出部分会被截掉
    private static final int MAX_LENGTH = 3000;

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 超长日志分段输出
     */
    public static void eCheckLength(String tag, String msg) {
        // A null msg becomes the text "null". An empty string makes the loop run zero times, so
        // nothing is logged.
        String s = String.valueOf(msg);
        for (int i = 0; i < s.length(); i += MAX_LENGTH) {
            // With 7000 characters the loop logs [0,3000), [3000,6000) and [6000,7000), three
            // lines in all.
            Log.e(tag, s.substring(i, Math.min(s.length(), i + MAX_LENGTH)));
        }
    }

    /**
     * 输出当前所在线程
     */
    public static void eThread() {
        Log.e(TAG, "当前线程：" + Thread.currentThread().getName());
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
