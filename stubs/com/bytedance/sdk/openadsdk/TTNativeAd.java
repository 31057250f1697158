/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTNativeAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.widget.ImageView;


import java.util.List;

import android.app.Activity;

import android.view.View;

public class TTNativeAd {

    public interface AdInteractionListener {
        default public void onAdClicked(View view, TTNativeAd ad) {}
        default public void onAdCreativeClick(View view, TTNativeAd ad) {}
        default public void onAdShow(TTNativeAd ad) {}
    }
    public String getTitle() { return null; }
    public MediationBaseManager getMediationManager() { return null; }
    public int getInteractionType() { return 0; }
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {}
    public List<TTImage> getImageList() { return null; }
    public TTImage getIcon() { return null; }
    public void setActivityForDownloadApp(Activity activity) {}
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, ImageView imageView, AdInteractionListener adInteractionListener) {}
}
