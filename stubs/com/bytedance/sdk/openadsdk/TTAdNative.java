/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTAdNative of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Every load answers through the listener's onError with the SDK's no-fill code. */
public interface TTAdNative {
    int NO_FILL_CODE = 20001;
    String NO_FILL_MSG = "no ad fill (stand-in SDK)";

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        default void onFullScreenVideoCached() {
        }

        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        }
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        default void onRewardVideoCached() {
        }

        default void onRewardVideoCached(TTRewardVideoAd ad) {
        }
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    /**
     * Each load here calls the listener at once, on the calling thread, and loadSplashAd ignores
     * its timeout; the real SDK answers later, after a network request.
     */
    default void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (listener != null) {
            listener.onSplashLoadFail(new CSJAdError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }

    default void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }

    default void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(NO_FILL_CODE, NO_FILL_MSG);
        }
    }
}
