/*
 * Tracks the on/off state of the device's default display and passes each on or off transition to
 * registered DisplayChangeListener objects. init seeds the cached state from the display and
 * registers this object with DisplayManager. onDisplayChanged then re-reads the real state and
 * acts only when it is STATE_ON or STATE_OFF and differs from the cache. In that case it updates
 * the cache, stamps the transition time and queues a Worker on mChangeTaskPool. Each Worker calls
 * every non-null listener in a copy of the set and logs and skips any exception, so one failing
 * listener does not stop the rest. deInit reverses init, clears the listeners, and empties and
 * interrupts the pool.
 */
package tibl.g.g.g.g.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.thread.Worker;
import tibl.g.g.g.g.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener
{
    private static final String TAG = "DisplayChangeManager";
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile DisplayChangeManager sInstance = null;

    private static final String TASK_DISPLAY_ON = "display_on";
    private static final String TASK_DISPLAY_OFF = "display_off";

    public interface DisplayChangeListener
    {
        void onDisplayStateChange(int displayState);
    }

    /**
     * Set once from the first getInstance call and used for every DisplayManager lookup; contexts
     * passed to later getInstance calls are ignored.
     */
    private Context mContext;
    private Set<DisplayChangeListener> mListeners = new HashSet<>();
    /**
     * Keeps init from registering twice and keeps deInit from unregistering a listener that was
     * never registered.
     */
    private boolean mIsRegistered = false;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);
    /**
     * Wall-clock milliseconds of the last observed transition; stays 0 until the first one.
     */
    private long mScreenOffTime = 0L;
    private long mScreenOnTime = 0L;

    /**
     * Seeded by init; afterwards only onDisplayChanged sets it, and only to STATE_ON or STATE_OFF,
     * so repeated reports of the same state are not dispatched again.
     */
    private int mScreenState;

    private DisplayChangeManager(Context context)
    {
        mContext = context;
    }

    public static DisplayChangeManager getInstance(Context context)
    {
        // The first check avoids locking once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (sInstance == null)
        {
            synchronized (DisplayChangeManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new DisplayChangeManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns STATE_UNKNOWN when the display service or default display is unavailable, otherwise
     * the display's current state constant.
     */
    private int getRealScreenState()
    {
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null)
        {
            return Display.STATE_UNKNOWN;
        }
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null)
        {
            return Display.STATE_UNKNOWN;
        }

        return display.getState();
    }

    private void onScreenOff()
    {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF)
        {
            @Override
            protected void runTask() {
                // Iterates over a snapshot, so listeners added or removed while this loop runs do
                // not disturb it.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (listener != null) {
                        // Each listener gets its own try block, so an exception from one does not
                        // skip the listeners after it.
                        try {
                            listener.onDisplayStateChange(Display.STATE_OFF);
                            DebugLogUtil.d(TAG, "listener : " + listener.toString());
                        } catch (Exception e) {
                            DebugLogUtil.w(TAG, e);
                        }
                    } else {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                    }
                }
            }
        });
    }

    private void onScreenOn()
    {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON)
        {
            @Override
            protected void runTask() {
                // Same dispatch as onScreenOff, reporting STATE_ON instead.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (listener != null) {
                        try {
                            listener.onDisplayStateChange(Display.STATE_ON);
                            DebugLogUtil.d(TAG, "listener : " + listener.toString());
                        } catch (Exception e) {
                            DebugLogUtil.w(TAG, e);
                        }
                    } else {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                    }
                }
            }
        });
    }

    /**
     * Nulls are dropped, and a listener added twice is held once because the store is a set; the
     * change takes effect immediately on the calling thread.
     */
    public void addListener(DisplayChangeListener... listeners) {
        for (DisplayChangeListener listener: listeners) {
            if (listener != null) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * Listeners are cleared first, so a Worker started after this point finds nothing to notify.
     */
    public void deInit() {
        mListeners.clear();
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if(displayManager != null) {
                displayManager.unregisterDisplayListener(this);
            }
            mIsRegistered = false;
        }

        try
        {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            // Pending tasks are removed before the pool is interrupted, so queued notifications
            // are dropped rather than run.
            mChangeTaskPool.removeAll();
            mChangeTaskPool.interrupt();
        }
        catch (Exception e)
        {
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
     * Holds 0 until init runs, then the last state recorded as described on mScreenState.
     */
    public int getScreenState() {
        return mScreenState;
    }

    public void init() {
        // Repeat calls are no-ops while registered.
        if (mIsRegistered) {
            return;
        }

        // screen on-off listener
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null)
        {
            return;
        }
        // When the service or default display is missing, init returns without registering and
        // mIsRegistered stays false, so a later init call can try again.
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null)
        {
            return;
        }
        mScreenState = getRealScreenState();
        // A null handler makes DisplayManager deliver the callbacks on the calling thread's
        // looper.
        displayManager.registerDisplayListener(this, null);

        mIsRegistered = true;
    }

    @Override
    public void onDisplayAdded(int displayId) {

    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Changes on any other display are ignored.
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }
        int state = getRealScreenState();
        DebugLogUtil.d(TAG, "screen state changed " + state);
        // Example: cache is STATE_ON, a change reports STATE_OFF, so the cache becomes STATE_OFF,
        // the off time is stamped and listeners get STATE_OFF; if the display then reports a doze
        // state and then STATE_OFF again, nothing is sent, because the doze state left the cache
        // at STATE_OFF.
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

            // Any state other than on or off is only logged and leaves the cached state and
            // timestamps unchanged.
            default:
                DebugLogUtil.d(TAG, "display state changed state = " + state);
                break;
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {

    }

    public void removeListener(DisplayChangeListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }
}
