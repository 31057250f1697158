/*
 * Formats and parses calendar dates for the weather views, giving each thread its own
 * SimpleDateFormat per pattern through ThreadLocal fields, because one SimpleDateFormat must not
 * be shared across threads. getRelativeDayName builds yyyyMMdd strings for yesterday, today and
 * tomorrow with getYesterday, getToday and getTomorrow, matches the input against them, and
 * otherwise asks getDayOfWeek for a weekday label. formatShortDate turns a compact date into MM/dd
 * by parsing with compactDateFormat and reformatting with dayFormat.
 */
package com.smart.system.weather.util;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Per-thread yyyy-MM-dd formatter; formatShortDate depends on its dashes to split the output
     * into year, month and day.
     */
    private static ThreadLocal<DateFormat> dayFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };


    /**
     * Expects a non-null yyyyMMdd string, since equals is called on it first, and returns the
     * Chinese word for yesterday, today or tomorrow on a match, else a Chinese weekday label.
     */
    public static String getRelativeDayName(String date) {

        String day = "";

        // All three reference strings come from compactDateFormat, so only a yyyyMMdd input can
        // match them; a yyyy-MM-dd input always drops to the weekday branch.
        String yesterday = getYesterday(new Date());
        String today = getToday();
        String tomorrow = getTomorrow(new Date());

        if (date.equals(yesterday)) {
            day = "昨天";
        } else if (date.equals(today)) {
            day = "今天";
        } else if (date.equals(tomorrow)) {
            day = "明天";
        } else {
            int dayOfWeek = getDayOfWeek(date);
            // DAY_OF_WEEK is always one of these seven constants, so the empty initial label is
            // replaced whenever this branch runs.
            switch (dayOfWeek) {

                case Calendar.SUNDAY:
                    day = "周日";
                    break;
                case Calendar.MONDAY:
                    day = "周一";
                    break;
                case Calendar.TUESDAY:
                    day = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    day = "周三";
                    break;
                case Calendar.THURSDAY:
                    day = "周四";
                    break;
                case Calendar.FRIDAY:
                    day = "周五";
                    break;
                case Calendar.SATURDAY:
                    day = "周六";
                    break;
            }
        }

        return day;
    }

    // 11:20
    private static ThreadLocal<DateFormat> timeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> hourFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    // MM/dd
    private static ThreadLocal<DateFormat> shortDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM/dd", Locale.US);
        }
    };

    // MM月dd日
    private static ThreadLocal<DateFormat> backupDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日", Locale.US);
        }
    };

    // yyyy-MM-dd HH:mm:ss
    private static ThreadLocal<DateFormat> serverTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> serverSequenceMinuteFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };


    // MM-dd HH:mm
    private static ThreadLocal<DateFormat> monthDenseTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        }
    };

    // yyyyMMdd
    private static ThreadLocal<DateFormat> compactDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };


    private static ThreadLocal<DateFormat> hourForecastTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> weekWeatherTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    private static DateFormatThreadLocal stdDateFormat = new DateFormatThreadLocal("yyyy-MM-dd");


    /**
     * Current time as 24-hour HH:mm from the calling thread's timeFormat.
     */
    public static String getCurrentTime(){
        return timeFormat.get().format(new Date());
    }

    /**
     * Returns a Calendar.DAY_OF_WEEK value for a yyyyMMdd string; an empty string means now, and a
     * string that fails to parse also yields today's weekday because the Calendar from getInstance
     * already holds the current time and is left as it is.
     */
    public static int getDayOfWeek(String yyyymmdd) {

        Calendar c = Calendar.getInstance();
        Date date = null;
        if (yyyymmdd.equals("")) {
            date = new Date(System.currentTimeMillis());
            c.setTime(date);
        } else {
            SimpleDateFormat sFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            try {
                date = sFormat.parse(yyyymmdd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                c.setTime(new Date(date.getTime()));
            }
        }

        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Same yyyyMMdd form as getYesterday and getTomorrow, so the three compare as plain strings.
     */
    public static String getToday() {
        return compactDateFormat.get().format(new Date());
    }

    public static String getTomorrow(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar.add carries into month and year, so the last day of a month moves to the first
        // of the next.
        calendar.add(Calendar.DATE, 1);
        date = calendar.getTime();
        return compactDateFormat.get().format(date);
    }

    public static String getYesterday(Date date) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);//把日期往前减少一天.若想把日期向后推一天则将负数改为正数
        date = calendar.getTime();

        return compactDateFormat.get().format(date);
    }

    /**
     * Parses the three HH:mm strings onto the same default date and returns true when stop is
     * later than out or earlier than start; a parse failure is rethrown unchecked. With out 18:00,
     * start 08:00 and stop 20:00 the result is true because 20:00 is after 18:00.
     */
    public static boolean isOutsideTimeRange(String outTimeStr, String startTimeStr, String stopTimeStr) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            Date outTime = format.parse(outTimeStr);
            Date startTime = format.parse(startTimeStr);
            Date stopTime = format.parse(stopTimeStr);

            if (stopTime.getTime() > outTime.getTime() || stopTime.getTime() < startTime.getTime()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Per-thread SimpleDateFormat for the pattern given at construction, always with Locale.US.
     */
    public static class DateFormatThreadLocal extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;

        public DateFormatThreadLocal(String pattern) {
            this.pattern = pattern;
        }

        @NonNull
        @Override
        public SimpleDateFormat get() {
            // ThreadLocal.get already calls initialValue and stores the result on first use; this
            // null check matters only if null was set, and then returns a fresh, unstored format
            // so callers never get null.
            SimpleDateFormat stdDateFormat = super.get();
            return stdDateFormat == null ? initialValue() : stdDateFormat;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    /**
     * 根据yyyyMMdd日期返回MM/dd，解析失败返回"-/-"
     */
    public static String formatShortDate(String date) {
        try {
            String result;
            Date parsedDate = compactDateFormat.get().parse(date);
            // Splitting the yyyy-MM-dd text gives year, month and day; segments 1 and 2 are the
            // zero-padded month and day, so month 03 and day 15 become 03/15.
            String[] dateSegments = dayFormat.get().format(parsedDate).split("-");
            result = dateSegments[1] + "/" + dateSegments[2];
            return result;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "-/-";
    }
}
