/*
 * Formats a Unix timestamp in seconds as yyyy-MM-dd in the device's default time zone; for
 * example, 86400 gives 1970-01-02 in UTC.
 */
package com.cy.zhile.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String getDateToString(long second) {
        Date date = new Date(second * 1000);//将秒级时间戳转化为Date类型
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        //将Date类型转化为指定格式并且以String类型输出
        return format.format(date);
    }
}
