/*
 * Lazily created singleton holding one Handler bound to the main looper, so runnables posted from
 * any thread run on the main thread.
 */
package tibl.g.g.g.g.a.infostream.common.thread;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {

    private static final String TAG = "ThreadManager";

    private Handler mMainHandler = null;

    private static volatile UiThreadUtil sInstance = null;

    private UiThreadUtil() {
        // Binding to Looper.getMainLooper() rather than the caller's looper keeps the handler
        // valid even when getInstance() first runs on a background thread.
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public static UiThreadUtil getInstance() {
        if (sInstance == null) {
            synchronized (UiThreadUtil.class) {
                if (sInstance == null) {
                    sInstance = new UiThreadUtil();
                }
            }
        }

        return sInstance;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public void postDelayedOnUiThread(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }

    public void runOnUiThread(Runnable action) {
        getMainHandler().post(action);
    }

}
