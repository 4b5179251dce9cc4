// Replacement for the IM SDK whose server and native core are not here: messages are delivered in-process.
package com.hyphenate.util;

public class DateUtils {
    private static final long CLOSE_ENOUGH_MS = 30 * 1000L;

    /** Two times closer than 30 seconds share one time stamp in a chat list. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MS;
    }
}
