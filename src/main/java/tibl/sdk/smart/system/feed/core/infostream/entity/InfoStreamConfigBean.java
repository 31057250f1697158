/*
 * Holds the feed configuration that Gson maps from short JSON keys: refresh and upload intervals,
 * item counts, ad settings and on/off flags, plus three nested ad-config types. Each field has a
 * default set by its initializer, and Gson keeps that default when the JSON omits the key, because
 * the class has a no-argument constructor for Gson to use. Integer flags are read through boolean
 * getters that are true only when the stored value is exactly 1. The isDefault flag marks a
 * fallback instance; when it is set, isAppMarketAuditMode ignores the stored value and returns the
 * caller's default.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 信息流配置项
 */
@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * Default 4 * 60 * 1000 = 240000, which is four minutes in milliseconds; the expression is
     * computed in int and widened to long.
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 4 * 60 * 1000; //信息列表内容请求时间间隔

    /**
     * Has the same 240000 default as refreshInterval but is read and written through its own
     * getter and setter.
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 4 * 60 * 1000;

    /**
     * Has no initializer, so it stays null when the JSON has no "sensWords" key; callers of
     * getSensitiveWords must handle null.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10; //下拉刷新时请求新闻资讯的个数
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3; //用户拖动列表到末尾时，缓存的内容不足remainNumberLoad则向后台请求内容insert到列表中
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30; //缓存的新闻资讯数目
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1; //非默认更多频道中支持本地更新和缓存0：支持、1：不支持
    /**
     * 12 * 60 * 60 * 1000 = 43200000, which is twelve hours in milliseconds and small enough not
     * to overflow the int arithmetic.
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12 * 60 * 60 * 1000; //配置信息请求时间间隔
    /**
     * 15 * 60 * 1000 = 900000, which is fifteen minutes in milliseconds.
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000; //日志上传时间间隔
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100; //广点通或者百度广告的请求比例100：表示100%的请求百度、50：表示50%的广点通和50%百度的广告、0：表示0%的百度、100%的广点通
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0; //0：不支持自动播放、1：支持自动播放
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1; //0：用户可以无提示下载APP、1：用户下载APP需要确认框提示 默认需要提示
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0; //0：不支持聚合版、1：支持聚合版
    /**
     * Has no initializer, so it is null when "cbsmallvideo" is absent.
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;
    /**
     * Boxed Integer, so a missing "amam" key leaves null, which isAppMarketAuditMode treats the
     * same as 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * Created eagerly, like the three ad configs below, so their getters return an object with the
     * nested defaults when the key is missing from the JSON.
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
     * Also mapped to the "isDefault" JSON key, so a parsed instance is non-default unless the
     * payload itself sets it to true.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    public InfoStreamConfigBean() {
    }

    /**
     * Used to build a fallback instance, as InfoStreamConfigResponse does, so that
     * isAppMarketAuditMode returns the caller-supplied default.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    /**
     * 获取缓存的Item数量
     *
     * @return 默认30
     */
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
     * True only for exactly 1; for example 0 or 2 both give false.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    /**
     * Checks the cases in order: fallback instance returns defaultValue, null or 0 returns false,
     * 1 returns true, and any other value such as 2 returns false.
     */
    public boolean isAppMarketAuditMode(boolean defaultValue) {
        if (isDefault) {
            return defaultValue;
        }
        if (appMarketAuditMode == null) {
            return false;
        }
        if (appMarketAuditMode == 0) {
            return false;
        }
        if (appMarketAuditMode == 1) {
            return true;
        }
        return false;
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * The field defaults to 1, so this returns true unless the JSON sets "downconfirm" to some
     * other value.
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * 设置缓存的Item数量
     *
     * @param cacheNumber 默认30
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
        // Lists only a subset of fields; the intervals for refresh changes and log upload, the
        // flags and the nested ad configs are not printed.
        return InfoStreamConfigBean.class.getSimpleName() + " {" +
                " refreshInterval=" + refreshInterval +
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
     * Ad settings for the favorites list, with a default insert rule of 1, 3, 5, 7, 9.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        /**
         * Arrays.asList returns a fixed-size list, so add or remove on the default list throws
         * UnsupportedOperationException; a list parsed from JSON replaces it.
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        @Expose
        @SerializedName("adId")
        private String adId;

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
     * Unlike FavoriteListAd, this class has no default insert rule, so getAdInsertRule returns
     * null when "adInsertRule" is absent.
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

    /**
     * Bottom-ad settings: the first-show delay, a numeric insert mode whose values 0 to 2 are
     * described below, the repeat delay and the shake interval, each with its own default.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;

        @Expose
        @SerializedName("adInsertRule")
        // 0：默认展示所有，消失规则（客户端表，手动关闭，点击，切换tab栏，播放视频）大于服务端表，重新请求后再缓存广告
        // 1：用户正在查看广告才展示并保存广告的缓存，下次进入再显示，用户手动关闭后消失，不再缓存
        // 2：用户正在查看广告才展示并保存广告的缓存，下次进入再显示，用户手动关闭后消失，不再缓存，不同tab下的广告相互独立
        private int adInsertRule = 0;

        @Expose
        @SerializedName("adRepeatDelay")
        // 默认70000
        private long adRepeatDelay = 70000;

        @Expose
        @SerializedName("adShakeInterval")
        // 默认30000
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
}
