/*
 * Formats and parses dates and times, mostly through per-thread SimpleDateFormat instances kept in
 * ThreadLocal fields, in the device's default time zone. The parse methods return -1 on a
 * ParseException. The HH and HH:mm patterns parse to an offset on the epoch day, so
 * getCurrentRelativeTime, parseHourString and parseTimeString give values that compare directly. A
 * second group counts days at 86,400,000 ms each, starting from 1, and uses Calendar for midnight
 * boundaries and the day of the week.
 */
package com.smart.system.download.common.util;

import android.text.TextUtils;

import com.smart.system.download.common.debug.DebugLogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    private final static String TAG = "DateUtils";

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so each thread gets its own
     * copy. Locale.US keeps digits and week rules the same on every device.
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

    /**
     * Used only by parseDateTimeNoSecondString.
     */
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

    /**
     * Shared by simpleFormateDateToString, stringToSimpleFormateDate and currentSimpleDate.
     */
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

    /**
     * Used by isDayOfWeek as the modulus that wraps day numbers.
     */
    public static final int WEEK_DAYS_COUNT = 7;

    public static String currentDataHour() {
        return formatDateHourThreadLocal.get().format(new Date());

    }

    public static String currentDate() {
        return formatDateThreadLocal.get().format(new Date());
    }

    public static String currentDateTime() {
        return formatDateTimeThreadLocal.get().format(new Date());
    }

    public static String currentTime() {
        return formatTimeThreadLocal.get().format(new Date());
    }

    public static String currentYearWeek() {
        // Locale.US gives the same week rules as the formatter (weeks start on Sunday, and week 1
        // contains 1 January), so WEEK_OF_YEAR agrees with "ww".
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            // Moving the date keeps the week at 01 but makes "yyyy" print the next year.
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }
        return formatYearWeekThreadLocal.get().format(calendar.getTime());
    }

    public static String simpleFormateDateToString(Date date) {
        return formatSimpleDateThreadLocal.get().format(date);
    }

    public static Date stringToSimpleFormateDate(String date) {
        Date res = null;
        try {
            // Null, empty or unparseable input gives null. The formatter is lenient by default, so
            // out-of-range digits such as month 13 roll over instead of failing.
            if (!TextUtils.isEmpty(date))
                res = formatSimpleDateThreadLocal.get().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;

    }

    public static String currentSimpleDate() {
        return formatSimpleDateThreadLocal.get().format(new Date());
    }

    public static String dateToString(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getCurrentRelativeTime() {
        long curTime = 0;
        try {
            // Formatting to HH:mm and parsing back drops the date and the seconds, which leaves
            // the current local hour and minute on the epoch day; e.g. 09:30 gives 34,200,000 when
            // the zone is UTC. A ParseException gives 0.
            curTime = formatTimeThreadLocal.get().parse(formatTimeThreadLocal.get().format(new Date())).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }
        return curTime;
    }

    /**
     * 将时间戳转换成日期字符串
     *
     * @param currentTime
     * @return
     */
    public static String getDate(long currentTime) {
        //设置时间格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //把时间戳转为字符串格式
        Date date = new Date(currentTime);
        return formatter.format(date);
    }

    /**
     * 将时间转化成天数（从1开始计）
     *
     * @param time
     * @return
     */
    public static long getDays(long time) {
        // Integer division truncates, so 0 to 86,399,999 gives 1 and 86,400,000 gives 2. Days
        // split at UTC midnight, not local midnight, because no zone offset is applied.
        return time / (24 * 3600 * 1000) + 1;
    }

    /**
     * 获取当前时间的天数
     *
     * @return
     */
    public static long getCurrentDays() {
        return getDays(new Date().getTime());
    }


    /**
     * 根据"yyyy.MM.dd"格式的日期字符串获取天数，格式不符时返回0
     *
     * @param timeData
     * @return
     */
    public static long getDays(String timeData) {

        long timeLong = 0;
        try {
            // timeData must not be null, since only ParseException is caught. A string that fails
            // the pattern gives 0.
            if (timeData.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                // Both strings are parsed in UTC by the same formatter, so the difference is whole
                // days: the base string gives 1 and the day after it gives 2.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date timeDataObject = sdf.parse(timeData);
                //起始日期
                Date currentDate = sdf.parse("1970.1.1");
                timeLong = getDays(timeDataObject.getTime() - currentDate.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeLong;
    }


    public static String currentDateTime(long customTimeMiils) {
        return formatDateTimeThreadLocal.get().format(new Date(customTimeMiils));
    }

    public static String currentTime(long customTimeMiils) {
        return formatTimeThreadLocal.get().format(new Date(customTimeMiils));
    }

    /**
     * 获取当天零点时间戳
     *
     * @return
     */
    public static long getMillisecondOfCurMidnight() {
        final Calendar mCal = Calendar.getInstance();
        // The fields are set on the current local time, so the result is today's 00:00:00.000 in
        // the default time zone.
        mCal.set(Calendar.HOUR_OF_DAY, 0);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * 获取次日零点时间戳
     *
     * @return
     */
    public static long getMillisecondOfNextMidnight() {
        final Calendar mCal = Calendar.getInstance();
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the next local day.
        mCal.set(Calendar.HOUR_OF_DAY, 24);
        mCal.set(Calendar.SECOND, 0);
        mCal.set(Calendar.MINUTE, 0);
        mCal.set(Calendar.MILLISECOND, 0);
        return mCal.getTimeInMillis();
    }

    /**
     * 判断今天是否是指定的星期几
     *
     * @param dayOfWeek 周日=0（或7），周一=1，以此类推
     * @return
     */
    public static boolean isDayOfWeek(int dayOfWeek) {
        //用Calendar.DAY_OF_WEEK表示周，则返回值格式为，周日=1，周一=2，以此类推
        int currentDayOfWeek = (getJavaDayOfWeek() + 6) % WEEK_DAYS_COUNT;
        // dayOfWeek % 7 lets 7 also mean Sunday. A negative value keeps its sign under Java's %
        // and never matches.
        return dayOfWeek % WEEK_DAYS_COUNT == currentDayOfWeek;
    }

    public static int getJavaDayOfWeek() {
        Date currentUtilDate = new Date();
        Calendar mCal = Calendar.getInstance();
        mCal.setTime(currentUtilDate);
        return mCal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 将日期字符串转换为long型
     *
     * @param dateString 需要的格式为 "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static long parseDateTimeString(String dateString) {
        // Parsed in the default time zone; a ParseException gives -1.
        long time = -1;
        try {
            time = formatDateTimeThreadLocal.get().parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将日期字符串转换为long型
     *
     * @param dateString 需要的格式为 "yyyyMMdd HH:mm"
     * @return
     */
    public static long parseDateTimeNoSecondString(String dateString) {
        long time = -1;
        try {
            time = formatDateTimeNoSecondsThreadLocal.get().parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


    public static long parseHourString(String dateString) {
        long time = -1;
        try {
            // Only the hour is read, so the result is that hour on the epoch day in local time;
            // e.g. "08" gives 28,800,000 when the zone is UTC, the same base that parseTimeString
            // and getCurrentRelativeTime use.
            time = formatHourThreadLocal.get().parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    //接受格式 HH:mm
    public static long parseTimeString(String dateString) {
        long time = -1;
        try {
            // Gives the same kind of epoch-day value as getCurrentRelativeTime, so "09:30" here
            // equals that method's result at 09:30 local time.
            time = formatTimeThreadLocal.get().parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }


}
