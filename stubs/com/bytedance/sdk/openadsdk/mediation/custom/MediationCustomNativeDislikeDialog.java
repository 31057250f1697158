/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomNativeDislikeDialog of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.custom;

import android.app.Activity;
import java.util.Map;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;

public class MediationCustomNativeDislikeDialog {
    public MediationAdDislike getDislikeDialog(Activity activity, Map<String, Object> map) { return null; }
    public void dislikeClick(String s, Map<String, Object> map) {}
}
