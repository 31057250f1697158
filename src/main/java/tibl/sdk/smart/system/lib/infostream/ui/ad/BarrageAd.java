/*
 * Holds one loaded barrage ad for the video player: its sequence id, ad id and ad data, plus a
 * display cap that showCount is checked against.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;

/**
 * 视频弹幕广告封装
 */
public class BarrageAd {
  /**
   * 唯一标识
   */
  public final int id;
  /**
   * 信息流广告ID
   */
  public final String adId;
  /**
   * 广告数据对象
   */
  public final AdSdkNativeAd nativeAd;
  /**
   * 最大显示次数
   */
  public final int maxCount;
  /**
   * 已显示次数
   */
  public int showCount = 0;

  public BarrageAd(String adId, AdSdkNativeAd nativeAd, int maxCount, int id) {
    this.nativeAd = nativeAd;
    this.adId = adId;
    // Clamps the cap to at least 1, so a configured 0 or negative repeat count still allows one
    // showing.
    this.maxCount = Math.max(maxCount, 1);
    this.id = id;
  }

  @Override
  public String toString() {
    return "BarrageAd{" + "id=" + id + "nativeAd=" + nativeAd + ", showCount=" + showCount + '}';
  }
}
