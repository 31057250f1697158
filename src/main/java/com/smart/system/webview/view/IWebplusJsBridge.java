/*
 * Declares the calls a bridge object offers for ads, toasts, installed-app and APK version checks,
 * and debug logging, with no implementation shown. The @Keep annotation stops code shrinking from
 * removing or renaming it.
 */
package com.smart.system.webview.view;

import androidx.annotation.Keep;

@Keep
interface IWebplusJsBridge {

    void showBannerAd(String className, String adId, String placementCodeId, int tabHeight, int trackIndex);

    /**
     * The two fail-count arguments come in the order adFailCount, then adFailMaxCount. The feed
     * overload takes them the other way round.
     */
    void showBannerAd(String className, String adId, String placementCodeId, int tabHeight, int adFailCount, int adFailMaxCount, int trackIndex);

    void showInterstitialAd(String className, String adId, String placementCodeId);

    /**
     * Unlike the other ad calls, adId comes before className here.
     */
    void showRewardAd(String adId, String className, String placementCodeId);

    void showFeedAd(String className, String adId, String placementCodeId, int adCount, int trackIndex);

    void showFeedAd(String className, String adId, String placementCodeId, int adCount, int adFailMaxCount, int adFailCount, int trackIndex);

    void closeBannerOrFeedAd(int trackIndex);

    void closeInterstitialAd();

    void showToast(String content);

    void showEmbedAds(String adId);

    void updateEmbedAds(String adId);

    void closeEmbedAds(String adId);

    void showEmbedAd(String adId);

    void updateEmbedAd(String adId);

    void closeEmbedAd(String adId);

    void closeAllEmbedAds();

    void setEmbedAdMarginTop(int marginTop);

    boolean isAppInstall(String packageName);

    int getCurrentApkVersionCode(String fileName);

    boolean isAppInstall(String packageName, boolean showDialog);

    void logD(String logTag, String content);

}
