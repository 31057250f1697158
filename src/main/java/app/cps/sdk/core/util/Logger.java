package app.cps.sdk.core.util;

import android.util.Log;

/**
 * Log helper of the CPS screens. Every form takes a tag and a message; extra arguments are
 * formatted into the message with String.format when it holds "%" place-holders, else appended
 * after it. The forms without a tag take a format and its arguments and log under "SmartCPS".
 */
public final class Logger {
    private static final String DEFAULT_TAG = "SmartCPS";
    private static volatile boolean sEnabled = true;

    private Logger() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg != null && msg.contains("%")) {
            try {
                return String.format(msg, args);
            } catch (RuntimeException ignored) {
                // not a valid format: fall through and append the arguments
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object a : args) {
            sb.append(' ').append(a);
        }
        return sb.toString();
    }

    /** log(format, args) without a tag. */
    public static void log(String format, Object[] args) {
        if (sEnabled) {
            Log.d(DEFAULT_TAG, format(format, args));
        }
    }

    public static void log(String tag, String msg, Object... args) {
        if (sEnabled) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void logf(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        log(tag, msg, args);
    }

    /** info(format, args) without a tag. */
    public static void info(String format, Object[] args) {
        if (sEnabled) {
            Log.i(DEFAULT_TAG, format(format, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (sEnabled) {
            Log.i(tag, format(msg, args));
        }
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
