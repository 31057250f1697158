/*
 * Tracks whether the default display is on or off and tells registered listeners when it switches.
 * init reads the current state and registers this object with the system DisplayManager. After
 * that, onDisplayChanged re-reads the real state of the default display. Only a move into STATE_ON
 * or STATE_OFF that differs from the stored mScreenState updates the state and its timestamp and
 * posts a notification task to mChangeTaskPool. Each task copies the listener set and calls every
 * non-null listener, logging and skipping any that throws. deInit clears the listeners,
 * unregisters, and stops the pool.
 */
package tibl.d.d.d.d.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.thread.Worker;
import tibl.d.d.d.d.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {

    private static final String TAG = "DisplayChangeManager";

    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TASK_DISPLAY_ON = "display_on";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile DisplayChangeManager sInstance;
    /**
     * Context from the first getInstance call; contexts passed to later calls are ignored.
     */
    private Context mContext;
    /**
     * A HashSet, so adding the same listener twice keeps a single entry.
     */
    private Set<DisplayChangeManager.DisplayChangeListener> mListeners = new HashSet<>();
    /**
     * Keeps init from registering twice and deInit from unregistering when nothing is registered;
     * deInit resets it so init can register again.
     */
    private boolean mIsRegistered = false;

    private WorkerPool mChangeTaskPool = new WorkerPool(1);

    /**
     * Last state acted on. init seeds it, and onDisplayChanged only ever sets it to STATE_ON or
     * STATE_OFF, so states in between never overwrite it.
     */
    private int mScreenState;
    /**
     * Wall-clock milliseconds of the last on-to-off switch, or 0 before the first one;
     * mScreenOnTime is the same for off-to-on.
     */
    private long mScreenOffTime = 0L;
    private long mScreenOnTime = 0L;

    public interface DisplayChangeListener {
        void onDisplayStateChange(int state);
    }

    private DisplayChangeManager(Context context) {
        this.mContext = context;
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static DisplayChangeManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DisplayChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new DisplayChangeManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 得到默认屏幕的真实状态
     *
     * @return 屏幕状态,取不到时为 Display.STATE_UNKNOWN
     */
    private int getRealScreenState() {
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return Display.STATE_UNKNOWN;
        }

        Display mDefaultDisplay = dm.getDisplay(Display.DEFAULT_DISPLAY);
        if (mDefaultDisplay == null) {
            return Display.STATE_UNKNOWN;
        }

        return mDefaultDisplay.getState();
    }


    private void onScreenOff() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
            @Override
            protected void runTask() {
                // Iterates a copy so that listeners added or removed while callbacks run do not
                // disturb the loop.
                Set<DisplayChangeManager.DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeManager.DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onDisplayStateChange(Display.STATE_OFF);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }


    /**
     * Same delivery as onScreenOff, but every listener receives STATE_ON.
     */
    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {
                Set<DisplayChangeManager.DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeManager.DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    try {
                        listener.onDisplayStateChange(Display.STATE_ON);
                        DebugLogUtil.d(TAG, "listener : " + listener.toString());
                    } catch (Exception e) {
                        DebugLogUtil.w(TAG, e);
                    }
                }
            }
        });
    }

    public void addListener(DisplayChangeListener... changeListeners) {
        // Null arguments are skipped, so this path never puts null into the set.
        for (DisplayChangeListener changeListener : changeListeners) {
            if (changeListener != null) {
                mListeners.add(changeListener);
            }
        }
    }

    public void deInit() {
        // Listeners are dropped even when no registration was made.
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

    /**
     * Returns the stored state, not a fresh query, so it may lag the hardware until the next
     * callback.
     */
    public int getScreenState() {
        return mScreenState;
    }

    public void init() {
        if (mIsRegistered) {
            return;
        }
        // If the service or default display is missing, this returns without setting
        // mIsRegistered, so a later init can try again.
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return;
        }
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return;
        }
        // Read before registering so the first callback is compared against the real current
        // state; if the screen is on at init, a callback that reports ON again sends nothing.
        mScreenState = getRealScreenState();
        // A null handler makes the system deliver callbacks on the calling thread's looper.
        displayManager.registerDisplayListener(this, null);
        mIsRegistered = true;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Changes to any other display are ignored.
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }
        int realScreenState = getRealScreenState();
        DebugLogUtil.d(TAG, "screen state changed " + realScreenState);
        // Example: stored OFF, then a callback reading ON sets ON, stamps mScreenOnTime and
        // notifies; a second ON reading does nothing. A reading such as STATE_DOZE only logs, so
        // OFF, then DOZE, then ON still notifies exactly once.
        switch (realScreenState) {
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
                DebugLogUtil.d(TAG, "display state changed state = " + realScreenState);
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    public void removeListener(DisplayChangeListener changeListener) {
        // Null is ignored rather than passed to the set.
        if (changeListener != null) {
            mListeners.remove(changeListener);
        }
    }
}
