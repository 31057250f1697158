/*
 * Lazily creates and starts one background-priority HandlerThread named after the class, whose
 * Looper callers can use to handle messages off the main thread.
 */
package tibl.d.d.d.d.infostream.common.thread;

import android.os.HandlerThread;
import android.os.Process;

public final class ReceiverThread extends HandlerThread {
  private static final String TAG = ReceiverThread.class.getSimpleName();

  private static ReceiverThread sReceiverThread;

  public static ReceiverThread getInstance() {
    if (sReceiverThread == null) {
      synchronized (ReceiverThread.class) {
        if (sReceiverThread == null) {
          sReceiverThread = new ReceiverThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
          // start() runs once, here; callers can then call getLooper, which waits until the looper
          // exists.
          sReceiverThread.start();
        }
      }
    }
    return sReceiverThread;
  }

  private ReceiverThread(String name) {
    super(name);
  }

  private ReceiverThread(String name, int priority) {
    super(name, priority);
  }
}
