/*
 * Forwards events to the TCAgent SDK only if its class can be found at runtime, so builds without
 * that SDK get silent no-ops.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * TCAgent的统计工具类
 */

public class TCAgentReporter {

    /**
     * Null until the first isAvailable call, after which the lookup result is kept for the rest of
     * the process.
     */
    private static Boolean available;

    /**
     * Package-private, unlike the other methods, and it forwards the du value to TCAgent along
     * with an empty label.
     */
    static void onEventValue(Context context, String id, Map map, int du) {
        if (isAvailable()) {
            TCAgent.onEvent(context, id, "", map, du);
        }
    }


    public static boolean isAvailable() {
        if (available == null) {
            available = CommonUtils.isClassAvailable("com.tendcloud.tenddata.TCAgent");
        }
        return available;
    }

    /**
     * 一次性
     */
    public static void onEvent(Context context, String id) {
        if (isAvailable()) {
            TCAgent.onEvent(context, id);
        }
    }

    /**
     * 带有属性值
     */
    public static void onEvent(Context context, String id, String label) {
        if (isAvailable()) {
            TCAgent.onEvent(context, id, label);
        }
    }

    /**
     * 带有属性值
     */
    public static void onEvent(Context context, String id, Map map) {
        if (isAvailable()) {
            TCAgent.onEvent(context, id, "", map);
        }
    }
}
