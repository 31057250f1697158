/*
 * Holds one loaded barrage ad together with its configured ad id, a sequence id, and a mutable
 * show counter that the rotation compares against a per-ad display cap.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final AdSdkNativeAd nativeAd;
    public final String adId;
    public final int maxCount;
    public final int id;
    public int showCount = 0;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // A cap below 1 is raised to 1, so a configured value of 0 or -3 still allows one showing.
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
