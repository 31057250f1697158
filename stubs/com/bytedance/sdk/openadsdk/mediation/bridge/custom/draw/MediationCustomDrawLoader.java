/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawLoader of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Base class of a custom ad-network adapter: the adapter reports results through the call*
 * methods, which this stand-in records; no GroMore mediation runs on top of it.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MediationCustomDrawLoader {
    /** Bidding types: 0 normal, 1 client bidding, 2 server bidding. */
    private int biddingType;
    private final List<MediationCustomNativeAd> loadedAds = new ArrayList<>();
    private int lastErrorCode;
    private String lastErrorMsg;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    /**
     * Always 0 here, as nothing sets biddingType; GroMore reports the network's configured bidding
     * type.
     */
    public int getBiddingType() {
        return biddingType;
    }

    public boolean isClientBidding() {
        return biddingType == 1;
    }

    public boolean isServerBidding() {
        return biddingType == 2;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        loadedAds.clear();
        if (ads != null) {
            loadedAds.addAll(ads);
        }
    }

    public final void callLoadFail(int code, String message) {
        lastErrorCode = code;
        lastErrorMsg = message;
    }

    public List<MediationCustomNativeAd> getLoadedAds() {
        return loadedAds;
    }
}
