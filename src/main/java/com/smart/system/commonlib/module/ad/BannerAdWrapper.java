/*
 * Requests a banner ad through JJAdManager and relays each ad event, with logging, to the caller's
 * listener. Before the request, the ad ID is bound to the calling Activity via
 * ActivityAdBindingManager so that later lifecycle events reach the ad. In force-debug mode no
 * request is made. BannerAdListenerAdapter supplies empty defaults for the optional events.
 */
package com.smart.system.commonlib.module.ad;

import android.content.Context;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.util.LogUtils;

public class BannerAdWrapper {

    public static void loadBannerAd(final Context context, final String appId, final String adId,
                                    final AdPosition position, final BannerAdListenerAdapter listener) {

        // Force-debug shortcut: the listener gets onAdLoaded(null) at once and nothing is bound or
        // requested, so listeners must accept a null view.
        if(CommonLibManager.isForceDebug()) {
            if (listener != null) {
                listener.onAdLoaded(null);
            }
            return;
        }
        final String LOG_TAG = "BannerAdWrapper";
        if(LogUtils.isDebug()) {
            // Only when LogUtils.isDebug() is on; the start of the request is also posted to the
            // on-screen console through ConsoleLog.
            LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] start adWidthDp:%d",appId,adId,position.getWidth());
            ConsoleLog.logFormatted("【Banner广告】[%s][%s] 开始请求... 宽度:%d", appId,adId,position.getWidth());
        }
        // Binding happens before the request, so the ID is already registered if the Activity
        // pauses or is destroyed while the ad loads.
        ActivityAdBindingManager.getInstance().bindAd(context, adId);
        // Every callback below logs with the app and ad IDs, then forwards to listener if one was
        // given; with a null listener the load runs but nobody hears the result.
        JJAdManager.getInstance().getBannerAdView(context, appId, adId, new JJAdManager.AdEventListener() {
            @Override
            public void onAdClick() {
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onAdClick",appId,adId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onADExposure(String mediaName){
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onADExposure %s",appId,adId, mediaName);
                if (listener != null) {
                    listener.onADExposure(mediaName);
                }
            }

            @Override
            public void onError() {
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onError",appId,adId);
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onAdLoaded(AdBaseView adBaseView) {
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onAdLoaded %s",appId,adId, adBaseView);
                if (listener != null) {
                    listener.onAdLoaded(adBaseView);
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onAdClose",appId,adId);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onADDismissed(){
                LogUtils.debug(LOG_TAG,"getBannerAd[%s][%s] .onADDismissed",appId,adId);
                if (listener != null) {
                    listener.onADDismissed();
                }
            }
        },position);
    }

    // Subclasses must override onAdLoaded, onADDismissed and onAdClose.
    public static class BannerAdListenerAdapter implements JJAdManager.AdEventListener{

        @Override
        public void onADExposure(String mediaName) {

        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onError() {

        }

        @Override
        public void onAdLoaded(AdBaseView adBaseView) {
            // throw null raises a NullPointerException, so a subclass that leaves this method
            // alone crashes on the first load callback, including the null one from force-debug
            // mode.
            throw null;
        }

        @Override
        public void onADDismissed() {
            throw null;
        }

        @Override
        public void onAdClose() {
            throw null;
        }

    }
}
