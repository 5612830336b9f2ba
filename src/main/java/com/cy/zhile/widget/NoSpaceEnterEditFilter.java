/*
 * Input filter that drops any insertion of exactly one space or newline; returning null keeps
 * other insertions, including pasted text containing them.
 */
package com.cy.zhile.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class NoSpaceEnterEditFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().contentEquals(" ") || source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
