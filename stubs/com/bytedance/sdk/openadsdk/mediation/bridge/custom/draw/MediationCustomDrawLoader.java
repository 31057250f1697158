/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import java.util.Map;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public class MediationCustomDrawLoader {
    public Object getBiddingType() { return null; }
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {}
    public void onDestroy() {}
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {}
    public Object ThreadUtils;
}
