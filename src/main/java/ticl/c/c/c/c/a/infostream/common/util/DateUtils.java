/*
 * Formats and parses dates and times with one SimpleDateFormat per pattern, kept in ThreadLocal
 * fields because SimpleDateFormat is not thread-safe. Each thread builds its own instance on its
 * first get(), using Locale.US and the default time zone. Parse helpers return -1, 0 or null on
 * failure instead of throwing ParseException. Patterns with no date part, such as "HH:mm", parse
 * to a time on 1 January 1970, so getCurrentRelativeTime and parseTimeString produce values on the
 * same scale.
 */
package ticl.c.c.c.c.a.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;

public class DateUtils {
    private static final String TAG = "DateUtils";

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
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    public static final int WEEK_DAYS_COUNT = 7;

    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }
    
    /**
     * Locale.US calendars can place the last days of December in week 1 of the next year, while
     * "yyyy" prints the calendar year. Moving the date to 1 January of the next year keeps year
     * and week in step, so such a late-December day prints next year's "-01" instead of this
     * year's.
     */
    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    /**
     * 获取1970-1-1~现在的天数
     */
    public static long getCurrentDays() {
        return getDays(new Date().getTime());
    }

    /**
     * Integer division on epoch millis counts UTC days starting from 1; e.g. 0 gives 1 and
     * 86,400,000 gives 2.
     */
    public static long getDays(long timeInMillis){
        return timeInMillis/(86400*1000)+1;
    }
    /**
     * 获取1970-1-1~指定日期的天数 格式为1970.1.1样式
     */
    public static long getDays(String timeStr) {
        long days = 0;
        try {
            // Only "yyyy.M.d"-shaped input is accepted; anything else returns 0. Both dates are
            // parsed in UTC, so no daylight saving shift applies.
            if (timeStr.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date startDate = dateFormat.parse("1970.1.1");
                Date endDate = dateFormat.parse(timeStr);
                // For example, "1970.1.2" is 86,400,000 ms after the start date, giving 1 + 1 = 2,
                // the same scale as getDays(long).
                days = (endDate.getTime() - startDate.getTime()) / (86400 * 1000) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }


    /**
     * Formatting now as "HH:mm" and parsing it back drops the date and the seconds. That leaves
     * the current hour and minute on 1 January 1970 in the default zone; with a UTC zone, 08:30
     * gives 30,600,000. Returns 0 if parsing fails.
     */
    public static long getCurrentRelativeTime() {
        long currentTimeMillis = 0;
        try {
            currentTimeMillis = formatTimeThreadLocal.get().parse(formatTimeThreadLocal.get().format(new Date())).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return currentTimeMillis;
    }

    public static String currentDateTime(long timeMills) {
        return formatDateTimeThreadLocal.get().format(new Date(timeMills));
    }

    public static String currentTime(long timeMills) {
        return formatTimeThreadLocal.get().format(new Date(timeMills));
    }

    /**
     * Gives values on the same scale as getCurrentRelativeTime, so the two can be compared. -1
     * signals text that does not start with an "HH:mm" value.
     */
    public static long parseTimeString(String timeStr) {
        try {
            return formatTimeThreadLocal.get().parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same idea with an "HH" pattern, so only the hour survives; -1 on failure.
     */
    public static long parseHourString(String hourStr) {
        try {
            return formatHourThreadLocal.get().parse(hourStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long parseDateTimeString(String dateTimeStr) {
        try {
            return formatDateTimeThreadLocal.get().parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Expects the "yyyyMMdd HH:mm" shape and keeps -1 when parsing fails.
     */
    public static long parseDateTimeNoSecondString(String dateTimeStr) {
        long ret = -1;
        try {
            ret = formatDateTimeNoSecondsThreadLocal.get().parse(dateTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Start of today in the default time zone.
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
     * Calendar is lenient by default, so hour 24 rolls over to 00:00 of the following day.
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
     * get day of week in java
     * @return : 1(Sun) ~ 7(Sat)
     */
    public static int getJavaDayOfWeek() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * check if is target week day
     * @param dayOfWeek : 0(Sun) ~ 6(Sat)
     */
    public static boolean isDayOfWeek(int dayOfWeek) {
        // Maps Java's 1 (Sunday) to 7 (Saturday) onto 0 to 6, e.g. Sunday gives (1 + 6) % 7 = 0
        // and Saturday gives (7 + 6) % 7 = 6. The argument is also reduced mod 7, so 7 matches
        // Sunday.
        int realDayInWeek =  (getJavaDayOfWeek() + 6) % WEEK_DAYS_COUNT;
        return (realDayInWeek == dayOfWeek % WEEK_DAYS_COUNT);
    }

    /**
     * 将指定的日期转换为特定格式的字符串返回
     */
    public static String dateToString(Date date, DateFormat dateFormat) {
        String result = dateFormat.format(date);
        return result;
    }

    public static String simpleFormateDateToString(Date date) {
        String result = formatSimpleDateThreadLocal.get().format(date);
        return result;
    }

    /**
     * Empty input or unparseable text gives null.
     */
    public static Date stringToSimpleFormateDate(String dateStr) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(dateStr)) {
                date = formatSimpleDateThreadLocal.get().parse(dateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds a new formatter on each call, using the default locale and zone rather than the
     * Locale.US ThreadLocal formats.
     */
    public static String getDate(long time){
        Date date = new Date(time);//秒*1000
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
