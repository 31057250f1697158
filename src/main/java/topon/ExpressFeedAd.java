package topon;

import android.content.Context;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * A TopOn banner in a view (the banner view reports its own show/click through the loader's
 * banner listener).
 */
public class ExpressFeedAd extends AdBaseView<ATBannerView> {

    public ExpressFeedAd(Context context, AdConfigData config, String fromId) {
        super(context, config, fromId);
    }

    public boolean bindBannerView(boolean useCache, ATBannerView bannerView, JJAdManager.InterstitialAdEventListener listener) {
        // Returns false and leaves the view unchanged for a null banner.
        if (bannerView == null) {
            return false;
        }
        setUseCache(useCache);
        setPartnerAd(bannerView);
        // The banner is detached from any earlier parent first, because addView throws
        // IllegalStateException for a view that still has a parent.
        removeFromParent(bannerView);
        removeAllViews();
        addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return true;
    }
}
