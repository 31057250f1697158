/*
 * Runnable base whose run() calls runTask() unless stop() was called first; stop() only sets a
 * flag, so a task already running continues, and the optional key lets WorkerPool replace or find
 * workers.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

public abstract class Worker implements Runnable {

    private String mKey = null;
    private boolean mIsStop = false;

    public Worker() {
    }

    public Worker(String key) {
        this.mKey = key;
    }

    protected abstract void runTask();

    public String getKey() {
        return mKey;
    }

    public boolean isStop() {
        return mIsStop;
    }

    @Override
    public final void run() {
        if (mIsStop) {
            return;
        }
        runTask();
    }

    public void stop() {
        this.mIsStop = true;
    }
}
