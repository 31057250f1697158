package com.smart.sdk.zhitouadvertise;

import android.view.View;
import android.view.ViewGroup;

/**
 * A loaded splash ad: the caller registers a SplashAdListener, then shows the ad in a container
 * and receives click, show and skip callbacks.
 */
public interface SplashAd2 {
    void setAdListener(SplashAdListener adListener);


    void showSplashView(ViewGroup container);

    interface SplashAdListener {
        
        /**
         * 广告点击回调
         */
        void onAdClicked(View view, int type);

        /**
         * 广告展示回调
         */
        void onAdShow(View view, int type);

        /**
         * 广告跳过回调
         */
        void onAdSkip();
    }
}
