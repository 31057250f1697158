package ads.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class CachedExpressAd {
    public CachedExpressAd(Context context, AdConfigData adConfigData, String string) {}
    public Object initWith(boolean b, TTNativeExpressAd tTNativeExpressAd, InterstitialAdEventListener interstitialAdEventListener) { return null; }
    public void setUseCache(boolean b) {}
    public Object bindExpressAd(boolean b, TTNativeExpressAd tTNativeExpressAd, InterstitialAdEventListener interstitialAdEventListener) { return null; }

    public interface InterstitialAdEventListener {
    }
}
