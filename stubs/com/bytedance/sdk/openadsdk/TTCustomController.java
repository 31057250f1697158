/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTCustomController of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

public class TTCustomController {
    public boolean alist() { return false; }
    public String getAndroidId() { return null; }
    public String getDevImei() { return null; }
    public String getDevOaid() { return null; }
    public String getMacAddress() { return null; }
    public IMediationPrivacyConfig getMediationPrivacyConfig() { return null; }
    public LocationProvider getTTLocation() { return null; }
    public boolean isCanUseAndroidId() { return false; }
    public boolean isCanUseLocation() { return false; }
    public boolean isCanUsePermissionRecordAudio() { return false; }
    public boolean isCanUsePhoneState() { return false; }
    public boolean isCanUseWifiState() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
    public Map<String, Object> userPrivacyConfig() { return null; }
}
