/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    default public void onAdClick() {}
    default public void onAdShow() {}
    default public void onRenderFail(View view, String msg, int code) {}
    default public void onRenderSuccess(View view, float width, float height, boolean isExpress) {}
}
