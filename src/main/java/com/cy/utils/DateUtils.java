/*
 * Formats the current time, converts formatted strings to epoch times and back, and computes the
 * difference between two clock times. Parsing failures are handled differently per method: data
 * returns null, dataTwo returns 0, and the others throw.
 */
package com.cy.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private static final String TAG = "DataUtils";

    public static String getTodayDateTime() {
        // Yields a 14-digit string such as year, month, day, hour, minute and second run together,
        // in the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());
        return dateFormat.format(new Date());
    }

    /**
     * The pattern comes from the caller; an invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    public static String getTodayDateTime(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format,
                Locale.getDefault());
        return dateFormat.format(new Date());
    }


    /**
     * Both strings are parsed as HH:mm:ss and the result is d1 minus d2 in milliseconds.
     * "10:00:30" and "10:00:00" give 30000, and swapping them gives -30000. A ParseException
     * reaches the caller.
     */
    public static long date2TimeStamp(String date_str1, String date_str2) throws ParseException {
        DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date d1 = sdf.parse(date_str1);
        Date d2 = sdf.parse(date_str2);
        long diff = d1.getTime() - d2.getTime();
        return diff;
    }


    /**
     * Returns the parsed time in whole seconds.
     * Returns null on parse failure.
     */
    public static String data(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
        String times = null;
        try {
            times = String.valueOf(sdr.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;

    }

    /**
     * Returns milliseconds, unlike data, and returns 0 on failure, which cannot be told apart from
     * the epoch itself.
     */
    public static long dataTwo(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long lcc;
        try {
            lcc = sdr.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return lcc;

    }


    public static String time(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc = Long.valueOf(time);
        // Like DateUtil.timeFormat, the seconds value must fit in an int and is then widened
        // before the multiplication by 1000.
        int i = Integer.parseInt(time);
        String times = sdr.format(new Date(i * 1000L));
        return times;

    }


    public static String getDateTimeByMillisecond(String time, String format) {
        // Here time is already in milliseconds, so it is used without scaling.
        Date date = new Date(Long.valueOf(time));
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取时间戳
     */
    public static String getTime() {
        // The same whole-second value as DateUtil.getCurrentTime, returned as a String.
        long s = System.currentTimeMillis();
        return String.valueOf(s / 1000);
    }


}
