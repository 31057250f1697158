/*
 * Stand-in for com.windmill.sdk.natives.WMNativeAdData of the ToBid (WindMill) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.windmill.sdk.natives;

import com.bytedance.sdk.openadsdk.TTImage;

import android.graphics.Bitmap;


import android.view.ViewGroup;

import android.content.Context;
import java.util.List;

import android.view.View;

import com.windmill.sdk.WindMillError;

import com.windmill.sdk.models.AdInfo;

import android.app.Activity;

public interface WMNativeAdData {
    default void destroy() {}
    default boolean isExpressAd() { return false; }
    default int getAdPatternType() { return 0; }
    default void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender<? extends WMNativeAdData> render) {}

    public interface NativeAdInteractionListener {
        default public void onADExposed(AdInfo adInfo) {}
        default public void onADError(AdInfo adInfo, WindMillError windMillError) {}
        default public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {}
        default public void onADClicked(AdInfo adInfo) {}
    }
    default void resumeVideo() {}

    public interface NativeADMediaListener {
        default public void onVideoLoad() {}
        default public void onVideoStart() {}
        default public void onVideoPause() {}
        default public void onVideoResume() {}
        default public void onVideoCompleted() {}
        default public void onVideoError(WindMillError windMillError) {}
    }
    default void pauseVideo() {}
    default int getInteractionType() { return 0; }

    public interface AppDownloadListener {
        default public void onIdle() {}
        default public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}
        default public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
        default public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
        default public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
        default public void onInstalled(String fileName, String appName) {}
    }

    public interface DislikeInteractionCallback {
        default public void onSelected(int index, String reason, boolean enforce) {}
        default public void onCancel() {}
        default public void onShow() {}
    }
    default int getNetworkId() { return 0; }
    default void registerViewBidder(WMViewBinder wMViewBinder) {}
    default void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView) {}
    default void bindMediaView(Context context, ViewGroup viewGroup) {}
    default String getTitle() { return null; }
    default String getDesc() { return null; }
    default String getIconUrl() { return null; }
    default String getCTAText() { return null; }
    default Bitmap getAdLogo() { return null; }
    default View getAdChoice() { return null; }
    default void setAdLogoParams(android.widget.FrameLayout.LayoutParams layoutParams) {}
    default int getVideoHeight() { return 0; }
    default int getVideoWidth() { return 0; }
    default TTImage getVideoCoverImage() { return null; }
    default List<WMImage> getImageList() { return null; }
    default AppInfo getAppInfo() { return null; }

    public static class AppInfo {
        public String getAppName() { return null; }
        public String getDeveloperName() { return null; }
        public String getPrivacyUrl() { return null; }
        public String getAppVersion() { return null; }
        public String getFunctionDescUrl() { return null; }
        public String getPermissionInfoUrl() { return null; }
    }

    default void setInteractionListener(NativeAdInteractionListener nativeAdInteractionListener) {}
    default void setMediaListener(NativeADMediaListener nativeADMediaListener) {}
    default void setDownloadListener(AppDownloadListener appDownloadListener) {}
    default void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback dislikeInteractionCallback) {}
    default String getPlacementId() { return null; }
    default String geteCPM() { return null; }
}
