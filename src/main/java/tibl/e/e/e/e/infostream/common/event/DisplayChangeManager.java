/*
 * Tracks whether the default display is on or off and tells registered listeners when it flips.
 * init reads the current state once and registers this object as a display listener. Each
 * onDisplayChanged call re-reads the state, compares it with the cached mScreenState, records a
 * timestamp and queues a Worker on mChangeTaskPool that calls every listener. deInit undoes init
 * by clearing listeners, unregistering and emptying the pool, after which init may register again.
 * Both the instance and the Context are shared process-wide through getInstance.
 */
package tibl.e.e.e.e.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.thread.Worker;
import tibl.e.e.e.e.infostream.common.thread.WorkerPool;

@SuppressWarnings("all")
public class DisplayChangeManager implements DisplayManager.DisplayListener {
    private static final String TAG = "DisplayChangeManager";

    /**
     * volatile is required by the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile DisplayChangeManager sInstance;

    /**
     * Cached Display.STATE_* value used to detect real transitions; it stays 0 (STATE_UNKNOWN)
     * until init succeeds.
     */
    private int mScreenState;

    public interface DisplayChangeListener {
        public void onDisplayStateChange(int displayState);
    }

    /**
     * 所有屏幕状态监听者
     */
    private Set<DisplayChangeListener> mListeners = new HashSet<>();

    private boolean mIsRegistered = false;

    /**
     * Every screen off/on notification is submitted here as a Worker, and deInit empties it.
     */
    private WorkerPool mChangeTaskPool = new WorkerPool(1);

    private static final String TASK_DISPLAY_ON = "display_on";
    private static final String TASK_DISPLAY_OFF = "display_off";

    /**
     * Wall-clock milliseconds of the last real transition in each direction; 0 until the first one
     * happens.
     */
    private long mScreenOffTime = 0;
    private long mScreenOnTime = 0;

    private Context mContext;

    private DisplayChangeManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first caller's Context is kept; the context passed on any later call is ignored.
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
     * Falls back to STATE_UNKNOWN when the display service or the default display is unavailable,
     * so callers never get null.
     */
    private int getRealScreenState() {
        int screenState = Display.STATE_UNKNOWN;

        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);

        if (displayManager == null) {
            return Display.STATE_UNKNOWN;
        }

        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return Display.STATE_UNKNOWN;
        }

        screenState = display.getState();
        return screenState;
    }

    private void onScreenOff() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
            @Override
            protected void runTask() {
                // Iterating over a copy means a listener added or removed during dispatch cannot
                // break the loop, and the try/catch keeps one failing listener from stopping the
                // rest.
                Set<DisplayChangeListener> sets = new HashSet<DisplayChangeListener>();
                sets.addAll(mListeners);
                for (DisplayChangeListener listener : sets) {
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
     * Same dispatch as onScreenOff but reports Display.STATE_ON.
     */
    private void onScreenOn() {
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {
                Set<DisplayChangeListener> sets = new HashSet<DisplayChangeListener>();
                sets.addAll(mListeners);
                for (DisplayChangeListener listener : sets) {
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
     * 添加屏幕监听者
     *
     * @param listeners 监听者
     */
    public void addListener(DisplayChangeListener... listeners) {
        // Null entries are skipped and re-adding a listener has no effect because the set holds
        // each one once; a null array itself would throw here.
        for (DisplayChangeListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            mListeners.add(listener);
        }
    }

    /**
     * Listeners are cleared first, so no further dispatch reaches them even if a queued Worker
     * still runs.
     */
    public void deInit() {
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
     * init 初始化方法 加载数据和监听注册
     */
    public void init() {

        // Calling init twice registers only once; failing lookups return early and leave it
        // unregistered, so a later call can retry.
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
        mScreenState = getRealScreenState();// todo 应该判断一下 getState 是否准备好获取了，如果没有准备好 会收到一个 STATE_UNKNOWN 或者 默认是 STATE_ON 脏数据
        // A null Handler means callbacks arrive on the looper of the thread calling init.
        displayManager.registerDisplayListener(this, null);
        mIsRegistered = true;
    }

    /**
     * 移除指定的监听者
     *
     * @param listener 监听者
     */
    public void removeListener(DisplayChangeListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.remove(listener);
    }

    /**
     * Required by DisplayListener; added displays are not tracked.
     */
    public void onDisplayAdded(int displayId) {

    }

    /**
     * Only transitions to OFF or ON from a different cached state notify. Example: cached ON, then
     * DOZE is only logged and the cache stays ON; then OFF sets the cache, stamps mScreenOffTime
     * and notifies; a second OFF does nothing.
     */
    public void onDisplayChanged(int displayId) {
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }

        int screenState = getRealScreenState();

        DebugLogUtil.d(TAG, "screen state changed " + screenState);

        switch (screenState) {
            case Display.STATE_OFF:
                if (mScreenState != Display.STATE_OFF) {
                    mScreenState = Display.STATE_OFF;
                    mScreenOffTime = System.currentTimeMillis();
                    onScreenOff();
                }
                break;
            case Display.STATE_ON:
                if (mScreenState != Display.STATE_ON) {
                    mScreenState = Display.STATE_ON;
                    mScreenOnTime = System.currentTimeMillis();
                    onScreenOn();
                }
                break;
            default:
                DebugLogUtil.d(TAG, "display state changed state = " + screenState);
        }

    }

    /**
     * Required by DisplayListener; removed displays are not tracked.
     */
    public void onDisplayRemoved(int displayId) {

    }

}
