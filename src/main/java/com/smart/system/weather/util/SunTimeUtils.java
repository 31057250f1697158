package com.smart.system.weather.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day or night from sunrise and sunset times given as "HH:mm".
 */
public final class SunTimeUtils {

    private SunTimeUtils() {
    }

    /** The device time as "HH:mm". */
    public static String currentTime() {
        // The format is pinned to "HH:mm" in a fixed locale so that toMinutes can parse the
        // result.
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * True when time lies before sunup or at/after sunset. Unreadable times count as day.
     */
    public static boolean isNight(String sunset, String sunup, String time) {
        int set = toMinutes(sunset);
        int up = toMinutes(sunup);
        int now = toMinutes(time);
        if (set < 0 || up < 0 || now < 0) {
            return false;
        }
        // This assumes sunup comes before sunset on the same day. With up 06:00 (360) and set
        // 18:30 (1110), 05:59 and 18:30 are night and 12:00 is day.
        return now < up || now >= set;
    }

    /** Minutes since midnight of "HH:mm"; -1 if unreadable. */
    static int toMinutes(String hhmm) {
        if (hhmm == null) {
            return -1;
        }
        String[] parts = hhmm.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            int h = Integer.parseInt(parts[0].trim());
            int m = Integer.parseInt(parts[1].trim());
            // Hour 24 is accepted, so "24:00" gives 1440.
            if (h < 0 || h > 24 || m < 0 || m > 59) {
                return -1;
            }
            // For example, "07:05" gives 7 * 60 + 5 = 425.
            return h * 60 + m;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
