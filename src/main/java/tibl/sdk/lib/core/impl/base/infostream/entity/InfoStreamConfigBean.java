/*
 * Holds the info-stream configuration that Gson reads from a payload, keeping a built-in default
 * for most settings the payload leaves out. Each field starts at its initializer value and is
 * replaced only when its serialized key is present. The no-arg constructor leaves isDefault false,
 * while the boolean constructor marks a bean as the fallback config. Integer flags become booleans
 * by comparing with 1, and isAppMarketAuditMode also consults isDefault. Three nested classes
 * carry the ad settings for favourite lists, history lists and the list bottom, each with its own
 * defaults.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯流配置信息
 */

@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * Milliseconds: 1000 * 60 * 4 = 240,000, i.e. four minutes. The product is computed in int and
     * then widened to long, so a longer default written the same way must stay below about 24.8
     * days to avoid int overflow.
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = (1000 * 60 * 4);     //分类数据刷新时间  默认4分钟

    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = (1000 * 60 * 4);     //切换频道刷新时间  默认4分钟

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;         //刷新数据时刷新条数，也就是请求的数量

    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;           //剩下多少条就要加载更多了

    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;               //缓存条数

    /**
     * Kept as a raw int with no boolean getter, unlike the other flags, so callers compare the
     * value themselves.
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;        //非保留频道的数据是否缓存 1 是缓存  0 不缓存

    /**
     * 1000 * 60 * 60 * 12 = 43,200,000 ms, still inside int range before widening to long.
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = (1000 * 60 * 60 * 12); //请求资讯流配置的最短时间间隔

    /**
     * 1000 * 60 * 15 = 900,000 ms, fifteen minutes.
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = (1000 * 60 * 15); //log的间隔

    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;               //bd广告的显示占比

    /**
     * Only the value 1 turns autoplay on in isAutoPlayEnable; 0, 2 or any other value reads as
     * off.
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;  //视频是否自动播放

    //app 下载确认方式
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    //是否支持扎堆广告聚合 1支持 0不支持
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    /**
     * No default, so this stays null unless the payload sends the key.
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;  //小视频 水晶球图

    //全屏配置信息
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();

    //列表底部广告配置信息
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();

    //视听列表收藏夹列表位列表广告注入配置
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();

    //视听列表视频、资讯视频详情页-观看记录列表广告注入配置
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();

    /**
     * Boxed so that a missing key stays null, which isAppMarketAuditMode treats as off for a
     * parsed config.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;      //是否应用市场审核模式 0:关闭 1:开启

    //敏感词汇
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    /**
     * This is also an exposed key, so a payload can set it. A bean that Gson builds through the
     * no-arg constructor starts false, while the fallback bean built with true makes
     * isAppMarketAuditMode return its caller's value.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;  //是否默认配置

    /**
     * Gson uses this constructor when parsing, so every field initializer runs and supplies the
     * defaults for keys the payload omits.
     */
    public InfoStreamConfigBean() {}

    /**
     * Builds the fallback config; all other fields keep their initializer defaults.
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

    /**
     * Returns the nested object itself, not a copy, so changes made through it are seen by
     * everyone sharing this bean.
     */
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

    /**
     * Returns null when the payload had no sensWords key.
     */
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
     * True only for the value 1, so the default 0 or any unknown value turns aggregation off.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    /**
     * Delegates with false, so the fallback config reports audit mode as off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * For a parsed config (isDefault false), amam 1 gives true, while amam 0, a missing amam
     * (null) or amam 2 all give false. For the fallback config the stored value is ignored and
     * defalutValue is returned.
     */
    public boolean isAppMarketAuditMode(boolean defalutValue) {
        if (!isDefault) {
            if (appMarketAuditMode != null) {
                if (appMarketAuditMode == 0) {
                    return false;
                }

                if (appMarketAuditMode == 1) {
                    return true;
                }
            }

            // Reached for null or for any value other than 0 and 1.
            return false;
        }

        return defalutValue;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * The default 1 makes this true until a payload sends another value.
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * Only the refresh, cache, log and request-interval values have setters here; the ad settings,
     * flags and word list change only by parsing or deserialization.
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

    @Override
    public String toString() {
        // Logs only some fields; the ad configs, flags and audit mode are left out of the text.
        return InfoStreamConfigBean.class.getSimpleName() + " { " + "refreshInterval="
                + refreshInterval + " sensitiveWords=" + sensitiveWords + " refreshNumber=" + refreshNumber + " remainNumberLoad="
                + remainNumberLoad + " cacheNumber=" + cacheNumber + " bdAdPercentage=" + bdAdPercentage + " undefaultChannelSupportCache="
                + undefaultChannelSupportCache + " requestConfigInterval=" + requestConfigInterval + " } ";
    }

    /**
     * Each nested class is static, so Gson can build it without an outer bean. No constructor is
     * declared, so the implicit no-arg one runs the initializers.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {

        //广告位id
        @Expose
        @SerializedName("adId")
        private String adId;

        //广告插入位置
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        public String getAdId() {
            return adId;
        }

        /**
         * Without an adInsertRule key this is the fixed-size default list 1, 3, 5, 7, 9: set works
         * on it, but add or remove throws UnsupportedOperationException. A list parsed from the
         * payload replaces it.
         */
        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "FavoriteListAd{" + "adId='" + adId + '\'' + ", adInsertRule=" + adInsertRule + '}';
        }
    }

    /**
     * Uses the same keys as FavoriteListAd, but adInsertRule has no default, so it stays null when
     * the payload omits it.
     */
    @Keep
    public static class HistoryListAd implements Serializable {
        //广告位id
        @Expose
        @SerializedName("adId")
        private String adId;

        //广告插入位置
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public String getAdId() {
            return adId;
        }

        /**
         * Callers must allow for null here.
         */
        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "HistoryListAd{" + "adId='" + adId + '\'' + ", adInsertRule=" + adInsertRule + '}';
        }
    }


    /**
     * 列表底部广告
     */
    @Keep
    public static class ListVBottomAd implements Serializable {

        /**
         * 1000 * 30 = 30,000 ms.
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = (1000 * 30);      //摇一摇广告时间间隔

        /**
         * 1000 * 70 = 70,000 ms.
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = (1000 * 70);        //重复广告时间间隔

        /**
         * Declared int, unlike the long intervals around it; 1000 * 7 = 7,000 ms.
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = (1000 * 7);   //首次广告出现延迟时间

        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;   //广告插入规则，默认为0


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
            return "ListVBottomAd{" + "adFirstShowDelay=" + adFirstShowDelay + ", adInsertRule="
                    + adInsertRule + ", adRepeatDelay=" + adRepeatDelay + ", adShakeInterval="
                    + adShakeInterval + '}';
        }
    }


}
