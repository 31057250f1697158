/*
 * Holds one process-wide activity lifecycle state in an eagerly created singleton, starting at
 * UNKNOWN; getState and setState read and write it without synchronization.
 */
package app.ad.task;

public class ActivityStateHolder {
    public enum ActivityState {
        UNKNOWN,
        RESUME,
        PAUSE,
        DESTROY
    }

    private static final ActivityStateHolder instance = new ActivityStateHolder();

    private ActivityState state = ActivityState.UNKNOWN;

    private ActivityStateHolder() {
    }

    public static ActivityStateHolder getInstance() {
        return instance;
    }

    public ActivityState getState() {
        return state;
    }

    public void setState(ActivityState state) {
        this.state = state;
    }
}
