/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Base class of a custom ad-network adapter: the adapter reports results through the call*
 * methods, which this stand-in records; no GroMore mediation runs on top of it.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public abstract class MediationCustomInitLoader {
    private volatile boolean initSuccess;

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> localExtra);

    public abstract String getNetworkSdkVersion();

    public String getADNVersion() {
        return getNetworkSdkVersion();
    }

    public final void callInitSuccess() {
        initSuccess = true;
    }

    public boolean isInit() {
        return initSuccess;
    }
}
