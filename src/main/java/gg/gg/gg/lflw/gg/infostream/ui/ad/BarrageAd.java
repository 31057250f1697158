/*
 * One entry in the full-screen barrage-ad rotation: a loaded native ad, its slot id for stats, and
 * how often it has been shown against its limit.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;

// 全屏弹幕广告
public class BarrageAd {
    public final String adId; // 只为统计上报
    public final AdSdkNativeAd nativeAd;
    /**
     * BarrageAdHelper compares this with maxCount to decide whether the ad can be reused or must
     * leave the queue.
     */
    public int showCount = 0; // 展示次数
    public final int maxCount; // 最大展示次数
    public final int id; // 序号

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // Clamped to at least 1, e.g. a configured repeat count of 0 or -3 becomes 1.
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
