/*
 * Holds one loaded barrage ad together with its display counter, display cap, the configured ad id
 * and a sequence number.
 */
package tibl.sdk.feed.news.base.app.infostream.ui.ad;

import tibl.app.feed.news.sdk.core.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    public final AdSdkNativeAd nativeAd;
    /**
     * Public and mutable; BarrageAdHelper compares it with maxCount to choose which queued ad to
     * show again and when to drop it from the queue.
     */
    public int showCount = 0;
    public final int maxCount;
    public final String adId;
    /**
     * BarrageAdHelper passes its loaded-ad count after incrementing it, so ads get 1, 2, 3 and so
     * on in load order.
     */
    public final int id;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped so every ad can be shown at least once: a configured repeat count of 0 or -2
        // becomes 1.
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
