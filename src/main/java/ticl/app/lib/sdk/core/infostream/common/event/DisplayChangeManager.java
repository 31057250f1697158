/*
 * Tracks whether the default display is on or off and tells registered listeners when that
 * changes. getInstance creates one shared instance, and init reads the current state and registers
 * it with DisplayManager. After that, each onDisplayChanged callback compares the new state with
 * mScreenState, records when the change happened, and queues a task on mChangeTaskPool. That task
 * calls every listener with the new state. deInit undoes this: it clears the listeners,
 * unregisters from DisplayManager and empties the pool. addListener and removeListener change the
 * set directly. Each task copies the set when it runs, so it notifies whatever listeners are
 * present at that moment.
 */
package ticl.app.lib.sdk.core.infostream.common.event;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.HashSet;
import java.util.Set;

import ticl.app.lib.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.app.lib.sdk.core.infostream.common.thread.Worker;
import ticl.app.lib.sdk.core.infostream.common.thread.WorkerPool;

public class DisplayChangeManager implements DisplayManager.DisplayListener {

    private static final String TAG = "DisplayChangeManager";
    private Context mContext;
    /**
     * A HashSet, so adding the same listener twice keeps a single entry, and the order in which
     * listeners are notified is not defined.
     */
    private Set<DisplayChangeListener> mListeners = new HashSet<>();
    /**
     * Set only after init has registered with DisplayManager; it makes a second init do nothing
     * and stops deInit from unregistering when nothing was registered.
     */
    private boolean mIsRegistered = false;
    private WorkerPool mChangeTaskPool = new WorkerPool(1);
    private static final String TASK_DISPLAY_OFF = "display_off";
    private static final String TASK_DISPLAY_ON = "display_on";

    /**
     * The last on/off state seen; 0 until init reads the real state, and afterwards
     * onDisplayChanged changes it only to STATE_ON or STATE_OFF.
     */
    private int mScreenState;
    /**
     * Wall-clock milliseconds of the latest change to off; 0 until the first one.
     */
    private long mScreenOffTime = 0;
    private long mScreenOnTime = 0;

    public interface DisplayChangeListener {
        void onDisplayStateChange(int state);
    }

    /**
     * 此处要先初始化参数才可以用
     * @see DisplayChangeManager#init()
     */
    public static DisplayChangeManager getInstance(Context context) {
        // Double-checked locking on the volatile sInstance; only the context from the first call
        // is kept, and contexts passed later are ignored.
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
     * 此处才是正确的获取当前屏幕状态
     */
    private int getRealScreenState() {
        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
        // If the service or the display is null, the result is STATE_UNKNOWN, which
        // onDisplayChanged treats as neither on nor off.
        if (displayManager == null) {
            return Display.STATE_UNKNOWN;
        }
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return Display.STATE_UNKNOWN;
        } else {
            return display.getState();
        }
    }

    private void onScreenOff() {

        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_OFF) {
            @Override
            protected void runTask() {
                // Walks a copy, so a listener that adds or removes listeners during its callback
                // does not change the set being iterated.
                Set<DisplayChangeListener> listeners = new HashSet<>();
                listeners.addAll(mListeners);
                for (DisplayChangeListener listener : listeners) {
                    if (listener == null) {
                        DebugLogUtil.e(TAG, "one of mListeners is null.");
                        continue;
                    }
                    // Each listener is handled on its own: an exception is logged and the
                    // remaining listeners are still called.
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

        // Same dispatch as onScreenOff, except that every listener receives STATE_ON.
        mChangeTaskPool.execute(new Worker(TASK_DISPLAY_ON) {
            @Override
            protected void runTask() {

                Set<DisplayChangeListener> listeners = new HashSet<>();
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

    private DisplayChangeManager(Context context) {
        mContext = context;
    }

    /**
     * 设置监听
     */
    public void addListener(DisplayChangeListener... listeners) {

        for (DisplayChangeListener listener : listeners) {
            if (listener == null) {
                continue;
            }
            mListeners.add(listener);
        }
    }

    public void deInit() {

        // Listeners are dropped first, so any task that runs afterwards copies an empty set and
        // notifies no one.
        mListeners.clear();

        // 取消注册显示监听
        if (mIsRegistered) {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> unregisterReceiver");
            DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(this);
            }
            mIsRegistered = false;
        }

        // 停止处理任务
        try {
            DebugLogUtil.d(TAG, "unregisterNetworkReceiver-----> stop mNetworkChangeTaskPool");
            // Pending tasks are removed and the pool interrupted; an exception from either step is
            // only printed.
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
     * 开始前需要调用该方法
     */
    public void init() {

        // Calling again after a successful registration does nothing.
        if (mIsRegistered) {
            return;
        }

        DisplayManager displayManager = (DisplayManager) mContext.getSystemService(Context.DISPLAY_SERVICE);

        // If the service or the default display is unavailable, it returns without registering and
        // mIsRegistered stays false, so a later call can try again.
        if (displayManager == null) {
            return;
        }
        Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) {
            return;
        }

        // The starting state is read before registering, so the first change is compared with the
        // real state and not with 0.
        mScreenState = getRealScreenState();

        // A null handler makes the callbacks run on the calling thread's Looper.
        displayManager.registerDisplayListener(this, null);
        mIsRegistered = true;
    }

    @Override
    public void onDisplayAdded(int displayId) {
        //empty
    }

    @Override
    public void onDisplayRemoved(int displayId) {
        //empty
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Changes to secondary displays are ignored.
        if (displayId != Display.DEFAULT_DISPLAY) {
            return;
        }
        int screenState = getRealScreenState();
        DebugLogUtil.d(TAG,"screen state changed " + screenState);

        // Listeners hear only real transitions. With mScreenState ON, a change to OFF stores the
        // time and notifies, while a second OFF does nothing. Other states such as STATE_DOZE
        // leave mScreenState untouched, so the sequence ON, DOZE, ON produces no callback.
        switch (screenState) {
            case Display.STATE_OFF:
                if (mScreenState != Display.STATE_OFF) {
                    mScreenState = Display.STATE_OFF;
                    mScreenOffTime = System.currentTimeMillis();
                    onScreenOff();
                } else {
                    //empty
                }
                break;
            case Display.STATE_ON:
                if (mScreenState != Display.STATE_ON) {
                    mScreenState = Display.STATE_ON;
                    mScreenOnTime = System.currentTimeMillis();
                    onScreenOn();
                } else {
                    //empty
                }
                break;
            default:
                DebugLogUtil.d(TAG,"display state changed state = " + screenState);
                break;
        }
    }

    /**
     * 中途可以去除一些listener
     */
    public void removeListener(DisplayChangeListener listener) {
        // A null argument is ignored; the removal applies to later dispatches, because each task
        // copies the set when it runs.
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    private static volatile DisplayChangeManager sInstance;
}
