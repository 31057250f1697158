/*
 * Stand-in for com.baidu.video.adsdk.BDADSDK of the Baidu video ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.video.adsdk;

import android.app.Application;

public class BDADSDK {
    public static void init(Application application) {}
}
