/*
 * Holds one loaded native ad for the barrage rotation, with a show counter that is compared
 * against maxCount.
 */
package tibl.g.g.g.g.infostream.ui.ad;

import tibl.g.g.g.g.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final AdSdkNativeAd nativeAd;
    public int showCount = 0;
    public final int maxCount;
    public final String adId;
    public final int id;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped so each ad may be shown at least once; a maxCount of 0 or -2 becomes 1.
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
