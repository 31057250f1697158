// Stand-in for the ByteDance/OceanEngine AppLog SDK (com.bytedance.applog.AppLog): not served.
// It records init and page events in memory and sends nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {
    private static volatile InitConfig sConfig;
    private static final List<String> sEvents = Collections.synchronizedList(new ArrayList<>());

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        sEvents.add("init");
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        init(context, config);
    }

    public static void onResume(Activity activity) {
        sEvents.add("resume:" + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        sEvents.add("pause:" + activity.getClass().getName());
    }

    public static InitConfig getInitConfig() {
        return sConfig;
    }

    public static List<String> getRecordedEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }
}
