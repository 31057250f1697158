/*
 * Turns the current time or a given instant into fixed text patterns, and parses such text back
 * into epoch milliseconds or Dates. SimpleDateFormat holds mutable state, so each shared pattern
 * lives in a ThreadLocal that builds one instance per thread on first get, and no formatter is
 * used by two threads. The shared formatters use Locale.US and the default time zone; getDate and
 * getDays(String) build their own formatter per call, the latter in UTC. Parse failures come back
 * as -1, 0 or null depending on the method.
 */
package tibl.smart.libs.sdk.module.core.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tibl.smart.libs.sdk.module.core.infostream.common.debug.DebugLogUtil;

public class DateUtils {
    private static final String TAG = "DateUtils";
    /**
     * Number of weekdays; isDayOfWeek uses it to shift the Calendar weekday numbering.
     */
    public static final int WEEK_DAYS_COUNT = 7;

    /**
     * initialValue runs once per thread, on that thread's first get, so each thread holds its own
     * instance of the pattern.
     */
    private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };
    private static ThreadLocal<DateFormat> formatDateTimeThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };
    private static ThreadLocal<DateFormat> formatDateTimeNoSecondsThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            // Compact date with no separators, followed by hours and minutes and no seconds; used
            // only by parseDateTimeNoSecondString.
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };
    private static ThreadLocal<DateFormat> formatTimeThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };
    private static ThreadLocal<DateFormat> formatHourThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };
    private static ThreadLocal<DateFormat> formatSimpleDateThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    /**
     * Date plus a two-digit hour; used only by currentDataHour.
     */
    private static ThreadLocal<DateFormat> formatDateHourThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            // "ww" is the week of the year under US week rules; currentYearWeek moves a
            // late-December day in week 1 to 1 January, so "yyyy" gives that week's year.
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    public static String currentDataHour() {
        // The hour is 00 to 23 in the default time zone.
        return formatDateHourThreadLocal.get().format(new Date());
    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    /**
     * 把当前天数转化成简单日期
     *
     * @return yyyyMMdd
     */
    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    /**
     * @return HH:mm
     */
    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    /**
     * Produces yyyy-ww for now. A US Calendar starts weeks on Sunday and puts 1 January in week 1,
     * so the last days of December can already report week 1; only that case is rewritten, and
     * every other day is formatted as it stands.
     */
    public static String currentYearWeek() {
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    /**
     * Give a date and a dateFormat,return a date string
     */
    public static String dateToString(Date date, DateFormat dateFormat) {
        // Uses the caller's DateFormat directly, so keeping it confined to one thread is up to the
        // caller.
        return dateFormat.format(date);
    }

    public static long getCurrentDays() {
        // Day count of now through getDays(long), where the first UTC day of the epoch is day 1.
        return DateUtils.getDays((new Date()).getTime());
    }

    /**
     * 得到相对时间，以0点为基准。
     */
    public static long getCurrentRelativeTime() {
        // Formats now as HH:mm and parses it back. The text has no date, so it lands on the epoch
        // day in the default zone at the current minute, with seconds dropped. The result shares
        // its base with parseTimeString, so the two compare directly; a parse failure returns 0.
        long nowTime = 0L;
        try {
            String stringNowTime = formatTimeThreadLocal.get().format(new Date());
            nowTime = formatTimeThreadLocal.get().parse(stringNowTime).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return nowTime;
    }

    /**
     * 将long类型传换成字符串时间 System.currentTimeMillis()
     */
    public static String getDate(long milSeconds) {
        Date date = new Date(milSeconds);
        // Builds a new formatter on each call with the default locale and zone, unlike the
        // thread-local formatters used elsewhere.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 将millisecond of day转化成天数
     */
    public static long getDays(long daysTime) {
        // 86,400,000 ms per day fits in an int. For non-negative input the division floors, so 0
        // gives 1 and 86,400,000 gives 2; days are counted in UTC because the input is epoch
        // millis.
        long millisecondPerDay = 1000 * 3600 * 24;
        return daysTime / millisecondPerDay + 1;// 加1使第一天为第1天而不是第0天
    }

    /**
     * To return current java.util.Calendar day of week (1 is Sunday, 7 is Saturday)
     */
    public static int getJavaDayOfWeek() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static long getMillisecondOfCurMidnight() {
        // Start of today in the default time zone, as epoch millis.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getMillisecondOfNextMidnight() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY 24 is out of range, and the lenient Calendar rolls it into 00:00 of the next
        // day, which also carries across month and year ends.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param javaDayOfWeek target day of week (1 is Monday, 7 is Sunday)
     */
    public static boolean isDayOfWeek(int javaDayOfWeek) {
        int calendarDayOfWeekFromSun = getJavaDayOfWeek();
        // Shift so that Monday is 1 and Sunday is 0
        int calendarDayOfWeekFromMon = (calendarDayOfWeekFromSun + WEEK_DAYS_COUNT - 1) % WEEK_DAYS_COUNT;
        // Sunday has DAY_OF_WEEK 1, shifted to (1 + 6) % 7 = 0, which matches a target of 7 since
        // 7 % 7 = 0; Monday has 2, shifted to 1, which matches a target of 1.
        int dayOfWeek = javaDayOfWeek % WEEK_DAYS_COUNT;

        return calendarDayOfWeekFromMon == dayOfWeek;
    }

    /**
     * Parses the compact date and time in the default zone; a ParseException is printed and gives
     * -1.
     */
    public static long parseDateTimeNoSecondString(String dateTime) {
        long nowTime = -1L;
        try {
            nowTime = formatDateTimeNoSecondsThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default zone; -1 on a ParseException.
     */
    public static long parseDateTimeString(String dateTime) {
        long nowTime = -1L;
        try {
            nowTime = formatDateTimeThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * An hour alone parses onto the epoch day, so the result is that hour on the epoch day in
     * local time, not on today.
     */
    public static long parseHourString(String hourString) {
        long nowTime = -1L;
        try {
            nowTime = formatHourThreadLocal.get().parse(hourString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * Lands on the epoch day like getCurrentRelativeTime, so the two results can be compared; -1
     * on a ParseException.
     */
    public static long parseTimeString(String timeString) {
        long nowTime = -1L;
        try {
            nowTime = formatTimeThreadLocal.get().parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public static String simpleFormateDateToString(Date date) {
        // Compact yyyyMMdd form in the default zone; stringToSimpleFormateDate reverses it.
        return formatSimpleDateThreadLocal.get().format(date);

    }

    public static Date stringToSimpleFormateDate(String simpleDate) {
        // Null or empty input and unparseable text both give null.
        Date date = null;
        try {
            if (!TextUtils.isEmpty(simpleDate)) {
                date = formatSimpleDateThreadLocal.get().parse(simpleDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 把时间戳转化为标准的时间格式
     */
    public static String currentDateTime(long milSeconds) {
        // Same pattern as currentDateTime(), applied to the given instant.
        return formatDateTimeThreadLocal.get().format(new Date(milSeconds));
    }

    public static String currentTime(long milSeconds) {
        return formatTimeThreadLocal.get().format(new Date(milSeconds));
    }

    /**
     * Accepts only "yyyy.M.d" style input and returns 0 otherwise. Both dates are parsed in UTC,
     * so no daylight saving shift applies, e.g. "1970.1.2" gives 2.
     */
    public static long getDays(String week) {
        long First_Date = 0L;
        try {
            // matches requires the whole string to fit. The parser is lenient, so an out-of-range
            // month such as 1970.13.1 is still accepted and rolls over to 1971.1.1, giving 366.
            if (week.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date First = format.parse("1970.1.1");
                long millisecond = format.parse(week).getTime() - First.getTime();
                long millisecondPerDay = 1000 * 3600 * 24;
                First_Date = millisecond / millisecondPerDay + 1;// 加1使第一天为第1天而不是第0天
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return First_Date;
    }
}
