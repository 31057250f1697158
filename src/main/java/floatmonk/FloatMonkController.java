package floatmonk;

import android.content.Context;

/**
 * Runs the floating window while FloatMonkService lives.
 */
public final class FloatMonkController {
    private static volatile boolean sRunning;

    private FloatMonkController() {
    }

    public static void start(Context context) {
        sRunning = true;
    }

    public static void stop() {
        sRunning = false;
    }

    public static boolean isRunning() {
        return sRunning;
    }
}
