/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

import android.app.Activity;
import android.view.ViewGroup;
import java.util.List;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;

public class MediationCustomDrawAd {
    public void setNativeAdAppInfo(MediationNativeAdAppInfo mediationNativeAdAppInfo) {}
    public void setExpressAd(boolean b) {}
    public void setAdImageMode(int i) {}
    public void setInteractionType(int i) {}
    public View getVideoView() { return null; }
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
    public void registerView(Activity activity, ViewGroup parentView, List<View> clickViews, List<View> creativeViews, List<View> dislikeViews, MediationViewBinder mediationViewBinder) {}
    public void setTitle(Object object) {}
    public void setDescription(Object object) {}
    public void setActionText(Object object) {}
    public void setIconUrl(Object object) {}
    public void setImageUrl(Object object) {}
    public void setImageWidth(Object object) {}
    public void setImageHeight(Object object) {}
    public void setImageList(Object object) {}
    public void setSource(Object object) {}
}
