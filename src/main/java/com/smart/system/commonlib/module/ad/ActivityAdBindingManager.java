/*
 * Remembers which ad IDs were requested from each live Activity and forwards that Activity's
 * pause, resume and destroy events to JJAdManager for just those IDs. bindAd files an ID under a
 * key built from the Activity's class and hashCode, hopping to the main thread first so the shared
 * map is changed only there. The lifecycle methods look up the same key, and onActivityDestroy
 * also drops the entry.
 */
package com.smart.system.commonlib.module.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityAdBindingManager {

    /**
     * Maps a key from getActivityKey to the ad IDs bound to that Activity; an entry is created on
     * its first bindAd and removed in onActivityDestroy.
     */
    private HashMap<String, List<String>> activityAdIds =  new HashMap<>();

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that happen once.
     */
    private static class ActivityAdBindingManagerHolder {
        private static final ActivityAdBindingManager INSTANCE = new ActivityAdBindingManager();
    }

    public static ActivityAdBindingManager getInstance() {
        return ActivityAdBindingManagerHolder.INSTANCE;
    }

    /**
     * Target of the main-thread repost; calling bindAd again now passes its looper check and
     * reaches the map update.
     */
    private void bindAdOnMainThread(Context context, String adId) {
        bindAd(context, adId);
    }

    private String getActivityKey(Context activity) {
        // Class name plus hexadecimal hashCode; for example, a hashCode of 6699 gives
        // "com.example.MainActivity-1a2b", so separate instances of one Activity class normally
        // get separate entries.
        return activity.getClass().getName() + "-" + Integer.toHexString(activity.hashCode());
    }

    public void bindAd(Context context, String adId) {
        // Non-Activity contexts and empty IDs are ignored, because entries are keyed to Activity
        // lifecycles.
        if (context instanceof Activity && !TextUtils.isEmpty(adId)) {
            // The map is only touched on the main thread
            if(Looper.getMainLooper() != Looper.myLooper()) {
                ThreadUtils2.runOnMainThread(() -> ActivityAdBindingManager.this.bindAdOnMainThread(context, adId));
                return;
            }
            String activityKey = getActivityKey(context);
            List<String> adIds = activityAdIds.get(activityKey);
            if(null == adIds) {
                adIds = new ArrayList<>();
                activityAdIds.put(activityKey,adIds);
            }
            if(LogUtils.isDebug()) {
                LogUtils.debug("ActivityAdBindingManager", "add %s, adId:%s", context,adId);
            }
            CommonUtils2.addIfAbsent(adIds, adId);
        }
    }

    public void onActivityDestroy(Activity activity) {
        if(CommonUtils2.isMainProcess(activity)) {
            try {
                // remove rather than get, so the map keeps no entry for a destroyed Activity.
                List<String> adIds = activityAdIds.remove(getActivityKey(activity));
                if(!CommonUtils2.isEmptyList(adIds)) {
                    if(LogUtils.isDebug()) {
                        LogUtils.debug("ActivityAdBindingManager", "handleActivityOnDestroy %s, adIds:%s", activity, adIds);
                    }
                    // A copy is handed over so JJAdManager never holds the stored list, and
                    // anything it throws is caught below so the lifecycle callback still returns.
                    JJAdManager.getInstance().onDestroy(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                LogUtils.error("ActivityAdBindingManager", "handleActivityOnDestroy", e);
            }
        }
    }

    public void onActivityPause(Activity activity) {
        if(CommonUtils2.isMainProcess(activity)) {
            try {
                // get, not remove: the IDs stay bound so later resume and destroy events still
                // reach them.
                List<String> adIds = activityAdIds.get(getActivityKey(activity));
                if (!CommonUtils2.isEmptyList(adIds)) {
                    if(LogUtils.isDebug()) {
                        LogUtils.debug("ActivityAdBindingManager", "handleActivityOnPause %s, adIds:%s", activity, adIds);
                    }
                    JJAdManager.getInstance().onPause(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                LogUtils.error("ActivityAdBindingManager", "handleActivityOnPause", e);
            }
        }
    }

    public void onActivityResume(Activity activity) {
        if(CommonUtils2.isMainProcess(activity)) {
            try {
                List<String> adIds = activityAdIds.get(getActivityKey(activity));
                if (!CommonUtils2.isEmptyList(adIds)) {
                    if(LogUtils.isDebug()) {
                        LogUtils.debug("ActivityAdBindingManager", "handleActivityOnResume %s, adIds:%s", activity, adIds);
                    }
                    JJAdManager.getInstance().onResume(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                LogUtils.error("ActivityAdBindingManager", "handleActivityOnResume", e);
            }
        }
    }
}
