/*
 * Labelled time value with a flag for whether it is the current moment. The two-argument
 * constructor leaves isNow at its default false, so only the three-argument form or setNow can
 * mark an entry as now. timeValue is stored unchanged as a long.
 */
package net.sollavan.zhitong.widget.wheel.data.source;

public class TimeData {
    private String timeName;
    private long timeValue;
    private boolean isNow;

    public boolean isNow() {
        return isNow;
    }

    public void setNow(boolean now) {
        isNow = now;
    }

    public TimeData(String timeName, long timeValue, boolean isNow) {
        this.timeName = timeName;
        this.timeValue = timeValue;
        this.isNow = isNow;
    }

    public TimeData(String timeName, long timeValue) {
        this.timeName = timeName;
        this.timeValue = timeValue;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public long getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(long timeValue) {
        this.timeValue = timeValue;
    }
}
