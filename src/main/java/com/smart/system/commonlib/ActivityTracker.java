/*
 * Keeps a process-wide list of keys for the activities that are currently resumed, and passes
 * resume, pause and destroy events on to AdBindingManager. AppContext.init registers the single
 * instance with the Application, and the platform then calls the lifecycle methods on the main
 * thread. A key is added on resume and removed on pause, stop or destroy, so the list holds only
 * activities that are between onResume and onPause.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.module.ad.AdBindingManager;

import java.util.ArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Eagerly created singleton; since the constructor is private, getInstance is the only way to
     * reach it.
     */
    private static ActivityTracker instance = new ActivityTracker();

    /**
     * 记录处于 resumed 状态的 Activity
     */
    private final ArrayList<String> activityNames = new ArrayList<>();

    /**
     * The identity hash keeps two live instances of the same class apart; for example, class
     * com.x.Main with hashCode 0x1a2b gives "com.x.Main1a2b", with no separator between the parts.
     */
    public static String getActivityKey(Activity resumedActivity) {
        return resumedActivity.getClass().getName() + Integer.toHexString(resumedActivity.hashCode());
    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    private ActivityTracker() {
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The key is dropped here as well, and the ad manager is then told the activity is gone.
        CommonUtils.removeAndReturn(activityNames, getActivityKey(activity));
        AdBindingManager.getInstance().handleActivityOnDestroy(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        CommonUtils.removeAndReturn(activityNames, getActivityKey(activity));
        AdBindingManager.getInstance().handleActivityOnPause(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // addIfAbsent keeps a single entry per activity even if resume fires more than once
        // without a pause in between.
        CommonUtils.addIfAbsent(activityNames, getActivityKey(activity));
        AdBindingManager .getInstance().handleActivityOnResume(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        CommonUtils.removeAndReturn(activityNames, getActivityKey(activity));
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

}
