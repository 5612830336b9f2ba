/*
 * Text helpers: span styling, list joining and de-duplication, null-tolerant text handling, number
 * parsing and padding, phone-number checks, and builders for page links under BASE_URL.
 */
package com.cy.zhile.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * Also used in case labels in ShareStartActivityUtil, so changing it changes both the links
     * built here and the links that class recognizes.
     */
    public static final String BASE_URL = "http://h5.app.example";
    public static final String FWXY = "https://newjob.app.example/fwxy.html";
    public static final String YSXY = "https://newjob.app.example/ysxy.html";
    public static final String HYXY = "https://newjob.app.example/hyxy.html";

    /**
     * Placeholder characters that the ImageSpan in addFirstIcon draws over, so its length sets how
     * much of the text the icon covers.
     */
    private static final String iconText = "quotes_gray";

    public static CharSequence setSubTextTextAndBgColor(
            CharSequence text, int start, int end, int textColor, int bgColor) {
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
        // start and end must lie within text, with start no greater than end, or setSpan throws;
        // both spans cover the same range.
        spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(bgColor);
        spannable.setSpan(backgroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // Joins with commas and no spaces, so ["a", "b"] gives "a,b"; null or empty input gives an
        // empty string.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 字符串拼接
     */
    public static String stitchingText(CharSequence... itemTexts) {
        // Returns null only when no arguments are given. Null or empty items count as "", so ("a",
        // null, "b") gives "ab".
        if (itemTexts == null || itemTexts.length == 0) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        for (CharSequence text : itemTexts) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            buffer.append(text);
        }
        return buffer.toString();
    }

    /**
     * 字符串集合去重
     *
     * @return 去重后的结果
     */
    public static List<String> getDistinctList(List<String> ids) {
        // Keeps the first occurrence of each value in its original order, comparing with
        // TextUtils.equals so nulls match too. Each item is checked against every kept item, so
        // the cost grows quadratically. ids must not be null.
        List<String> cleanIds = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            boolean isHave = false;
            loop:
            for (int j = 0; j < cleanIds.size(); j++) {
                if (TextUtils.equals(ids.get(i), cleanIds.get(j))) {
                    isHave = true;
                    break loop;
                }
            }
            if (!isHave) {
                cleanIds.add(ids.get(i));
            }
        }
        return cleanIds;
    }

    public static int parseInt(String i, int defaultValue) {
        try {
            // Any failure, including null or "12a", prints the stack trace and returns
            // defaultValue.
            return Integer.parseInt(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static String getCompanyBookUrl(String id) {
        // ShareStartActivityUtil parses this exact form back to open the company screen.
        return BASE_URL + "/app/business?id=" + id;
    }

    public static String getProductBookUrl(String id) {
        return BASE_URL + "/app/product?id=" + id;
    }

    public static String getPersonalBookUrl(String id) {
        return BASE_URL + "/app/personal?id=" + id;
    }

    public static CharSequence checkNullText(CharSequence text, CharSequence replaceText) {
        if (TextUtils.isEmpty(text)) {
            return replaceText;
        }
        return text;
    }

    public static String getCircleDetailUrl(String id) {
        return BASE_URL + "/app/bbs?id=" + id;
    }

    public static String getNewsDetailUrl(String id, String around_id) {
        return BASE_URL + "/app/news?id=" + id + "&around_id=" + around_id;
    }

    public static String getTopicDetailUrl(String id) {
        return BASE_URL + "/app/topic?id=" + id;
    }

    public static String trim(String str) {
        // Null and empty strings are returned as they are instead of throwing.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        return str.trim();
    }

    /**
     * 正则匹配手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // The whole string must be 11 digits, a 1 followed by a digit from 3 to 9. "13812345678"
        // passes; "12812345678" and "1381234567" fail.
        return mobiles.matches("[1][3456789]\\d{9}");
    }

    public static CharSequence addFirstIcon(Resources resources, String text, int iconId, int w, int h) {
        // w and h are in dp and are converted to pixels when the drawable's bounds are set.
        Drawable drawable = resources.getDrawable(iconId, null);
        // Three spaces separate the icon from the text; the span covers only the placeholder
        // characters.
        String str = iconText + "   " + text;
        SpannableString spannableString = new SpannableString(str);
        //设置这个drawable的大小
        drawable.setBounds(0, 0, DimenUtils.dip2px(w), DimenUtils.dip2px(h));
        //和文字居中对齐
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
        spannableString.setSpan(span, 0, iconText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static CharSequence formatItemNoNumber(int index) {
        // Numbers are 1-based and zero-padded to two digits: index 0 gives "01", 9 gives "10" and
        // 99 gives "100".
        String no = "" + (index + 1);
        if (no.length() == 1) {
            no = "0" + no;
        }
        return no;
    }
}
