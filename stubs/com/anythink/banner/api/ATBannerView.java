/*
 * Stand-in for com.anythink.banner.api.ATBannerView of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private ATBannerExListener listener;
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // This fails synchronously inside loadAd(), whereas the SDK reports load results later.
        if (listener != null) {
            listener.onBannerFailed(new AdError(AdError.NO_FILL, "no ad fill (stand-in SDK)"));
        }
    }

    public void destroy() {
    }
}
