/*
 * Splits a millisecond timestamp into year, month, day, hour and minute through Calendar in the
 * default time zone, with the month shifted to 1..12. A timestamp of 0 fills none of these and
 * sets noRange instead.
 */
package net.sollavan.zhitong.widget.wheel.data;

import java.util.Calendar;

/**
 * 封装 年月日时分 的工具类，单位都是数字（2017，年之类的没有）
 */
public class WheelCalendar {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    /**
     * 为true则day==0
     */
    private boolean noRange;
    /**
     * 是否为 `至今`
     */
    private boolean isNow;

    /**
     * 是否是偏移的年数
     */
    private boolean isOffsetYear;

    /**
     * 通过传入 Calendar，获取一个封装的工具类，可以直接赋值给WheelView的显示当前值
     *
     * @param calendarTime Calendar.getTimeInMillis()
     */
    public WheelCalendar(long calendarTime) {
        initData(calendarTime, false);
    }

    /**
     * isNow is set before initData, which does not touch it.
     */
    public WheelCalendar(boolean isNow, long calendarTime) {
        this.isNow = isNow;
        initData(calendarTime, false);
    }

    /**
     * The flag is only stored here and is not used to interpret the timestamp.
     */
    public WheelCalendar(long calendarTime, boolean isOffsetYear) {
        initData(calendarTime, isOffsetYear);
    }

    private void initData(long calendarTime, boolean isOffsetYear) {
        this.isOffsetYear = isOffsetYear;
        // A value of exactly 0 means no range, so every date field stays 0.
        if (calendarTime == 0) {
            noRange = true;
        } else {
            Calendar now = Calendar.getInstance();
            now.clear();
            now.setTimeInMillis(calendarTime);
            year = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so January becomes 1.
            month = now.get(Calendar.MONTH) + 1;
            day = now.get(Calendar.DAY_OF_MONTH);
            hour = now.get(Calendar.HOUR_OF_DAY);
            minute = now.get(Calendar.MINUTE);
        }
    }

    public boolean isNoRange() {
        return noRange;
    }

    public boolean isNow() {
        return isNow;
    }

    public boolean isOffsetYear() {
        return isOffsetYear;
    }
}
