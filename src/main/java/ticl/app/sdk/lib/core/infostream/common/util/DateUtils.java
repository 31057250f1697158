/*
 * Formats and parses dates and times, mostly through per-thread SimpleDateFormat instances, one
 * per pattern. SimpleDateFormat holds mutable parsing state, so each ThreadLocal gives every
 * thread its own copy, created lazily. The US locale keeps the output fixed whatever the device
 * language. These formatters use the device's default time zone, and only getDays(String) switches
 * to UTC. Parsing helpers turn a ParseException into a sentinel such as -1, 0 or null instead of
 * throwing.
 */
package ticl.app.sdk.lib.core.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;

/**
 * 日期Utils
 */
public class DateUtils {
    private static final String TAG = "DateUtils";
    /**
     * Used as the modulus in isDayOfWeek.
     */
    public static final int WEEK_DAYS_COUNT = 7;
    /**
     * Each initialValue runs once per thread, on that thread's first get.
     */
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
    private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // ww is week of year under US rules, where weeks begin on Sunday and week 1 is the
            // week holding the first day of the year.
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    /**
     * 当前年月日＋小时
     */
    public static String currentDataHour() {
        DateFormat format = formatDateHourThreadLocal.get();
        Date curTime = new Date();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    /**
     * 当前年月日
     */
    public static String currentDate() {
        DateFormat format = formatDateThreadLocal.get();
        Date curTime = new Date();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    /**
     * 当前年月日 时分秒
     */
    public static String currentDateTime() {
        DateFormat format = formatDateTimeThreadLocal.get();
        Date curTime = new Date();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    public static String currentSimpleDate() {
        DateFormat format = formatSimpleDateThreadLocal.get();
        Date curTime = new Date();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    public static String currentTime() {
        DateFormat format = formatTimeThreadLocal.get();
        Date curTime = new Date();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    /**
     * yyyy-ww
     */
    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // A late-December day that already falls in week 1 would format with the current year and
        // week 01. Moving to the first day of the next January keeps week 1 and makes the year
        // field match, and the time of day is kept.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        DateFormat format = formatYearWeekThreadLocal.get();
        Date curTime = calendar.getTime();
        String dateStr = format.format(curTime);
        return dateStr;
    }

    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * 获取当前相对时间
     */
    public static long getCurrentRelativeTime() {
        // Formats now as HH:mm and parses it back, which drops the seconds and the date. The
        // result is the current hour and minute placed on the epoch day in the default zone, on
        // the same basis as parseTimeString. It can be negative in zones ahead of UTC, and 0 marks
        // a parse failure.
        long ret = 0;
        try {
            DateFormat formatter = formatTimeThreadLocal.get();
            String nowStr = formatter.format(new Date());
            Date now = formatTimeThreadLocal.get().parse(nowStr);
            ret = now.getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return ret;
    }

    /**
     * Day number of now, with the epoch day as day 1, counted in whole UTC days.
     */
    public static long getCurrentDays() {
        return getDays(new Date().getTime());
    }

    /**
     * Builds a fresh formatter in the default locale, unlike the US-locale ThreadLocal ones.
     */
    public static String getDate(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Counts days with 1970.1.1 as day 1. Both dates are parsed in UTC, so no daylight saving
     * shift applies. Example: "1970.1.3" is 2 days after, plus 1, which gives 3. Strings that do
     * not match the pattern give 0.
     */
    public static long getDays(String str) {
        long dayNum = 0;
        try {
            String rex = "\\d{4}\\.\\d{1,2}\\.\\d{1,2}";    //yyyy.MM.dd
            if (str.matches(rex)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date date = sdf.parse("1970.1.1");
                Date current = sdf.parse(str);
                long ts = current.getTime() - date.getTime();
                dayNum = ts / (1000 * 60 * 60 * 24) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dayNum;
    }

    /**
     * Integer division by the day length counts whole UTC days since the epoch. Example: 2 days
     * plus 5 ms gives 2 + 1 = 3, the same numbering as getDays(String).
     */
    public static long getDays(long ms) {
        return ms / (1000L * 60 * 60 * 24) + 1;
    }

    /**
     * Calendar numbering runs from Sunday = 1 to Saturday = 7.
     */
    public static int getJavaDayOfWeek() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Start of today in the default zone.
     */
    public static long getMillisecondOfCurMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getMillisecondOfNextMidnight() {
        Calendar calendar = Calendar.getInstance();
        // Setting HOUR_OF_DAY to 24 relies on the default lenient Calendar to roll over to the
        // midnight that starts the next day.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static boolean isDayOfWeek(int dayOfWeek) {
        // Adding 6 shifts Calendar's numbering to Monday = 1 through Saturday = 6 and Sunday = 0.
        // dayOfWeek is also reduced mod 7, so Sunday matches 0 or 7. Example: on a Sunday, (1 + 6)
        // % 7 = 0, which equals 7 % 7.
        return (getJavaDayOfWeek() + 6) % WEEK_DAYS_COUNT == dayOfWeek % WEEK_DAYS_COUNT;
    }

    /**
     * Null or empty text and unparsable text both give null.
     */
    public static Date stringToSimpleFormateDate(String str) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                DateFormat formatter = formatSimpleDateThreadLocal.get();
                date = formatter.parse(str);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String simpleFormateDateToString(Date date) {
        DateFormat formatter = formatSimpleDateThreadLocal.get();
        return formatter.format(date);
    }

    /**
     * Parses yyyyMMdd HH:mm in the default zone, and -1 marks a parse failure.
     */
    public static long parseDateTimeNoSecondString(String str) {
        long ret = -1;
        try {
            DateFormat formatter = formatDateTimeNoSecondsThreadLocal.get();
            Date date = formatter.parse(str);
            ret = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static long parseDateTimeString(String dateTimeString) {
        long ret = -1;
        try {
            DateFormat formatter = formatDateTimeThreadLocal.get();
            Date date = formatter.parse(dateTimeString);
            ret = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Only an hour is parsed, so the result is that hour on the epoch day in the default zone,
     * with -1 on failure.
     */
    public static long parseHourString(String hourString) {
        long ret = -1;
        try {
            DateFormat formatter = formatHourThreadLocal.get();
            Date date = formatter.parse(hourString);
            ret = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Gives the hour and minute on the epoch day, the same basis as getCurrentRelativeTime, with
     * -1 on failure.
     */
    public static long parseTimeString(String timeString) {
        long ret = -1;
        try {
            DateFormat formatter = formatTimeThreadLocal.get();
            Date time = formatter.parse(timeString);
            ret = time.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Formats the given createdAt timestamp, not the current time.
     */
    public static String currentDateTime(long createdAt) {
        DateFormat format = formatDateTimeThreadLocal.get();
        Date curTime = new Date(createdAt);
        String dateStr = format.format(curTime);
        return dateStr;
    }

    /**
     * Formats createdAt with the HH:mm formatter rather than the current time.
     */
    public static String currentTime(long createdAt) {
        DateFormat format = formatTimeThreadLocal.get();
        Date curTime = new Date(createdAt);
        String dateStr = format.format(curTime);
        return dateStr;
    }
}
