/*
 * Shared format patterns and numeric bounds for the date and time wheels: zero-padded and plain
 * integer formats, a base year with a count and offset, and month, day, hour and minute limits.
 */
package net.sollavan.zhitong.widget.wheel;

public class PickerConstant {

    /**
     * Pads to two digits, so 5 formats as "05".
     */
    public static final String FORMAT = "%02d";

    public static final String SINGLE_FORMAT = "%d";
    public static final int DEFAULT_MIN_YEAR = 1970;
    public static final int YEAR_COUNT = 50;
    public static final int YEAR_OFFSET = 2;

    public static final int MIN_MONTH = 1;
    public static final int MAX_MONTH = 12;
    public static final int MIN_DAY = 1;

    public static final int MIN_HOUR = 0;
    public static final int MAX_HOUR = 23;
    public static final int MIN_MINUTE = 0;
    public static final int MAX_MINUTE = 59;

}
