/*
 * Builds the view for a native ad in search results: the ad's style type selects one of three view
 * classes, and the chosen view then receives the card parameters and the ad data before it is
 * returned.
 */
package com.smart.system.infostream.search;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.BigImgAdView2;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView5;
import com.smart.system.infostream.ui.ad.view.TopTxtBottomSmallImgAdView3;

public class SearchResultNativeAdRender implements INativeAdRender
{

    @Override
    public AbsNativeAdView render(Context context, AdSdkNativeAd adData, NewsCardParams newsCardParams) {
        //广告样式
        int adStyleType = adData.getAdStyleType();
        //二级样式
        String adStyleType2nd = adData.getAdStyleType2nd();
        AbsNativeAdView views = null;
        // Style types 0 and 7 both get the same big-image view; for types 0, 7 and 6 the Combox
        // button and Combox down button action backgrounds are turned off, while any other type
        // falls through to the default image-text view with its own settings.
        if (adStyleType == 0) {//大图
            views = new BigImgAdView2(context)
                    .setComboxDownButtonActionBgEnable(false)
                    .setComboxButtonActionBgEnable(false);
        } else if (adStyleType == 7) {//大图
            views = new BigImgAdView2(context)
                    .setComboxDownButtonActionBgEnable(false)
                    .setComboxButtonActionBgEnable(false);
        } else if (adStyleType == 6) {//上文字 + 下小图
            views = new TopTxtBottomSmallImgAdView3(context)
                    .setComboxDownButtonActionBgEnable(false)
                    .setComboxButtonActionBgEnable(false);
        } else {//默认图文
            views = new ImgTxtAdView5(context);
        }

        views.setNewsCardParams(newsCardParams);
        views.fillAdData(adData);
        return views;
    }
}
