/*
 * Holds the feed configuration that Gson fills from a server JSON payload, with a built-in
 * fallback value for every numeric and flag field. Refresh, cache, request and log-upload settings
 * are plain getters and setters. Audit mode, autoplay, download confirmation and aggregation are
 * integer codes that boolean methods turn into flags. Three static nested classes carry the ad
 * settings for the list bottom slot, the favorites list and the history list. The isDefault flag
 * marks a placeholder instance, and isAppMarketAuditMode consults it before reading the server
 * value.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 信息流接口返回的数据
 */
@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * Each initializer is the fallback. Gson builds this class through its no-argument
     * constructor, so a key missing from the JSON keeps the initializer, while an explicit JSON
     * null sets an object field to null.
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000;
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000;
    /**
     * Default 10; getRefreshNumber reads it and setRefreshNumber can override it after parsing.
     */
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;
    /**
     * 信息流请求的内容
     */
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;
    /**
     * Default 30; the neighbouring documented fields use 0 and 1 style codes, but this one is a
     * plain count.
     */
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;
    /**
     * 使用三方频道，是否支持离线加载( 0-不支持, 1-支持)
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;
    /**
     * 拉取config接口的间隔时间，单位：ms
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12 * 60 * 60 * 1000L;
    /**
     * 日志上传的间隔时间，单位：ms
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000L;

    /**
     * Default 100, the full share. There is no setter, so only the parsed JSON changes it.
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;//百度广告百分之多少
    /**
     * 小视频，ab测试水晶球开关
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    /**
     * 审核模式 (0-正常流程, 1-跳过审核)
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * 信息流、localvideo页面是否开启自动播放
     * 0-不支持;   1-支持,自动播放.
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    /**
     * down app 的弹框策略
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    /**
     * 聚合资讯开关(开启后，新闻、相关视频、相关小视频都将显示聚合资讯)
     * 0-关闭;   1-开启,默认是关闭.
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    /**
     * The nested config objects are created eagerly, so their getters return non-null unless the
     * JSON sends null for the key. They implement Serializable because Java serialization of this
     * bean walks into them.
     */
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();

    /**
     * 列表V字下方固定位置广告相关配置信息。
     */
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();

    /**
     * 收藏夹列表中插广告的相关配置信息。
     */
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();

    /**
     * 观看历史列表中插广告的相关配置信息。
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();

    /**
     * 文章内容敏感词，需要进行过滤。
     * {sensWords : [word0,word1,word2...]}
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    /**
     * 默认数据
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    /**
     * Used by Gson, and leaves isDefault false, so a parsed bean reports the server's audit mode
     * unless the JSON itself sets isDefault.
     */
    public InfoStreamConfigBean() {

    }

    /**
     * Passing true builds the placeholder that InfoStreamConfigResponse holds before any data
     * arrives.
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

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    public void setUndefaultChannelSupportCache(int undefaultChannelSupportCache) {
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
     * Same as isAppMarketAuditMode(false), so a placeholder instance reports audit mode off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * For a placeholder the caller's def wins, for example true gives true. For parsed data only
     * the value 1 yields true, and null, 0, 2 or -1 all yield false.
     */
    public boolean isAppMarketAuditMode(boolean def) {
        if (isDefault) {
            // 默认数据如此
            return def;
        } else {
            // Needed before the numeric comparisons, because comparing a null Integer with an int
            // unboxes it and throws NullPointerException.
            if (appMarketAuditMode == null) {
                return false;
            }

            if (appMarketAuditMode == 0) {
                return false;
            }

            if (appMarketAuditMode == 1) {
                return true;
            }

            // Any code other than 0 or 1, for example 2, falls back to the normal flow.
            return false;
        }
    }

    /**
     * 信息流、localvideo页面是否开启自动播放
     *
     * @return 0-不支持;   1-支持,自动播放.
     */
    public boolean isAutoPlayEnable() {
        // Only exactly 1 enables autoplay. The default 0, and any other value, leaves it off.
        return autoPlayEnable == 1 ? true : false;
    }

    public boolean isDownAPPConfirmPolicy() {
        // The default 1 makes this true until the server sends a different code, which then turns
        // confirmation off.
        return downAPPConfirmPolicy == 1 ? true : false;
    }

    /**
     * 聚合资讯开关(开启后，新闻、相关视频、相关小视频都将显示聚合资讯)
     *
     * @return 配置值为1时开启
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1 ? true : false;
    }

    /**
     * Returns the held instance itself, so changes made through it are visible to every holder of
     * this bean.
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
     * Null when the payload has no sensWords key, because the field has no initializer, so callers
     * need a null check.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    @Override
    public String toString() {
        // Lists only a subset of fields. The nested ad configs, autoplay, aggregation and audit
        // mode are left out.
        return InfoStreamConfigBean.class.getSimpleName()
                + " { refreshInterval=" + refreshInterval
                + " sensitiveWords=" + sensitiveWords
                + " refreshNumber=" + refreshNumber
                + " remainNumberLoad=" + remainNumberLoad
                + " cacheNumber=" + cacheNumber
                + " bdAdPercentage=" + bdAdPercentage
                + " undefaultChannelSupportCache=" + undefaultChannelSupportCache
                + " requestConfigInterval=" + requestConfigInterval
                + " } ";
    }

    /**
     * Settings for the fixed ad slot below the list V mark. It has getters only, so values come
     * from the JSON or the initializers, and adInsertRule 0 means the ad shows right after a
     * shake.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        /**
         * 列表V字下方固定位置广告，进入页面多久后才可以出现广告。
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;

        /**
         * 列表V字下方固定位置广告，晃动后什么时候才可以露出广告。
         * 默认晃动后立即出现广告。
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;

        /**
         * 列表V字下方固定位置广告，多长时间露出一次。
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;

        /**
         * 列表V字下方固定位置广告，晃动相关的间隔。
         */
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
            return "ListVBottomAd{" +
                    "adFirstShowDelay=" + adFirstShowDelay +
                    ", adInsertRule=" + adInsertRule +
                    ", adRepeatDelay=" + adRepeatDelay +
                    ", adShakeInterval=" + adShakeInterval +
                    '}';
        }
    }

    /**
     * adId is null when absent. The default rule list comes from Arrays.asList, so it is
     * fixed-size: set works, but add or remove throws UnsupportedOperationException.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {

        /**
         * 广告位ID
         */
        @Expose
        @SerializedName("adId")
        private String adId;

        /**
         * 信息流广告插入规则，默认1,3,5,7,9等奇数位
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

    /**
     * Unlike FavoriteListAd, adInsertRule has no default here, so it stays null when the server
     * omits it.
     */
    @Keep
    public static class HistoryListAd implements Serializable {

        /**
         * 广告位ID
         */
        @Expose
        @SerializedName("adId")
        private String adId;

        /**
         * 信息流广告插入规则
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
