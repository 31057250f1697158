// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure): not served. It records the
// pre-init and init calls in memory and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static volatile boolean sPreInit;
    private static volatile boolean sInit;
    private static volatile String sAppKey;
    private static volatile String sChannel;

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
        sPreInit = true;
    }

    /**
     * deviceType and pushSecret go unused here, unlike the real SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInit = true;
    }

    public static boolean isPreInit() {
        return sPreInit;
    }

    public static boolean isInit() {
        return sInit;
    }

    public static String getAppKey() {
        return sAppKey;
    }

    public static String getChannel() {
        return sChannel;
    }
}
