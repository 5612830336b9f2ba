package com.cy.zhile.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只允许输入中文
 */
public class ChineseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isChinese(c)) {
                builder.append(c);
            }
        }
        // null keeps the input as it is; otherwise only its Chinese characters are kept.
        return builder.length() == end - start ? null : builder.toString();
    }

    private static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
