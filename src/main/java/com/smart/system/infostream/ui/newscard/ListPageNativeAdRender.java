/*
 * Picks a list-page native ad view from the ad's style code and prepares it for display. The
 * second style code decides whether the combo button is shown and whether its background is
 * enabled. Styles 2 and 3 can switch to a top-text, bottom-small-image view based on the title,
 * and any unlisted code falls back to the text-image view. View params and card params are set on
 * the view before fillAdData is called, and the filled view is returned.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BigImgAdView2;
import com.smart.system.infostream.ui.ad.view.BigPortraitImgAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView2;
import com.smart.system.infostream.ui.ad.view.NativeNewsAdViewParams;
import com.smart.system.infostream.ui.ad.view.ThreeImgAdView2;
import com.smart.system.infostream.ui.ad.view.TopImgBottomTxtAdView2;
import com.smart.system.infostream.ui.ad.view.TopTxtBottomSmallImgAdView2;
import com.smart.system.infostream.ui.ad.view.TxtImgAdView2;

public class ListPageNativeAdRender implements INativeAdRender {

    @Override
    public AbsNativeAdView render(Context ctx, AdSdkNativeAd adSdkNativeAd, NewsCardParams newsCardParams) {
        final int AdStyleType = adSdkNativeAd.getAdStyleType(); // 广告类型

        // Only a second style code equal to "2" disables interaction; null or any other value
        // keeps advEnable true, and both button settings follow it.
        boolean advEnable = !"2".equals(adSdkNativeAd.getAdStyleType2nd()); // 是否可以交互， true可以， false不可以
        NativeNewsAdViewParams viewParams = NativeNewsAdViewParams.obtain()
                .setComboxDownButtonActionBgEnabled(advEnable)
                .setComboxButtonActionVisible(advEnable) ;

        AbsNativeAdView adView;
        // Style codes map to views as follows: 0 big image, 1 three images, 2 image-text, 3
        // text-image, 6 big portrait, 7 top image with bottom text; a code such as 5 gets
        // TxtImgAdView2.
        if (AdStyleType == 2) {
            // Style 3 uses the same title test and the same substitute view.
            if (UiUtils.isTopTxtBottomImgReplaceTxtImg(adSdkNativeAd.getTitle())) {
                adView = new TopTxtBottomSmallImgAdView2(ctx);
            } else {
                adView = new ImgTxtAdView2(ctx);
            }
        } else if (AdStyleType == 3) {
            if (UiUtils.isTopTxtBottomImgReplaceTxtImg(adSdkNativeAd.getTitle())) {
                adView = new TopTxtBottomSmallImgAdView2(ctx);
            } else {
                adView = new TxtImgAdView2(ctx);
            }
        } else if (AdStyleType == 1) {
            adView = new ThreeImgAdView2(ctx);
        } else if (AdStyleType == 0) {
            adView = new BigImgAdView2(ctx);
        } else if (AdStyleType == 7) {
            adView = new TopImgBottomTxtAdView2(ctx);
        } else if (AdStyleType == 6) {
            adView = new BigPortraitImgAdView(ctx);
        } else {
            adView = new TxtImgAdView2(ctx);
        }
        adView.setNativeAdViewParams(viewParams);
        adView.setNewsCardParams(newsCardParams);
        adView.fillAdData(adSdkNativeAd);
        return adView;
    }
}
