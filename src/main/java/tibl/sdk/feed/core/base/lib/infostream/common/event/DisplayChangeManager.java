/*
 * Tracks whether the default display is on or off and tells registered listeners when it switches.
 * init reads the current state and registers this object with DisplayManager. onDisplayChanged
 * then re-reads the state on each change to the default display. Only on a real switch to STATE_ON
 * or STATE_OFF does it record the time and queue a notification on mChangeTaskPool. deInit clears
 * the listeners, unregisters, and empties and interrupts the pool.
 */
package tibl.sdk.feed.core.base.lib.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import tibl.sdk.feed.core.base.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.base.lib.infostream.common.thread.Worker;
import tibl.sdk.feed.core.base.lib.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {

    /**
     * Receives Display.STATE_ON or Display.STATE_OFF from a task on mChangeTaskPool, not directly
     * from the display callback.
     */
    public interface DisplayChangeListener {
        public void onDisplayStateChange(int state);
    }

    private static final String TASK_DISPLAY_ON = "display_on";
    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TAG = "DisplayChangeManager";
    private Context mContext;
    private Set<DisplayChangeListener> mListeners = new HashSet<DisplayChangeListener>();
    /**
     * Seeded by init with the real state; intermediate states such as doze never overwrite it, so
     * after the first switch it holds the last ON or OFF seen.
     */
    private int mScreenState;
    private boolean mIsRegistered = false;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);
    /**
     * Wall-clock millis of the latest switch; stays 0 until one is seen, as does mScreenOnTime.
     */
    private long mScreenOffTime = 0;
    private long mScreenOnTime = 0;
    private static volatile DisplayChangeManager sInstance = null;


    private DisplayChangeManager(Context context) {
        mContext = context;
    }

    /**
     * The Context from the first call is kept for the life of the instance and later arguments are
     * ignored; volatile makes the published instance visible across threads.
     */
    public static DisplayChangeManager getInstance(Context context) {
        if (null == sInstance) {
            synchronized (DisplayChangeManager.class) {
                if (null == sInstance) {
                    sInstance = new DisplayChangeManager(context);
                }
            }
        }
        return sInstance;
    }

    private int getRealScreenState() {
        final DisplayManager dm = (DisplayManager) mContext.getSystemService(
                Context.DISPLAY_SERVICE);
        // 0 equals Display.STATE_UNKNOWN, returned when the DisplayManager or default display is
        // unavailable.
        int state = 0;
        if (null == dm) {
            return state;
        }
        final Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
        if (null == display) {
            return state;
        }
        state = display.getState();

        return state;

    }

    private void onScreenOff() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {

            @Override
            protected void runTask() {
                // Copying lets listeners be added or removed during callbacks without disturbing
                // this loop.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (null == listener) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    // Each call is isolated, so an exception from one listener is logged and the
                    // rest still receive the state.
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

    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {

            @Override
            protected void runTask() {
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (null == listener) {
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
     * Nulls are skipped, and a listener already present is not added twice because the set uses
     * equals and hashCode.
     */
    public void addListener(DisplayChangeListener... listeners) {
        for (DisplayChangeListener listener : listeners) {
            if (null != listener) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Listeners are cleared first, so a task still in the pool copies an empty set and calls
     * nobody; failures while stopping the pool are only printed.
     */
    public void deInit() {
        mListeners.clear();
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if (null != dm) {
                dm.unregisterDisplayListener(this);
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
     * Seeding mScreenState before registering means the first onDisplayChanged compares against
     * the real state rather than 0. A null Handler has callbacks delivered on the calling thread's
     * Looper.
     */
    public void init() {
        if (mIsRegistered) {
            return;
        }
        final DisplayManager dm = (DisplayManager) mContext.getSystemService(
                Context.DISPLAY_SERVICE);
        if (null == dm) {
            return;
        }
        final Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
        if (null == display) {
            return;
        }
        mScreenState = getRealScreenState();

        dm.registerDisplayListener(this, null);
        mIsRegistered = true;
    }

    @Override
    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayChanged(int displayId) {
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }

        final int state = getRealScreenState();

        DebugLogUtil.d(TAG, "screen state changed " + state);
        // Example: ON, then DOZE, then ON. DOZE falls to default and leaves mScreenState at
        // STATE_ON, so the second ON reports nothing, while a later OFF does notify.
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

    }

    public void removeListener(DisplayChangeListener listener) {
        if (null != listener) {
            mListeners.remove(listener);
        }
    }

}
