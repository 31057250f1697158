/*
 * Plugs the GDT SDK into the mediation layer as a custom network: it reports the integrated GDT
 * SDK version and initializes GDT with the configured app id on a new background thread.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.gdt;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.smart.system.advertisement.GDTADPackage.GDTAdManager;

import java.util.Map;

public class GdtCustomerConfig extends MediationCustomInitLoader {

    @Override
    public String getNetworkSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationConfig, Map<String, Object> map) {
        // Nothing starts when isInit() already reports true.
        if (!isInit()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GDTAdManager.getOrCreateInstance().initGdtSdk(context, mediationConfig.getAppId());
                    // Success is signalled only after initGdtSdk returns; if it throws, this call
                    // is never reached.
                    callInitSuccess();
                }
            }).start();
        }

    }
}
