/*
 * Tracks whether the app's activities are in the foreground by receiving every activity lifecycle
 * callback once it is registered on the Application. Visible activities are held by key in
 * resumedActivities: resumes add keys, stops and destroys remove them, and an empty list turns the
 * app to background. Resumes are debounced by one second on the main handler. Only then is a cold
 * start, or a hot start (back after more than 30 seconds in background), decided and listeners
 * given onStartApp. Push click and deep-link handler activities are left out of most tracking. Ad
 * binding is told of resume, pause and destroy.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.analysis.UmengAgent;
import com.smart.system.commonlib.base.BaseDeepLinkHandlerActivity;
import com.smart.system.commonlib.data.DataManager;
import com.smart.system.commonlib.module.ad.ActivityAdBindingManager;
import com.smart.system.commonlib.push.PushMfrMessageActivity;
import com.smart.system.commonlib.push.SmartPushNotifyClickActivity;
import com.smart.system.commonlib.util.IntentUtil;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * True from the moment a tracked activity marks the app visible until the last tracked key is
     * removed; changed only through handleForegroundChanged.
     */
    private boolean isForeground = false;
    /**
     * SystemClock.elapsedRealtime() of the last switch to background; it stays 0 until then, and
     * the hot-start checks treat 0 as never backgrounded.
     */
    private long lastBackgroundTime;
    /**
     * Set by the first launch, in onActivityCreated or the delayed resume task; after that only
     * hot starts are reported.
     */
    private boolean isColdStarted = false;
    private List<ForegroundListener> listeners;
    private static ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    /**
     * Only emptiness is read: it decides when onActivityStopped sends the app to background and
     * whether the delayed resume task marks it foreground.
     */
    private final ArrayList<String> resumedActivities = new ArrayList<>();

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single resume task waiting on mainHandler; each new resume cancels it, so only the last
     * resume within a second is handled.
     */
    private Runnable pendingResumeTask;

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public interface ForegroundListener {
        void onForegroundChanged(boolean isForeground);

        /** 通知应用启动 */
        void onStartApp(boolean initialized, boolean isHotStart);
    }

    /**
     * Listeners are called in reverse order of adding, and the same listener added twice is called
     * twice.
     */
    public void addListener(@NonNull ForegroundListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public boolean isForeground() {
        return isForeground;
    }

    /**
     * Called by CommonLibManager.init, and only in the main process.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String key = getActivityKey(activity);
        String className = activity.getClass().getName();

        boolean isForeground = isForeground();
        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager", "[onActivityCreated] %s foreground[%s], mColdStarted[%s], mActivityResumeSet:%s",
                    key, isForeground, isColdStarted, resumedActivities);
        }

        // Only the activity IntentUtil names as main, or a deep-link handler, counts here, so the
        // first screen of a launch marks the app foreground at creation without waiting for the
        // delayed resume.
        if (className.equals(IntentUtil.getMainActivityName(CommonLibManager.getContext()))
                || isDeepLinkActivity(activity)) {
            if (!isForeground) {
                // First launch: report a cold start (the report is sent only in debug mode) and
                // mark it, so later entries count as hot starts.
                if (!isColdStarted) {
                    if (CommonLibManager.getInstance().getParams().isDebugMode()) {
                        String from = CommonUtils2.getActivityParam(activity, "from");
                        String from2 = CommonUtils2.getActivityParam(activity, "from2");
                        StatsUtils2.reportEnterApp("coldStart", from, from2);
                        if (LogUtils.DEBUG) {
                            LogUtils.log("ActivityLifecycleManager", "[onActivityResumed] %s 【coldStart】 from:%s, from2:%s", key, from, from2);
                        }
                    }
                    isColdStarted = true;
                } else if (lastBackgroundTime > 0 && (SystemClock.elapsedRealtime() - lastBackgroundTime > 30000)) {
                    // Hot start branch, reached only when more than 30000 ms of elapsedRealtime
                    // have passed since going to background; e.g. backgrounded at 100000 and
                    // created at 140000 gives 40000.
                    if (CommonLibManager.getInstance().getParams().isDebugMode()) {
                        String from = CommonUtils2.getActivityParam(activity, "from");
                        String from2 = CommonUtils2.getActivityParam(activity, "from2");
                        StatsUtils2.reportEnterApp("hotStart", from, from2);
                        if (LogUtils.DEBUG) {
                            LogUtils.log("ActivityLifecycleManager", "[onActivityResumed] %s 【hotStart】 from:%s, from2:%s", key, from, from2);
                        }
                    }
                }
            }
            // Deep-link handlers mark the app foreground but are never added, and
            // onActivityStopped ignores them, so they cannot keep it foreground.
            if (!isDeepLinkActivity(activity)) {
                CommonUtils2.addIfAbsent(resumedActivities, key);
            }
            // Because foreground is set here, a delayed resume task that runs afterwards finds
            // isForeground true and does not repeat the start handling or call postStartApp.
            handleForegroundChanged("onCreated", true);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        LogUtils.log("ActivityLifecycleManager", "[onActivityStarted] %s", getActivityKey(activity));
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        final String key = getActivityKey(activity);
        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager",
                    "[onActivityResumed] %s, foreground[%s], mActivityResumeSet:%s",
                    key, isForeground(), resumedActivities);
        }

        // Push click and deep-link activities are not counted as visible and do not restart the
        // debounce.
        if (!isPushActivity(activity) && !isDeepLinkActivity(activity)) {
            ActivityAdBindingManager.getInstance().onActivityResume(activity);

            CommonUtils2.addIfAbsent(resumedActivities, key);

            // Debounce: resumes of A at 0 ms and B at 400 ms leave one task, for B, which runs at
            // 1400 ms.
            if (pendingResumeTask != null) {
                mainHandler.removeCallbacks(pendingResumeTask);
            }
            pendingResumeTask = () -> onActivityResumedDelayed(key, activity);
            mainHandler.postDelayed(pendingResumeTask, 1000);
        }
    }

    /**
     * Runs one second after the last tracked resume. Unlike onActivityCreated, it also tells
     * listeners through postStartApp: false for the first launch, true for a return after more
     * than 30 seconds.
     */
    private void onActivityResumedDelayed(final String key, final Activity activity) {
        // Cleared because the task has now run; onActivityResumed only cancels a non-null pending
        // task.
        pendingResumeTask = null;
        boolean isForeground = isForeground();
        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager",
                    "[onActivityResumed延时] %s foreground[%s], mActivityResumeSet:%s",
                    key, isForeground, resumedActivities);
        }

        if (!isForeground) {
            if (!isColdStarted) {
                if (CommonLibManager.getInstance().getParams().isDebugMode()) {
                    String from = CommonUtils2.getActivityParam(activity, "from");
                    String from2 = CommonUtils2.getActivityParam(activity, "from2");
                    StatsUtils2.reportEnterApp("coldStart", from, from2);
                    if (LogUtils.DEBUG) {
                        LogUtils.log("ActivityLifecycleManager", "[onActivityResumed延时] %s 【coldStart】 from:%s, from2:%s", key, from, from2);
                    }
                }
                postStartApp(false);
                isColdStarted = true;
            } else if (lastBackgroundTime > 0 && (SystemClock.elapsedRealtime() - lastBackgroundTime > 30000)) {
                if (CommonLibManager.getInstance().getParams().isDebugMode()) {
                    // The hot-start report from this path carries no from values.
                    String from = null;
                    String from2 = null;
                    StatsUtils2.reportEnterApp("hotStart", from, from2);
                    if (LogUtils.DEBUG) {
                        LogUtils.log("ActivityLifecycleManager", "[onActivityResumed延时] %s 【hotStart】 from:%s, from2:%s", key, from, from2);
                    }
                }
                postStartApp(true);
            }
        }

        // If the resumed activity stopped during the one-second wait, its key is gone; with no key
        // left the app is not marked foreground.
        if (!resumedActivities.isEmpty()) {
            handleForegroundChanged("onResumed延时", true);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        String key = getActivityKey(activity);
        String className = activity.getClass().getName();

        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager",
                    "[onActivityPaused] %s", key);
        }

        // Pause only forwards to ad binding. The visible set changes on stop, so moving between
        // tracked activities (A pauses, B resumes, A stops) never empties it.
        if (!isPushActivity(activity)) {
            ActivityAdBindingManager.getInstance().onActivityPause(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        String key = getActivityKey(activity);
        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager",
                    "[onActivityStopped] %s, mActivityResumeSet:%s",
                    key, resumedActivities);
        }

        if (!isPushActivity(activity) && !isDeepLinkActivity(activity)) {
            CommonUtils2.removeItem(resumedActivities, key);
            // The switch to background happens only when the last tracked key has been removed.
            if (resumedActivities.isEmpty()) {
                handleForegroundChanged("onStopped", false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        String key = getActivityKey(activity);

        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager",
                    "[onActivityDestroyed] %s", key);
        }

        if (!isPushActivity(activity) && !isDeepLinkActivity(activity)) {
            // Removes the key again for an activity destroyed while still listed, and tells ad
            // binding it is gone.
            CommonUtils2.removeItem(resumedActivities, key);
            ActivityAdBindingManager.getInstance().onActivityDestroy(activity);
        }
    }

    /**
     * Acts only on a real change of state. Coming back after more than 30 seconds away rechecks
     * alive days and, once CommonLibManager is initialized, reports the device. Listeners hear
     * both directions, last added first.
     */
    private void handleForegroundChanged(String from, boolean isForeground) {
        if (this.isForeground != isForeground) {
            this.isForeground = isForeground;

            if (LogUtils.DEBUG) {
                LogUtils.log("ActivityLifecycleManager",
                        "handleForegroundChanged[%s] %s", from, isForeground);
            }

            long now = SystemClock.elapsedRealtime();

            if (isForeground) {
                if (lastBackgroundTime > 0) {
                    long diffTime = now - lastBackgroundTime;
                    if (LogUtils.DEBUG) {
                        LogUtils.log("ActivityLifecycleManager",
                                "handleForegroundChanged[%s] diffTime:%d", from, diffTime);
                    }
                    if (diffTime > 1000 * 30) {
                        DataManager.getAliveDaysModel().checkAliveDays(CommonLibManager.getContext(), true);
                        if (CommonLibManager.getInstance().isInitialized()) {
                            StatsUtils2.reportMyDevice(CommonLibManager.getContext());
                        }
                    }
                }
            } else {
                // Stored only on the switch to background, so hot starts are measured from the
                // moment the last tracked activity stopped.
                lastBackgroundTime = now;
            }

            if (listeners != null) {
                // A listener added during this loop lands past the current index and is not called
                // this time.
                for (int i = listeners.size() - 1; i >= 0; i--) {
                    listeners.get(i).onForegroundChanged(isForeground);
                }
            }
        }
    }

    /**
     * Per-instance key: class name followed by hashCode in hex, e.g. com.example.MainActivity with
     * hash 0x1a2b gives com.example.MainActivity1a2b.
     */
    public static String getActivityKey(Activity activity) {
        return activity.getClass().getName() + Integer.toHexString(activity.hashCode());
    }

    private boolean isPushActivity(final Activity activity) {
        // Manufacturer push message activities count as push activities only while UmengAgent
        // reports notify click available.
        return activity instanceof SmartPushNotifyClickActivity
                || (UmengAgent.isNotifyClickAvailable() && activity instanceof PushMfrMessageActivity);
    }

    private static boolean isDeepLinkActivity(final Activity activity) {
        return activity instanceof BaseDeepLinkHandlerActivity;
    }

    private void postStartApp(final boolean isHotStart) {
        if (LogUtils.DEBUG) {
            LogUtils.log("ActivityLifecycleManager", "notifyOnStartApp hotStart:%s", isHotStart);
        }
        // Posted, so listeners are called in a later message after the current lifecycle work
        // finishes.
        ThreadUtils2.getMainHandler().post(() -> dispatchStartApp(isHotStart));
    }

    private void dispatchStartApp(final boolean isHotStart) {
        if (listeners != null) {
            for (int i = listeners.size() - 1; i >= 0; i--) {
                // initialized is read when the posted message runs, not when the start was
                // detected.
                listeners.get(i).onStartApp(CommonLibManager.getInstance().isInitialized(), isHotStart);
            }
        }
    }

    /**
     * No-op implementation; subclasses override only the callback they need.
     */
    public static class EmptyStartAppListener implements ForegroundListener {
        @Override
        public void onForegroundChanged(boolean isForeground) {
        }

        @Override
        public void onStartApp(final boolean initialized, final boolean isHotStart) {
        }
    }
}
