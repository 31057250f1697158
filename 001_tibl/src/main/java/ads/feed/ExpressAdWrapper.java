package ads.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class ExpressAdWrapper {
    public ExpressAdWrapper(Context context, AdConfigData adConfigData, String string) {}
    public ExpressAdWrapper bindExpressAd(TTNativeExpressAd tTNativeExpressAd, InterstitialAdEventListener interstitialAdEventListener, boolean b) { return null; }

    public interface InterstitialAdEventListener {
    }
}
