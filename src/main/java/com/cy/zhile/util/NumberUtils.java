/*
 * BigDecimal arithmetic and text formatting for amounts. Results that have a zero fraction are
 * written as "##0" texts, so "3.00" becomes "3". The rounding helpers reject a negative scale.
 */
package com.cy.zhile.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 两数相加
     */
    public static BigDecimal add(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        return bigDecimal1.add(bigDecimal2);
    }

    /**
     * 两数相减
     */
    public static String sub(BigDecimal bigDecimal1, BigDecimal bigDecimal2) {
        BigDecimal bigDecimal = bigDecimal1.subtract(bigDecimal2);
        // Only whole results written with ".00" lose the fraction: 5.00 − 2.00 → "3". 5.5 − 2.5
        // gives "3.0", which has no ".00" and is returned as is.
        if (bigDecimal.toString().contains(".00") && bigDecimal.remainder(BigDecimal.ONE).signum() == 0) {
            return format(bigDecimal, 0);
        }
        return bigDecimal.toString();
    }

    /**
     * 用户调用四舍五入，保留scale位小数
     *
     * @param scale 保留小数占位符  例如  0.00      scale=2
     *              0             scale=0
     *              0.0           scale=1
     */
    public static BigDecimal round(BigDecimal source, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u9ed8\u8ba4\u5c0f\u6570\u4f4d\u5fc5\u987b\u5927\u4e8e\u6216\u80050\uff01");
        }

        // Dividing by one at the given scale rounds half up, e.g. round(2.345, 2) → 2.35.
        return source.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 格式化为我们需要的格式
     */
    public static String format(BigDecimal con, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("\u9ed8\u8ba4\u5c0f\u6570\u4f4d\u5fc5\u987b\u5927\u4e8e\u6216\u80050\uff01");
        }

        // The pattern gets one '0' for each decimal, e.g. scale 2 → "##0.00". DecimalFormat uses
        // HALF_EVEN by default, so 2.5 at scale 0 gives "2".
        StringBuffer formatStr = new StringBuffer("##0");
        if (scale > 0) {
            formatStr.append(".");
            for (int i = 0; i < scale; i++) {
                formatStr.append("0");
            }
        }
        DecimalFormat format = new DecimalFormat(formatStr.toString());
        return format.format(con);
    }

    /**
     * 格式化为我们需要的格式
     */
    public static String format(String con) {
        BigDecimal bigDecimal = new BigDecimal(con);
        // Returns the input unchanged unless it has a zero fraction written with ".00", so "12.50"
        // stays and "12.00" becomes "12". A text that is not a number makes the BigDecimal
        // constructor throw.
        if (!con.contains(".00") || bigDecimal.remainder(BigDecimal.ONE).signum() != 0) {
            return con;
        }

        StringBuffer formatStr = new StringBuffer("##0");
        DecimalFormat format = new DecimalFormat(formatStr.toString());
        return format.format(bigDecimal);
    }
}
