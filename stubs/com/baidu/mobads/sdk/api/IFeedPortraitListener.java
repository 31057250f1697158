/*
 * Stand-in for com.baidu.mobads.sdk.api.IFeedPortraitListener of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

public interface IFeedPortraitListener {
    default public void pauseBtnClick() {}
    default public void playCompletion() {}
    default public void playError() {}
    default public void playPause() {}
    default public void playRenderingStart() {}
    default public void playResume() {}
}
