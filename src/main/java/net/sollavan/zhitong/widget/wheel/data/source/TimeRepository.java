/*
 * Gives the allowed range of each picker level, from year down to minute, given the values already
 * chosen for the levels above it. The constructor reads the minimum and maximum calendars once and
 * records whether each one really bounds anything. Each min getter returns the configured limit
 * only when every higher argument equals the minimum calendar, and otherwise returns the constant
 * default. The max getters work the same way, but compare the year against getMaxYear(). Callers
 * are expected to ask level by level, passing the year, month, day and hour they have already
 * picked.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

import java.util.Calendar;

import net.sollavan.zhitong.widget.wheel.PickerConstant;
import net.sollavan.zhitong.widget.wheel.config.PickerConfig;
import net.sollavan.zhitong.widget.wheel.data.WheelCalendar;

/**
 * 描述:    时间范围数据：根据配置的最小、最大时间给出每一级滚轮的取值范围。
 * 某一级只在上级都等于边界时间时受边界限制，否则取该级的完整范围。
 */
public class TimeRepository {
    private final PickerConfig mPickerConfig;
    private final WheelCalendar mCalendarMin;
    private final WheelCalendar mCalendarMax;
    /**
     * True when no bound applies on that side, either because no calendar was configured or
     * because it reports no range. In that case every getter on that side returns the constant
     * defaults.
     */
    private final boolean mIsMinNoRange;
    private final boolean mIsMaxNoRange;

    public TimeRepository(PickerConfig pickerConfig) {
        mPickerConfig = pickerConfig;
        mCalendarMin = pickerConfig.mMinCalendar;
        mCalendarMax = pickerConfig.mMaxCalendar;
        // The flags are fixed here, so reassigning the config's calendars after construction does
        // not affect this instance.
        mIsMinNoRange = mCalendarMin == null || mCalendarMin.isNoRange();
        mIsMaxNoRange = mCalendarMax == null || mCalendarMax.isNoRange();
    }

    public int getMinYear() {
        return mIsMinNoRange ? PickerConstant.DEFAULT_MIN_YEAR : mCalendarMin.year;
    }

    public int getMaxYear() {
        if (mIsMaxNoRange) {
            return Calendar.getInstance().get(Calendar.YEAR) + PickerConstant.YEAR_OFFSET;
        }
        // With isOffsetYear the bound year is shifted by YEAR_OFFSET, and the max-side getters
        // below compare against this shifted year, not against mCalendarMax.year.
        return mCalendarMax.isOffsetYear() ? mCalendarMax.year + PickerConstant.YEAR_OFFSET : mCalendarMax.year;
    }

    public int getMinMonth(int year) {
        if (!mIsMinNoRange && year == mCalendarMin.year) {
            return mCalendarMin.month;
        }
        return PickerConstant.MIN_MONTH;
    }

    public int getMaxMonth(int year) {
        // Compares with getMaxYear() rather than the raw field, so with an offset year the month
        // bound applies to the shifted year.
        if (!mIsMaxNoRange && year == getMaxYear()) {
            return mCalendarMax.month;
        }
        return PickerConstant.MAX_MONTH;
    }

    public int getMinDay(int year, int month) {
        if (!mIsMinNoRange && year == mCalendarMin.year && month == mCalendarMin.month) {
            return mCalendarMin.day;
        }
        return PickerConstant.MIN_DAY;
    }

    public int getMaxDay(int year, int month) {
        if (!mIsMaxNoRange && year == getMaxYear() && month == mCalendarMax.month) {
            return mCalendarMax.day;
        }
        // Outside the bound the real month length is used. clear() drops the current time so only
        // year and month count, and month - 1 turns the 1-based month into Calendar's 0-based one.
        // Month 2 of a leap year gives 29, and month 4 gives 30.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMinHour(int year, int month, int day) {
        // A lower level is bounded only when all higher levels equal the minimum. For example,
        // with a minimum at day 10 hour 8, day 10 starts at hour 8 while day 11 starts at
        // MIN_HOUR.
        if (!mIsMinNoRange && year == mCalendarMin.year && month == mCalendarMin.month
                && day == mCalendarMin.day) {
            return mCalendarMin.hour;
        }
        return PickerConstant.MIN_HOUR;
    }

    public int getMaxHour(int year, int month, int day) {
        if (!mIsMaxNoRange && year == getMaxYear() && month == mCalendarMax.month
                && day == mCalendarMax.day) {
            return mCalendarMax.hour;
        }
        return PickerConstant.MAX_HOUR;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        if (!mIsMinNoRange && year == mCalendarMin.year && month == mCalendarMin.month
                && day == mCalendarMin.day && hour == mCalendarMin.hour) {
            return mCalendarMin.minute;
        }
        return PickerConstant.MIN_MINUTE;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        if (!mIsMaxNoRange && year == getMaxYear() && month == mCalendarMax.month
                && day == mCalendarMax.day && hour == mCalendarMax.hour) {
            return mCalendarMax.minute;
        }
        return PickerConstant.MAX_MINUTE;
    }

    /**
     * 默认选中的时间；未设置时为当前时间。
     */
    public WheelCalendar getDefaultCalendar() {
        // A configured current calendar that reports no range counts as unset, the same as null.
        WheelCalendar current = mPickerConfig.mCurrentCalendar;
        if (current == null || current.isNoRange()) {
            return new WheelCalendar(System.currentTimeMillis());
        }
        return current;
    }
}
