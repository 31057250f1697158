/*
 * Stand-in for com.baidu.mobads.sdk.api.NativeResponse of the Baidu Mobads ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.baidu.mobads.sdk.api;

import android.view.ViewGroup;

import android.view.View;

import java.util.List;

import java.util.LinkedHashMap;

public class NativeResponse {
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public String getImageUrl() { return null; }
    public List<String> getMultiPicUrls() { return null; }
    public int getMainPicWidth() { return 0; }
    public int getMainPicHeight() { return 0; }
    public int getAdActionType() { return 0; }
    public String getAdLogoUrl() { return null; }
    public String getBaiduLogoUrl() { return null; }
    public int getDuration() { return 0; }
    public String getVideoUrl() { return null; }
    public String getIconUrl() { return null; }
    public boolean isNonWifiAutoPlay() { return false; }
    public boolean isAutoPlay() { return false; }
    public String getBrandName() { return null; }
    public String getPublisher() { return null; }
    public String getAppPrivacyLink() { return null; }
    public String getAppVersion() { return null; }
    public String getAppFunctionLink() { return null; }
    public String getAppPermissionLink() { return null; }
    public int getStyleType() { return 0; }
    public int getDownloadStatus() { return 0; }
    public void pauseAppDownload() {}
    public void resumeAppDownload() {}

    public interface AdInteractionListener {
        default public void onADExposureFailed(int i) {}
        default public void onADStatusChanged() {}
        default public void onADExposed() {}
        default public void onAdClick() {}
        default public void onAdUnionClick() {}
    }
    public long getAppSize() { return 0; }
    public String getAppPackage() { return null; }

    public interface AdPrivacyListener {
        default public void onADPermissionShow() {}
        default public void onADPermissionClose() {}
        default public void onADFunctionClick() {}
        default public void onADPrivacyClick() {}
    }

    public interface AdDownloadWindowListener {
        default public void onADPermissionShow() {}
        default public void onADPermissionClose() {}
        default public void onADFunctionClick() {}
        default public void onADPrivacyClick() {}
        default public void adDownloadWindowShow() {}
        default public void adDownloadWindowClose() {}
    }
    public void unionLogoClick() {}
    public int getContainerHeight() { return 0; }
    public int getContainerWidth() { return 0; }
    public void biddingSuccess(LinkedHashMap<String,Object> linkedHashMap, BiddingListener biddingListener) {}
    public void biddingFail(LinkedHashMap<String,Object> linkedHashMap, BiddingListener biddingListener) {}
    public String getActButtonString() { return null; }
    public String getECPMLevel() { return null; }
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}
    public void setAdPrivacyListener(AdPrivacyListener adPrivacyListener) {}
    public void setAdPrivacyListener(AdDownloadWindowListener adDownloadWindowListener) {}
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}
    public void registerViewForInteraction(FeedPortraitVideoView feedPortraitVideoView, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}
}
