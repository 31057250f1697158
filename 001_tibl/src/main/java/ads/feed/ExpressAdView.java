package ads.feed;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class ExpressAdView {
    public ExpressAdView(Context context, AdConfigData adConfigData, String string) {}
    public void bindAd(TTNativeExpressAd tTNativeExpressAd, AdViewEventListener adViewEventListener, AdPosition adPosition) {}

    public interface AdViewEventListener {
    }
}
