package utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Whole calendar days between two dates (local time zone); negative when the second is earlier.
 */
public final class DateDiffUtils {

    private DateDiffUtils() {
    }

    public static int daysBetween(Date from, Date to) throws java.text.ParseException {
        // Both dates are cut to local midnight, so only calendar days count. From 23:59 one day to
        // 00:01 the next gives 1.
        Calendar a = startOfDay(from);
        Calendar b = startOfDay(to);
        long diff = b.getTimeInMillis() - a.getTimeInMillis();
        // Rounding absorbs days of 23 or 25 hours at clock changes: 23 h / 24 h is 0.96, which
        // rounds to 1.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
