/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTFeedAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.view.ViewGroup;

import java.util.List;

import android.graphics.Bitmap;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import android.view.View;

public class TTFeedAd extends TTNativeAd {

    public interface CustomizeVideo {
        String getVideoUrl();
        default void reportVideoAutoStart() {}
        default void reportVideoBreak(long l) {}
        default void reportVideoContinue(long l) {}
        default void reportVideoError(long l, int i, int i1) {}
        default void reportVideoFinish() {}
        default void reportVideoPause(long l) {}
        default void reportVideoStart() {}
        default void reportVideoStartError(int i, int i1) {}
    }
    public int getImageMode() { return 0; }
    public String getTitle() { return null; }
    public String getDescription() { return null; }
    public String getSource() { return null; }
    public MediationBaseManager getMediationManager() { return null; }
    public View getAdView() { return null; }
    public List<TTImage> getImageList() { return null; }
    public TTImage getIcon() { return null; }

    public interface VideoAdListener {
        default public void onVideoLoad(TTFeedAd ad) {}
        default public void onVideoError(int errorCode, int extraCode) {}
        default public void onVideoAdStartPlay(TTFeedAd ad) {}
        default public void onVideoAdContinuePlay(TTFeedAd ad) {}
        default public void onProgressUpdate(long current, long duration) {}
        default public void onVideoAdPaused(TTFeedAd ad) {}
        default public void onVideoAdComplete(TTFeedAd ad) {}
    }
    public int getInteractionType() { return 0; }
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {}
    public void setExpressRenderListener(MediationExpressRenderListener mediationExpressRenderListener) {}
    public void render() {}
    public void destroy() {}
    public Bitmap getAdLogo() { return null; }
    public TTImage getVideoCoverImage() { return null; }
    public ComplianceInfo getComplianceInfo() { return null; }
    public TTAdDislike getDislikeDialog(Activity activity) { return null; }
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {}
    public void setVideoAdListener(VideoAdListener videoAdListener) {}
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> list, List<View> list2, List<View> list3, View view, AdInteractionListener adInteractionListener) {}


}
