/*
 * Builds short or long Android Toasts from a context and a message. normal() returns the Toast
 * without showing it, while the other two show it at once.
 */
package com.cy.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class Toasty {

    /**
     * 返回短时长的 Toast，由调用方 show()
     */
    public static Toast normal(Context context, String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    public static void normalShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void normalLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
