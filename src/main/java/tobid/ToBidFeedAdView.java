package tobid;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.windmill.sdk.natives.WMNativeAdData;

import ad.tobid.draw.ToBidNativeData;

/**
 * The view of a ToBid (WindMill) feed ad: binds the ad's data (ToBidNativeData) for the
 * caller's listener and keeps the ad.
 */
public class ToBidFeedAdView extends AdBaseView<WMNativeAdData> {
    private final boolean express;
    private ToBidNativeData data;

    public ToBidFeedAdView(Context context, AdConfigData config, String fromId, boolean express) {
        super(context, config, fromId);
        this.express = express;
    }

    /**
     * Returns false, with nothing changed, for a null ad. The partner ad is set before data init,
     * so it stays set even when init returns false.
     */
    public boolean loadAdData(WMNativeAdData ad, AdConfigData config, String fromId, JJAdManager.AdViewEventListener listener, AdPosition position) {
        if (ad == null) {
            return false;
        }
        setPartnerAd(ad);
        // Each call replaces the data, so getAdData returns the latest bind.
        data = new ToBidNativeData();
        // The request id is copied only when a position is given.
        if (position != null) {
            data.setReqId(position.getReqId());
        }
        return data.initAdData(getContext(), ad, config, fromId, listener);
    }

    /**
     * Null until loadAdData got a non-null ad.
     */
    public ToBidNativeData getAdData() {
        return data;
    }
}
