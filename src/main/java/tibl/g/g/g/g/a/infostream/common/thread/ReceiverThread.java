/*
 * Lazily created, process-wide HandlerThread at background priority, whose looper can back
 * handlers that run off the main thread.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

import android.os.HandlerThread;
import android.os.Process;

public final class ReceiverThread extends HandlerThread {

    private static final String TAG = ReceiverThread.class.getSimpleName();

    private static ReceiverThread sReceiverThread = null;

    private ReceiverThread(String name) {
        super(name);
    }

    public static ReceiverThread getInstance() {
        if (sReceiverThread == null) {
            synchronized (ReceiverThread.class) {
                if (sReceiverThread == null) {
                    // The thread is started inside the lock right after creation, so every caller
                    // gets an already started thread and can call getLooper() on it at once.
                    sReceiverThread = new ReceiverThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
                    sReceiverThread.start();
                }
            }
        }

        return sReceiverThread;
    }

    private ReceiverThread(String name, int priority) {
        super(name, priority);
    }
}
