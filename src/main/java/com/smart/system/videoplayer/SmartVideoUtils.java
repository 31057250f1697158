package com.smart.system.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helpers of the list video player.
 */
public final class SmartVideoUtils {

    private SmartVideoUtils() {
    }

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour on; "00:00" for bad values. */
    public static String stringForTime(long timeMs) {
        // Zero or less, and a full day or more, give "00:00". Example: 3,725,000 ms is 3725 s,
        // shown as "1:02:05"; 65,000 ms gives "01:05"; 999 ms rounds down to "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Walks the base contexts of ContextWrappers until it reaches an Activity. A null context, or
     * a chain that ends without an Activity, gives null.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
