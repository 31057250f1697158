/*
 * Watches the default display (id 0) through the platform DisplayManager and tells registered
 * listeners when it turns fully on or off. init reads the current state and registers this object
 * as a display listener. onDisplayChanged then compares each new reading with the stored
 * mScreenState. Only on a real change between STATE_ON and STATE_OFF does it stamp the time and
 * hand a notification task to mChangeTaskPool. Listeners live in a shared set that addListener and
 * removeListener edit and that each notification task copies, and deInit undoes init, clearing
 * listeners and stopping the pool.
 */
package tibl.sdk.core.feed.lib.app.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.app.infostream.common.thread.Worker;
import tibl.sdk.core.feed.lib.app.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {

    private static final String TAG = "DisplayChangeManager";

    public interface DisplayChangeListener {
        void onDisplayStateChange(int state);
    }

    /**
     * Held for the instance's lifetime and used for every DisplayManager lookup; it is the context
     * passed to the first getInstance call.
     */
    private Context mContext;
    private Set<DisplayChangeListener> mListeners = new HashSet<>();
    private boolean mIsRegistered = false;
    /**
     * Last state seen on display 0; it keeps its default until init runs and is only ever moved to
     * STATE_ON or STATE_OFF, so intermediate states never overwrite it.
     */
    private int mScreenState;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);
    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TASK_DISPLAY_ON = "display_on";
    /**
     * Wall-clock millis of the latest observed off transition, 0 until one has been seen.
     */
    private long mScreenOffTime = 0;
    /**
     * Wall-clock millis of the latest observed on transition, 0 until one has been seen.
     */
    private long mScreenOnTime = 0;

    private static volatile DisplayChangeManager sInstance = null;

    /**
     * Double-checked locking on the volatile sInstance creates a single manager, and the context
     * given on any later call is ignored.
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

    private DisplayChangeManager(Context context) {
        mContext = context;
    }

    /**
     * Reads the live state of display 0, falling back to STATE_UNKNOWN when the service or the
     * display cannot be obtained; init stores its first reading and onDisplayChanged compares
     * later ones.
     */
    private int getRealScreenState() {
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return Display.STATE_UNKNOWN;
        }
        Display display = dm.getDisplay(0);
        if (display == null) {
            return Display.STATE_UNKNOWN;
        }
        return display.getState();
    }

    private void onScreenOff() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
            @Override
            protected void runTask() {
                // Iterates a copy so listeners added or removed while callbacks run cannot disturb
                // the loop, and each callback is wrapped so one throwing listener does not stop
                // the rest.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                    } else {
                        try {
                            listener.onDisplayStateChange(Display.STATE_OFF);
                            DebugLogUtil.d(TAG, "listener : " + listener.toString());
                        } catch (Exception e) {
                            DebugLogUtil.w(TAG, e);
                        }
                    }
                }
            }
        });
    }

    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {
                // Same snapshot-and-guard dispatch as onScreenOff, but reporting STATE_ON.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                    } else {
                        try {
                            listener.onDisplayStateChange(Display.STATE_ON);
                            DebugLogUtil.d(TAG, "listener : " + listener.toString());
                        } catch (Exception e) {
                            DebugLogUtil.w(TAG, e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Null entries are skipped, and the set ignores a listener already present, so adding one
     * twice still gives one callback per change.
     */
    public void addListener(DisplayChangeListener... listeners) {
        for (DisplayChangeListener listener : listeners) {
            if (listener != null) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Clears listeners before unregistering, then empties and interrupts the task pool; exceptions
     * from the pool are printed rather than thrown.
     */
    public void deInit() {
        mListeners.clear();
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if (dm != null) {
                dm.unregisterDisplayListener(this);
            }
            mIsRegistered = false;
        }
        try {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            mChangeTaskPool.removeAll();
            mChangeTaskPool.interrupt();
        } catch (Exception ex) {
            ex.printStackTrace();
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
     * Returns early when already registered or when display 0 cannot be reached, leaving
     * mIsRegistered false so a later call can retry; the baseline state is read before registering
     * so the first callback is compared with the real current state.
     */
    public void init() {
        if (mIsRegistered) {
            return;
        }
        DisplayManager dm = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (dm == null) {
            return;
        }
        Display display = dm.getDisplay(0);
        if (display == null) {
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
        // Only the display with id 0 is tracked; changes on any other display are ignored.
        if (displayId != 0) {
            return;
        }
        int state = getRealScreenState();
        DebugLogUtil.d(TAG, "screen state changed " + state);
        // Example: with STATE_ON stored, a doze or other state lands in default and leaves
        // mScreenState at STATE_ON, so when STATE_ON comes back nothing counts as changed and no
        // callback fires.
        switch (state) {
            case Display.STATE_ON: {
                if (mScreenState != Display.STATE_ON) {
                    mScreenState = Display.STATE_ON;
                    mScreenOnTime = System.currentTimeMillis();
                    onScreenOn();
                }
                break;
            }
            case Display.STATE_OFF: {
                if (mScreenState != Display.STATE_OFF) {
                    mScreenState = Display.STATE_OFF;
                    mScreenOffTime = System.currentTimeMillis();
                    onScreenOff();
                }
                break;
            }
            default: {
                DebugLogUtil.d(TAG, "display state changed state = " + state);
                break;
            }
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    /**
     * Null is ignored, and removing a listener that is not present does nothing.
     */
    public void removeListener(DisplayChangeListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }
}
