/*
 * Holds one loaded barrage ad: its configured ad id, its display order, the ad data and a counter
 * of shows checked against a cap.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;

public class BarrageAd {
    /** 广告ID，对应平台上分配的 */
    public final String adId;
    /** 显示顺序 */
    public final int id;
    /** 广告数据 */
    public final AdSdkNativeAd nativeAd;
    /** 已展现次数 */
    public int showCount = 0;
    /** 最大展现次数 */
    public final int maxCount;

    public BarrageAd(String adId, AdSdkNativeAd nativeAd, int showCount, int id) {
        this.nativeAd = nativeAd;
        this.adId = adId;
        // The showCount argument is the cap, not a starting count; it is raised to at least 1, so
        // 0 or a negative value gives maxCount 1 while showCount starts at 0.
        this.maxCount = Math.max(showCount, 1);
        this.id = id;
    }

    @Override
    public String toString() {
        return "BarrageAd{" +
                "id=" + id + "" +
                "nativeAd=" + nativeAd +
                ", showCount=" + showCount +
                '}';
    }
}
