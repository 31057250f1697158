/*
 * One loaded native ad queued for barrage display, together with its ad slot id, how many times it
 * has been shown and the cap on showings.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final AdSdkNativeAd nativeAd;
    public final String adId;
    /**
     * Mutable so the display side can count showings, which are compared with maxCount to decide
     * when the ad leaves the rotation.
     */
    public int showCount = 0;
    public final int maxCount;

    // 用于Debug Label
    public final int id;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped so each ad can be shown at least once; for example, a configured repeat count of
        // 0 or -3 becomes 1.
        this.maxCount = Math.max(maxCount, 1);
        this.id = id;
    }

    @Override
    public String toString() {
        return "BarrageAd{" +
                "id=" + id +
                "nativeAd=" + nativeAd +
                ", showCount=" + showCount +
                '}';
    }
}
