package com.smart.sdk.weather.ui;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;

import java.util.Objects;

/**
 * One ad kept by AdSdkViewCache: the ad view (or native ad data) shown for a target in a channel
 * and ad slot. recycled is set once its target leaves the screen, so the entry can be destroyed.
 */
class CachedAdEntry {
    final String posId;
    final String channelId;
    final String adId;
    final Object target;
    @Nullable
    final AdBaseView adView;
    @Nullable
    final AdBaseData adData;
    final String tagWhenNoAd;
    boolean recycled;

    CachedAdEntry(String posId, String channelId, String adId, Object target, @Nullable AdBaseView adView, @Nullable AdBaseData adData, String tagWhenNoAd) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.target = target;
        this.adView = adView;
        this.adData = adData;
        this.tagWhenNoAd = tagWhenNoAd;
    }

    /** Same channel, same ad slot and same target. */
    boolean matches(String channelId, String adId, Object target) {
        return Objects.equals(this.channelId, channelId) && Objects.equals(this.adId, adId) && Objects.equals(this.target, target);
    }
}
