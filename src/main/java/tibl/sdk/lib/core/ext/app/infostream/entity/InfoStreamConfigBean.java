/*
 * Holds the info-stream settings parsed from JSON. Each field is tied to a short key through
 * @SerializedName and keeps its default whenever that key is missing, because Gson fills an
 * instance made by the no-arg constructor. Integer switches become booleans by comparing with 1.
 * The audit-mode lookup checks isDefault first, so a placeholder built by the boolean constructor
 * answers with a fallback the caller supplies. The four ad and fullscreen sub-objects start
 * non-null, and eight numeric values have setters so they can be adjusted after loading.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Serializable so a loaded config can be stored or passed as a whole; the three nested classes
 * below implement it too.
 */
@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * True only through the boolean constructor or an isDefault key in the payload; when true,
     * isAppMarketAuditMode(boolean) returns its argument without reading amam.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000L;

    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000L;

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;

    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;

    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;

    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 43200000L;

    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000L;

    /**
     * No default: this is null when sensWords is absent, and getSensitiveWords hands back this
     * same reference.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    /**
     * Boxed so that a missing amam key stays null rather than becoming 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;   // 安卓应用市场过审模式 1：开启过审模式 0：关闭过审模式

    /**
     * Returned as stored; nothing in this class clamps it to the 0-100 range.
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;     // 百度联盟广告展示百分比 0-100 百分比

    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;    // 资讯流自动播放 0：不开启自动播放  1：开启自动播放

    /**
     * The default of 1 means isDownAPPConfirmPolicy reports true when downconfirm is missing; only
     * an explicit value other than 1 turns it off.
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;    // 下载app是否需要弹窗提示 0:不需要弹窗提示  1：需要弹窗提示

    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;    // 是否开启聚合既读功能  0：不开启  1：开启

    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;    //小视频聚合水晶球广告id

    /**
     * These four start non-null so their getters work without a payload, but a JSON null for the
     * key would overwrite them with null.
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
     * Gson creates beans through this constructor, so isDefault starts false and every initializer
     * above applies before JSON values overwrite it.
     */
    public InfoStreamConfigBean() {
    }

    /**
     * InfoStreamConfigResponse passes true here, which marks its not-yet-loaded bean as a
     * placeholder.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Prints only a subset of fields: mixedListContent, refreshIntervalChange, logUpLoadInterval,
     * the switches and the ad objects are left out.
     */
    @Override
    public String toString() {
        return InfoStreamConfigBean.class.getSimpleName() + " { " +
                "refreshInterval=" + refreshInterval + " " +
                "sensitiveWords=" + sensitiveWords + " " +
                "refreshNumber=" + refreshNumber + " " +
                "remainNumberLoad=" + remainNumberLoad + " " +
                "cacheNumber=" + cacheNumber + " " +
                "bdAdPercentage=" + bdAdPercentage + " " +
                "undefaultChannelSupportCache=" + undefaultChannelSupportCache + " " +
                "requestConfigInterval=" + requestConfigInterval + " } ";
    }

    /**
     * Worked cases: a placeholder returns defaultValue whatever amam holds; otherwise amam 1 gives
     * true, while 0, null or 2 give false, so defaultValue matters only for placeholders.
     */
    public boolean isAppMarketAuditMode(boolean defaultValue) {
        if (isDefault) {
            return defaultValue;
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
     * There are no setters, so these values change only when the object is filled by
     * deserialization; the defaults apply when keys are absent.
     */
    @Keep
    public static class ListVBottomAd implements Serializable{
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;      //ms,广告首次出现时间
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;      //ms,摇头次数间隔
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;          //发放类型
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;    //广告重复发送的时间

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
     * The default adInsertRule comes from Arrays.asList, a fixed-size list: callers may set
     * elements, but add or remove throws UnsupportedOperationException until a payload replaces
     * the list. adId stays null when its key is absent.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;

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
     * Unlike FavoriteListAd, adInsertRule has no default here, so getAdInsertRule returns null
     * when the payload omits it.
     */
    @Keep
    public static class HistoryListAd implements  Serializable {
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
            return "HistoryListAd{" +
                    "adId='" + adId + '\'' +
                    ", adInsertRule=" + adInsertRule +
                    '}';
        }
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
     * True only for exactly 1; values such as 2 or -1 read as false, and the autoplay and
     * downconfirm getters below follow the same rule.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    /**
     * Passes false, so a placeholder bean reports audit mode as off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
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

    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }
}
