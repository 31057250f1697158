package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small pool for ad loads that must leave the caller's thread.
 */
public final class BackgroundExecutor {
    /**
     * Cached pool: threads are made on demand and idle ones are reused. Daemon threads do not hold
     * the JVM open.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ad-background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
