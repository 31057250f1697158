package adview;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.ExpressAdBinder;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A Pangle/GroMore express banner in a view; setup() binds the ad (refresh is the banner's
 * own carousel setting, handled by the SDK) and answers false without an ad.
 */
public class BannerAdView extends AdBaseView<TTNativeExpressAd> {

    public BannerAdView(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    /**
     * Answers ExpressAdBinder.bind's result: false without an ad. Unlike the cached binders, no
     * cache flag is set here.
     */
    public boolean setup(boolean refreshEnabled, TTNativeExpressAd ad, final JJAdManager.InterstitialAdEventListener listener) {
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
                if (listener != null) {
                    // A render failure reaches the listener as onError, its numeric code turned to
                    // text.
                    listener.onError(mAdConfigData, String.valueOf(code), message);
                }
            }
        });
    }
}
