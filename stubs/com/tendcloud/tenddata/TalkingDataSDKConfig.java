/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not on Maven Central): which
 * device data the SDK may collect. Setters return this.
 */
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
    private boolean imeiAndMeidEnabled = true;
    private boolean macEnabled = true;
    private boolean appListEnabled = true;
    private boolean locationEnabled = true;

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        imeiAndMeidEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        macEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        appListEnabled = enabled;
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        locationEnabled = enabled;
        return this;
    }

    public boolean isIMEIAndMEIDEnabled() {
        return imeiAndMeidEnabled;
    }

    public boolean isMACEnabled() {
        return macEnabled;
    }

    public boolean isAppListEnabled() {
        return appListEnabled;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }
}
