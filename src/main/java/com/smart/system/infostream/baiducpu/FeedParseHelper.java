package com.smart.system.infostream.baiducpu;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the time and play/read counts shown in feed cards.
 */
public class FeedParseHelper {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * A time in milliseconds as shown in a card: "刚刚" within a minute, "N分钟前" within an hour,
     * "N小时前" within a day, "N天前" within a week, then "MM-dd" this year and "yyyy-MM-dd" before.
     * Empty for a time not set (<= 0). A time in the future counts as "刚刚".
     */
    public static String getTransformedDateString(long timeMillis) {
        if (timeMillis <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - timeMillis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        } else if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        } else if (diff < 7 * DAY) {
            return (diff / DAY) + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timeMillis));
    }

    /**
     * A play count with the suffix "播放", e.g. 12345 gives "1.2万播放".
     */
    public static String getFormatPlayCounts(int count) {
        return getFormatPlayCounts(count, "播放");
    }

    /**
     * A count followed by the suffix: below 10000 as is, then in 万 or 亿 with one decimal (a
     * trailing ".0" dropped), e.g. (12345, "阅读") gives "1.2万阅读". Empty for a count not set (<= 0).
     */
    public static String getFormatPlayCounts(long count, String suffix) {
        if (count <= 0) {
            return "";
        }
        String s = suffix == null ? "" : suffix;
        if (count < 10000) {
            return count + s;
        }
        if (count < 100000000L) {
            return oneDecimal(count / 10000.0) + "万" + s;
        }
        return oneDecimal(count / 100000000.0) + "亿" + s;
    }

    private static String oneDecimal(double v) {
        long tenths = (long) Math.floor(v * 10);
        if (tenths % 10 == 0) {
            return String.valueOf(tenths / 10);
        }
        return (tenths / 10) + "." + (tenths % 10);
    }
}
