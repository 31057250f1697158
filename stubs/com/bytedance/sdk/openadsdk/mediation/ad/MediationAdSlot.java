/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {
    private boolean bidNotify;
    private boolean allowShowCloseBtn;
    private boolean useSurfaceView;
    private boolean muted;
    private MediationNativeToBannerListener nativeToBannerListener;
    private final Map<String, Object> extraObjects = new HashMap<>();

    public Map<String, Object> getExtraObject() {
        return extraObjects;
    }

    public MediationNativeToBannerListener getMediationNativeToBannerListener() {
        return nativeToBannerListener;
    }

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extraObjects.put(key, value);
            return this;
        }

        public Builder setAllowShowCloseBtn(boolean allow) {
            slot.allowShowCloseBtn = allow;
            return this;
        }

        public Builder setMediationNativeToBannerListener(MediationNativeToBannerListener listener) {
            slot.nativeToBannerListener = listener;
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            slot.useSurfaceView = use;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
