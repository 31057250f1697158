package views;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class ExpressAdView {
    public ExpressAdView(Context context, AdConfigData adConfigData, String string) {}
    public void setAd(TTDrawFeedAd tTDrawFeedAd) {}
}
