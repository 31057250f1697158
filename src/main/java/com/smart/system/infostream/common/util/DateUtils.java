/*
 * Date and time helpers that format the current moment or a given millisecond value into fixed
 * text patterns, parse such text back into epoch milliseconds, and compute midnights, weekdays and
 * 1-based day counts. Each cached pattern is a per-thread SimpleDateFormat that each thread builds
 * on its first get(), because SimpleDateFormat keeps mutable state while formatting and parsing.
 * Parse helpers report failure by returning -1, null or 0, so callers must check. Formatting and
 * parsing use the device's default time zone, except in getDays(String), which pins UTC.
 */
package com.smart.system.infostream.common.util;

import android.text.TextUtils;

import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "DateUtils";

    public static final int WEEK_DAYS_COUNT = 7;

    private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateTimeThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateTimeNoSecondsThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // The date part has no separators, so text such as "yyyyMMdd HH:mm" with eight digits,
            // a space and then hours and minutes is expected by parseDateTimeNoSecondString.
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatTimeThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatHourThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatSimpleDateThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateHourThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    /**
     * 获取当前在今年的第几周（以周日作为该周第一天）
     */
    private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>() {
        // "ww" is the week of the year under US week rules; currentYearWeek moves a late-December
        // day in week 1 to 1 January, so "yyyy" gives that week's year.
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentYearWeek() {
        // Built with Locale.US so its WEEK_OF_YEAR numbering matches the formatter's "ww".
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // Only the date changes. The time of day is kept, which "yyyy-ww" ignores.
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    /**
     * The caller owns the format, so if it is shared between threads, the caller must keep it
     * confined to one.
     */
    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getCurrentDays() {
        return getDays(new Date().getTime());
    }

    public static long getCurrentRelativeTime() {
        long hourAndMinuteMillis = 0;
        try {
            // Formatting to HH:mm and then parsing it back drops the date and the seconds. The
            // parsed Date falls on the epoch day in the local zone, so the result is the local
            // time of day in milliseconds minus the zone offset. For example, 08:30 in UTC gives
            // 30600000. It stays 0 if the parse fails.
            String hourAndMinute = formatTimeThreadLocal.get().format(new Date());
            hourAndMinuteMillis = formatTimeThreadLocal.get().parse(hourAndMinute).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return hourAndMinuteMillis;
    }

    /**
     * 通过毫秒获取yyyy-MM-dd HH:mm:ss 格式
     */
    public static String getDate(long millisecond) {
        Date date = new Date(millisecond);
        // A fresh formatter is built on each call with the default locale rather than Locale.US,
        // unlike currentDateTime(long).
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static long getDays(long millis) {
        // Integer division counts whole UTC days since the epoch, and +1 makes the count 1-based:
        // 0 gives 1 and 86400000 gives 2. Division truncates toward zero, so -1 also gives 1.
        return 1L + millis / 86400000;
    }

    /**
     * 获得Java.Date的Day of Week，1 为 Sunday
     *
     * @return 一周的第几天
     */
    public static int getJavaDayOfWeek() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static long getMillisecondOfCurMidnight() {
        Calendar calendar = Calendar.getInstance();
        // Only the time fields are reset, so the date stays today in the default zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static long getMillisecondOfNextMidnight() {
        Calendar calendar = Calendar.getInstance();
        // A lenient Calendar rolls hour 24 over to 00:00 of the next day. On a daylight-saving
        // change day the gap from getMillisecondOfCurMidnight is not 86400000.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 是否星期几
     * @param weekDays       1为星期一
     */
    public static boolean isDayOfWeek(int weekDays) {
        // Java counts 1 for Sunday through 7 for Saturday. Adding 6 mod 7 maps Monday (2) to 1,
        // Saturday (7) to 6 and Sunday (1) to 0. weekDays % 7 turns 7 into 0, so Sunday matches
        // both 7 and 0.
        return (getJavaDayOfWeek() + 6) % 7 == weekDays % 7;
    }

    /**
     * Returns -1 when the text does not fit "yyyyMMdd HH:mm". The same -1 convention holds for the
     * three parsers below.
     */
    public static long parseDateTimeNoSecondString(String text) {
        long ret = 0;
        try {
            ret = formatDateTimeNoSecondsThreadLocal.get().parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    public static long parseDateTimeString(String text) {
        long ret = 0;
        try {
            ret = formatDateTimeThreadLocal.get().parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    /**
     * Only the hour is parsed, so the result is that hour on the epoch day in the local zone. For
     * example, "08" in UTC gives 28800000.
     */
    public static long parseHourString(String text) {
        long ret = 0;
        try {
            ret = formatHourThreadLocal.get().parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    /**
     * Hours and minutes land on the epoch day, which matches getCurrentRelativeTime for the same
     * time of day.
     */
    public static long parseTimeString(String text) {
        long ret = 0;
        try {
            ret = formatTimeThreadLocal.get().parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    public static String simpleFormateDateToString(Date date) {
        return formatSimpleDateThreadLocal.get().format(date);
    }

    /**
     * Returns null for null or empty text and for text that fails to parse.
     */
    public static Date stringToSimpleFormateDate(String date) {
        Date ret = null;
        try {
            if (!TextUtils.isEmpty(date)) {
                ret = formatSimpleDateThreadLocal.get().parse(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public static String currentDateTime(long timeMillis) {
        return formatDateTimeThreadLocal.get().format(new Date(timeMillis));

    }

    public static String currentTime(long timeMillis) {
        return formatTimeThreadLocal.get().format(new Date(timeMillis));
    }

    /**
     * Returns 0 when the text is not in y.M.d form. Both dates are parsed in UTC, so no zone
     * offset applies. For example, "1970.1.2" gives 2, matching getDays(long).
     */
    public static long getDays(String date) {
        SimpleDateFormat dateFormat;
        long days = 0;
        try {
            // A null date throws NullPointerException here, because only ParseException is caught.
            // The regex demands a four-digit year, and the month and day may each have one or two
            // digits.
            boolean isMatches = date.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}");
            if (isMatches) {
                // "MM" and "dd" still accept single digits when parsing, so "1970.1.2" fits the
                // pattern.
                dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The epoch day is parsed with the same UTC formatter, so the subtraction leaves
                // whole days.
                Date initdate = dateFormat.parse("1970.1.1");
                Date enddate = dateFormat.parse(date);
                // The +1 makes the count 1-based, as in getDays(long).
                days = 1L + (enddate.getTime() - initdate.getTime()) / 86400000L;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }
}
