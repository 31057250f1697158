/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.Map;

public class MediationCustomInitLoader {
    public String getNetworkSdkVersion() { return null; }
    public void initializeADN(Context context, MediationCustomInitConfig mediationConfig, Map<String, Object> map) {}
    public boolean isInit() { return false; }
}
