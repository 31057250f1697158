/*
 * Holds the info-stream settings that Gson fills from JSON, such as refresh and cache counts,
 * intervals, sensitive words and three nested ad configurations. Every field has the Expose
 * annotation, so a Gson instance that requires Expose still reads all of them. A key missing from
 * the JSON leaves its field at the initializer value. Integer flags become booleans by comparing
 * with exactly 1. The isDefault flag marks an instance built by the boolean constructor, and it
 * changes how isAppMarketAuditMode answers.
 */
package ticl.h.h.h.h.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class InfoStreamConfigBean implements Serializable {

    /**
     * Ad timing settings read from the vbottomAdCfg key. Any key the JSON omits keeps the
     * initializer shown here, for example 7000 for adFirstShowDelay and 70000 for adRepeatDelay.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000;
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000;

        /**
         * Gson calls this no-arg constructor, so the field initializers run before the JSON values
         * are written over them. Without it, Gson could allocate the object without running the
         * initializers, and the defaults would be lost.
         */
        public ListVBottomAd() {
        }

        public int getAdFirstShowDelay() {
            return this.adFirstShowDelay;
        }

        public int getAdInsertRule() {
            return this.adInsertRule;
        }

        public long getAdRepeatDelay() {
            return this.adRepeatDelay;
        }

        public long getAdShakeInterval() {
            return this.adShakeInterval;
        }

        public String toString() {
            return "ListVBottomAd{adFirstShowDelay=" + this.adFirstShowDelay + ", adInsertRule=" + this.adInsertRule + ", adRepeatDelay=" + this.adRepeatDelay + ", adShakeInterval=" + this.adShakeInterval + '}';
        }
    }

    /**
     * Unlike FavoriteListAd, adInsertRule has no default here, so both fields stay null unless the
     * JSON supplies them.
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
            return this.adId;
        }

        public List<Integer> getAdInsertRule() {
            return this.adInsertRule;
        }

        public String toString() {
            return "HistoryListAd{adId='" + this.adId + '\'' + ", adInsertRule=" + this.adInsertRule + '}';
        }
    }

    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;
        /**
         * Defaults to 1, 3, 5, 7, 9. Arrays.asList returns a fixed-size list, so calling add or
         * remove on what the getter returns throws UnsupportedOperationException. A JSON value
         * replaces it with a list that Gson builds.
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(new Integer[]{
                Integer.valueOf(1),
                Integer.valueOf(3),
                Integer.valueOf(5),
                Integer.valueOf(7),
                Integer.valueOf(9)});

        public FavoriteListAd() {
        }

        public String getAdId() {
            return this.adId;
        }

        public List<Integer> getAdInsertRule() {
            return this.adInsertRule;
        }

        public String toString() {
            return "FavoriteListAd{adId='" + this.adId + '\'' + ", adInsertRule=" + this.adInsertRule + '}';
        }
    }

    /**
     * Both rt and ric start at 240000, so the two values are equal until a setter or the JSON
     * changes one of them.
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000;
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000;

    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    /**
     * No initializer, so this is null when the sensWords key is absent, and callers of the getter
     * must allow for null.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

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
    private long requestConfigInterval = 43200000;

    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000;

    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    /**
     * Read as a flag by isAutoPlayEnable. Only the value 1 counts as enabled, so a value of 2
     * reads as disabled.
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    /**
     * No initializer, so this is null unless the JSON carries cbsmallvideo.
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    /**
     * The nested configs are created up front, so their getters return a usable object with its
     * own defaults when the JSON omits the key.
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
    @Expose
    @SerializedName("amam")// 应用市场审核模式，1为开，0为关，默认0
    private Integer appMarketAuditMode;
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    public int getBdAdPercentage() {
        return this.bdAdPercentage;
    }

    public int getCacheNumber() {
        return this.cacheNumber;
    }

    public FavoriteListAd getFavoriteListAd() {
        return this.favoriteListAd;
    }

    public FullscreenCfg getFullscreenCfg() {
        return this.fullscreenCfg;
    }

    public HistoryListAd getHistoryListAd() {
        return this.historyListAd;
    }

    public long getLogUpLoadInterval() {
        return this.logUpLoadInterval;
    }

    public int getMixedListContent() {
        return this.mixedListContent;
    }

    public long getRefreshInterval() {
        return this.refreshInterval;
    }

    public long getRefreshIntervalChange() {
        return this.refreshIntervalChange;
    }

    public int getRefreshNumber() {
        return this.refreshNumber;
    }

    public int getRemainNumberLoad() {
        return this.remainNumberLoad;
    }

    public long getRequestConfigInterval() {
        return this.requestConfigInterval;
    }

    public List<String> getSensitiveWords() {
        return this.sensitiveWords;
    }

    public int getUndefaultChannelSupportCache() {
        return this.undefaultChannelSupportCache;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return this.vBottomAdCfg;
    }

    public boolean isAggregationEnable() {
        return (this.aggregationEnable == 1);
    }

    /**
     * Passes false, so an instance marked isDefault always reports false from this overload.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    public boolean isAutoPlayEnable() {
        return (this.autoPlayEnable == 1);
    }

    public boolean isDownAPPConfirmPolicy() {
        return (this.downAPPConfirmPolicy == 1);
    }

    /**
     * Setters exist for only some fields. The rest, including all the flags and nested configs,
     * change only through deserialization.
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

    public void setRefreshIntervalChange(long _change) {
        this.refreshIntervalChange = _change;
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

    /**
     * Prints only the scalar settings and sensitiveWords. The flags, the nested ad configs and
     * smallVideoCrystalBall are left out.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(InfoStreamConfigBean.class.getSimpleName());
        stringBuilder.append(" { ");
        stringBuilder.append("refreshInterval=");
        stringBuilder.append(this.refreshInterval);
        stringBuilder.append(" ");
        stringBuilder.append("sensitiveWords=");
        stringBuilder.append(this.sensitiveWords);
        stringBuilder.append(" ");
        stringBuilder.append("refreshNumber=");
        stringBuilder.append(this.refreshNumber);
        stringBuilder.append(" ");
        stringBuilder.append("remainNumberLoad=");
        stringBuilder.append(this.remainNumberLoad);
        stringBuilder.append(" ");
        stringBuilder.append("cacheNumber=");
        stringBuilder.append(this.cacheNumber);
        stringBuilder.append(" ");
        stringBuilder.append("bdAdPercentage=");
        stringBuilder.append(this.bdAdPercentage);
        stringBuilder.append(" ");
        stringBuilder.append("undefaultChannelSupportCache=");
        stringBuilder.append(this.undefaultChannelSupportCache);
        stringBuilder.append(" ");
        stringBuilder.append("requestConfigInterval=");
        stringBuilder.append(this.requestConfigInterval);
        stringBuilder.append(" ");
        stringBuilder.append("}");
        stringBuilder.append(" ");
        return stringBuilder.toString();
    }

    /**
     * For a default-marked instance, the stored value is ignored and the argument is returned, so
     * isAppMarketAuditMode(true) gives true. Otherwise null gives false, 1 gives true, and 0 or
     * any other value, such as 2, gives false.
     */
    public boolean isAppMarketAuditMode(boolean isfromDb) {
        if (isDefault) {
            return isfromDb;
        }
        if (appMarketAuditMode == null)
            return false;

        if (appMarketAuditMode == 0)
            return false;
        if (appMarketAuditMode == 1)
            return true;
        return false;
    }

    public String getSmallVideoCrystalBall() {
        return this.smallVideoCrystalBall;
    }

    /**
     * Used by Gson. It leaves isDefault false, so a bean parsed from JSON follows the amam value
     * unless the JSON sets isDefault itself.
     */
    public InfoStreamConfigBean() {
    }

    /**
     * Marks the instance as built-in defaults rather than received data. InfoStreamConfigResponse
     * builds its starting bean through this constructor with true.
     */
    public InfoStreamConfigBean(boolean isDefaults) {
        this.isDefault = isDefaults;
    }
}
