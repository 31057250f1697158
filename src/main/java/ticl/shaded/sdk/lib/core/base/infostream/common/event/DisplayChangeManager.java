/*
 * Tracks whether the device's default display is on or off and tells registered listeners when it
 * switches between the two. init seeds mScreenState from the display and registers this object
 * with DisplayManager. onDisplayChanged reads the fresh state and compares it with the cached one.
 * Only a real change into ON or OFF updates the cache, stamps the time and queues a task on
 * mChangeTaskPool that calls every listener. deInit clears the listeners, unregisters, and empties
 * and interrupts the pool. getInstance builds one shared instance with double-checked locking.
 */
package ticl.shaded.sdk.lib.core.base.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import ticl.shaded.sdk.lib.core.base.infostream.common.debug.DebugLogUtil;
import ticl.shaded.sdk.lib.core.base.infostream.common.thread.Worker;
import ticl.shaded.sdk.lib.core.base.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {
    private final static String TAG = "DisplayChangeManager";
    /**
     * A HashSet, so adding the same listener twice keeps one entry.
     */
    private Set<DisplayChangeManager.DisplayChangeListener> mListeners = new HashSet<>();
    private boolean mIsRegistered = false;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);

    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TASK_DISPLAY_ON = "display_on";
    /**
     * Wall-clock milliseconds of the latest transition to off (the next field: to on); both stay 0
     * until the first such transition.
     */
    private long mScreenOffTime = 0;
    private long mScreenOnTime = 0;
    /**
     * Holds 0 (Display.STATE_UNKNOWN) until init seeds it; onDisplayChanged compares against it to
     * drop repeated callbacks.
     */
    private int mScreenState;
    private Context mContext;

    private DisplayChangeManager(Context context) {
        mContext = context;
    }

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed instance.
     */
    private static volatile DisplayChangeManager sInstance;

    /**
     * Only the first call's context is kept; later arguments are ignored once the instance exists.
     */
    public static DisplayChangeManager getInstance(Context application) {
        if (sInstance == null) {
            synchronized (DisplayChangeManager.class) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (sInstance == null)
                    sInstance = new DisplayChangeManager(application);
            }
        }
        return sInstance;
    }

    /**
     * Falls back to STATE_UNKNOWN when the service or default display is missing, which
     * onDisplayChanged sends to its default branch.
     */
    private int getRealScreenState() {
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return Display.STATE_UNKNOWN;
        }

        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return Display.STATE_UNKNOWN;
        }

        return display.getState();
    }

    private void onScreenOff() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
            @Override
            protected void runTask() {
                // Iterating a copy lets a listener callback add or remove listeners without
                // changing the set being looped over.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (DisplayChangeListener handle : listeners) {
                    if (handle == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    // An exception from one listener is logged so the rest still get notified.
                    try {
                        handle.onDisplayStateChange(Display.STATE_OFF);
                        DebugLogUtil.d(TAG, "listener : " + handle.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (DisplayChangeListener handle : listeners) {
                    if (handle == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        handle.onDisplayStateChange(Display.STATE_ON);
                        DebugLogUtil.d(TAG, "listener : " + handle.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }


    /**
     * Applied at once on the caller's thread, not through the pool; null arguments are skipped.
     */
    public void addListener(DisplayChangeListener... listener) {
        for (DisplayChangeListener handle : listener)
            if (handle != null)
                mListeners.add(handle);
    }

    public void deInit() {
        // Cleared first, so a dispatch task still queued copies an empty set and notifies no one.
        mListeners.clear();
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(this);
            }
            mIsRegistered = false;
        }
        try {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            mChangeTaskPool.removeAll();
            mChangeTaskPool.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getScreenOffTime() {
        return mScreenOffTime;
    }

    public long getScreenOnTime() {
        return mScreenOnTime;
    }

    public int getScreenState() {
        return mScreenState;
    }

    /**
     * Does nothing when already registered. If the service or display is missing it returns with
     * mIsRegistered still false, so a later call can retry. The state is seeded before registering
     * so the first callback compares against the real state, not 0. A null handler makes callbacks
     * run on the calling thread's Looper.
     */
    public void init() {
        if (mIsRegistered) {
            return;
        }

        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return;
        }

        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return;
        }

        mScreenState = getRealScreenState();
        displayManager.registerDisplayListener(this, null);
        mIsRegistered = true;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        // do nothing
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Changes on secondary displays are ignored.
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }
        int state = getRealScreenState();
        DebugLogUtil.d(TAG, "screen state changed " + state);
        // Example: cache is ON and the screen turns off, so the OFF case sees a difference,
        // records the time and dispatches; a second OFF callback is dropped. For ON then DOZE then
        // ON, DOZE hits default and leaves the cache ON, so the return to ON dispatches nothing.
        switch (state) {
            case Display.STATE_ON:
                if (mScreenState != Display.STATE_ON) {
                    mScreenState = Display.STATE_ON;
                    mScreenOnTime = System.currentTimeMillis();
                    onScreenOn();
                }
                break;
            case Display.STATE_OFF:
                if (mScreenState != Display.STATE_OFF) {
                    mScreenState = Display.STATE_OFF;
                    mScreenOffTime = System.currentTimeMillis();
                    onScreenOff();
                }
                break;
            default:
                DebugLogUtil.d(TAG, "display state changed state = " + state);
        }
    }


    @Override
    public void onDisplayRemoved(int displayId) {
        // do nothing
    }

    public void removeListener(DisplayChangeListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public interface DisplayChangeListener {
        void onDisplayStateChange(int state);
    }

}
