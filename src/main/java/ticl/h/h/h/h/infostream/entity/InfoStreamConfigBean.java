/*
 * Holds the information-stream settings that Gson reads from JSON. These cover refresh and load
 * timing, list and cache sizes, ad placement settings, sensitive words and several switches. Gson
 * builds the object through the public no-arg constructor, so each field initializer is the value
 * kept when its key is missing. Integer switches become booleans through the is... methods, and
 * only the value 1 counts as on. The nested ad classes are filled the same way, and their getters
 * hand back the stored objects themselves, not copies.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep public class InfoStreamConfigBean implements Serializable {
  /** 获取新闻列表间隔, 单位ms */
  @SerializedName("rt") @Expose private long refreshInterval = 240000L;
  /** 应用选择频道后获取新闻列表间隔, 单位ms */
  @SerializedName("ric") @Expose private long refreshIntervalChange = 240000L;
  /** 每次获取后新闻的条数 */
  @SerializedName("rn") @Expose private int refreshNumber = 10;
  /** 混合列表内容配置 */
  @SerializedName("mixedListContent") @Expose private int mixedListContent = 8;
  /** 剩下多少条新闻时再次触发加载 */
  @SerializedName("rnl") @Expose private int remainNumberLoad = 3;
  /** 新闻缓存的条数 */
  @SerializedName("cn") @Expose private int cacheNumber = 30;
  /** 自定义频道是否支持缓存 */
  @SerializedName("ucsc") @Expose private int undefaultChannelSupportCache = 1;
  /** 配置内容每隔一段时间(ms)去服务器获取一次数据并更新 */
  @SerializedName("rci") @Expose private long requestConfigInterval = 43200000L;
  /** 日志上传间隔 */
  @SerializedName("lui") @Expose private long logUpLoadInterval = 900000L;
  /** BD广告百分比 */
  @SerializedName("ibdadp") @Expose private int bdAdPercentage = 100;
  /** 当前频道列表是否开始自动播放, 0否1是 */
  @SerializedName("autoplay") @Expose private int autoPlayEnable = 0;
  /** 详情页下载时是否提示确认, 1为提示 */
  @SerializedName("downconfirm") @Expose private int downAPPConfirmPolicy = 1;
  /** 聚合页开关, 1为开启 */
  @SerializedName("ztrd") @Expose private int aggregationEnable = 0;
  /** 是否为默认配置 */
  @SerializedName("isDefault") @Expose private boolean isDefault = false;
  /** 全屏广告配置 */
  @SerializedName("fullscreenCfg") @Expose private FullscreenCfg fullscreenCfg = new FullscreenCfg();
  /**
   * Video-list bottom ad settings; when the key is absent, this instance keeps ListVBottomAd's
   * presets.
   */
  @SerializedName("vbottomAdCfg") @Expose private ListVBottomAd vBottomAdCfg = new ListVBottomAd();
  /** 收藏列表广告配置 */
  @SerializedName("favoriteListAd") @Expose private FavoriteListAd favoriteListAd = new FavoriteListAd();
  /** 历史列表广告配置 */
  @SerializedName("historyListAd") @Expose private HistoryListAd historyListAd = new HistoryListAd();

  /**
   * Has no initializer, so it stays null when the JSON lacks the key, and getSensitiveWords then
   * returns null.
   */
  @SerializedName("sensWords") @Expose private List<String> sensitiveWords;
  /**
   * Boxed so that a missing key (null) differs from 0; isAppMarketAuditMode(boolean) still treats
   * both as off.
   */
  @SerializedName("amam") @Expose private Integer appMarketAuditMode;
  /** 小视频相关配置 */
  @SerializedName("cbsmallvideo") @Expose private String smallVideoCrystalBall;

  /**
   * Gson uses this constructor, so isDefault stays false unless the JSON sets it.
   */
  public InfoStreamConfigBean() {}

  /**
   * InfoStreamConfigResponse uses this with true for its fallback bean, which makes
   * isAppMarketAuditMode(boolean) return its argument.
   */
  public InfoStreamConfigBean(boolean isDefault) {
    this.isDefault = isDefault;
  }

  public int getBdAdPercentage() {
    return bdAdPercentage;
  }

  public int getCacheNumber() {
    return cacheNumber;
  }

  public FavoriteListAd getFavoriteListAd() {
    return favoriteListAd;
  }

  public FullscreenCfg getFullscreenCfg() {
    return fullscreenCfg;
  }

  public HistoryListAd getHistoryListAd() {
    return historyListAd;
  }

  public long getLogUpLoadInterval() {
    return logUpLoadInterval;
  }

  public int getMixedListContent() {
    return mixedListContent;
  }

  public long getRefreshInterval() {
    return refreshInterval;
  }

  public long getRefreshIntervalChange() {
    return refreshIntervalChange;
  }

  public int getRefreshNumber() {
    return refreshNumber;
  }

  public int getRemainNumberLoad() {
    return remainNumberLoad;
  }

  public long getRequestConfigInterval() {
    return requestConfigInterval;
  }

  public List<String> getSensitiveWords() {
    return sensitiveWords;
  }

  public String getSmallVideoCrystalBall() {
    return smallVideoCrystalBall;
  }

  public int getUndefaultChannelSupportCache() {
    return undefaultChannelSupportCache;
  }

  public ListVBottomAd getVBottomAdCfg() {
    return vBottomAdCfg;
  }

  /**
   * 聚合页是否开启
   */
  public boolean isAggregationEnable() {
    // Only exactly 1 turns this on; 0, 2 or -1 all read as off, and isAutoPlayEnable and
    // isDownAPPConfirmPolicy follow the same rule.
    return aggregationEnable == 1;
  }

  /**@see #isAppMarketAuditMode(boolean) */
  public boolean isAppMarketAuditMode() {
    // Passes false, so a fallback bean reports audit mode as off.
    return isAppMarketAuditMode(false);
  }

  public boolean isAutoPlayEnable() {
    return (autoPlayEnable == 1);
  }

  public boolean isDownAPPConfirmPolicy() {
    return downAPPConfirmPolicy == 1;
  }

  /**
   * Only some fields have setters; the rest change only through deserialization.
   */
  public void setCacheNumber(int cacheNumber) {
    this.cacheNumber = cacheNumber;
  }

  public void setLogUpLoadInterval(long logUpLoadInterval) {
    this.logUpLoadInterval = logUpLoadInterval;
  }

  public void setRefreshInterval(long refreshInterval) {
    this.refreshInterval = refreshInterval;
  }

  public void setRefreshIntervalChange(long refreshIntervalChange) {
    this.refreshIntervalChange = refreshIntervalChange;
  }

  public void setRefreshNumber(int refreshNumber) {
    this.refreshNumber = refreshNumber;
  }

  public void setRemainNumberLoad(int remainNumberLoad) {
    this.remainNumberLoad = remainNumberLoad;
  }

  public void setRequestConfigInterval(long requestConfigInterval) {
    this.requestConfigInterval = requestConfigInterval;
  }

  public void setUndefaultChannelSupportCache(int undefaultChannelSupportCache) {
    this.undefaultChannelSupportCache = undefaultChannelSupportCache;
  }

  @Override public String toString() {
    // Leaves out the ad objects, the switches and the mixed-list value, so logs show only these
    // numbers and the word list.
    return InfoStreamConfigBean.class.getSimpleName() + " { refreshInterval=" + refreshInterval
        + " sensitiveWords="  + sensitiveWords + " refreshNumber=" + refreshNumber + " remainNumberLoad="
        + remainNumberLoad + " cacheNumber=" + cacheNumber + " bdAdPercentage=" + bdAdPercentage
        + " undefaultChannelSupportCache=" + undefaultChannelSupportCache + " requestConfigInterval="
        + requestConfigInterval + " } ";
  }

  /**
   * 默认配置时返回传入的值, 否则仅当配置值为1时返回true
   */
  public boolean isAppMarketAuditMode(boolean toDefValue) {
    // A fallback bean never reads appMarketAuditMode, so isAppMarketAuditMode(true) returns true
    // even though the field is null.
    if (isDefault) {
      return toDefValue;
    }
    // The null check must come first, because comparing the Integer with 0 unboxes it and would
    // throw NullPointerException on null.
    if (null != appMarketAuditMode) {
      if (appMarketAuditMode == 0) {
        return false;
      } else if (appMarketAuditMode == 1) {
        return true;
      }
    }
    // Reached for null and for any value other than 0 or 1; for example, 2 gives false.
    return false;
  }

  /** 收藏列表广告 */
  @Keep public static class FavoriteListAd implements Serializable {

    @SerializedName("adId") @Expose private String adId;
    /** 广告插入规则 */
    @SerializedName("adInsertRule") @Expose private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

    /**
     * After construction, adInsertRule is the fixed-size list 1, 3, 5, 7, 9, which rejects add and
     * remove, until the JSON supplies its own list.
     */
    public FavoriteListAd() {
    }

    public String getAdId() {
      return adId;
    }

    public List<Integer> getAdInsertRule() {
      return adInsertRule;
    }

    @Override  public String toString() {
      return "FavoriteListAd{" +
          "adId='" + adId + '\'' +
          ", adInsertRule=" + adInsertRule +
          '}';
    }
  }

  /** 历史列表广告 */
  @Keep public static class HistoryListAd implements Serializable {

    @SerializedName("adId") @Expose private String adId;
    /** 广告插入规则 */
    @SerializedName("adInsertRule") @Expose private List<Integer> adInsertRule;

    public HistoryListAd() {
    }

    public String getAdId() {
      return adId;
    }

    /**
     * Unlike FavoriteListAd, this rule has no preset, so the getter returns null when the key is
     * missing.
     */
    public List<Integer> getAdInsertRule() {
      return adInsertRule;
    }

    @Override  public String toString() {
      return "HistoryListAd{" +
          "adId='" + adId + '\'' +
          ", adInsertRule=" + adInsertRule +
          '}';
    }
  }

  /** 视频列表底部广告配置 */
  @Keep public static class ListVBottomAd implements Serializable {

    @SerializedName("adFirstShowDelay") @Expose private int adFirstShowDelay = 7000;
    /**
     * Here the insert rule is a single int, while the favorite and history ad classes keep a list.
     */
    @SerializedName("adInsertRule") @Expose private int adInsertRule = 0;
    @SerializedName("adRepeatDelay") @Expose private long adRepeatDelay = 70000L;
    @SerializedName("adShakeInterval") @Expose private long adShakeInterval = 30000L;

    public ListVBottomAd() {
    }

    public int getAdFirstShowDelay() {
      return adFirstShowDelay;
    }

    public int getAdInsertRule() {
      return adInsertRule;
    }

    public long getAdRepeatDelay() {
      return adRepeatDelay;
    }

    public long getAdShakeInterval() {
      return adShakeInterval;
    }

    @Override  public String toString() {
      return "ListVBottomAd{" +
          "adFirstShowDelay=" + adFirstShowDelay +
          ", adInsertRule=" + adInsertRule +
          ", adRepeatDelay=" + adRepeatDelay +
          ", adShakeInterval=" + adShakeInterval +
          '}';
    }
  }
}
