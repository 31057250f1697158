package ads.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.ExpressAdBinder;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A Pangle/GroMore express interstitial-style ad in a view; bindExpressAd returns the view, or
 * null when there is no ad.
 */
public class ExpressAdWrapper extends AdBaseView<TTNativeExpressAd> {

    public ExpressAdWrapper(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * Returns this view when bound, null when not, so callers null-check instead of testing a
     * boolean.
     */
    public ExpressAdWrapper bindExpressAd(TTNativeExpressAd ad, final JJAdManager.InterstitialAdEventListener listener, boolean useCache) {
        setUseCache(useCache);
        return ExpressAdBinder.bind(this, ad, mAdConfigData, mFromId, new ExpressAdBinder.Callback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onADExposure(mFromId);
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onRenderFail(String message, int code) {
                // A render failure reaches the listener as onError, its numeric code turned to
                // text, after this view was already returned.
                if (listener != null) {
                    listener.onError(mAdConfigData, String.valueOf(code), message);
                }
            }
        }) ? this : null;
    }
}
