/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import com.baidu.mobads.sdk.api.RequestParameters;

public class MediationAdSlot {

    public static class Builder {
        public MediationAdSlot.Builder setBidNotify(boolean b) { return null; }
        public MediationAdSlot.Builder setExtraObject(String string, RequestParameters requestParameters) { return null; }
        public MediationAdSlot.Builder setAllowShowCloseBtn(boolean b) { return null; }
        public MediationAdSlot.Builder setExtraObject(String string, String string1) { return null; }
        public MediationAdSlot build() { return null; }
        public MediationAdSlot.Builder setMediationNativeToBannerListener(MediationNativeToBannerListener mediationNativeToBannerListener) { return null; }
        public MediationAdSlot.Builder setUseSurfaceView(boolean b) { return null; }
        public MediationAdSlot.Builder setMuted(boolean b) { return null; }
    }
}
