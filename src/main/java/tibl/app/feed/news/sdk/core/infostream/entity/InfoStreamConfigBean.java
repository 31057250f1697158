/*
 * Holds the feed configuration that Gson reads from JSON. Each field's JSON key comes from
 * @SerializedName, and its initializer supplies the value kept when that key is absent, because
 * Gson builds the object through the public no-arg constructor. Getters expose the numbers and
 * lists as they are. The is* methods turn integer switches into booleans that are true only for
 * exactly 1. The isDefault flag, set by the boolean constructor or by an "isDefault" key, marks a
 * bean holding built-in values. Nested objects carry settings for the list bottom ad and for the
 * favorites and history pages, plus a FullscreenCfg.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯实体类
 */
@Keep
public class InfoStreamConfigBean implements Serializable {

    /**
     * 4 * 60 * 1000 evaluates to 240000, and refreshIntervalChange below has the same default. The
     * product fits in int before it is widened to long.
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 4 * 60 * 1000;
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 4 * 60 * 1000;

    /**
     * Stays null when "sensWords" is absent, so callers of getSensitiveWords must handle null.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords; // 屏蔽词
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10; // 每次刷新个数
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8; // 每次混合刷新词条个数 只对混排列表生效
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3; // 滑动剩余几个刷新个数
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30; // 缓存云端返回的数量
    /**
     * Holds 0 or 1 as a flag, but the getter returns the raw int, so deciding what counts as on is
     * left to the caller.
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1; // 非默认频道是否需要缓存 0:没开启，1：开启
    /**
     * 12 * 3600 * 1000 = 43200000 ms, which is twelve hours and still fits in int before widening.
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12 * 3600 * 1000; // 请求配置间隔单位ms

    /**
     * 15 * 60 * 1000 = 900000.
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000;

    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    /**
     * Only the value 1 makes isAutoPlayEnable true; 0, 2 or any other number reads as off.
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0; // "1"开启，"0"关闭

    /**
     * Defaults to 1, so isDownAPPConfirmPolicy returns true unless the server sends a different
     * number.
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1; // "1"需要二次提示，"0"不需要二次提示

    /**
     * An Integer rather than an int, so an absent "amam" stays null; isAppMarketAuditMode treats
     * null the same as 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode; // "1"开启，"0"关闭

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

    /**
     * Returns the stored list itself, or null if none was sent.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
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

    public InfoStreamConfigBean() {
    }

    @Override
    public String toString() {
        // Prints only the refresh, sensitive-word, cache, percentage and interval fields. The ad
        // sub-objects, the switches and isDefault do not appear.
        return InfoStreamConfigBean.class.getSimpleName() +
                " { refreshInterval=" + refreshInterval +
                " sensitiveWords=" + sensitiveWords +
                " refreshNumber=" + refreshNumber +
                " remainNumberLoad=" + remainNumberLoad +
                " cacheNumber=" + cacheNumber +
                " bdAdPercentage=" + bdAdPercentage +
                " undefaultChannelSupportCache=" + undefaultChannelSupportCache +
                " requestConfigInterval=" + requestConfigInterval +
                " } ";
    }

    /**
     * A String that is null when the key is absent; no boolean getter wraps it.
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall; // 小视频水晶球开关

    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * Passes false as the fallback, so a default bean reports the mode as off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * When isDefault is true, the stored value is ignored and defEnable is returned. Otherwise
     * only appMarketAuditMode == 1 gives true. Example: a bean parsed from JSON with amam=2
     * returns false, while a bean built by new InfoStreamConfigBean(true) returns whatever the
     * caller passes. The null check must come first, because the later comparisons unbox the
     * Integer.
     */
    public boolean isAppMarketAuditMode(boolean defEnable) {
        if (isDefault) {
            return defEnable;
        }
        if (appMarketAuditMode == null) {
            return false;
        } else if (appMarketAuditMode == 0) {
            return false;
        } else if (appMarketAuditMode == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read only through isAggregationEnable, which is true just for 1.
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0; // "1"开启，"0"关闭

    /**
     * Field initializers, including the isDefault = false declared further down, run before this
     * body. That order means the passed flag is the value that remains.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Each ad sub-object starts as a fresh default instance, so its getter is non-null unless the
     * JSON sends the key as null, in which case Gson stores null.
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

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }


    /**
     * @Description 底部广告可配置
     */
    @Keep

    public static class ListVBottomAd implements Serializable {

        /**
         * 7 * 1000 = 7000; unlike the two delays below, this one is an int.
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7 * 1000; // 首次广告出现的时机
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;
        /**
         * 70 * 1000 = 70000 here, and 30 * 1000 = 30000 for the shake interval.
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70 * 1000; // 下发广告重复播放的间隔
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30 * 1000; // 摇一摇广告间隔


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
     * @Description 收藏页广告
     */
    @Keep

    public static class FavoriteListAd implements Serializable {

        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * Arrays.asList gives a fixed-size list: set works, but add or remove throws
         * UnsupportedOperationException. An "adInsertRule" key in the JSON replaces it with a list
         * that Gson builds.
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
     * @Description 历史页广告
     */
    @Keep
    public static class HistoryListAd implements Serializable {

        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * Has no default, so getAdInsertRule returns null when the key is absent, unlike
         * FavoriteListAd.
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


    // 默认参数是否未从服务器下发
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;


}
