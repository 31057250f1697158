/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTFullScreenVideoAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        default public void onAdShow() {}
        default public void onAdVideoBarClick() {}
        default public void onAdClose() {}
        default public void onVideoComplete() {}
        default public void onSkippedVideo() {}
    }
    public MediationBaseManager getMediationManager() { return null; }
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {}
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {}
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes ritScenes, Object object) {}

    public static class RitScenes {
    }
}
