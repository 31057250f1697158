package logging;

import log.AdLog;

/**
 * The older name of the ad SDK's logger; every call goes to AdLog.
 */
public final class AdLogger {

    private AdLogger() {
    }

    public static void e(String tag, Object msg, Object... args) {
        AdLog.e(tag, msg, args);
    }

    public static void log(String tag, Object msg, Object... args) {
        AdLog.log(tag, msg, args);
    }

    public static void logError(String tag, Object msg, Object... args) {
        AdLog.logError(tag, msg, args);
    }

    public static void print(String tag, Object msg, Object... args) {
        AdLog.p(tag, msg, args);
    }
}
