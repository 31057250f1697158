/*
 * Holds the info-stream settings that Gson fills from JSON keys such as "rt" or "cn", with each
 * field starting from a default that stays in place when its key is absent. Getters return the raw
 * values. The autoplay, aggregation and download-confirmation ints are turned into booleans by
 * comparing them with 1. Four nested ad settings objects are created eagerly, so their getters
 * return a default object when the key is missing. The isDefault flag marks a locally built
 * fallback and changes how isAppMarketAuditMode answers.
 */
package tibl.f.f.f.f.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class InfoStreamConfigBean implements Serializable {
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 4 * 60 * 1000;//服务器下发，下拉刷新间隔时间

    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 4 * 60 * 1000;//服务器下发，切换频道时的时间间隔

    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;//服务器下发，敏感词数组

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;//服务器下发，下拉刷新最多条数

    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;//资讯流列表混合样式模板

    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;//服务器下发，剩下几条时候加载

    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;//服务器下发，本地最大缓存条数

    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;//服务器下发，非默认列表是否开启缓存

    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 1000 * 60 * 60 * 12;//服务器下发，配置接口请求间隔

    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 1000 * 60 * 15;//服务器下发，打点上报间隔

    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;//服务器下发，百度广告占比

    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;//服务器下发，是否自动播放

    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;//服务器下发，下载APP确认弹框策略

    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;//服务器下发，是否开启聚合，1为开启

    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;//服务器下发，小视频水晶球配置

    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;//服务器下发，是否为应用市场审核模式，0为不开启，1为开启

    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();//全屏播放广告配置

    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();//浮层广告配置

    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();//收藏列表广告配置

    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();//历史列表广告配置

    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false; //是否为默认配置

    public InfoStreamConfigBean() {
    }

    /**
     * Used for local fallback beans; InfoStreamConfigResponse, for example, builds its default
     * data with true.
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

    /**
     * This compares with 1 rather than testing for non-zero, so a value of 2 reads as disabled.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    /**
     * Passes false as buildMode, so a default bean reports audit mode as off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * Resolves audit mode in order: a default bean returns buildMode untouched; otherwise null
     * gives false, 1 gives true, and 0 or any other number gives false. For example, a value of 2
     * yields false, and a bean made with new InfoStreamConfigBean(true) and called with true
     * yields true whatever appMarketAuditMode holds.
     */
    public boolean isAppMarketAuditMode(boolean buildMode) {
        if (isDefault) {
            return buildMode;
        }

        //如果接口没有返回，就用默认值，接口返回0和1才生效
        if (appMarketAuditMode == null) {
            return false;
        }

        //0为不开启，1为开启
        if (appMarketAuditMode == 0) {
            return false;
        } else if (appMarketAuditMode == 1) {
            return true;
        }

        return false;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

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

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    @Override
    public String toString() {
        // Prints only part of the state: the nested ad configs, autoplay, audit mode,
        // mixedListContent and isDefault are left out, so log lines from it do not show them.
        return InfoStreamConfigBean.class.getSimpleName() + " { refreshInterval=" + refreshInterval
                + " sensitiveWords=" + sensitiveWords + " refreshNumber=" + refreshNumber
                + " remainNumberLoad=" + remainNumberLoad + " cacheNumber=" + cacheNumber
                + " bdAdPercentage=" + bdAdPercentage
                + " undefaultChannelSupportCache=" + undefaultChannelSupportCache
                + " requestConfigInterval=" + requestConfigInterval + " } ";
    }

    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        public FavoriteListAd() {
        }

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
     * 历史记录列表广告配置
     */
    @Keep
    public static class HistoryListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public HistoryListAd() {
        }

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

    /**
     * 浮层广告配置
     */
    @Keep
    public static class ListVBottomAd implements Serializable {

        /**
         * 浮层广告首次展示时间
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;

        /**
         * 浮层广告插入规则
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;
        /**
         * 浮层广告再次展示时长
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;

        /**
         * 摇一摇广告摇动时长
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;

        /**
         * All four delay and rule fields keep their initialized values when Gson finds no matching
         * key, because this no-arg constructor lets the field initializers run.
         */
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

}
