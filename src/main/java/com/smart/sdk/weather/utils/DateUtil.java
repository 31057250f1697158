/*
 * Formats and parses date strings for the weather UI. Compact yyyyMMdd day strings become relative
 * or weekday labels and month/day text, and HH:mm clock times are tested against a range. Each
 * formatter lives in a ThreadLocal because SimpleDateFormat keeps mutable parsing state, so each
 * thread builds its own instance on its first get(). getDayLabel needs todayDateString,
 * yesterdayDateString and tomorrowDateString to return the same yyyyMMdd shape as its input, and
 * uses getDayOfWeek only when none of them match.
 */
package com.smart.sdk.weather.utils;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Has only static members. The shared formatters use Locale.US, so the output does not change with
 * the device locale.
 */
public class DateUtil {

    /**
     * The first get() on a thread builds a SimpleDateFormat for that thread, and later calls from
     * that thread reuse it.
     */
    private static final ThreadLocal<DateFormat> SHORT_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM/dd", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> LONG_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM月dd日", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> ISO_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> ISO_DATE_TIME_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> YEAR_DATE_TIME_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> SHORT_DATE_TIME_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> HOUR_MIN_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> HOUR_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> COMPACT_DATE_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> COMPACT_HOUR_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    private static final ThreadLocal<DateFormat> COMPACT_WEEK_FORMAT = new ThreadLocal<DateFormat>() {
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    private static final PatternDateFormat DATE_YYYY_MM_DD = new PatternDateFormat("yyyy-MM-dd");


    /**
     * A ThreadLocal that carries its own pattern string, so one class serves any pattern without a
     * separate anonymous subclass for each format.
     */
    public static class PatternDateFormat extends ThreadLocal<SimpleDateFormat> {

        private final String pattern;

        public PatternDateFormat(String format) {
            pattern = format;
        }

        @NonNull
        @Override
        public SimpleDateFormat get() {
            SimpleDateFormat fmt = super.get();
            // Falls back to a fresh, unstored instance if the stored value was set to null.
            return fmt == null ? initialValue() : fmt;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            // Called once for each thread that reads this ThreadLocal, and again by get() if the
            // stored value is null.
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    /**
     * Expects yyyyMMdd, e.g. "20240105". Yesterday, today and tomorrow get relative labels, and
     * other dates get a weekday name.
     */
    public static String getDayLabel(String date) {
        // This empty default is always replaced, because DAY_OF_WEEK always returns one of the
        // seven constants handled below.
        String label = "";

        // new Date() is read separately for each comparison, so a call right at midnight can
        // compare against different days.
        if (date.equals(DateUtil.yesterdayDateString(new Date()))) {
            label = "昨天";
        } else if (date.equals(DateUtil.todayDateString())) {
            label = "今天";
        } else if (date.equals(DateUtil.tomorrowDateString(new Date()))) {
            label = "明天";
        } else {
            // Example: for "20240105", when it is not yesterday, today or tomorrow, getDayOfWeek
            // returns Calendar.FRIDAY and the label is 周五.
            switch (DateUtil.getDayOfWeek(date)) {
                case Calendar.SUNDAY: {
                    label = "周日";
                    break;
                }
                case Calendar.MONDAY: {
                    label = "周一";
                    break;
                }
                case Calendar.TUESDAY: {
                    label = "周二";
                    break;
                }
                case Calendar.WEDNESDAY: {
                    label = "周三";
                    break;
                }
                case Calendar.THURSDAY: {
                    label = "周四";
                    break;
                }
                case Calendar.FRIDAY: {
                    label = "周五";
                    break;
                }
                case Calendar.SATURDAY: {
                    label = "周六";
                    break;
                }
            }
        }

        return label;
    }

    public static String currentTimeText() {
        // Uses the 24-hour clock, e.g. "14:05" at five past two in the afternoon.
        return HOUR_MIN_FORMAT.get().format(new Date());
    }

    /**
     * 获取星期几
     */
    public static int getDayOfWeek(String dateString) {
        // An empty string or a date that cannot be parsed both give today's weekday. A null input
        // throws.
        Calendar cal = Calendar.getInstance();

        // Only the exact empty string takes this branch. A string of spaces goes to the parser,
        // fails there and also ends up as today.
        if (dateString.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            // Parses with the default locale, unlike the Locale.US formatters above.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            Date data = null;

            try {
                // SimpleDateFormat is lenient by default, so an out-of-range month such as
                // "20241305" rolls over into January of the next year instead of failing.
                data = sdf.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (data != null) {
                cal.setTime(new Date(data.getTime()));
            }
        }

        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获得现在的日期
     */
    public static String todayDateString() {
        // Uses the same yyyyMMdd pattern as the input to getDayLabel, so the two can be compared
        // as plain strings.
        return COMPACT_DATE_FORMAT.get().format(new Date());
    }

    /**
     * 获得明天的日期
     */
    public static String tomorrowDateString(Date c) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(c);
        // Calendar.add carries across month and year ends, e.g. a date of 2024-12-31 gives
        // "20250101".
        calendar.add(Calendar.DATE, +1);
        Date afterDate = calendar.getTime();
        return COMPACT_DATE_FORMAT.get().format(afterDate);
    }

    /**
     * 根据当期日期获得前一天的日期
     */
    public static String yesterdayDateString(Date c) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(c);
        // Works like tomorrowDateString but steps one day back, e.g. 2024-03-01 gives "20240229"
        // because 2024 is a leap year.
        calendar.add(Calendar.DATE, -1);
        Date afterDate = calendar.getTime();
        return COMPACT_DATE_FORMAT.get().format(afterDate);
    }

    /**
     * Parses "HH:mm" strings; bad input throws RuntimeException. For a range that wraps past
     * midnight, start "22:00" and end "06:00", "23:00" and "05:00" return true and "12:00" returns
     * false.
     */
    public static boolean isOutsideTimeRange(String startTime, String endTime, String time) {
        // Each of the three strings is parsed as a time on the same base day, so comparing their
        // millisecond values compares clock times only.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date start, end, cur;

        try {
            start = df.parse(startTime);
            end = df.parse(endTime);
            cur = df.parse(time);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        // Both bounds are exclusive. A time equal to start or to end returns false, e.g. "22:00"
        // with start "22:00".
        return cur.getTime() > start.getTime() || cur.getTime() < end.getTime();
    }

    public static String toMonthDayText(String yyyyMMdd) {
        try {
            // "20240105" becomes "01/05". Input that cannot be parsed returns "-/-".
            Date date = COMPACT_DATE_FORMAT.get().parse(yyyyMMdd);
            // Reformatting as yyyy-MM-dd and splitting on "-" gives year, month and day. Indexes 1
            // and 2 keep the zero-padded month and day.
            String text = ISO_DATE_FORMAT.get().format(date);
            String[] weekDay = text.split("-");
            return weekDay[1] + "/" + weekDay[2];
        } catch (ParseException e) {
            e.printStackTrace();
            return "-/-";
        }
    }

}
