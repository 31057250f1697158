/*
 * Stand-in for com.bytedance.sdk.openadsdk.TTDrawFeedAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

import java.util.List;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import android.graphics.Bitmap;

import android.view.View;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTDrawFeedAd extends TTFeedAd {
    public MediationBaseManager getMediationManager() { return null; }
    public void setCanInterruptVideoPlay(boolean b) {}
    public void setExpressRenderListener(MediationExpressRenderListener mediationExpressRenderListener) {}
    public void render() {}
    public void destroy() {}
    public int getInteractionType() { return 0; }
    public int getImageMode() { return 0; }
    public TTAdDislike getDislikeDialog(Activity activity) { return null; }
    public String getTitle() { return null; }
    public String getDescription() { return null; }
    public TTImage getIcon() { return null; }
    public String getSource() { return null; }
    public Bitmap getAdLogo() { return null; }
    public List<TTImage> getImageList() { return null; }
    public int getAdViewHeight() { return 0; }
    public int getAdViewWidth() { return 0; }
    public ComplianceInfo getComplianceInfo() { return null; }
    public View getAdView() { return null; }

    public interface DrawVideoListener {
        default public void onClick() {}
        default public void onClickRetry() {}
    }
    public void setDownloadListener(TTAppDownloadListener tTAppDownloadListener) {}
    public void setDrawVideoListener(DrawVideoListener drawVideoListener) {}
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, AdInteractionListener adInteractionListener) {}

}
