/*
 * Holds one loaded barrage ad with its slot ID, a per-ad show cap and a running show counter that
 * the helper's rotation compares against that cap.
 */
package ticl.c.c.c.c.infostream.ui.ad;

import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    // 广告位ID
    public final String adId;
    // 广告数据
    public final AdSdkNativeAd nativeAd;
    public final int maxCount;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // A cap of zero or below becomes 1, so each ad can be shown at least once.
        this.maxCount = Math.max(maxCount, 1);
        this.id = id;
    }

    public final int id;
    public int showCount = 0;

    @Override
    public String toString() {
        return "BarrageAd{" +
                "id=" + id +
                "nativeAd=" + nativeAd +
                ", showCount=" + showCount +
                '}';
    }
}
