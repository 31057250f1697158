package views;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

public class ExpressAdView {
    public void setAd(TTDrawFeedAd tTDrawFeedAd) {}
    public ExpressAdView(Context context, AdConfigData adConfigData, Object object) {}
}
