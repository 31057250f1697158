/*
 * Date helpers built on per-thread caches. DateFormatHolder gives each thread its own
 * SimpleDateFormat for a fixed pattern in Locale.US, because SimpleDateFormat keeps mutable state
 * and cannot be shared safely across threads. dateFromMillis likewise reuses one Date per thread.
 * Skeleton gathers the pattern skeleton strings accepted by the StringDef.
 */
package com.smart.system.commonlib;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Skeleton.YEAR_MONTH_DAY, Skeleton.MONTH_DAY, Skeleton.ABBR_MONTH_DAY,
            Skeleton.YEAR_ABBR_MONTH_DAY, Skeleton.WEEKDAY, Skeleton.ABBR_WEEKDAY})
    public @interface Skeleton {
        String YEAR_MONTH_DAY = "yMMMMd";
        String MONTH_DAY = "MMMMd";
        String ABBR_MONTH_DAY = "MMMd";
        String YEAR_ABBR_MONTH_DAY = "yMMMd";
        String WEEKDAY = "EEEE";
        String ABBR_WEEKDAY = "E";
    }

    public static final DateFormatHolder dateFormat = new DateFormatHolder("yyyy-MM-dd");
    private static final DateFormatHolder dateTimeFormat = new DateFormatHolder("yyyy-MM-dd HH:mm:ss");
    public static final DateFormatHolder dateTimeMinuteFormat = new DateFormatHolder("yyyy-MM-dd HH:mm");

    private static final DateFormatHolder dateFormatWithoutYear = new DateFormatHolder("MMMMd");
    public static final DateFormatHolder timeFormat = new DateFormatHolder("HH:mm");

    public static Date currentDate() {
        long ms = System.currentTimeMillis();
        return dateFromMillis(ms);
    }

    /**
     * One Date per thread, created on first use, handed out by dateFromMillis and currentDate.
     */
    public static final ThreadLocal<Date> cachedDate = new ThreadLocal<Date>() {
        protected Date initialValue() {
            return new Date();
        }
    };

    /**
     * Returns the calling thread's shared Date reset to ms, so the next call on that thread
     * changes it; copy it before keeping it.
     */
    public static Date dateFromMillis(long ms) {
        Date dateRef = cachedDate.get();
        dateRef.setTime(ms);
        return dateRef;
    }

    /**
     * Truncates toward zero and treats every day as 24 hours: 36 hours apart gives 1, and a bigger
     * date earlier than smaller gives a negative count.
     */
    public static int daysBetween(Date smaller, Date bigger) {
        long smallMs = smaller.getTime();
        long bigMs = bigger.getTime();

        long diffDays = (bigMs - smallMs) / (24 * 60 * 60 * 1000);

        return (int) diffDays;
    }

    /**
     * using Locale.US
     */
    public static class DateFormatHolder extends ThreadLocal<SimpleDateFormat> {
        private final String pattern;

        public DateFormatHolder(String pattern) {
            this.pattern = pattern;
        }

        /**
         * Created lazily, once per thread, on that thread's first get().
         */
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    @Nullable
    public static Date parseDate(SimpleDateFormat sdf, String dateString) {
        try {
            return sdf.parse(dateString);
        } catch (Throwable e) {
            Log.d("DateUtils", "parseDateString " + e);
        }
        return null;
    }

}
