/*
 * Picks a native ad view class from the ad's primary style type, gives it the card params and the
 * ad data, and returns it for display.
 */
package com.smart.system.weather.ui;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BigImgAdView2;
import com.smart.system.infostream.ui.ad.view.BigPortraitImgAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView2;
import com.smart.system.infostream.ui.ad.view.ThreeImgAdView2;
import com.smart.system.infostream.ui.ad.view.TopImgBottomTxtAdView2;
import com.smart.system.infostream.ui.ad.view.TxtImgAdView2;

public class NativeAdRenderer implements INativeAdRender {
    @Override
    public AbsNativeAdView render(Context context, AdSdkNativeAd ad, NewsCardParams newsCardParams) {

        int styleType = ad.getAdStyleType();
        ad.getAdStyleType2nd();
        AbsNativeAdView adView = null;
        // Types 0, 1, 2, 3, 6 and 7 each map to one view class. Any other value, such as 5 or -1,
        // falls to the else branch and gets the same text-image view as type 3.
        if (styleType == 2) {
            adView = new ImgTxtAdView2(context);
        } else if (styleType == 3){
            adView = new TxtImgAdView2(context);
        } else if (styleType == 1){
            adView = new ThreeImgAdView2(context);
        } else if (styleType == 0){
            adView = new BigImgAdView2(context);
        }else if (styleType == 7){
            adView = new TopImgBottomTxtAdView2(context);
        }else if (styleType == 6){
            adView = new BigPortraitImgAdView(context);
        }
        else{
            adView = new TxtImgAdView2(context);
        }


        // Every branch assigns a view, so adView is never null here. The card params are applied
        // before fillAdData binds the ad.
        adView.setNewsCardParams(newsCardParams);
        adView.fillAdData(ad);
        return adView;
    }
}
