/*
 * Date helpers built on per-thread SimpleDateFormat and Date instances, because SimpleDateFormat
 * is not thread-safe; each thread lazily gets its own formatter per pattern, all with Locale.US.
 * fromMillis, today and formatDate reuse one Date per thread. toDate and the same-day checks make
 * fresh objects and compare in the default time zone.
 */
package com.smart.system.commonlib;

import android.util.Log;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 简单的日期工具类
 */
public class DateUtils2 {
    public static final ThreadLocalDateFormat dateFormat = new ThreadLocalDateFormat("yyyy-MM-dd");
    public static final ThreadLocalDateFormat compactDateFormat = new ThreadLocalDateFormat("yyyyMMdd");
    public static final ThreadLocalDateFormat dateTimeFormat = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final ThreadLocalDateFormat minuteFormat = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm");
    private static final ThreadLocalDateFormat monthDayFormat = new ThreadLocalDateFormat("MMMMd");
    public static final ThreadLocalDateFormat timeFormat = new ThreadLocalDateFormat("HH:mm");
    /**
     * One reusable Date per thread: the value from fromMillis or today is overwritten by the next
     * such call on the same thread, so copy it before keeping it.
     */
    public static final ThreadLocal<Date> threadLocalDate = new ThreadLocal<Date>() {
        @Override
        protected Date initialValue() {
            return new Date();
        }
    };

    public static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;

        public ThreadLocalDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    public static Date today() {
        return fromMillis(System.currentTimeMillis());
    }

    public static Date fromMillis(long millis) {
        Date date = threadLocalDate.get();
        date.setTime(millis);
        return date;
    }

    /**
     * Whole days, by truncating the millisecond difference: 36 hours gives 1, and d2 before d1
     * gives a negative count. This is not calendar days, so 23:00 to 01:00 the next day gives 0.
     */
    public static int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * 是否和今天是同一天
     *
     * @param timeMillis
     */
    public static boolean isSameDayAsToday(long timeMillis) {
        // today() is the per-thread shared Date while toDate makes a new one, so the two never
        // alias.
        Date today = today();
        Date date = toDate(timeMillis);
        return isSameDate(today, date);
    }

    /**
     * 判断俩日历是否为同一天的
     *
     * @param cal1 日历1
     * @param cal2 日历2
     */
    public static boolean isSameCalendarDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        // ERA is compared too, so the same year number in different eras does not match.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 判断是否为同一天
     */
    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        // Both calendars use the default time zone and locale, so "same day" follows device
        // settings.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        return isSameCalendarDay(calendar1, calendar2);
    }

    public static boolean isValidMonthDay(int monthDay) {
        // Input is month*100+day: 229 is February 29 and valid, 431 fails because April has 30
        // days, and 1300 fails as month 13. February always allows 29, since no year is known.
        if (monthDay < 101 || monthDay > 1231) {
            return false;
        }

        int month = monthDay / 100;
        int day = monthDay % 100;
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }

        return isValidDay(month, day);
    }

    private static boolean isValidDay(int month, int day) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return day <= 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return day <= 30;
            case 2:
                return day <= 29;
            default:
                return false;
        }
    }

    public static Date toDate(long timeMillis) {
        return new Date(timeMillis);
    }

    @Nullable
    public static Date parseDate(SimpleDateFormat dateFormat, String inputDateString) {
        try {
            return dateFormat.parse(inputDateString);
        } catch (Throwable e) {
            Log.d("DateUtils", "parseDateString " + e);
            return null;
        }
    }

    public static String formatDate(ThreadLocalDateFormat threadLocalDateFormat, long inputDate) {
        try {
            // Formats through the shared per-thread Date; any exception yields an empty string.
            return threadLocalDateFormat.get().format(fromMillis(inputDate));
        } catch (Exception e) {
            return "";
        }
    }
}
