package ad.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ads.feed.DrawNativeAdData;

/**
 * Self-rendered data of a Pangle/GroMore draw ad, under the name the ecpm draw loader uses:
 * init() binds the ad as DrawNativeAdData.bindDrawFeedAd does.
 */
public class NativeAdData extends DrawNativeAdData {

    /**
     * Same arguments and answer as bindDrawFeedAd; false means the draw ad was not bound.
     */
    public boolean init(Context context, TTDrawFeedAd ad, AdConfigData config, String fromId, JJAdManager.FeedAdEventListener listener) {
        return bindDrawFeedAd(context, ad, config, fromId, listener);
    }
}
