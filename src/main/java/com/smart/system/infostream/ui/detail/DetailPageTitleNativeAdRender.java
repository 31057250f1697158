package com.smart.system.infostream.ui.detail;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BigImgAdView2;
import com.smart.system.infostream.ui.ad.view.BigPortraitImgAdView;
import com.smart.system.infostream.ui.ad.view.NativeNewsAdViewParams;
import com.smart.system.infostream.ui.ad.view.ThreeImgAdView2;

/**
 * Native ad shown under the title of a detail page. It spans the page width: three images for
 * style 1, a portrait image for style 6, otherwise one big image.
 */
public class DetailPageTitleNativeAdRender implements INativeAdRender {

    @Override
    public AbsNativeAdView render(Context ctx, AdSdkNativeAd adSdkNativeAd, NewsCardParams newsCardParams) {
        final int adStyleType = adSdkNativeAd.getAdStyleType();
        // Only an exact "2" turns interaction off, as on the list page.
        boolean advEnable = !"2".equals(adSdkNativeAd.getAdStyleType2nd());
        NativeNewsAdViewParams viewParams = NativeNewsAdViewParams.obtain()
                .setComboxDownButtonActionBgEnabled(advEnable)
                .setComboxButtonActionVisible(advEnable);
        AbsNativeAdView adView;
        if (adStyleType == 1) {
            adView = new ThreeImgAdView2(ctx);
        } else if (adStyleType == 6) {
            adView = new BigPortraitImgAdView(ctx);
        } else {
            adView = new BigImgAdView2(ctx);
        }
        adView.setNativeAdViewParams(viewParams);
        adView.setNewsCardParams(newsCardParams);
        adView.fillAdData(adSdkNativeAd);
        return adView;
    }
}
