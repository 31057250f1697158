/*
 * Renders a native ad entity as a DrawAdView. It creates the view, applies the card parameters
 * before filling in the ad data, and returns it as an AbsNativeAdView for the caller to attach.
 */
package com.smart.system.infostream.module.draw.helper;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.DrawAdView;

public class DrawNativeAdRender implements INativeAdRender {
	@Override
	public AbsNativeAdView render(Context context, AdSdkNativeAd adData, NewsCardParams newsCardParams) {
		DrawAdView adView = new DrawAdView(context);
		adView.setNewsCardParams(newsCardParams);
		adView.fillAdData(adData);
		return adView;
	}
}
