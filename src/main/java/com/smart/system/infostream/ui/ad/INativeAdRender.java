/*
 * Contract for turning an ad SDK native ad, together with news card parameters, into a ready
 * native ad view.
 */
package com.smart.system.infostream.ui.ad;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

public interface INativeAdRender {
    AbsNativeAdView render(Context context,
                           AdSdkNativeAd adSdkNativeAd,
                           NewsCardParams famousInfo);
}
