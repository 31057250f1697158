/*
 * Formats and parses dates and times in the device's default time zone with a fixed set of
 * patterns, and computes day counts, midnights and weekday checks. Each pattern lives in a
 * ThreadLocal so every thread gets its own SimpleDateFormat, which is not safe to share between
 * threads, and the US locale keeps digits and week rules fixed whatever the device language. Parse
 * helpers return -1, 0 or null on text they cannot parse instead of throwing, the fallback
 * differing by method.
 */
package ticl.app.core.lib.sdk.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;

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

    public static String currentDataHour() {
        DateFormat formatDate = formatDateHourThreadLocal.get();
        return formatDate.format(new Date());
    }

    public static String currentDate() {
        DateFormat formatTime = formatDateThreadLocal.get();
        return formatTime.format(new Date());
    }

    public static String currentDateTime() {
        DateFormat formatDateTime = formatDateTimeThreadLocal.get();
        return formatDateTime.format(new Date());
    }

    public static String currentTime() {
        DateFormat formatTime = formatTimeThreadLocal.get();
        return formatTime.format(new Date());
    }

    public static String currentSimpleDate() {
        DateFormat format = formatSimpleDateThreadLocal.get();
        return format.format(new Date());
    }

    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // The Calendar uses US week rules so its week number agrees with the US-locale yyyy-ww
        // formatter.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        DateFormat formatTime = formatYearWeekThreadLocal.get();
        return formatTime.format(calendar.getTime());
    }

    public static String simpleFormateDateToString(Date date) {
        DateFormat format = formatSimpleDateThreadLocal.get();
        return format.format(date);
    }

    /**
     * Uses the caller's format directly, so sharing one DateFormat across threads is left to the
     * caller.
     */
    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date stringToSimpleFormateDate(String dateString) {
        Date date = null;
        try {
            // Null or empty text, and text that does not parse as yyyyMMdd, both give null.
            if (!TextUtils.isEmpty(dateString)) {
                DateFormat format = formatSimpleDateThreadLocal.get();
                date = format.parse(dateString);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String currentDateTime(long dataTime) {
        DateFormat formatDateTime = formatDateTimeThreadLocal.get();
        return formatDateTime.format(new Date(dataTime));
    }

    public static String currentTime(long time) {
        DateFormat formatTime = formatTimeThreadLocal.get();
        return formatTime.format(new Date(time));
    }

    public static long getCurrentRelativeTime() {
        long ts = 0L;
        try {
            DateFormat formatTime = formatTimeThreadLocal.get();
            // Formatting then reparsing as HH:mm drops the date, leaving the current minute of the
            // day placed on the epoch day in the default zone. Example in UTC+8 at 08:30: parsing
            // 08:30 gives 00:30 UTC on the epoch day, so ts is 1,800,000 ms.
            String timeStr = formatTime.format(new Date());
            Date time = formatTime.parse(timeStr);
            ts = time.getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return ts;
    }

    public static long parseDateTimeString(String dateTime) {
        long ts = -1;
        try {
            DateFormat formatDateTime = formatDateTimeThreadLocal.get();
            // Expects yyyy-MM-dd HH:mm:ss in the default zone; unparsable text gives -1.
            Date parsedDateTime = formatDateTime.parse(dateTime);
            ts = parsedDateTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static long parseDateTimeNoSecondString(String dateTime) {
        long ts = -1;
        try {
            DateFormat formatDateTime = formatDateTimeNoSecondsThreadLocal.get();
            Date parsedDateTime = formatDateTime.parse(dateTime);
            ts = parsedDateTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static long parseHourString(String hour) {
        long ts = -1;
        try {
            DateFormat formatHour = formatHourThreadLocal.get();
            // Like parseTimeString, the result lies on the epoch day, so parsing 03 gives three
            // hours past that day's local midnight, e.g. 10,800,000 ms in UTC.
            Date parsedHour = formatHour.parse(hour);
            ts = parsedHour.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static long parseTimeString(String time) {
        long ts = -1;
        try {
            DateFormat formatTime = formatTimeThreadLocal.get();
            Date parsedTime = formatTime.parse(time);
            ts = parsedTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static long getCurrentDays() {
        long ts = getDays(new Date().getTime());
        return ts;
    }

    public static long getDays(long ts) {
        // Counts whole UTC days since the epoch, starting at 1: ts 0 gives 1, 86,399,999 gives 1,
        // 86,400,000 gives 2. The divisor 86,400,000 fits in an int, so it does not overflow.
        return ts / (1000 * 60 * 60 * 24) + 1;
    }

    public static long getMillisecondOfCurMidnight() {
        Calendar nextMidnight = Calendar.getInstance();
        // Zeroing the time fields on a default-zone calendar gives the start of today in local
        // time.
        nextMidnight.set(Calendar.HOUR_OF_DAY, 0);
        nextMidnight.set(Calendar.SECOND, 0);
        nextMidnight.set(Calendar.MINUTE, 0);
        nextMidnight.set(Calendar.MILLISECOND, 0);
        return nextMidnight.getTimeInMillis();
    }

    public static long getMillisecondOfNextMidnight() {
        // just set next midnight to 24 and let system decide next day
        Calendar nextMidnight = Calendar.getInstance();
        nextMidnight.set(Calendar.HOUR_OF_DAY, 24);
        nextMidnight.set(Calendar.SECOND, 0);
        nextMidnight.set(Calendar.MINUTE, 0);
        nextMidnight.set(Calendar.MILLISECOND, 0);
        return nextMidnight.getTimeInMillis();
    }

    public static int getJavaDayOfWeek() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar numbers days Sunday 1 through Saturday 7.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isDayOfWeek(int checkDayOfWeek) {
        int javaDayOfWeek = getJavaDayOfWeek();
        // Maps Sunday to 0, Monday to 1 and Saturday to 6; the check value is taken mod 7, so 7
        // and 0 both mean Sunday, e.g. on a Monday (2 + 6) % 7 = 1 matches checkDayOfWeek 1 or 8.
        javaDayOfWeek = (javaDayOfWeek + 6) % 7;
        int tsDayOfWeek = checkDayOfWeek % 7;
        return javaDayOfWeek == tsDayOfWeek;
    }

    public static final int WEEK_DAYS_COUNT = 7;


    public static long getDays(String absoluteDate) {
        long ts = 0;
        try {
            // Only four digits, then one or two, then one or two, separated by dots reach the
            // parser; any other text returns 0. The parse is lenient, so a month of 13 rolls into
            // the next year.
            if (absoluteDate.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date zeroDate = sdf.parse("1970.1.1");
                Date date = sdf.parse(absoluteDate);
                // Both dates are parsed in UTC, so no daylight saving shift applies; "1970.1.1"
                // gives 1 and "1970.1.2" gives 2, matching getDays(long) for UTC.
                long diff = date.getTime() - zeroDate.getTime();
                ts = diff / (1000 * 60 * 60 * 24) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String getDate(long time) {
        Date date = new Date(time);
        // Builds a new formatter on each call in the default zone and locale, so unlike the
        // ThreadLocal formats its output follows the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = sdf.format(date);
        return format;
    }
}
