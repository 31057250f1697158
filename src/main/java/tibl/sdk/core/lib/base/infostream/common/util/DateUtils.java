/*
 * Formats and parses dates and times with fixed patterns in the device's default time zone, while
 * the day counters work on UTC days numbered from 1 at the epoch. Each ThreadLocal holds one
 * Locale.US SimpleDateFormat per pattern per thread. The current* methods format the present
 * moment. The parse*String methods turn text back into epoch milliseconds and return -1 when
 * parsing fails.
 */
package tibl.sdk.core.lib.base.infostream.common.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class DateUtils {
    private static final String TAG = "DateUtils";

    public static final int WEEK_DAYS_COUNT = 7;

    /**
     * SimpleDateFormat keeps mutable parsing state, so each thread lazily builds its own instance
     * through initialValue rather than sharing one.
     */
    private static ThreadLocal<DateFormat> formatDateThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateTimeThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatDateTimeNoSecondsThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatTimeThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH:mm", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatHourThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("HH", Locale.US);
        }
    };

    private static ThreadLocal<DateFormat> formatSimpleDateThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd", Locale.US);
        }
    };


    private static ThreadLocal<DateFormat> formatDateHourThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        }
    };

    /**
     * "ww" is the week of year under the US calendar, where weeks start on Sunday and week 1 is
     * the week containing January 1.
     */
    private static ThreadLocal<DateFormat> formatYearWeekThreadLocal = new ThreadLocal<DateFormat>(){

        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-ww", Locale.US);
        }
    };

    public static String currentDataHour() {

        DateFormat dateFormat = formatDateHourThreadLocal.get();
        return dateFormat.format(new Date());
    }


    public static String currentDate(){

        DateFormat dateFormat = formatDateThreadLocal.get();
        return dateFormat.format(new Date());
    }

    public static String currentDateTime(){

        DateFormat dateFormat = formatDateTimeThreadLocal.get();
        return dateFormat.format(new Date());
    }

    public static String currentSimpleDate(){
        DateFormat dateFormat = formatSimpleDateThreadLocal.get();
        return dateFormat.format(new Date());
    }

    public static String currentTime(){

        DateFormat dateFormat = formatTimeThreadLocal.get();
        return dateFormat.format(new Date());
    }

    /**
     * US week 1 can begin in late December, where "yyyy-ww" alone would print the old year with
     * week 01. Moving such a date to January 1 of the next year makes the year match the week, so
     * a December 30 that falls in week 1 prints as the next year followed by "-01".
     */
    public static String currentYearWeek(){
        Calendar calendar = Calendar.getInstance(Locale.US);
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            calendar.set(calendar.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        }

        DateFormat dateFormat = formatYearWeekThreadLocal.get();
        return dateFormat.format(calendar.getTime());
    }

    public static String dateToString(Date date, DateFormat format){
        return format.format(date);
    }

    /**
     * 当前天数
     * @return 1开始
     */
    public static long getCurrentDays(){
        return getDays(new Date().getTime());
    }

    /**
     * 获取当前24小时制下时间
     */
    public static long getCurrentRelativeTime(){

        // Formats now as HH:mm and parses it back, which drops the date and seconds and yields
        // that time of day on 1970-01-01 in the default zone. The result is on the same scale as
        // parseTimeString, so at 09:30 both give the same value for "09:30". It stays 0 if parsing
        // fails.
        long curTime = 0;

        try {
            String  timeString = formatTimeThreadLocal.get().format(new Date());
            curTime = formatTimeThreadLocal.get().parse(timeString).getTime();
        } catch (ParseException e) {
            DebugLogUtil.w(TAG, e);
        }

        return curTime;
    }

    /**
     * Builds a new formatter on each call with the default locale, instead of using the
     * ThreadLocal Locale.US format.
     */
    public static String getDate(long time) {
        Date date = new Date(time);
        //yyyy-MM-dd HH:mm:ss为你需要的时间格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStr = format.format(date);
        return timeStr;
    }

    /**
     * 从时间戳转换为当前天数 由1开始
     */
    public static long getDays(long timeInMillis){

        // Counts whole UTC days since the epoch, starting at 1: 0 ms is day 1 and 86,400,000 ms is
        // day 2. Division truncates toward zero, so -1 ms is also day 1.
        return timeInMillis / (1 * 3600 * 1000 * 24) + 1;
    }


    /**
     * Accepts only "yyyy.M.d"-style input, with 1970.1.1 as day 1. Both dates are parsed in
     * UTC, so no daylight saving shift applies. Any other shape returns 0, and a null string throws.
     */
    public static long getDays(String dateString){
        long days = 0;
        try {

            //  yyyy.MM.dd
            if(dateString.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}")){
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date startDate = dateFormat.parse("1970.1.1");//start Date

                Date endDate = dateFormat.parse(dateString);

                // "1970.1.2" gives (86,400,000 - 0) / 86,400,000 + 1 = 2, which matches
                // getDays(long) at that UTC midnight.
                days = (endDate.getTime() - startDate.getTime()) / (1 * 3600 * 1000 * 24) + 1;

            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * 返回今天的 Calendar.DAY_OF_WEEK，1 为星期日，7 为星期六
     */
    public static int  getJavaDayOfWeek(){

        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 获取当前天  00 00 00 000 时间戳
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
     * 获取第二天  00 00 00 000 时间戳
     */
    public static long getMillisecondOfNextMidnight() {
        Calendar cal = Calendar.getInstance();
        // HOUR_OF_DAY 24 is out of range, but the default lenient Calendar rolls it over to 00:00
        // of the next day, including across month and year ends.
        cal.set(Calendar.HOUR_OF_DAY,24);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * (DAY_OF_WEEK + 6) % 7 renumbers the week from Sunday as 0 and Monday as 1 up to Saturday as
     * 6. i uses that numbering and is taken modulo 7, so on a Monday both isDayOfWeek(1) and
     * isDayOfWeek(8) are true.
     */
    public static boolean isDayOfWeek(int i) {

        int more = 6;
        int total = 7;

        int index = (getJavaDayOfWeek() + more) % total;

        return index == i % total;
    }


    public static long parseDateTimeNoSecondString(String dataTimeNoSecondStr) {
        long dateTimeNoSecond = -1;

        try {
            dateTimeNoSecond = formatDateTimeNoSecondsThreadLocal.get().parse(dataTimeNoSecondStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTimeNoSecond;
    }

    /**
     * DateFormat.parse(String) needs only a matching prefix, so trailing text after "yyyy-MM-dd
     * HH:mm:ss" is ignored rather than failing.
     */
    public static long parseDateTimeString(String dataTimeStr) {
        long dateTime = -1;

        try {
            dateTime = formatDateTimeThreadLocal.get().parse(dataTimeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    /**
     * Parses only an hour, so the result is that hour on 1970-01-01 in the default zone; "00"
     * under a UTC zone gives 0.
     */
    public static long parseHourString(String hourStr) {
        long hour = -1;

        try {
            hour = formatHourThreadLocal.get().parse(hourStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return hour;
    }

    /**
     * Uses the same 1970-01-01 scale as getCurrentRelativeTime, so the two values can be compared
     * directly.
     */
    public static long parseTimeString(String timeStr) {
        long time = -1;

        try {
            time = formatTimeThreadLocal.get().parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String simpleFormateDateToString(Date date){
        return formatSimpleDateThreadLocal.get().format(date);
    }

    /**
     * 把 yyyyMMdd 这样的格式转化为时间
     */
    public static Date stringToSimpleFormateDate(String simpleDataStr) {
        // Stays null for null or empty input and for text that does not parse as yyyyMMdd.
        Date date = null;

        try {
            if(!TextUtils.isEmpty(simpleDataStr)){
                date = formatSimpleDateThreadLocal.get().parse(simpleDataStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Same format as the no-argument currentDateTime, applied to a given epoch time instead of
     * now.
     */
    public static String currentDateTime(long curMillis){

        DateFormat dateFormat = formatDateTimeThreadLocal.get();
        return dateFormat.format(new Date(curMillis));
    }

    public static String currentTime(long curMillis){

        DateFormat dateFormat = formatTimeThreadLocal.get();
        return dateFormat.format(new Date(curMillis));
    }
}
