/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdManager of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private int themeStatus;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
        };
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public String getSDKVersion() {
        return "3.9.0.0";
    }
}
