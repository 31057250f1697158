package ad.ecpm;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTFeedNativeData;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Self-rendered GroMore feed data bound to one of the app's native ad styles (as
 * TTFeedNativeData.fillAdData does); false when no style can show the ad.
 */
public class StyleAdLoader extends TTFeedNativeData {

    /**
     * Same arguments and answer as fillAdData; false means no native style fits this ad and
     * nothing is bound.
     */
    public boolean bindAd(Context context, TTFeedAd ad, AdConfigData config, String fromId, JJAdManager.AdViewEventListener listener) {
        return fillAdData(context, ad, config, fromId, listener);
    }
}
