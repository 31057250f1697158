/*
 * Formats the current time or a given timestamp into fixed patterns, parses such strings back into
 * epoch milliseconds, and computes day counts, week keys and midnight boundaries. The shared
 * patterns each live in their own ThreadLocal SimpleDateFormat, because SimpleDateFormat is not
 * thread-safe, so each thread reuses its own instance without locking. Those formatters use
 * Locale.US and the default time zone, while getDays(String) works in UTC. Parse helpers report
 * failure as -1, 0 or null rather than throwing ParseException.
 */
package ticl.sdk.core.lib.ext.feed.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

public class DateUtils {
    private static final String TAG = "DateUtils";
    public static final int WEEK_DAYS_COUNT = 7;
    /**
     * initialValue builds one SimpleDateFormat the first time a thread calls get, and that thread
     * reuses it afterwards.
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
            // "ww" is the week of the year under US week rules; currentYearWeek moves a
            // late-December day in week 1 to 1 January, so "yyyy" gives that week's year.
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };
    public DateUtils() {
    }

    /**
     * Pattern yyyy-MM-dd HH, so the value changes once per hour.
     */
    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    public static String currentDateTime(long millis) {
        return formatDateTimeThreadLocal.get().format(new Date(millis));
    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime(long millis) {
        return formatTimeThreadLocal.get().format(new Date(millis));
    }

    /**
     * A US-locale calendar is used so that its week fields follow the same rules as the US-locale
     * formatter.
     */
    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    /**
     * Uses the caller's DateFormat, which is not confined to one thread the way the shared ones
     * are.
     */
    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getCurrentDays() {
        return getDays((new Date()).getTime());
    }

    /**
     * Formats now as HH:mm and parses it back, dropping the date and seconds, which gives the time
     * of day as milliseconds from midnight at the start of the epoch day in the default zone; at
     * 14:35 in a UTC zone this is 52,500,000. A parse failure returns 0.
     */
    public static long getCurrentRelativeTime() {
        long time = 0L;

        try {
            String timeText = formatTimeThreadLocal.get().format(new Date());
            time = formatTimeThreadLocal.get().parse(timeText).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }

        return time;
    }

    /**
     * Counts days with the epoch day as day 1: "1970.1.1" gives 1, and each later day adds 1. Text
     * that does not match four-digit year, dot, one- or two-digit month, dot, one- or two-digit
     * day gives 0, as does a parse failure.
     */
    public static long getDays(String dateText) {
        long result = 0L;

        long days;
        try {
            if (dateText.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date epoch = format.parse("1970.1.1");
                // Both dates are parsed in UTC, so no daylight saving shift applies.
                days = (format.parse(dateText).getTime() - epoch.getTime()) / 86400000L + 1L;
            } else {
                days = 0L;
            }

            result = days;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Same count from milliseconds since the epoch, in UTC: 0 gives 1 and 86,400,000 gives 2,
     * which matches getDays(String) at UTC midnight.
     */
    public static long getDays(long millis) {
        return millis / 86400000L + 1L;
    }
    /**
     * Builds a new formatter on each call, in the default locale and zone, unlike the shared
     * US-locale formatters.
     */
    public static String getDate(long timestamp) {
        String format = "yyyy-MM-dd HH:mm:ss";

        java.util.Date d = new java.util.Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(d);
    }
    /**
     * Calendar numbering: Sunday is 1 and Saturday is 7.
     */
    public static int getJavaDayOfWeek() {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Local midnight of today, obtained by zeroing hour, minute, second and millisecond on a
     * calendar set to now.
     */
    public static long getMillisecondOfCurMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Hour 24 is accepted because Calendar is lenient by default, so it rolls over to 00:00 of the
     * next day.
     */
    public static long getMillisecondOfNextMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Maps Calendar days to Monday 1 through Saturday 6 and Sunday 0 and compares modulo 7, so day
     * may be 1 to 7 with 7 for Sunday; on a Monday (2), (6 + 2) % 7 is 1.
     */
    public static boolean isDayOfWeek(int day) {
        return (6 + getJavaDayOfWeek()) % 7 == day % 7;
    }

    /**
     * Each parse helper returns epoch milliseconds in the default zone, or prints the stack trace
     * and returns -1 when the text does not fit its pattern.
     */
    public static long parseDateTimeNoSecondString(String text) {
        try {
            long time = formatDateTimeNoSecondsThreadLocal.get().parse(text).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static long parseDateTimeString(String text) {
        try {
            long time = formatDateTimeThreadLocal.get().parse(text).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Only the hour is parsed, so "08" gives 8 hours after the epoch in the default zone, which is
     * 28,800,000 in UTC.
     */
    public static long parseHourString(String text) {
        try {
            long time = formatHourThreadLocal.get().parse(text).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static long parseTimeString(String text) {
        try {
            long time = formatTimeThreadLocal.get().parse(text).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1L;
        }
    }

    public static String simpleFormateDateToString(Date date) {
        return formatSimpleDateThreadLocal.get().format(date);
    }

    /**
     * Null text, empty text and unparsable text all give null.
     */
    public static Date stringToSimpleFormateDate(String text) {
        Date date = null;

        try {
            if (!TextUtils.isEmpty(text)) {
                date = formatSimpleDateThreadLocal.get().parse(text);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
