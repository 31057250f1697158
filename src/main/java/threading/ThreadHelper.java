package threading;

import android.os.Handler;
import android.os.Looper;

import executor.BackgroundExecutor;

/**
 * Posts work to the main thread (postTask) or runs it in the background (runTask).
 */
public final class ThreadHelper {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void postTask(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Runs after delayMillis from now, on the main thread.
     */
    public static void postTask(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void runTask(Runnable runnable) {
        BackgroundExecutor.execute(runnable);
    }
}
