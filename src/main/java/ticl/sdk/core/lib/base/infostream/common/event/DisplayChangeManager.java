/*
 * Tracks whether the device's default display is on or off and tells registered listeners each
 * time it switches between those two states. init reads the current state and registers this
 * instance with DisplayManager. Each onDisplayChanged re-reads the state, records the time of a
 * real switch and submits a Worker to mChangeTaskPool that calls every listener with
 * Display.STATE_ON or Display.STATE_OFF. deInit clears the listeners, unregisters and empties the
 * pool. One instance serves the process, built from the first Context passed to getInstance.
 */
package ticl.sdk.core.lib.base.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import ticl.sdk.core.lib.base.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.common.thread.Worker;
import ticl.c.c.c.c.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {

    private static final String TAG = "DisplayChangeManager";
    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TASK_DISPLAY_ON = "display_on";
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile DisplayChangeManager sInstance;
    private Context mContext;
    private Set<DisplayChangeListener> mListeners = new HashSet<>();
    private boolean mIsRegistered = false;
    /**
     * Last state acted on. It stays 0, the value of Display.STATE_UNKNOWN, until init succeeds.
     */
    private int mScreenState;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);
    /**
     * Wall-clock millis of the latest switch to off (or, below, to on). Each stays 0 until the
     * first such switch.
     */
    private long mScreenOffTime = 0;
    private long mScreenOnTime = 0;

    /**
     * Only the first call's Context is kept. Later calls return the same instance and ignore their
     * argument.
     */
    public static DisplayChangeManager getInstance(Context ctx) {
        if (sInstance == null) {
            synchronized (DisplayChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new DisplayChangeManager(ctx);
                }
            }
        }
        return sInstance;
    }

    private DisplayChangeManager(Context context) {
        mContext = context;
    }

    /**
     * Falls back to Display.STATE_UNKNOWN when the display service or the default display is
     * unavailable. Other states such as doze pass through unchanged.
     */
    private int getRealScreenState() {
        DisplayManager displayManager =
                (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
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
                // The loop runs over a copy, so a listener that adds or removes listeners from its
                // callback does not disturb the iteration.
                final Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }

                    // Each call is caught on its own, so one throwing listener does not stop the
                    // rest from being told.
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
     * Mirrors onScreenOff but reports Display.STATE_ON.
     */
    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {
                final Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);

                for (DisplayChangeListener listener : listeners) {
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

    /**
     * Null entries are skipped. Because the set is a HashSet, adding the same listener twice keeps
     * one entry and it is called once per switch.
     */
    public void addListener(DisplayChangeListener... listeners) {
        for (DisplayChangeListener displayChangeListener : listeners) {
            if (displayChangeListener != null) {
                mListeners.add(displayChangeListener);
            }
        }
    }

    /**
     * Listeners are cleared first. A queued notification copies mListeners only when it runs, so
     * it then finds nothing to call. Exceptions from stopping the pool are printed and swallowed.
     * mIsRegistered goes back to false, so a later init registers again.
     */
    public void deInit() {
        mListeners.clear();
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager displayManager =
                    (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(this);
            }
            mIsRegistered = false;
        }
        try {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            mChangeTaskPool.removeAll();
            mChangeTaskPool.interrupt();
        } catch (Exception exception) {
            exception.printStackTrace();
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
     * Does nothing if already registered. If the service or the default display is missing it also
     * returns, leaving mIsRegistered false so a later call can retry.
     */
    public void init() {
        if (mIsRegistered) {
            return;
        }

        DisplayManager displayManager =
                (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return;
        }

        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return;
        }

        // The state is seeded before registering, so the first callback only notifies when the
        // state actually differs from this starting value.
        mScreenState = getRealScreenState();

        // A null handler makes DisplayManager deliver callbacks on the calling thread's Looper.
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

        final int screenState = getRealScreenState();

        DebugLogUtil.d(TAG, "screen state changed " + screenState);

        // Only real on/off switches notify. For example, ON then DOZE then ON: DOZE falls to
        // default and mScreenState stays ON, so the second ON sends nothing. Repeated OFF reports
        // are dropped the same way.
        switch (screenState) {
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
                DebugLogUtil.d(TAG, "display state changed state = " + screenState);
                break;
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    public void removeListener(DisplayChangeListener displayChangeListener) {
        if (displayChangeListener != null) {
            mListeners.remove(displayChangeListener);
        }
    }

    /**
     * state is Display.STATE_ON or Display.STATE_OFF when sent by DisplayChangeManager.
     */
    public interface DisplayChangeListener {
        void onDisplayStateChange(int state);
    }
}
