/*
 * Holds the feed configuration that Gson reads from short JSON keys such as "rt", "rn" and "cn",
 * along with nested groups for full-screen settings and for ads in video detail, favorites and
 * history lists. Fields with initializers keep those values when their key is missing. The
 * is-methods turn the 0/1 integer flags into booleans. The isDefault flag separates a placeholder
 * bean from a parsed one and changes how isAppMarketAuditMode answers.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Because the class has a no-argument constructor, Gson builds from it, so a missing key keeps its
 * initializer. For example, an absent "rt" leaves refreshInterval at 4 * 60 * 1000 = 240000. An
 * absent "rci" leaves requestConfigInterval at 12 * 60 * 60 * 1000 = 43200000, which still fits in
 * int arithmetic before it is widened to long. sensitiveWords, smallVideoCrystalBall and
 * appMarketAuditMode have no initializer, so they stay null when absent.
 */
@Keep
public class InfoStreamConfigBean implements Serializable {

    // 刷新间隔
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 4 * 60 * 1000;

    // 变更后的刷新间隔
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 4 * 60 * 1000;

    // 屏蔽词
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    // 每次刷新数量
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    // 混合列表内容
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    // 剩余数量阈值
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;

    // 缓存数量
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;

    // 非默认频道是否支持缓存：0表示不支持，1表示支持
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;

    // 请求配置间隔
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12 * 60 * 60 * 1000;

    // 日志上传间隔
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000;

    // 百度广告占比
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    // 水晶球详情页地址
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    //应用市场审核模式 0关闭 1开启
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    //是否自动播放 0不自动播放 1自动播放
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    //下载应用时的确认弹窗策略
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    //是否启用聚合 0否 1是
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    //全屏刷新控制
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();

    //视频详情页底部广告配置
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();

    //收藏列表和历史列表广告配置
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();
    /**
     * Like the other nested groups, historyListAd is created up front, so getHistoryListAd returns
     * an object even when "historyListAd" is absent. That object's own adInsertRule list still
     * starts out null.
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();
    // 是否是默认数据
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    /**
     * Leaves isDefault false, which marks a bean holding parsed values. Gson also uses this
     * constructor when deserializing.
     */
    public InfoStreamConfigBean() {}

    /**
     * Passing true marks a placeholder, as InfoStreamConfigResponse does for its initial data.
     * That flag makes isAppMarketAuditMode(boolean) return the caller's fallback instead of
     * reading appMarketAuditMode.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public long getRefreshIntervalChange() {
        return refreshIntervalChange;
    }

    public void setRefreshIntervalChange(long refreshIntervalChange) {
        this.refreshIntervalChange = refreshIntervalChange;
    }

    public int getRefreshNumber() {
        return refreshNumber;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    public void setRefreshNumber(int refreshNumber) {
        this.refreshNumber = refreshNumber;
    }

    public int getRemainNumberLoad() {
        return remainNumberLoad;
    }

    public void setRemainNumberLoad(int remainNumberLoad) {
        this.remainNumberLoad = remainNumberLoad;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public void setCacheNumber(int cacheNumber) {
        this.cacheNumber = cacheNumber;
    }

    /**
     * Returns the raw integer (0 means unsupported, 1 supported) rather than a boolean, so callers
     * do the comparison themselves.
     */
    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    public void setUndefaultChannelSupportCache(
            int undefaultChannelSupportCache) {
        this.undefaultChannelSupportCache = undefaultChannelSupportCache;
    }

    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    public void setRequestConfigInterval(long requestConfigInterval) {
        this.requestConfigInterval = requestConfigInterval;
    }

    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public void setLogUpLoadInterval(long logUpLoadInterval) {
        this.logUpLoadInterval = logUpLoadInterval;
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    /**
     * Passes false as the fallback, so a placeholder bean always reports audit mode off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * isDefault is checked first and overrides any stored value. Otherwise only a stored 1 yields
     * true; null, 0 or any other number such as 2 yields false. For example, a parsed bean with
     * "amam":1 returns true whatever def is, and a placeholder called with def true returns true
     * even though appMarketAuditMode is null.
     */
    public boolean isAppMarketAuditMode(boolean def) {
        if (isDefault) {
            return def;
        }
        // The null check must come first, because unboxing a null Integer in the == comparisons
        // would throw NullPointerException.
        if (appMarketAuditMode != null) {
            if (appMarketAuditMode == 0) {
                return false;
            } else if (appMarketAuditMode == 1) {
                return true;

            }
        }
        // Reached for null and for values other than 0 and 1; def is not consulted on this path.
        return false;
    }

    /**
     * Only exactly 1 enables autoplay, so the default 0 and any other number mean off.
     */
    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1 ? true : false;
    }

    /**
     * With the default of 1 this is true when "downconfirm" is absent; any other value gives
     * false.
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1 ? true : false;
    }

    /**
     * Only exactly 1 enables aggregation, and the default 0 leaves it off.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1 ? true : false;
    }

    /**
     * This getter and the following ones return the held instances, so changes made through them
     * alter this bean.
     */
    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    public FullscreenCfg getFullscreenCfg() {
        return fullscreenCfg;
    }

    /**
     * Holds the "vbottomAdCfg" settings. Its implicit no-argument constructor lets Gson keep 7000,
     * 0, 70000 and 30000 for keys the JSON lacks. adFirstShowDelay is an int, while the other two
     * delays are long.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        //首次展示广告的延迟
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;
        //广告插入规则
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;
        //广告重复展示的延迟
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;
        //摇一摇间隔
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;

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

        @Override
        public String toString() {
            return "ListVBottomAd{"
                    + "adFirstShowDelay=" + adFirstShowDelay
                    + ", adInsertRule=" + adInsertRule
                    + ", adRepeatDelay=" + adRepeatDelay
                    + ", adShakeInterval=" + adShakeInterval
                    + '}';
        }

    }

    /**
     * adId stays null unless the JSON supplies it, while the rule list defaults to positions 1, 3,
     * 5, 7, 9.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * Arrays.asList returns a fixed-size list, so set works but add or remove throws
         * UnsupportedOperationException. A JSON "adInsertRule" replaces the whole list.
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        public String getAdId() {
            return adId;
        }

        /**
         * Returns the list itself, so a caller's edits change this object.
         */
        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "FavoriteListAd{"
                    + "adId='" + adId + '\''
                    + ", adInsertRule=" + adInsertRule
                    + '}';
        }
    }

    /**
     * Has the same shape as FavoriteListAd, but with no default rule list: getAdInsertRule returns
     * null when the JSON omits "adInsertRule".
     */
    @Keep
    public static class HistoryListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public String getAdId() {
            return adId;
        }

        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "HistoryListAd{"
                    + "adId='" + adId + '\''
                    + ", adInsertRule=" + adInsertRule
                    + '}';
        }
    }

    /**
     * Null when "sensWords" is absent, since the field has no initializer.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    /**
     * Prints only eight fields. The ad groups, the 0/1 flags, appMarketAuditMode and isDefault do
     * not appear in log output built from it.
     */
    @Override
    public String toString() {
        return InfoStreamConfigBean.class.getSimpleName()
                + " { "
                + "refreshInterval=" + refreshInterval
                + " sensitiveWords=" + sensitiveWords
                + " refreshNumber=" + refreshNumber
                + " remainNumberLoad=" + remainNumberLoad
                + " cacheNumber=" + cacheNumber
                + " bdAdPercentage=" + bdAdPercentage
                + " undefaultChannelSupportCache=" + undefaultChannelSupportCache
                + " requestConfigInterval=" + requestConfigInterval
                + " } ";
    }
}
