package net.sollavan.zhitong.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions and the app's display formats. The friendly forms read a time against now.
 */
public final class TimeUtils {

    /** Resume periods (work, project, training, certificate): 2019.07 */
    public static final DateFormat DEFAULT_SAMPLE_FORMAT = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
    /** A day: 2019.07.01 */
    public static final DateFormat DEFAULT_SAMPLE_FORMAT_DAY = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    /** Education years: 2019 */
    public static final DateFormat DEFAULT_SAMPLE_FORMAT_YYYY = new SimpleDateFormat("yyyy", Locale.getDefault());
    /** Job fair days: 07.01 */
    public static final DateFormat DEFAULT_SAMPLE_FORMAT_MONTH_DAY = new SimpleDateFormat("MM.dd", Locale.getDefault());
    /** Birthday on the resume: 1990-07-01 */
    public static final DateFormat DEFAULT_SAMPLE_FORMAT_RESUME = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /** Interview time in an invitation: 2019-07-01 14:30 */
    public static final DateFormat EASE_CHAT_INVITE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /** 07-01 14:30 */
    public static final DateFormat FORMAT_MMDD_HHmm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /** 14:30 */
    public static final DateFormat DEFAULT_FORMAT_HOUR_MINUTE = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * The time the text names in {@code format}, or -1 when it cannot be read.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The date the text names in {@code format}, or null when it cannot be read.
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Start of today in the device time zone. */
    private static long getTodayStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private static boolean isThisYear(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Chat message time: today "14:30", yesterday "昨天 14:30", this year "07-01 14:30", else
     * "2018-07-01 14:30".
     */
    public static String getFriendlyTimeSpanNotice(long millis) {
        long today = getTodayStart();
        if (millis >= today) {
            return format(millis, "HH:mm");
        } else if (millis >= today - DAY) {
            return "昨天 " + format(millis, "HH:mm");
        } else if (isThisYear(millis)) {
            return format(millis, "MM-dd HH:mm");
        }
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Notice time in the site-message list; read the same way as a chat message time.
     */
    public static String getFriendlyTimeSpanTong(long millis) {
        return getFriendlyTimeSpanNotice(millis);
    }

    /**
     * Conversation list time: today "14:30", yesterday "昨天", this year "7/1", else "2018/7/1".
     */
    public static String getTimeSpanChatNotice(long millis) {
        long today = getTodayStart();
        if (millis >= today) {
            return format(millis, "HH:mm");
        } else if (millis >= today - DAY) {
            return "昨天";
        } else if (isThisYear(millis)) {
            return format(millis, "M/d");
        }
        return format(millis, "yyyy/M/d");
    }

    /**
     * Last update time: today "14:30", yesterday "昨天", this year "07-01", else "2018-07-01".
     */
    public static String getFriendlyTimeSpanUpdate(long millis) {
        long today = getTodayStart();
        if (millis >= today) {
            return format(millis, "HH:mm");
        } else if (millis >= today - DAY) {
            return "昨天";
        } else if (isThisYear(millis)) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * System message time: "今天 14:30", "昨天 14:30", else "2019-07-01 14:30".
     */
    public static String getFriendlyNoticeTimeSpanByNow(long millis) {
        long today = getTodayStart();
        if (millis >= today) {
            return "今天 " + format(millis, "HH:mm");
        } else if (millis >= today - DAY) {
            return "昨天 " + format(millis, "HH:mm");
        }
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * How long ago, for a job seeker's activity or an application: "刚刚", "5分钟前", "3小时前",
     * "2天前" within 30 days, else the date "2019-07-01".
     */
    public static String getFriendlyTimeUsedByTalents(long millis) {
        long span = System.currentTimeMillis() - millis;
        if (span < MINUTE) {
            return "刚刚";
        } else if (span < HOUR) {
            return String.format(Locale.getDefault(), "%d分钟前", span / MINUTE);
        } else if (span < DAY) {
            return String.format(Locale.getDefault(), "%d小时前", span / HOUR);
        } else if (span < 30 * DAY) {
            return String.format(Locale.getDefault(), "%d天前", span / DAY);
        }
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * When a position was refreshed or a notice came: "刚刚", "5分钟前", "3小时前" today,
     * "昨天", this year "07月01日", else "2018年07月01日".
     */
    public static String getFriendlyTimeUsedByJobResearch(long millis) {
        long span = System.currentTimeMillis() - millis;
        long today = getTodayStart();
        if (millis >= today) {
            if (span < MINUTE) {
                return "刚刚";
            } else if (span < HOUR) {
                return String.format(Locale.getDefault(), "%d分钟前", span / MINUTE);
            }
            return String.format(Locale.getDefault(), "%d小时前", span / HOUR);
        } else if (millis >= today - DAY) {
            return "昨天";
        } else if (isThisYear(millis)) {
            return format(millis, "MM月dd日");
        }
        return format(millis, "yyyy年MM月dd日");
    }

    /**
     * Time left before an interview: "即将开始", "30分钟后", "2小时后", "2小时30分钟后".
     */
    public static String getFriendlyTimeUsedByInterview(long startMillis) {
        long span = startMillis - System.currentTimeMillis();
        if (span < MINUTE) {
            return "即将开始";
        } else if (span < HOUR) {
            return String.format(Locale.getDefault(), "%d分钟后", span / MINUTE);
        }
        long minutes = span % HOUR / MINUTE;
        if (minutes == 0) {
            return String.format(Locale.getDefault(), "%d小时后", span / HOUR);
        }
        return String.format(Locale.getDefault(), "%d小时%d分钟后", span / HOUR, minutes);
    }

    /**
     * A period: on one day "2019.07.01 09:00-12:00", else "2019.07.01 09:00-2019.07.02 12:00".
     */
    public static String getFriendlyTimeSpanBetween(long begin, long end) {
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(begin);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        boolean sameDay = b.get(Calendar.YEAR) == e.get(Calendar.YEAR)
                && b.get(Calendar.DAY_OF_YEAR) == e.get(Calendar.DAY_OF_YEAR);
        return format(begin, "yyyy.MM.dd HH:mm") + "-" + format(end, sameDay ? "HH:mm" : "yyyy.MM.dd HH:mm");
    }

    /**
     * A time span in the largest units that fit, at most precision of them (day, hour, minute,
     * second, millisecond): millis2FitTimeSpan(3_900_000, 3) is "1小时5分钟".
     */
    public static String millis2FitTimeSpan(long millis, int precision) {
        if (precision <= 0) return null;
        precision = Math.min(precision, 5);
        String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
        long[] unitMillis = {86400000L, 3600000L, 60000L, 1000L, 1L};
        if (millis == 0) return 0 + units[precision - 1];
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append("-");
            millis = -millis;
        }
        for (int i = 0; i < precision; i++) {
            if (millis >= unitMillis[i]) {
                long count = millis / unitMillis[i];
                millis -= count * unitMillis[i];
                sb.append(count).append(units[i]);
            }
        }
        if (sb.length() == 0 || "-".contentEquals(sb)) return 0 + units[precision - 1];
        return sb.toString();
    }
}
