/*
 * Checks, with plain JUnit and no Android runtime, the input rules and time texts that RegexUtils,
 * CheckString and TimeUtils give: mobile, e-mail, password and space checks, blank strings counted
 * as null, and relative times and date formats.
 */
package net.sollavan.zhitong.util;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules in util that sign-up, sign-in, resume and notice screens rest on. */
public class UtilRulesTest {

    @Test
    public void regexRules() {
        assertTrue(RegexUtils.isMobileSimple("13800138000"));
        // A ten-digit number is refused, and so is an eleven-digit one that does not start with 1.
        assertFalse(RegexUtils.isMobileSimple("1380013800"));
        assertFalse(RegexUtils.isMobileSimple("23800138000"));
        assertTrue(RegexUtils.isEmail("hr@company.example"));
        assertFalse(RegexUtils.isEmail("hr@company"));
        assertTrue(RegexUtils.isNewPwdMatch("abc123"));
        assertFalse(RegexUtils.isNewPwdMatch("abcdef"));
        assertTrue(RegexUtils.isContainSpace("ab c"));
        // A null input must give false instead of throwing.
        assertFalse(RegexUtils.isMatch(RegexUtils.REGEX_MOBILE_SIMPLE, null));
    }

    @Test
    public void blankStringsCountAsNull() {
        assertTrue(CheckString.isNull(null));
        assertTrue(CheckString.isNull("  "));
        assertTrue(CheckString.isNotNull(" a "));
    }

    @Test
    public void friendlyTimes() {
        Calendar c = Calendar.getInstance();
        // Setting only the hour and minute keeps the moment on today's date whenever the test
        // runs.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 5);
        long todayEarly = c.getTimeInMillis();
        assertEquals("00:05", TimeUtils.getFriendlyTimeSpanNotice(todayEarly));
        assertEquals("昨天 00:05", TimeUtils.getFriendlyTimeSpanNotice(todayEarly - 24 * 3600_000L));
        assertEquals("刚刚", TimeUtils.getFriendlyTimeUsedByTalents(System.currentTimeMillis()));
        // The extra second puts the span just past three whole days.
        assertEquals("3天前", TimeUtils.getFriendlyTimeUsedByTalents(System.currentTimeMillis() - 3 * 24 * 3600_000L - 1000));
        // The date goes in with the resume format and must come out as year and month joined by a
        // dot.
        long t = TimeUtils.string2Millis("2019-07-01", TimeUtils.DEFAULT_SAMPLE_FORMAT_RESUME);
        assertEquals("2019.07", TimeUtils.millis2String(t, TimeUtils.DEFAULT_SAMPLE_FORMAT));
    }

    @Test
    public void routeTimeUnderAMinuteShowsZeroMinutes() {
        // The route screen shows a mode's time to minutes: a 30 s drive to a company next door.
        assertEquals("0分钟", TimeUtils.millis2FitTimeSpan(30_000, 3));
    }
}
