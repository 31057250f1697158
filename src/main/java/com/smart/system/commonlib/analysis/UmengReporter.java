/*
 * Routes events to MobclickAgent only when that class is found at runtime, and otherwise every
 * method does nothing. Plain, labeled and map events go to MobclickAgent.onEvent, while
 * onEventValue also passes the du number.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟的统计工具类
 */

public class UmengReporter {

    /**
     * Null until isAvailable first runs, then holds the cached lookup result.
     */
    private static Boolean available;

    public static void onEventValue(Context context, String id, Map<String, String> map, int du) {
        if (isAvailable()) {
            MobclickAgent.onEventValue(context, id, map, du);
        }
    }


    public static boolean isAvailable() {
        if (available == null) {
            // The lookup happens once, and later calls return the stored Boolean, unboxed.
            available = CommonUtils.isClassAvailable("com.umeng.analytics.MobclickAgent");
        }
        return available;
    }

    /**
     * 一次性
     */
    public static void onEvent(Context context, String id) {
        if (isAvailable()) {
            MobclickAgent.onEvent(context, id);
        }
    }

    /**
     * 带有属性值
     */
    public static void onEvent(Context context, String id, String label) {
        if (isAvailable()) {
            MobclickAgent.onEvent(context, id, label);
        }
    }

    /**
     * 带有属性值
     */
    public static void onEvent(Context context, String id, Map<String, String> map) {
        if (isAvailable()) {
            MobclickAgent.onEvent(context, id, map);
        }
    }
}
