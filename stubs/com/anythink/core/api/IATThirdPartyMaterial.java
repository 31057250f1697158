/*
 * Stand-in for com.anythink.core.api.IATThirdPartyMaterial of the TopOn (AnyThink) ad SDK (not served from Maven Central).
 * Only the members this app calls. Loads never produce an ad: they answer through the SDK's
 * own no-fill / error callback.
 */
package com.anythink.core.api;

import android.widget.FrameLayout;

import java.util.List;

import android.view.View;

import android.graphics.Bitmap;

public class IATThirdPartyMaterial {
    public String getTitle() { return null; }
    public String getDescriptionText() { return null; }
    public String getIconImageUrl() { return null; }
    public String getCallToActionText() { return null; }
    public String getAdvertiserName() { return null; }
    public String getAdFrom() { return null; }
    public Bitmap getAdLogo() { return null; }
    public String getAdChoiceIconUrl() { return null; }
    public View getAdLogoView() { return null; }
    public android.view.View getAdIconView() { return null; }
    public List<String> getImageUrlList() { return null; }
    public String getMainImageUrl() { return null; }
    public ATAdAppInfo getAdAppInfo() { return null; }
    public String getAdType() { return null; }
    public View getAdMediaView(FrameLayout frameLayout) { return null; }
    public int getMainImageHeight() { return 0; }
    public int getMainImageWidth() { return 0; }
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public int getNativeAdInteractionType() { return 0; }
}
