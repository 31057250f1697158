package com.smart.sdk.weather.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void quietRangeWrapsPastMidnight() {
        // auto voice must stay quiet from 22:00 to 06:00, bounds excluded
        assertTrue(DateUtil.isOutsideTimeRange("22:00", "06:00", "23:30"));
        assertTrue(DateUtil.isOutsideTimeRange("22:00", "06:00", "05:59"));
        assertFalse(DateUtil.isOutsideTimeRange("22:00", "06:00", "12:00"));
        // The start bound itself is not in the quiet range.
        assertFalse(DateUtil.isOutsideTimeRange("22:00", "06:00", "22:00"));
    }

    @Test
    public void dayLabelsOfThe15DayList() {
        // Locale.US keeps the yyyyMMdd digits ASCII whatever the default locale.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        assertEquals("今天", DateUtil.getDayLabel(f.format(c.getTime())));
        c.add(Calendar.DATE, 1);
        assertEquals("明天", DateUtil.getDayLabel(f.format(c.getTime())));
        // From tomorrow, minus two days gives yesterday.
        c.add(Calendar.DATE, -2);
        assertEquals("昨天", DateUtil.getDayLabel(f.format(c.getTime())));
        // 2024-01-07 was a Sunday, 2024-01-10 a Wednesday
        assertEquals("周日", DateUtil.getDayLabel("20240107"));
        assertEquals("周三", DateUtil.getDayLabel("20240110"));
    }

    @Test
    public void monthDayTextAndBadInput() {
        assertEquals("01/05", DateUtil.toMonthDayText("20240105"));
        // Text that is not yyyyMMdd gives "-/-".
        assertEquals("-/-", DateUtil.toMonthDayText("bad"));
    }
}
