/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTNativeExpressAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    public void destroy() {}
    public void setSlideIntervalTime(int i) {}

    public interface ExpressAdInteractionListener {
        default public void onAdClicked(View view, int type) {}
        default public void onAdShow(View view, int type) {}
        default public void onRenderFail(View view, String msg, int code) {}
        default public void onRenderSuccess(View view, float width, float height) {}
    }
    public void render() {}
    public int getImageMode() { return 0; }
    public void setCanInterruptVideoPlay(boolean b) {}
    public View getExpressAdView() { return null; }

    public interface ExpressVideoAdListener {
        default public void onVideoLoad() {}
        default public void onVideoError(int errorCode, int extraCode) {}
        default public void onVideoAdStartPlay() {}
        default public void onVideoAdPaused() {}
        default public void onVideoAdContinuePlay() {}
        default public void onProgressUpdate(long l, long l1) {}
        default public void onVideoAdComplete() {}
        default public void onClickRetry() {}
    }
    public void setExpressInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {}
    public void setVideoAdListener(ExpressVideoAdListener expressVideoAdListener) {}
}
