/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not on Maven Central):
 * keeps its configuration and records events in memory (TalkingDataEvents); nothing is sent.
 * The stand-in device has no OAID, so getOAID answers null.
 */
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TalkingDataSDK {
    private static TalkingDataSDKConfig sConfig;
    private static int sDisabledConfigurations;
    private static String sAppId;
    private static String sChannelId;
    private static boolean sInitialized;
    private static boolean sStarted;
    private static boolean sReportUncaughtExceptions;

    public static void setConfig(TalkingDataSDKConfig config) {
        sConfig = config;
    }

    public static void setConfigurationDisable(int flags) {
        sDisabledConfigurations = flags;
    }

    public static void initSDK(Context context, String appId, String channelId, String custom) {
        sAppId = appId;
        sChannelId = channelId;
        sInitialized = true;
    }

    public static void startA(Context context) {
        sStarted = true;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        sReportUncaughtExceptions = enabled;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static String getChannelId() {
        return sChannelId;
    }

    public static void onEvent(Context context, String eventId, Map params) {
        TalkingDataEvents.record(eventId, null, params, 0);
    }

    public static String getOAID(Context context) {
        return null;
    }
}
