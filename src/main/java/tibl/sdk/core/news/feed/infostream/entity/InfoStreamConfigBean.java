/*
 * Holds feed settings that Gson parses from server JSON under short keys such as "rt" and "rn".
 * Field initializers supply the values used when a key is missing, because Gson builds the object
 * through the no-arg constructor. Callers read the top-level fields and three nested ad configs
 * through getters, and several int switches are exposed as booleans that are true only for 1. The
 * isDefault flag marks a placeholder bean, and isAppMarketAuditMode checks it before the server
 * value. Setters for several timing and count fields let a caller override parsed values.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * The interval defaults are computed in ms: 4 * 60 * 1000 = 240000 (4 min) here and for
     * refreshInterval, 12L * 60 * 60 * 1000 = 43200000 (12 h) for requestConfigInterval, and 15 *
     * 60 * 1000 = 900000 (15 min) for logUpLoadInterval.
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 4 * 60 * 1000;
    /**
     * ms  刷新间隔
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 4 * 60 * 1000;

    /**
     * ms  配置请求间隔
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12L * 60 * 60 * 1000;
    /**
     * ms  日志上传间隔
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000;
    /**
     * 刷新下拉时，加载新闻的最大数量
     */
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    /**
     * 最大缓存数量
     */
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;

    /**
     * 列表剩余展示数量
     */
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;

    /**
     * 广告百分比
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    /**
     * 自动播放
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    /**
     * 下载应用弹窗开关 1：打开  其他：关闭
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    /**
     * 敏感词
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    /**
     * 聚合开关
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    /**
     * Returned as the raw int rather than mapped to a boolean, so callers decide what each value
     * means; the default is 1.
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;

    /**
     * Nested configs are created up front, so their getters return non-null when the key is
     * absent; an explicit JSON null for the key would still replace them with null.
     */
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();

    /**
     * 列表流水广告配置
     */
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();

    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    /**
     * Boxed so a missing "amam" key stays null and is distinct from an explicit 0, although
     * isAppMarketAuditMode maps both to false.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();

    /**
     * Unlike favoriteListAd, this instance's adInsertRule stays null until JSON supplies one.
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();

    /**
     * 小视频水晶球配置
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    /**
     * True only for beans made with InfoStreamConfigBean(true) or parsed from JSON that carries
     * "isDefault": true; InfoStreamConfigResponse uses the first form for its initial data.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    /**
     * Leaves isDefault false, so any bean Gson builds for a real "data" object counts as server
     * config.
     */
    public InfoStreamConfigBean() {
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public FullscreenCfg getFullscreenCfg() {
        return fullscreenCfg;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    /**
     * ms
     */
    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    /**
     * Passes false, so a placeholder bean reports that audit mode is off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * 默认配置时返回 defaultVal，否则仅当服务端值为 1 时返回 true
     */
    public boolean isAppMarketAuditMode(boolean defaultVal) {
        // Checked first, so a placeholder answers with the caller's fallback even if
        // appMarketAuditMode holds a value.
        if (isDefault) {
            return defaultVal;
        }
        if (appMarketAuditMode != null) {
            if (appMarketAuditMode == 0) {
                return false;
            } else if (appMarketAuditMode == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * ms
     */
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

    /**
     * Null when "sensWords" is absent, because this field has no empty-list default.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    /**
     * Only exactly 1 turns the switch on; 0 or any other value, such as 2, means off.
     * isAutoPlayEnable and isDownAPPConfirmPolicy follow the same rule.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * @description 表示下载APP的时候，是否弹出下载确认框，1 为 需要，其他 为 不需要
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * @description 设置此选项，指定最大缓存数量
     */
    public void setCacheNumber(int cacheNumber) {
        // None of the setters checks its range: zero or negative values are stored as given.
        this.cacheNumber = cacheNumber;
    }

    /**
     * @description 设置此选项可修改日志上传的时间间隔
     */
    public void setLogUpLoadInterval(long logUpLoadInterval) {
        this.logUpLoadInterval = logUpLoadInterval;
    }

    /**
     * @description 设置此选项可缩短或者延长两次资讯刷新的时间间隔
     */
    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setRefreshIntervalChange(long refreshIntervalChange) {
        this.refreshIntervalChange = refreshIntervalChange;
    }

    /**
     * @description 设置此选项指定在资讯刷新时一次性拉取的资讯最大数量
     */
    public void setRefreshNumber(int refreshNumber) {
        this.refreshNumber = refreshNumber;
    }

    public void setRemainNumberLoad(int remainNumberLoad) {
        this.remainNumberLoad = remainNumberLoad;
    }

    /**
     * @description 设置此选项可修改向服务器请求配置的时间间隔
     */
    public void setRequestConfigInterval(long requestConfigInterval) {
        this.requestConfigInterval = requestConfigInterval;
    }

    public void setUndefaultChannelSupportCache(int undefaultChannelSupportCache) {
        this.undefaultChannelSupportCache = undefaultChannelSupportCache;
    }

    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    /**
     * The only constructor that can set isDefault to true; every other field keeps its
     * initializer.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    /**
     * Settings for ads in the list flow, parsed from "vbottomAdCfg". adFirstShowDelay is an int,
     * while the repeat delay and the shake interval are longs.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        /**
         * 首次时间
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;
        /**
         * 重复时间
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;

        /**
         * 摇动间隔
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;

        /**
         * Shares the key name "adInsertRule" with the lists in FavoriteListAd and HistoryListAd,
         * but here the JSON must hold a single number, not an array.
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;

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
     * Prints only a subset of fields; refreshIntervalChange, logUpLoadInterval, the switches, the
     * nested ad configs and isDefault are left out.
     */
    @Override
    public String toString() {
        return InfoStreamConfigBean.class.getSimpleName() + " { " +
                "refreshInterval=" + refreshInterval +
                " sensitiveWords=" + sensitiveWords +
                " refreshNumber=" + refreshNumber +
                " remainNumberLoad=" + remainNumberLoad +
                " cacheNumber=" + cacheNumber +
                " bdAdPercentage=" + bdAdPercentage +
                " undefaultChannelSupportCache=" + undefaultChannelSupportCache +
                " requestConfigInterval=" + requestConfigInterval +
                " } ";
    }

    @Keep
    public static class FavoriteListAd implements Serializable {

        @Expose
        @SerializedName("adId")
        private String adId;

        /**
         * Arrays.asList returns a fixed-size list, so set works but add or remove throws
         * UnsupportedOperationException. Each instance gets its own list, and parsed JSON replaces
         * it.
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
         * Has no initializer, so getAdInsertRule returns null when JSON omits the key.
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
