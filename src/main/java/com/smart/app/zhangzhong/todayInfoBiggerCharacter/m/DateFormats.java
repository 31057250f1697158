package com.smart.app.zhangzhong.todayInfoBiggerCharacter.m;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day-string formats ("yyyy-MM-dd"), one SimpleDateFormat per thread.
 */
public class DateFormats {
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    /**
     * Null for a null, empty or malformed string.
     */
    @Nullable
    public static Date parseDate(@Nullable String dateStr) {
        if (dateStr == null || dateStr.isEmpty()) {
            return null;
        }
        try {
            return DATE_FORMAT.get().parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier); times of day are
     * ignored, so 23:59 and 00:01 of the next day are one day apart.
     */
    public static int diffDays(Date start, Date end) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(start);
        clearTime(c1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(end);
        clearTime(c2);
        long diff = c2.getTimeInMillis() - c1.getTimeInMillis();
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }
}
