/*
 * Forwards events to the TalkingData TCAgent API only when that class is present at runtime. The
 * check runs once through CommonUtils2.classExists and is cached in a static Boolean, where null
 * means not yet checked. There is no synchronization, so concurrent first calls may each run the
 * check.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import com.smart.system.commonlib.CommonUtils2;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * @描述 TCAgent包装类
 */
public class TCAgentWrapper {
    private static Boolean tcAgentAvailable;

    public static boolean isAvailable() {
        if (tcAgentAvailable == null) {
            tcAgentAvailable = CommonUtils2.classExists("com.tendcloud.tenddata.TCAgent");
        }
        return tcAgentAvailable;
    }

    public static void onEvent(Context context, String eventId) {
        if (isAvailable()) {
            TCAgent.onEvent(context, eventId);
        }
    }

    /**
     * 统计一个计数事件
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (isAvailable()) {
            TCAgent.onEvent(context, eventId, label);
        }
    }

    public static void onEvent(Context context, String eventId, Map params) {
        if (isAvailable()) {
            // The params-only call passes an empty string as the label.
            TCAgent.onEvent(context, eventId, "", params);
        }
    }

    /**
     * 统计一个计数事件
     * @param num 次数
     */
    static void onEventValue(Context context, String eventId, Map map, int num) {
        if (isAvailable()) {
            // Unlike TalkingDataAgent, this path forwards num as the event count.
            TCAgent.onEvent(context, eventId,"",map,  num);
        }
    }
}
