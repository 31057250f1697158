/*
 * Stand-in for the Baidu content SDK ("CPU" content union, part of the Baidu mobads SDK) class
 * com.baidu.mobads.sdk.api.NovelSDKConfig, which is not on Maven Central. Only the members the app calls are
 * here. No content is available: every content request answers through its callback with an error.
 */
package com.baidu.mobads.sdk.api;

import android.app.Application;

/** Setup of the novel module; without the SDK it never becomes initialized. */
public class NovelSDKConfig {

    public static void attachBaseContext(Application application, String appSid, String name) {
    }

    public static boolean isInitNovelSDK() {
        return false;
    }
}
