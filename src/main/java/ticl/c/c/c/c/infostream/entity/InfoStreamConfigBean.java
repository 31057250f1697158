/*
 * Holds the info-stream settings that Gson maps from short JSON keys, plus nested ad-placement
 * groups. Gson builds each object through the no-arg constructor, so every field initializer acts
 * as the default for a key the server leaves out. Several settings arrive as int flags, and the
 * is-prefixed getters turn them into booleans by testing for exactly 1. The isDefault flag is set
 * through the one-argument constructor and changes only how isAppMarketAuditMode answers.
 */
package ticl.c.c.c.c.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public class InfoStreamConfigBean implements Serializable {

    /**
     * True only when the one-argument constructor is given true or the JSON carries isDefault:
     * true; the no-arg path Gson uses leaves it false.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault;

    /**
     * InfoStreamConfigResponse calls this with true to fill its data field, so audit-mode checks
     * follow the caller's default until parsed settings replace that bean.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public InfoStreamConfigBean() {
    }

    /**
     * Boxed so that a missing amam key stays null, which isAppMarketAuditMode handles the same way
     * as 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * 默认 240 * 1000 ms = 4 min
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240 * 1000L;
    /**
     * Starts at the same 240 * 1000 = 240000 as refreshInterval, but the two are read and set
     * separately.
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240 * 1000L;
    /**
     * Has no initializer, so it is null when sensWords is absent and callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public long getRefreshIntervalChange() {
        return refreshIntervalChange;
    }

    public FullscreenCfg getFullscreenCfg() {
        return fullscreenCfg;
    }

    /**
     * 刷新获取信息流的数量，默认 10 个
     */
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;
    /**
     * Has no setter, so only the JSON can move it from its default of 8.
     */
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;
    /**
     * 用户添加默认栏目外其他栏目是否允许缓存数据,0:不缓存，1:缓存 默认缓存
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;
    /**
     * 更新“服务端配置文件”的时间间隔，单位：ms，默认：1000 * 60 * 60 * 12 = 12 h
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 1000 * 60 * 60 * 12L;
    /**
     * 日志上报间隔，单位：ms
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 1000 * 60 * 15L;
    /**
     * 广告按百分比控制百青藤
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;
    /**
     * 是否允许资讯自动播放
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;
    /**
     * 下载APP二次确认
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;
    /**
     * 软文聚合相关
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;
    /**
     * These four nested groups start non-null, so their getters still return default settings when
     * the matching key is missing.
     */
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();
    /**
     * Null when cbsmallvideo is absent, and getSmallVideoCrystalBall returns it unchanged.
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;


    /**
     * Only the value 1 enables this; the default 0 and any other value, such as 2, read as false.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public int getRefreshNumber() {
        return refreshNumber;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    public int getRemainNumberLoad() {
        return remainNumberLoad;
    }

    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    /**
     * Same test on autoplay: the default 0 gives false, and only 1 turns it on.
     */
    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * The default 1 gives true; any other value sent under downconfirm, such as 0, turns the
     * confirmation off.
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    /**
     * Setters exist only for the refresh, load, cache and interval settings; the flag, ad, audit
     * and word-list fields have no setters, so after construction only deserialization changes
     * them.
     */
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

    public void setCacheNumber(int cacheNumber) {
        this.cacheNumber = cacheNumber;
    }

    public void setUndefaultChannelSupportCache(int undefaultChannelSupportCache) {
        this.undefaultChannelSupportCache = undefaultChannelSupportCache;
    }

    public void setRequestConfigInterval(long requestConfigInterval) {
        this.requestConfigInterval = requestConfigInterval;
    }

    public void setLogUpLoadInterval(long logUpLoadInterval) {
        this.logUpLoadInterval = logUpLoadInterval;
    }

    /**
     * Passes false, so a bean built with isDefault true reports no audit mode through this
     * overload.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * 应用市场审核模式。默认配置时返回传入值，
     * 否则只有值为1的才属于审核模式
     */
    public boolean isAppMarketAuditMode(boolean defaultMode) {
        // isDefault is checked before the stored value: with isDefault true and amam 1,
        // isAppMarketAuditMode(false) still returns false.
        if (isDefault) return defaultMode;
        // Null, 0 and any other value such as 2 all end at false; only 1 returns true.
        if (null != this.appMarketAuditMode) {
            if (this.appMarketAuditMode == 0) return false;
            if (this.appMarketAuditMode == 1) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints eight settings; the boolean flags, the nested ad groups and the audit mode are
        // left out.
        return InfoStreamConfigBean.class.getSimpleName()
                + " { refreshInterval=" + refreshInterval + " "
                + "sensitiveWords=" + sensitiveWords + " "
                + "refreshNumber=" + refreshNumber + " "
                + "remainNumberLoad=" + remainNumberLoad + " "
                + "cacheNumber=" + cacheNumber + " "
                + "bdAdPercentage=" + bdAdPercentage + " "
                + "undefaultChannelSupportCache=" + undefaultChannelSupportCache + " "
                + "requestConfigInterval=" + requestConfigInterval + " } ";
    }

    /**
     * Timing and rule settings for the vbottomAdCfg group, each defaulting when its key is
     * missing: 7000 for the first ad, 70000 for repeats, 30000 between placements, and rule 0.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        /**
         * 首条广告
         **/
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;
        /**
         * 重复频次
         **/
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;
        /**
         * 广告投放间隔
         **/
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;

        /**
         * 广告展示规则
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;

        public int getAdFirstShowDelay() {
            return adFirstShowDelay;
        }

        public long getAdRepeatDelay() {
            return adRepeatDelay;
        }

        public long getAdShakeInterval() {
            return adShakeInterval;
        }

        public int getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "ListVBottomAd{" +
                    "adFirstShowDelay=" + adFirstShowDelay +
                    ", adInsertRule=" + adInsertRule +
                    ", adRepeatDelay=" + adRepeatDelay +
                    ", adShakeInterval=" + adShakeInterval +
                    '}';
        }
    }

    /**
     * Ad id and insert positions for the favoriteListAd group.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * The default comes from Arrays.asList, a fixed-size list, so set works but add or remove
         * throw UnsupportedOperationException; a list parsed from JSON replaces it.
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        public String getAdId() {
            return adId;
        }

        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "FavoriteListAd{" +
                    "adId='" + adId + '\'' +
                    ", adInsertRule=" + adInsertRule +
                    '}';
        }
    }

    @Keep
    public static class HistoryListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * Unlike FavoriteListAd, this has no default, so it is null when adInsertRule is absent,
         * as is adId.
         */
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
            return "HistoryListAd{" +
                    "adId='" + adId + '\'' +
                    ", adInsertRule=" + adInsertRule +
                    '}';
        }
    }
}
