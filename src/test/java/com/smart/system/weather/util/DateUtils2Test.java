package com.smart.system.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** Dates of the weather page: night hours of the 24-hour chart, and the day labels of the 15-day list. */
public class DateUtils2Test {

    @Test
    public void hoursAfterSunsetOrBeforeSunriseAreNight() {
        // (sunset, sunrise, hour): the hourly chart draws the night icon when true
        assertTrue(DateUtils2.isOutsideTimeRange("18:40", "06:10", "21:00"));
        // Sunset comes first, so the night range wraps past midnight: 05:00 is in it and 12:00 is
        // not.
        assertTrue(DateUtils2.isOutsideTimeRange("18:40", "06:10", "05:00"));
        assertFalse(DateUtils2.isOutsideTimeRange("18:40", "06:10", "12:00"));
    }

    @Test
    public void dayLabels() {
        // Today comes from the real clock, here and again in Calendar.getInstance below.
        Date now = new Date();
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd", Locale.US);
        assertEquals("今天", DateUtils2.getRelativeDayName(compact.format(now)));
        assertEquals("明天", DateUtils2.getRelativeDayName(DateUtils2.getTomorrow(now)));
        assertEquals("昨天", DateUtils2.getRelativeDayName(DateUtils2.getYesterday(now)));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 7);          // a week on: the same weekday as today
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes names from 周日.
        assertEquals(names[c.get(Calendar.DAY_OF_WEEK) - 1], DateUtils2.getRelativeDayName(compact.format(c.getTime())));

        // The deprecated Date constructor counts years from 1900: 126 gives 2026. The day after 31
        // December rolls over into the next year.
        assertEquals("20270101", DateUtils2.getTomorrow(new Date(126, Calendar.DECEMBER, 31)));
        assertEquals("03/05", DateUtils2.formatShortDate("20260305"));
        // A string that is not a yyyyMMdd date gives the -/- placeholder instead of throwing.
        assertEquals("-/-", DateUtils2.formatShortDate("soon"));
    }
}
