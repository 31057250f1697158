package com.smart.system.commonlib;

/**
 * Values the app hands to the smart libraries before they start: its channel and its app id.
 */
public class SmartLibsConfig {
    private static volatile String sChannel;
    private static volatile String sAppId;

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
