/*
 * Wraps an ad SDK data object as one barrage entry, adding an ad id, a display limit, a show
 * counter, a numeric id, a running flag and the view it is bound to. The class only stores these
 * values; it never increments showCount or compares it with maxCount itself.
 */
package com.smart.system.infostream.ui.ad;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.view.BarrageAdView;

public class BarrageAd extends AdSdkNativeAd {
    public final String adId;
    public final int maxCount;
    public int showCount = 0;
    public final int id;
    private boolean mIsRunning = false;
    private BarrageAdView barrageAdView;
    public BarrageAd(String adId, @NonNull AdBaseData adBaseData, int maxCount, int number) {
        super(adBaseData);
        this.adId = adId;
        // Clamped so the limit is at least 1: passing 0 or -5 stores 1.
        this.maxCount = Math.max(maxCount, 1);
        this.id = number;
    }
    public void bindBarrageAdView(BarrageAdView barrageAdView) {
        this.barrageAdView = barrageAdView;
    }
    public BarrageAdView getBarrageAdView() {
        return barrageAdView;
    }
    public boolean isRunning() {
        return mIsRunning;
    }
    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }
    @Override
    public String toString() {
        return "BarrageAd{" +
                "showCount=" + showCount +
                ", maxCount=" + maxCount +
                ", mIsRunning=" + mIsRunning +
                ", barrageAdView=" + barrageAdView +
                ", id=" + id +
                ", adId='" + adId + '\'' +
                "} " + super.toString();
    }
}
