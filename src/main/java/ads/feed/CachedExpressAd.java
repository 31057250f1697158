package ads.feed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.ExpressAdBinder;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A Pangle/GroMore express banner ad held in a view, shown at once or kept in the cache;
 * show, click and render failure go to the caller's listener.
 */
public class CachedExpressAd extends AdBaseView<TTNativeExpressAd> {

    public CachedExpressAd(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * The cache flag is set before binding. The answer is ExpressAdBinder.bind's: false when there
     * is no ad.
     */
    public boolean initWith(boolean useCache, TTNativeExpressAd ad, final JJAdManager.InterstitialAdEventListener listener) {
        setUseCache(useCache);
        return ExpressAdBinder.bind(this, ad, mAdConfigData, mFromId, new ExpressAdBinder.Callback() {
            @Override
            public void onShow() {
                if (listener != null) {
                    // Exposure carries this view's fromId; click carries nothing.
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
                if (listener != null) {
                    // A render failure reaches the listener as onError, its numeric code turned to
                    // text.
                    listener.onError(mAdConfigData, String.valueOf(code), message);
                }
            }
        });
    }

    /**
     * Same call as initWith, under the name other loaders use.
     */
    public boolean bindExpressAd(boolean useCache, TTNativeExpressAd ad, JJAdManager.InterstitialAdEventListener listener) {
        return initWith(useCache, ad, listener);
    }
}
