/*
 * Tracks, per activity instance, a list of ad ids and relays that activity's pause, resume and
 * destroy events to JJAdManager for those ads. Entries are keyed by the activity's class name plus
 * its hash code, so each instance gets its own list. Pause and resume read the list and leave it
 * in place; destroy removes it, so that instance's ads are destroyed and its entry leaves the map.
 * All three handlers act only in the main process, and they log exceptions instead of letting them
 * escape.
 */
package com.smart.system.commonlib.module.ad;

import android.app.Activity;
import android.content.Context;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity的广告绑定管理类
 */
public class AdBindingManager {
    /**
     * Maps a key from buildKey to the ad ids bound to that activity instance.
     */
    private HashMap<String, List<String>> bindings = new HashMap<>();

    public static AdBindingManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final AdBindingManager INSTANCE = new AdBindingManager();
    }

    private String buildKey(Context context) {
        // Example: class com.app.MainActivity with hashCode 255 gives the key
        // "com.app.MainActivity-ff".
        return context.getClass().getName() + "-" + Integer.toHexString(context.hashCode());
    }

    public void handleActivityOnDestroy(Activity activity) {
        if (CommonUtils.isMainProcess(activity)) {
            try {
                String key = buildKey(activity);
                List<String> adIds = bindings.remove(key);
                if (!CommonUtils.isCollectionEmpty(adIds)) {
                    Logger.debug("ActivityAdBindingManager", "handleActivityOnDestroy %s, adIds:%s", activity, adIds);
                    // A new copy of the list is passed, not the stored list itself.
                    JJAdManager.getInstance().onDestroy(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                Logger.error("ActivityAdBindingManager", "handleActivityOnDestroy", e);
            }
        }
    }

    public void handleActivityOnPause(Activity activity) {
        if (CommonUtils.isMainProcess(activity)) {
            try {
                String key = buildKey(activity);
                List<String> adIds = bindings.get(key);
                if (!CommonUtils.isCollectionEmpty(adIds)) {
                    Logger.debug("ActivityAdBindingManager", "handleActivityOnPause %s, adIds:%s", activity, adIds);
                    JJAdManager.getInstance().onPause(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                Logger.error("ActivityAdBindingManager", "handleActivityOnPause", e);
            }
        }
    }

    public void handleActivityOnResume(Activity activity) {
        if (CommonUtils.isMainProcess(activity)) {
            try {
                String key = buildKey(activity);
                List<String> adIds = bindings.get(key);
                if (!CommonUtils.isCollectionEmpty(adIds)) {
                    Logger.debug("ActivityAdBindingManager", "handleActivityOnResume %s, adIds:%s", activity, adIds);
                    JJAdManager.getInstance().onResume(new ArrayList<>(adIds), activity);
                }
            } catch (Exception e) {
                Logger.error("ActivityAdBindingManager", "handleActivityOnResume", e);
            }
        }
    }
}
