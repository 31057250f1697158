/*
 * Implements the ad manager by handing splash loading to a new SplashAdLoader on each call and
 * keeping only the latest one, which destroy() releases if one exists.
 */
package com.smart.sdk.zhitouadvertise.ad2;

import android.content.Context;

import com.smart.sdk.zhitouadvertise.AdConfig;
import com.smart.sdk.zhitouadvertise.JJZhitouAdManager;
import com.smart.sdk.zhitouadvertise.splash.SplashAdLoader;

public class AdManagerImpl implements JJZhitouAdManager{
    private SplashAdLoader splashAd;

    @Override
    public void loadSplashAd(Context context, AdConfig config, JJSplashAdListener listener){
        splashAd = new SplashAdLoader();
        splashAd.loadSplashAd(context, config, listener);
    }

    @Override
    public void destroy(){
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
