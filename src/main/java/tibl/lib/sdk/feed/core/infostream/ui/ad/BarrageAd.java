/*
 * Holds one loaded barrage ad, its show limit and how often it has been shown; BarrageAdHelper
 * compares showCount with maxCount to decide whether the ad is reused.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;

/**
 * 弹幕广告实体bean
 */

public class BarrageAd {

    public final AdSdkNativeAd nativeAd;
    public final String adId;
    public final int id;
    public final int maxCount;
    /**
     * 已经展示次数
     */
    public int showCount = 0;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int loadIndex) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // For example, a configured repeat count of 0 or -2 becomes 1, so every ad can be shown at
        // least once.
        this.maxCount = Math.max(maxCount, 1);//确保maxCount最小1
        // BarrageAdHelper passes its running count of loaded ads here, so ids start at 1.
        this.id = loadIndex;
    }

    @Override
    public String toString() {
        return "BarrageAd{"
                + "id=" + id
                + "nativeAd=" + nativeAd
                + ", showCount=" + showCount
                + '}';
    }
}
