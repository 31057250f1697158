/*
 * Stand-in for com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd of the Pangle (CSJ) / GroMore ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.app.Activity;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import android.view.View;

import java.util.List;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationNativeAdAppInfo;

import java.util.Map;

import android.text.TextUtils;

public class MediationCustomNativeAd {
    public void setBiddingPrice(double d) {}
    public void setSource(String source) {}
    public void setExpressAd(boolean b) {}
    public void setMediaExtraInfo(Map<String,Object> map) {}
    public void setInteractionType(int i) {}
    public void setNativeAdAppInfo(MediationNativeAdAppInfo mediationNativeAdAppInfo) {}
    public void setAdImageMode(int i) {}
    public void setImageList(List<String> list) {}
    public void setPackageName(String string) {}
    public View getVideoView() { return null; }
    public boolean isUseCustomVideo() { return false; }
    public TTFeedAd.CustomizeVideo getNativeCustomVideoReporter() { return null; }
    public String getVideoUrl() { return null; }
    public boolean hasDislike() { return false; }
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
    public void registerView(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> closeViews, MediationViewBinder mediationViewBinder) {}
    public View getExpressView() { return null; }
    public void render() {}
    public void callRenderSuccess(float f, float f1) {}
    public void callRenderFail(Object object, int i, String string) {}
    public void setActionText(Object object) {}
    public void setDescription(Object object) {}
    public void setIconUrl(Object object) {}
    public void setTitle(Object object) {}
    public void setStarRating(Object object) {}
    public void setImageUrl(Object object) {}
    public void setImageHeight(Object object) {}
    public void setImageWidth(Object object) {}
}
