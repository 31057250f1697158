package com.smart.system.advertisement;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.LocationProvider;

import java.util.List;
import java.util.Map;

/**
 * Privacy switches the host app hands to the ad SDKs (passed on to Pangle/GroMore, TopOn and
 * ToBid). The host overrides what it wants to restrict; the defaults allow what the SDKs allow
 * by default and hand over no device identifiers.
 */
public class CustomSdkController {

    /**
     * Every default can be replaced by overriding; a null return means the host supplies no value
     * of its own.
     */
    public boolean isCanUseLocation() {
        return true;
    }

    @Nullable
    public LocationProvider getTTLocation() {
        return null;
    }

    /**
     * true by default, so this permission stays allowed unless the host overrides it.
     */
    public boolean alist() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    @Nullable
    public String getDevImei() {
        return null;
    }

    @Nullable
    public List<String> getCustomDevImeis() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    @Nullable
    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    @Nullable
    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseOaid() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    @Nullable
    public String getAndroidId() {
        return null;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return true;
    }

    @Nullable
    public Map<String, Object> userPrivacyConfig() {
        // null hands the SDKs no extra privacy settings map.
        return null;
    }

    @Nullable
    public List<String> getCustomAppList() {
        return null;
    }

    /**
     * false by default, so personalized ads stay on unless the host overrides this.
     */
    public boolean isLimitPersonalAds() {
        return false;
    }

    /**
     * true by default; return false to turn programmatic recommendation off.
     */
    public boolean isProgrammaticRecommend() {
        return true;
    }
}
