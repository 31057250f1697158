/*
 * Gson-mapped configuration for the info stream: each field reads a short JSON key through
 * @SerializedName, and its initializer is the value kept when that key is missing. Several int
 * flags are turned into booleans by comparing with 1, so only the exact value 1 switches a feature
 * on. The isDefault flag marks a placeholder bean; isAppMarketAuditMode then ignores the stored
 * value and returns the caller's fallback. Three nested static classes hold ad settings and are
 * created up front, so their getters return an object even when the JSON omits them. The bean and
 * its nested types are Serializable and can be stored whole.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 个性化信息流配置信息实体
 */
@Keep
public class InfoStreamConfigBean implements Serializable {

    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000;//刷新频率默认是240s

    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000;//间隔刷新频率默认是240s

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;//刷新时获取新闻的数量


    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;//每次刷新时候的混排内容数量

    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;//不需要刷新的条数

    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;//缓存数量

    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;//非默认顶Card是否支持缓存

    /**
     * 12 h × 3,600,000 ms per hour = 43,200,000 ms.
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 43200000;//请求配置信息间隔事件默认是12h

    /**
     * Has no initializer, so it is null when "sensWords" is absent, and getSensitiveWords passes
     * that null on.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;//敏感词本地数据

    /**
     * 15 min × 60,000 ms = 900,000 ms.
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000;//日志实时上报的间隔时间默认15分钟

    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;//小视频推广插件

    /**
     * Kept as a raw int and returned unchanged by getBdAdPercentage; no range check is made here.
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;//信息流广告出现频率，default 100%

    /**
     * Read only through isAutoPlayEnable: 1 means on, while 0 or any other value, e.g. 2, means
     * off.
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;//信息流视频自动播放

    /**
     * With the default of 1, isDownAPPConfirmPolicy returns true unless the server sends a
     * different number.
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;//下载确认框显示策略

    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;//汇聚开关

    /**
     * Created eagerly so that a JSON document without this key still yields a usable object from
     * the getter.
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
     * A boxed Integer, so an absent "amam" key stays null and can be told apart from an explicit
     * 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * Set to true only by the one-argument constructor (InfoStreamConfigResponse does this for its
     * placeholder) or by an "isDefault" key in the JSON.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;


    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * Passes false as the fallback, so a placeholder bean reports audit mode off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * @param defaultMode 默认的Audit模式
     */
    public boolean isAppMarketAuditMode(boolean defaultMode) {
        // Checked first, so a placeholder's stored value is never read: new
        // InfoStreamConfigBean(true).isAppMarketAuditMode(true) returns true even though
        // appMarketAuditMode is null.
        if (isDefault)
            return defaultMode;
        // The null test must come before the == comparison, because comparing a null Integer with
        // an int unboxes it and throws NullPointerException.
        if (appMarketAuditMode != null && appMarketAuditMode == 0) {
            return false;
        }
        if (appMarketAuditMode != null && appMarketAuditMode == 1) {
            return true;
        }
        // Reached for null or any value other than 0 and 1, e.g. 2, which all read as off.
        return false;
    }

    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * The constructor Gson uses; isDefault stays false, so a parsed bean follows its own audit
     * value.
     */
    public InfoStreamConfigBean() {
    }

    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setUndefaultChannelSupportCache(int undefaultChannelSupportCache) {
        this.undefaultChannelSupportCache = undefaultChannelSupportCache;
    }

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    /**
     * May return null; see the field note.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    public void setLogUpLoadInterval(long logUpLoadInterval) {
        this.logUpLoadInterval = logUpLoadInterval;
    }

    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public long getRefreshIntervalChange() {
        return refreshIntervalChange;
    }

    public void setRefreshIntervalChange(long refreshIntervalChange) {
        this.refreshIntervalChange = refreshIntervalChange;
    }

    public int getRemainNumberLoad() {
        return remainNumberLoad;
    }

    public void setRemainNumberLoad(int remainNumberLoad) {
        this.remainNumberLoad = remainNumberLoad;
    }

    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    public void setRequestConfigInterval(long requestConfigInterval) {
        this.requestConfigInterval = requestConfigInterval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public long getRefreshInterval() {
        return refreshInterval;
    }

    public int getRefreshNumber() {
        return refreshNumber;
    }

    public void setRefreshNumber(int refreshNumber) {
        this.refreshNumber = refreshNumber;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public void setCacheNumber(int cacheNumber) {
        this.cacheNumber = cacheNumber;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public FullscreenCfg getFullscreenCfg() {
        return fullscreenCfg;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    /**
     * Unlike FavoriteListAd, both fields have no default, so getAdId and getAdInsertRule return
     * null when the keys are absent.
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
            return "HistoryListAd{" +
                    "adId='" + adId + '\'' +
                    ", adInsertRule=" + adInsertRule +
                    '}';
        }
    }


    @Keep
    public static class FavoriteListAd implements Serializable {

        @Expose
        @SerializedName("adId")
        private String adId;

        /**
         * Arrays.asList gives a fixed-size list: callers may read or set entries, but add or
         * remove throws UnsupportedOperationException. A parsed "adInsertRule" replaces these five
         * entries.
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
     * Timing and rule settings for the list's bottom floating ad, each with a default kept when
     * its key is absent.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {

        /**
         * 30000 ms = 30 s.
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000L; //用户静止判断时间


        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;//下浮窗广告插入规则

        /**
         * 70 × 1000 = 70,000 ms = 70 s.
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70 * 1000L; //下浮窗广告重复显示间隔

        /**
         * 7 × 1000 = 7,000 ms = 7 s, held as an int while the other delays are longs.
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7 * 1000; //Feed流首帧延时显示间隔

        public int getAdFirstShowDelay() {
            return adFirstShowDelay;
        }

        public long getAdShakeInterval() {
            return adShakeInterval;
        }

        public int getAdInsertRule() {
            return adInsertRule;
        }

        public long getAdRepeatDelay() {
            return adRepeatDelay;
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
     * Prints the eight values listed below and nothing else, e.g. "InfoStreamConfigBean {
     * refreshInterval=240000 sensitiveWords=null ... } ", with a trailing space.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InfoStreamConfigBean.class.getSimpleName()).append(" { ");
        stringBuilder.append("refreshInterval=").append(refreshInterval).append(" ");
        stringBuilder.append("sensitiveWords=").append(sensitiveWords).append(" ");
        stringBuilder.append("refreshNumber=").append(refreshNumber).append(" ");
        stringBuilder.append("remainNumberLoad=").append(remainNumberLoad).append(" ");
        stringBuilder.append("cacheNumber=").append(cacheNumber).append(" ");
        stringBuilder.append("bdAdPercentage=").append(bdAdPercentage).append(" ");
        stringBuilder.append("undefaultChannelSupportCache=").append(undefaultChannelSupportCache).append(" ");
        stringBuilder.append("requestConfigInterval=").append(requestConfigInterval).append(" ");
        stringBuilder.append("} ");
        return stringBuilder.toString();
    }
}
