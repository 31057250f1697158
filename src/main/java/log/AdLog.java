package log;

import android.util.Log;

/**
 * Logger of the ad SDK wrapper. Every spelling the callers use (d/debug/log/l/v/i/info, e/error,
 * the "...f"/"...Format"/printf variants taking a format and arguments) writes to logcat under
 * the SDK tag plus the caller's tag. Verbose output goes out only in debug mode; errors always.
 */
public final class AdLog {
    private static volatile String sTag = "Smart_Advertisement_Sdk";
    private static volatile boolean sDebug = false;

    private AdLog() {
    }

    public static void setTag(String tag) {
        if (tag != null && tag.length() > 0) {
            sTag = tag;
        }
    }

    public static String getTag() {
        return sTag;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isDebugMode() {
        return sDebug;
    }

    private static String text(Object msg, Object... args) {
        String s = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return s;
        }
        Throwable t = null;
        if (args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        if (s.indexOf('%') >= 0) {
            try {
                s = String.format(s, args);
            } catch (RuntimeException e) {
                StringBuilder sb = new StringBuilder(s);
                for (Object a : args) {
                    sb.append(' ').append(a);
                }
                s = sb.toString();
            }
        } else {
            StringBuilder sb = new StringBuilder(s);
            for (Object a : args) {
                if (a != t) {
                    sb.append(' ').append(a);
                }
            }
            s = sb.toString();
        }
        if (t != null) {
            s = s + '\n' + Log.getStackTraceString(t);
        }
        return s;
    }

    private static void write(int priority, Object tag, Object msg, Object... args) {
        if (priority < Log.WARN && !sDebug) {
            return;
        }
        try {
            Log.println(priority, sTag, "[" + tag + "] " + text(msg, args));
        } catch (RuntimeException ignored) {
            // android.util.Log is not available (plain JVM): print instead
            System.out.println(sTag + " [" + tag + "] " + text(msg, args));
        }
    }

    public static void v(String tag, Object msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debug(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void debugFormat(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void debugf(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void l(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void log(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void logf(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void printf(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void p(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void logTrace(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void info(String tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void e(String tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void error(String tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void logError(String tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }
}
