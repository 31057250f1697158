/*
 * Formats the current time or a given timestamp into fixed date and time patterns, and parses such
 * strings back into epoch milliseconds. Each pattern has its own ThreadLocal SimpleDateFormat in
 * Locale.US, so each thread lazily gets a private instance that is reused across calls; getDate
 * and getDays(String) build fresh formatters instead. Parsing helpers return -1, 0 or null on
 * failure after printing or logging the error. The day counters number days since the epoch
 * starting from 1.
 */
package tibl.sdk.core.base.lib.feed.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;

public class DateUtils {
    private static final String TAG = "DateUtils";

    /**
     * Not thread safe, use ThreadLocal.
     */
    private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Each formatter is created on the first get() in a thread and captures the default
            // time zone at that moment.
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

    public static final int WEEK_DAYS_COUNT = 7;

    // 2017-xx-xx
    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    // 2017-xx-xx HH:mm:ss
    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    // 2017-xx-xx HH:mm:ss
    public static String currentDateTime(long currentTimeMillis) {
        return formatDateTimeThreadLocal.get().format(new Date(currentTimeMillis));
    }

    // yyyyMMdd
    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    // yyyy-MM-dd HH
    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }

    // yyyy-ww
    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // Calendar in Locale.US starts weeks on Sunday and lets one day form week 1, matching the
        // "ww" formatter. If the new year begins on a Friday, 27 to 31 December fall in its week
        // 1; without this move, "yyyy" would pair the old year with 01.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime(long currentTimeMillis) {
        return formatTimeThreadLocal.get().format(new Date(currentTimeMillis));
    }

    /**
     * 根据时间戳返回时间字符串
     *
     * @param time 时间戳
     * @return 时间字符串
     */
    public static String getDate(long time) {
        // Builds a new formatter on every call, in the default locale, with the same pattern as
        // formatDateTimeThreadLocal.
        Date now = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(now);
    }

    /**
     * Day number of now through getDays, so the first UTC day after the epoch is 1.
     */
    public static long getCurrentDays() {
        return getDays(new Date().getTime());
    }

    public static long getCurrentRelativeTime() {
        // Formatting now as HH:mm and parsing it back drops the date and seconds, so 17:21:49
        // local becomes 17:21 on the epoch day, which is 62460000 when the zone is UTC. A
        // ParseException leaves 0.
        long ret = 0;
        try {
            ret = formatTimeThreadLocal.get().parse(currentTime()).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }

        return ret;
    }

    public static long getDays(long runningTime) {
        // Integer division by 86,400,000 ms counts whole UTC days since the epoch, plus one, so 0
        // gives 1 and 86,400,000 gives 2; the int product 1000 * 3600 * 24 fits without overflow.
        return runningTime / (1000 * 3600 * 24) + 1;
    }

    public static long getDays(String date) {
        // Only dotted text with a four-digit year and one- or two-digit month and day is parsed;
        // anything else gives 0. Both dates use UTC, so the difference is whole days: the epoch
        // day gives 1 and the next day gives 2.
        long ret = 0;
        try {
            if (date.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date startDay = format.parse("1970.1.1");
                ret = (format.parse(date).getTime() - startDay.getTime()) / (1000 * 3600 * 24) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static int getJavaDayOfWeek() {
        // Calendar numbering, Sunday 1 through Saturday 7, in the default time zone.
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当前时间的午夜的毫秒时间戳
     */
    public static long getMillisecondOfCurMidnight() {
        // Zeroing the time fields of today's Calendar gives the start of the current day in the
        // default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取下次午夜的毫秒时间戳
     */
    public static long getMillisecondOfNextMidnight() {
        // The lenient Calendar accepts HOUR_OF_DAY 24 and rolls it over to 00:00 of the next day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param mondayPlusMode 星期一为0，星期日为非7的非负整数
     * @return 是否是某天
     */
    public static boolean isDayOfWeek(int mondayPlusMode) {
        int weekCount = WEEK_DAYS_COUNT;
        // Converts Calendar's Sunday=1..Saturday=7 to Monday=0..Sunday=6. For example, Monday is
        // (2 + 5) % 7 = 0, and Sunday is (1 + 5) % 7 = 6. A negative argument gives a
        // negative remainder and never matches.
        int weekDay = (getJavaDayOfWeek() + 5) % weekCount;
        return weekDay == (mondayPlusMode % weekCount);
    }

    /**
     * 解析时间字符串返回时间戳
     *
     * @param datetime 时间，如20170904 17:21
     * @return 时间戳
     */
    public static long parseDateTimeNoSecondString(String datetime) {
        // Parses yyyyMMdd HH:mm in the default time zone and returns -1 when parsing fails;
        // DateFormat.parse reads from the start and ignores trailing text.
        long timestamp = -1;
        try {
            timestamp = formatDateTimeNoSecondsThreadLocal.get().parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 解析时间字符串返回时间戳
     *
     * @param datetime 时间，如2017-09-04 17:21:49
     * @return 时间戳
     */
    public static long parseDateTimeString(String datetime) {
        // Same as parseDateTimeNoSecondString but with seconds; -1 marks a failed parse.
        long timestamp = -1;
        try {
            timestamp = formatDateTimeThreadLocal.get().parse(datetime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 解析时间小时字符串返回小时
     *
     * @param hour 小时，如17
     * @return 时间戳
     */
    public static long parseHourString(String hour) {
        // Only the hour is set, so the result is milliseconds into the epoch day in local time,
        // not the hour number; in UTC, "17" gives 61200000.
        long ret = -1;
        try {
            ret = formatHourThreadLocal.get().parse(hour).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 解析时间字符串返回时间戳
     *
     * @param time 时间，如17:21
     * @return 时间
     */
    public static long parseTimeString(String time) {
        // "17:21" gives 62460000 in UTC, the same scale getCurrentRelativeTime returns, so the two
        // can be compared directly.
        long ret = -1;
        try {
            ret = formatTimeThreadLocal.get().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @see #formatSimpleDateThreadLocal
     */
    public static String simpleFormateDateToString(Date data) {
        // Formats with the calling thread's yyyyMMdd formatter.
        return formatSimpleDateThreadLocal.get().format(data);
    }

    public static String dateToString(Date data, DateFormat format) {
        // The caller's format is used directly, so a SimpleDateFormat shared between threads must
        // not be used here at the same time.
        return format.format(data);
    }

    public static Date stringToSimpleFormateDate(String data) {

        // Null, empty or unparsable text leaves ret null.
        Date ret = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                ret = formatSimpleDateThreadLocal.get().parse(data);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return ret;
    }

}
