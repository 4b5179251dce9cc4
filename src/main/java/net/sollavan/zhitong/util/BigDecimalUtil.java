/*
 * Truncates a double toward zero at a given scale: 2.789 at scale 2 gives 2.78, and -2.789 gives
 * -2.78.
 */
package net.sollavan.zhitong.util;

import java.math.BigDecimal;

public class BigDecimalUtil {
    public static double formatDouble(double value, int scale) {

        return BigDecimal.valueOf(value).setScale(scale,
                BigDecimal.ROUND_DOWN).doubleValue();
    }
}
