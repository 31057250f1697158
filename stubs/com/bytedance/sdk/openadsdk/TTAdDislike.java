/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdDislike of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {

    public interface DislikeInteractionCallback {
        default public void onShow() {}
        default public void onSelected(int position, String value, boolean enforce) {}
        default public void onCancel() {}
    }
    public void showDislikeDialog() {}
    public void setDislikeInteractionCallback(DislikeInteractionCallback dislikeInteractionCallback) {}
}
