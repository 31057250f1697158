package topon;

import com.anythink.banner.api.ATBannerView;

import android.content.Context;
import com.smart.system.advertisement.config.AdConfigData;

public class ExpressFeedAd {
    public ExpressFeedAd(Context context, AdConfigData adConfigData, String string) {}
    public void bindBannerView(boolean b, ATBannerView aTBannerView, InterstitialAdEventListener interstitialAdEventListener) {}
    public void setUseCache(boolean b) {}

    public interface InterstitialAdEventListener {
    }
}
