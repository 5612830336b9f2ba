/*
 * Reads the device clock and turns it into a seconds timestamp, date strings in two layouts, or an
 * English and Chinese weekday pair. timeFormat turns a seconds timestamp string into a yyyy-MM-dd
 * date. Each method builds its own SimpleDateFormat.
 */
package com.cy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {


    /**
     * 获取当前10位时间戳
     */
    public static long getCurrentTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division drops the milliseconds, so 1234567 ms becomes 1234.
        long longTime = currentTimeMillis / 1000;
        return longTime;
    }

    public static String getToday() {
        SimpleDateFormat formatter;
        Date today = Calendar.getInstance().getTime();
        formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = formatter.format(today);
        return date;
    }


    public static String getPosterToday() {
        SimpleDateFormat formatter;
        Date today = Calendar.getInstance().getTime();
        formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String date = formatter.format(today);
        return date;
    }


    public static String getPosterWeek() {
        String mWay;
        final Calendar c = Calendar.getInstance();
        String week = "";
        //获取是星期几，返回的是数字类型
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
            week = "Sunday";
        } else if ("2".equals(mWay)) {
            mWay = "一";
            week = "Monday";
        } else if ("3".equals(mWay)) {
            mWay = "二";
            week = "Tuesday";
        } else if ("4".equals(mWay)) {
            mWay = "三";
            week = "Wednesday";
        } else if ("5".equals(mWay)) {
            mWay = "四";
            week = "Thursday";
        } else if ("6".equals(mWay)) {
            mWay = "五";
            week = "Friday";
        } else if ("7".equals(mWay)) {
            mWay = "六";
            week = "Saturday";
        }
        return week + "\n" + "星期" + mWay;
    }


    public static String timeFormat(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(time);
        // Input must fit in an int. Non-numeric or larger values throw NumberFormatException.
        int i = Integer.parseInt(time);
        // Multiplying by 1000L widens to long before the multiplication, so it cannot overflow
        // int; "86400" becomes 86400000 ms, one day after the epoch.
        String times = sdr.format(new Date(i * 1000L));
        return times;

    }


}
