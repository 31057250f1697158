/*
 * Stand-in for com.windmill.sdk.natives.WMNativeAd of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final WMNativeAdRequest request;

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    /**
     * The error arrives before loadAd returns, on the caller's thread, whereas the SDK answers
     * later.
     */
    public void loadAd(NativeAdLoadListener listener) {
        if (listener != null) {
            listener.onError(WindMillError.noFill(), request != null ? request.getPlacementId() : null);
        }
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return new ArrayList<>();
    }

    public List<WMNativeAdData> checkValidAdCaches() {
        return new ArrayList<>();
    }

    public void destroy() {
    }
}
