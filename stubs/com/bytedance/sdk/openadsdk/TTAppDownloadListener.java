/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAppDownloadListener of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default public void onIdle() {}
    default public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}
    default public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
    default public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
    default public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
    default public void onInstalled(String fileName, String appName) {}
}
