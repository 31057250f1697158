/*
 * Forwards events to Umeng's MobclickAgent, guarded by a cached check that the class exists. Two
 * flags are cached independently, each null until first asked. The notify-click flag is only
 * exposed through isNotifyClickAvailable; the event methods check only the Mobclick flag.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * @描述 友盟包装类
 */
public class UmengAgent {
    private static Boolean mobclickAvailable;
    private static Boolean notifyClickAvailable;

    public static boolean isNotifyClickAvailable() {
        if (notifyClickAvailable == null) {
            // Resolved once and then reused; later changes to the class path would not be seen.
            notifyClickAvailable = CommonUtils2.classExists("com.umeng.message.UmengNotifyClickActivity");
        }
        return notifyClickAvailable;
    }

    public static boolean isMobclickAvailable() {
        if (mobclickAvailable == null) {
            mobclickAvailable = CommonUtils2.classExists("com.umeng.analytics.MobclickAgent");
        }
        return mobclickAvailable;
    }

    /**
     * 统计一个计数事件
     */
    public static void onEvent(Context context, String eventId) {
        if (isMobclickAvailable()) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * 统计一个计数事件
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (isMobclickAvailable()) {
            MobclickAgent.onEvent(context, eventId, label);
        }
    }

    /**
     * 统计一个计算事件
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        if (isMobclickAvailable()) {
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

    /**
     * 统计一个计数事件
     * @param num 次数
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int num) {
        if (isMobclickAvailable()) {
            // This is the only Umeng path that passes a numeric count alongside the map.
            MobclickAgent.onEventValue(context, eventId, map, num);
        }
    }
}
