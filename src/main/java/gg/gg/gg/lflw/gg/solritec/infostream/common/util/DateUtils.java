/*
 * Formats and parses dates and times in fixed text patterns, counts days since 1970, and finds
 * local midnights and weekdays. Each pattern has its own ThreadLocal SimpleDateFormat, because
 * that class keeps mutable state while formatting and parsing. Each thread builds its own
 * US-locale instance on first use, in the default time zone current at that moment. The parse
 * helpers return -1, 0 or null on a ParseException instead of throwing, after printing the stack
 * trace.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.common.util;

import android.text.TextUtils;

import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private static final String TAG = "DateUtils";
    /**
     * Created on the first get() in each thread and reused by later calls from that thread.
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

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    /**
     * datetime is milliseconds since the epoch, shown in the thread formatter's time zone.
     */
    public static String currentDateTime(long datetime) {
        return formatDateTimeThreadLocal.get().format(new Date(datetime));
    }

    /**
     * @param dateTime yyyy-MM-dd HH:mm:ss
     * @return 毫秒
     */
    public static long parseDateTimeString(String dateTime) {

        try {
            return formatDateTimeThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * @param time HH:mm
     * @return 毫秒
     */
    public static long parseTimeString(String time) {

        // Only hour and minute are parsed, so the date part defaults to 1 January 1970 in the
        // formatter's time zone. The result is that moment, so "00:00" in a UTC zone gives 0; a
        // ParseException gives -1.
        try {
            return formatTimeThreadLocal.get().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * @param hour HH
     * @return 毫秒
     */
    public static long parseHourString(String hour) {

        // Same as parseTimeString, but with only the hour field.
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
        // Calendar.getInstance uses the default time zone together with US week numbering.
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String simpleFormateDateToString(Date date) {
        return formatSimpleDateThreadLocal.get().format(date);
    }

    /**
     * Null or empty text gives null, and so does a parse failure.
     */
    public static Date stringToSimpleFormateDate(String str) {
        Date date = null;

        try {
            if (!TextUtils.isEmpty(str)) {
                date = formatSimpleDateThreadLocal.get().parse(str);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * 获取从1970年1月1日 ～ 当前日期一共过了多少天
     */
    public static long getCurrentDays() {
        Date currentDay = new Date();
        return getDays(currentDay.getTime());
    }

    /**
     * 获取从1970年1月1号到指定时间，中间经过了多少天
     *
     * @param deadlineMillisecond 截止时间（毫秒数）
     */
    public static long getDays(long deadlineMillisecond) {
        // The product is 86,400,000, which fits in an int.
        long dayMillis = 1000 * 60 * 60 * 24; // 毫秒数/天

        // Integer division counts whole UTC days, and the +1 makes the first day 1: 0 gives 1, and
        // 86,400,000 gives 2.
        return deadlineMillisecond / dayMillis + 1;
    }

    /**
     * 获取从1970年1月1号到指定时间，中间经过了多少天
     *
     * @param deadlineSimpleDay 格式：yyyy.M.d
     */
    public static long getDays(String deadlineSimpleDay) {
        String gmt = "1970.1.1";
        String regular = "\\d{4}\\.\\d{1,2}\\.\\d{1,2}";
        long dayMillis = 1000 * 60 * 60 * 24; // 毫秒数/天

        long day = 0;
        try {
            // Text that is not four digits, a dot, a one- or two-digit month, a dot and a one- or
            // two-digit day gives 0.
            if (deadlineSimpleDay.matches(regular)) {
                String pat = "yyyy.MM.dd";
                // "MM" and "dd" still parse one-digit fields, so "2020.1.5" is accepted. Both
                // dates are parsed in UTC, so no daylight saving shift applies.
                SimpleDateFormat sdf = new SimpleDateFormat(pat);
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date start = sdf.parse(gmt);
                Date end = sdf.parse(deadlineSimpleDay);
                // For example, "1970.1.2" gives 86,400,000 / 86,400,000 + 1 = 2.
                day = (end.getTime() - start.getTime()) / dayMillis + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * 获取当前天的零点时间，即12:00 AM
     */
    public static long getMillisecondOfCurMidnight() {
        // The fields are cleared in the default time zone, so the result is the local start of
        // today.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * 获取下一个零点时间，即12:00 AM
     */
    public static long getMillisecondOfNextMidnight() {
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar rolls hour 24 over to 0 on the following day, giving the local
        // start of tomorrow.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    /**
     * 根据毫秒数得到日期的完整显示
     */
    public static String getDate(long times) {
        String alarmTime = null;
        Date d = new Date(times);
        // Builds a new formatter on each call, using the default locale and time zone, unlike the
        // thread-local ones, which are fixed to the US locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        alarmTime = sdf.format(d);

        return alarmTime;
    }

    /**
     * 将年月日时分转换为时间戳
     * @param dateTime 年月日时分
     * @return 时间戳，解析失败返回-1
     */
    public static long parseDateTimeNoSecondString(String dateTime){
        long millis = -1;
        try {
            // Expects eight date digits, a space, then hours and minutes, and returns epoch
            // milliseconds in the formatter's time zone; failure gives -1.
            millis = formatDateTimeNoSecondsThreadLocal.get().parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }
    /**
     * 获取只保留当前时分的时间戳（日期部分为1970年1月1日）
     * @return 返回时间戳，解析失败返回0
     */
    public static long getCurrentRelativeTime(){

        long time = 0;

        try {
            // Formatting and then parsing with "HH:mm" drops the date and the seconds. The result
            // is the current local hour and minute placed on 1 January 1970, which can be compared
            // with parseTimeString results.
            String currentStr = formatTimeThreadLocal.get().format(new Date());
            Date date = formatTimeThreadLocal.get().parse(currentStr);
            time = date.getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return time;
    }

    /**
     * Number of days in a week, used for the modular weekday conversion in isDayOfWeek.
     */
    public static final int WEEK_DAYS_COUNT = 7;

    /**
     * 获取今天是星期几
     * @return
     *      1：星期日
     *      2：星期一
     *      ……
     *      7：星期六
     */
    public static int getJavaDayOfWeek(){
        Date today = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        // 1为Sunday, 2为Monday, 3为Tuesday, 4为Wednesday,
        // 5为Thursday, 6为Friday, 7为Saturday
        int weekday = c.get(Calendar.DAY_OF_WEEK);
        return weekday;
    }

    /**
     * 判断今天是否是星期几
     * @param dayOfWeek
     *      0：星期日
     *      1：星期一
     *      ……
     *      6：星期六
     */
    public static boolean isDayOfWeek(int dayOfWeek){
        // Converts Calendar numbering, where 1 is Sunday, to numbering where 0 is Sunday: Sunday
        // gives (1 + 6) % 7 = 0, and Saturday gives (7 + 6) % 7 = 6. dayOfWeek is also reduced mod
        // 7, so 7 matches Sunday.
        int javaDayOfWeek = getJavaDayOfWeek();
        return (javaDayOfWeek + WEEK_DAYS_COUNT - 1) % WEEK_DAYS_COUNT == dayOfWeek % WEEK_DAYS_COUNT;
    }
}
