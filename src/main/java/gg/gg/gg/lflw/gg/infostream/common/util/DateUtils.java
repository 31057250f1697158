/*
 * Formats and parses dates and times with fixed patterns, and computes day counts, midnights and
 * the day of the week. Each pattern lives in its own ThreadLocal, so each thread reuses one
 * SimpleDateFormat, a class that is not safe to share across threads; these formats use Locale.US
 * and the device's default time zone. The parse helpers return -1 when text does not match, and
 * the current-time methods read the clock on each call, so nothing carries between calls but the
 * cached formats.
 */
package gg.gg.gg.lflw.gg.infostream.common.util;

import android.text.TextUtils;

import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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
            // "ww" is the week of the year under US week rules; currentYearWeek moves a
            // late-December day in week 1 to 1 January, so "yyyy" gives that week's year.
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };
    public static final int WEEK_DAYS_COUNT = 7;

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    public static String currentDateTime(long datetime) {
        return formatDateTimeThreadLocal.get().format(new Date(datetime));
    }

    public static long parseDateTimeString(String dateTime) {
        try {
            return formatDateTimeThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long parseTimeString(String time) {
        try {
            // Only hours and minutes are parsed, so the result is an offset within the epoch day
            // in the default zone: "08:30" gives 30600000 when that zone is UTC; a null string
            // throws rather than returning -1.
            return formatTimeThreadLocal.get().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long parseHourString(String hour) {
        try {
            return formatHourThreadLocal.get().parse(hour).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime(long time) {
        return formatTimeThreadLocal.get().format(new Date(time));
    }

    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());
    }

    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // A late-December day counted as week 1 is moved to 1 January of the next year, so the
        // output reads as week 01 of the new year instead of week 01 of the old one; the time of
        // day is kept.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    public static String dateToString(Date date, DateFormat format) {

        // The caller's format is used directly, so sharing it across threads is the caller's
        // concern.
        return format.format(date);
    }

    public static String simpleFormateDateToString(Date date) {

        return formatSimpleDateThreadLocal.get().format(date);
    }

    public static Date stringToSimpleFormateDate(String str) {
        Date date = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                // Empty text or text that fails to parse returns null; parsing is lenient by
                // default, so a day past the month's end rolls into the next month.
                date = formatSimpleDateThreadLocal.get().parse(str);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long getCurrentDays() {
        Date currentDay = new Date();
        return getDays(currentDay.getTime());

    }

    public static long getDays(long deadlineMillisecond) {
        long dayMillis = 24 * 3600 * 1000;
        // Counts whole UTC days since the epoch plus one: 0 gives 1 and 86400000 gives 2; times
        // before the epoch truncate toward zero, so -1 also gives 1.
        return deadlineMillisecond / dayMillis + 1;
    }

    public static long getDays(String deadlineSimpleDay) {
        long dayMillis = 24 * 3600 * 1000;
        long day = 0;
        String gmt = "1970.1.1";
        String regular = "\\d{4}\\.\\d{1,2}\\.\\d{1,2}";
        try {
            // Only dot-separated text such as "1970.1.2" passes and gives 2; any other text
            // returns 0, and a null argument throws NullPointerException.
            if (deadlineSimpleDay.matches(regular)) {
                String pat = "yyyy.MM.dd";
                SimpleDateFormat sdf = new SimpleDateFormat(pat);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date start = sdf.parse(gmt);
                Date end = sdf.parse(deadlineSimpleDay);
                // Both dates are parsed in UTC, so no DST shift applies. "1970.1.1" yields 1,
                // matching getDays(long) for UTC.
                day = (end.getTime() - start.getTime()) / dayMillis + 1;
            }
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 获得当天零点的毫秒数
     */
    public static long getMillisecondOfCurMidnight() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 获得当前时间的第二天零点的毫秒数
     */
    public static long getMillisecondOfNextMidnight() {
        Calendar cal = Calendar.getInstance();
        // Hour 24 is accepted by the lenient Calendar and rolls over to 00:00 of the next day in
        // the default zone, carrying across month and year ends.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 将毫秒时间格式化为字符串
     */
    public static String getDate(long times) {
        Date d = new Date(times);
        // A new format is built on each call with the default locale, unlike the ThreadLocal
        // formats above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String alarmTime = sdf.format(d);
        return alarmTime;
    }


    public static long parseDateTimeNoSecondString(String dateTime) {
        long millis = -1;
        try {
            millis = formatDateTimeNoSecondsThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }


    public static long getCurrentRelativeTime() {
        long time = 0;
        try {
            // Formatting to "HH:mm" and parsing back drops the date and seconds, so the result
            // sits on the same epoch-day scale as parseTimeString and the two can be compared; a
            // parse failure returns 0, not -1.
            String currentStr = formatTimeThreadLocal.get().format(new Date());
            Date date = formatTimeThreadLocal.get().parse(currentStr);
            time = date.getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return time;
    }

    /**
     * [1-7] 一周中的天
     */
    public static int getJavaDayOfWeek() {
        Date today = new Date();
        // Calendar.DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7 whatever the locale, and
        // the day is taken in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        return weekday;
    }

    /**
     * @param dayOfWeek [0-6]
     */
    public static boolean isDayOfWeek(int dayOfWeek) {
        int javaDayOfWeek = getJavaDayOfWeek();
        // Maps Calendar's Sunday=1..Saturday=7 to Sunday=0..Saturday=6: Sunday (1) → 0 and Monday
        // (2) → 1. dayOfWeek is reduced mod 7, so 7 matches Sunday.
        return (javaDayOfWeek + WEEK_DAYS_COUNT - 1) % WEEK_DAYS_COUNT == dayOfWeek % WEEK_DAYS_COUNT;
    }
}
