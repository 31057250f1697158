/*
 * Stand-in for com.kwad.sdk.api.KsNativeAd of the Kuaishou (KS) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.List;

import android.content.DialogInterface;

import android.content.Context;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import android.view.View;

public class KsNativeAd {

    public interface VideoPlayListener {
        default public void onVideoPlayStart() {}
        default public void onVideoPlayPause() {}
        default public void onVideoPlayResume() {}
        default public void onVideoPlayComplete() {}
        default public void onVideoPlayError(int i, int i1) {}
        default public void onVideoPlayReady() {}
    }

    public interface AdInteractionListener {
        default public void onAdClicked(View view, KsNativeAd ksNativeAd) {}
        default public void onAdShow(KsNativeAd ksNativeAd) {}
        default public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) { return false; }
        default public void onDownloadTipsDialogShow() {}
        default public void onDownloadTipsDialogDismiss() {}
    }
    public String getActionDescription() { return null; }
    public String getAdDescription() { return null; }
    public String getAppIconUrl() { return null; }
    public String getAppName() { return null; }
    public String getAppPackageName() { return null; }
    public String getProductName() { return null; }
    public String getAdSource() { return null; }
    public double getAppScore() { return 0; }
    public String getAdSourceLogoUrl(int i) { return null; }
    public int getInteractionType() { return 0; }
    public String getIntroductionInfoUrl() { return null; }
    public String getPermissionInfoUrl() { return null; }
    public String getAppPrivacyUrl() { return null; }
    public String getAppVersion() { return null; }
    public String getCorporationName() { return null; }
    public int getMaterialType() { return 0; }
    public KsImage getVideoCoverImage() { return null; }
    public List<KsImage> getImageList() { return null; }
    public String getVideoUrl() { return null; }
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl) { return null; }
    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {}
    public void registerViewForInteraction(Activity activity, ViewGroup viewGroup, List<View> clickViews, AdInteractionListener adInteractionListener) {}
}
