package tobid;

import com.windmill.sdk.natives.WMNativeAdData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.AdPosition;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class ToBidFeedAdView {
    public ToBidFeedAdView(Context context, AdConfigData adConfigData, String string, boolean b) {}
    public void loadAdData(WMNativeAdData wMNativeAdData, AdConfigData adConfigData, String string, AdViewEventListener adViewEventListener, AdPosition adPosition) {}
    public void setUseCache(boolean b) {}

    public interface AdViewEventListener {
    }
}
