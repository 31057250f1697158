package feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.config.AdConfigData;

import ad.feed.DrawFeedAdView;
import ad.feed.NativeAdData;

/**
 * Builds the view of a Pangle/GroMore draw ad: binds the ad's data and fills a DrawFeedAdView
 * with it; null when the ad cannot be bound.
 */
public class DrawFeedAdCreator extends DrawFeedAdView {

    public DrawFeedAdCreator(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * Returns this same view when binding works. Returns null when data.init fails, and the view
     * is then left unfilled.
     */
    public DrawFeedAdCreator create(TTDrawFeedAd ad, AdRequest request) {
        NativeAdData data = new NativeAdData();
        if (!data.init(getContext(), ad, request.getConfig(), request.getKey(), request.getClickListener())) {
            return null;
        }
        // The partner ad is attached only after its data has been bound.
        setPartnerAd(ad);
        fillAdData(data, request.getClickListener(), request.getConfig(), request.getKey());
        return this;
    }
}
