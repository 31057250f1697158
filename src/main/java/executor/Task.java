package executor;

/**
 * A unit of background work for TaskExecutor, with an optional name for the logs.
 */
public abstract class Task implements Runnable {
    private final String name;

    /**
     * The default name "task" tells unnamed tasks apart only by their log message.
     */
    public Task() {
        this("task");
    }

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
