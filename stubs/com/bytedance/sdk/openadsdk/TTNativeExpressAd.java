/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTNativeExpressAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    default void destroy() {}
    default void setSlideIntervalTime(int i) {}

    public interface ExpressAdInteractionListener {
        default public void onAdClicked(View view, int type) {}
        default public void onAdShow(View view, int type) {}
        default public void onRenderFail(View view, String msg, int code) {}
        default public void onRenderSuccess(View view, float width, float height) {}
    }
    default void render() {}
    default int getImageMode() { return 0; }
    default void setCanInterruptVideoPlay(boolean b) {}
    default View getExpressAdView() { return null; }

    public interface ExpressVideoAdListener {
        default public void onVideoLoad() {}
        default public void onVideoError(int errorCode, int extraCode) {}
        default public void onVideoAdStartPlay() {}
        default public void onVideoAdPaused() {}
        default public void onVideoAdContinuePlay() {}
        default public void onProgressUpdate(long current, long duration) {}
        default public void onVideoAdComplete() {}
        default public void onClickRetry() {}
    }
    default void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {}
    default void setVideoAdListener(ExpressVideoAdListener expressVideoAdListener) {}
}
