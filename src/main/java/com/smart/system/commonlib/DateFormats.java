package com.smart.system.commonlib;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats, one instance per thread (SimpleDateFormat is not thread-safe).
 */
public class DateFormats {

    /** "yyyy-MM-dd HH:mm:ss". */
    public static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    /** "yyyy-MM-dd". */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };
}
