/*
 * Stand-in for com.baidu.mobads.sdk.api.MobadsPermissionSettings of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean b) {}
    public static void setPermissionLocation(boolean b) {}
    public static void setPermissionStorage(boolean b) {}
    public static void setPermissionAppList(boolean b) {}
    public static void setPermissionDeviceInfo(boolean b) {}
}
