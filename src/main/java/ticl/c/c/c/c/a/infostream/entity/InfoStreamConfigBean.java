/*
 * Holds the info stream configuration that Gson fills from the JSON keys named by @SerializedName.
 * When a key is absent, the field initializers supply the value. Three nested beans hold ad
 * settings for list views, and the outer getters hand out those instances as they are, not copies.
 * Integer flags become booleans by comparing them to 1. The audit-mode check looks at isDefault
 * first, so a placeholder bean answers with the caller's fallback instead of its own fields. The
 * setters let other code change counts and intervals after parsing.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * Boxed, so a missing key leaves it null rather than 0.
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;
    /**
     * Counts as on only when it is exactly 1. The default 0, or a value such as 2, makes
     * isAggregationEnable return false.
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;
    /**
     * Defaults to 100 when the key is absent. getBdAdPercentage returns it raw, with no range
     * check here.
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;
    /**
     * Defaults to 1, so isDownAPPConfirmPolicy is true unless the JSON sends another number.
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;
    /**
     * Starts as a FavoriteListAd with the rule 1,3,5,7,9. A JSON object under this key replaces it
     * with one built by the same constructor, so inner keys the JSON leaves out keep those
     * defaults.
     */
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();
    /**
     * Marks a placeholder bean. While it is true, isAppMarketAuditMode ignores appMarketAuditMode
     * entirely.
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;
    /**
     * HistoryListAd declares no constructor, so unlike FavoriteListAd its rule list starts null.
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000;
    /**
     * Kept apart from refreshInterval even though both default to 240000. Each has its own getter
     * and setter, and nothing here ties one to the other.
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000;
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 43200000;
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000;
    /**
     * Has no initializer, so getSensitiveWords returns null, not an empty list, when the key is
     * missing.
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();

    @Keep
    public static class ListVBottomAd implements Serializable {
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay;
        @Expose
        @SerializedName("adInsertRule")
        private int  adInsertRule;
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay;
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval;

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

        /**
         * Gson builds this class through this constructor, so these defaults (7000, 0, 70000 and
         * 30000) survive for every key the JSON omits.
         */
        public ListVBottomAd(){
            super();
            adFirstShowDelay = 7000;
            adInsertRule = 0;
            adRepeatDelay = 70000;
            adShakeInterval = 30000;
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

    @Keep
    public static class FavoriteListAd implements Serializable{
        @Expose
        @SerializedName("adId")
        private String adId;
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public String getAdId() {
            return this.adId;
        }

        public List<Integer> getAdInsertRule() {
            return this.adInsertRule;
        }

        public FavoriteListAd(){
            super();
            // Arrays.asList gives a fixed-size list, so calling add or remove on the list from
            // getAdInsertRule throws UnsupportedOperationException. A parsed list from Gson
            // replaces it outright.
            adInsertRule = Arrays.asList(1,3,5,7,9);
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
     * With no declared constructor, adId and adInsertRule start null, so both getters can return
     * null when the JSON omits those keys.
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
            return this.adId;
        }

        public List<Integer> getAdInsertRule() {
            return this.adInsertRule;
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
        return refreshIntervalChange;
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

    public String getSmallVideoCrystalBall() {
        return this.smallVideoCrystalBall;
    }

    public int getUndefaultChannelSupportCache() {
        return this.undefaultChannelSupportCache;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return this.vBottomAdCfg;
    }

    public boolean isAggregationEnable() {
        return this.aggregationEnable == 1;
    }

    /**
     * Passes false as the fallback, so a placeholder bean reports audit mode as off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    public boolean isAutoPlayEnable() {
        return this.autoPlayEnable == 1;
    }

    public boolean isDownAPPConfirmPolicy() {
        return this.downAPPConfirmPolicy == 1;
    }

    public void setCacheNumber(int number) {
        this.cacheNumber = number;
    }

    public void setLogUpLoadInterval(long interval) {
        this.logUpLoadInterval = interval;
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public void setRefreshIntervalChange(long refreshIntervalChange) {
        this.refreshIntervalChange = refreshIntervalChange;
    }

    public void setRefreshNumber(int number) {
        this.refreshNumber = number;
    }

    public void setRemainNumberLoad(int number) {
        this.remainNumberLoad = number;
    }

    public void setRequestConfigInterval(long interval) {
        this.requestConfigInterval = interval;
    }

    public void setUndefaultChannelSupportCache(int supportState) {
        this.undefaultChannelSupportCache = supportState;
    }

    /**
     * Prints only the scalar counts, intervals and sensitive words. The nested ad beans, the flags
     * and isDefault are left out.
     */
    @Override
    public String toString() {
        return InfoStreamConfigBean.class.getSimpleName() + " { refreshInterval=" + this.refreshInterval + " sensitiveWords=" + this.sensitiveWords + " refreshNumber=" + this.refreshNumber + " remainNumberLoad=" + this.remainNumberLoad + " cacheNumber=" + this.cacheNumber + " bdAdPercentage=" + this.bdAdPercentage + " undefaultChannelSupportCache=" + this.undefaultChannelSupportCache + " requestConfigInterval=" + this.requestConfigInterval + " } ";
    }

    /**
     * For a placeholder bean, returns noConnectState unchanged whatever is stored. Otherwise only
     * a stored 1 gives true. Null, 0 and any other number such as 2 all fall through to false. The
     * null check runs first, so unboxing never meets null.
     */
    public boolean isAppMarketAuditMode(boolean noConnectState) {
        if (this.isDefault) {
            return noConnectState;
        }
        if (this.appMarketAuditMode != null) {
            if (this.appMarketAuditMode == 0) {
                return false;
            }
            if (this.appMarketAuditMode == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * InfoStreamConfigResponse uses this to preset its data with isDefault true.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Gson instantiates beans through this constructor, so the field initializers run and
     * isDefault stays false unless the JSON sets it.
     */
    public InfoStreamConfigBean() {
    }
}
