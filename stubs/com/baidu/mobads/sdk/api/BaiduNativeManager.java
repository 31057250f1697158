/*
 * Stand-in for com.baidu.mobads.sdk.api.BaiduNativeManager of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class BaiduNativeManager {
    public static final int NO_AD_CODE = 3040021;
    public static final String NO_AD_MSG = "no ad fill (stand-in SDK)";

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg, NativeResponse response);

        void onNoAd(int code, String msg, NativeResponse response);

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        default void onVideoDownloadSuccess() {
        }

        default void onVideoDownloadFailed() {
        }

        default void onLpClosed() {
        }
    }

    private final String adPlaceId;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * All three loads answer onNoAd before returning; the SDK answers after its request.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (listener != null) {
            listener.onNoAd(NO_AD_CODE, NO_AD_MSG, null);
        }
    }

    public void loadPortraitVideoAd(RequestParameters parameters, FeedAdListener listener) {
        if (listener != null) {
            listener.onNoAd(NO_AD_CODE, NO_AD_MSG, null);
        }
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        if (listener != null) {
            listener.onNoAd(NO_AD_CODE, NO_AD_MSG, null);
        }
    }
}
