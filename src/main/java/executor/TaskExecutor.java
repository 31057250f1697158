package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import log.AdLog;

/**
 * Runs the ad SDK's background tasks one after another on a single worker thread.
 */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * A single daemon worker runs tasks one at a time in submit order, so a slow task delays every
     * task behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ad-task-executor");
        t.setDaemon(true);
        return t;
    });

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(final Task task) {
        return executor.submit(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                AdLog.e("TaskExecutor", "task " + task.getName() + " failed", e);
            }
        });
    }
}
