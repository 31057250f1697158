/*
 * Holds the info-stream settings parsed from a JSON config through Gson's SerializedName keys.
 * Each field starts with a fallback value, and that value stays when its key is absent because
 * Gson builds the object through the public no-argument constructor. Three nested ad-config types,
 * for the list video bottom, favourites and history, are held as fields that start with their own
 * defaults. Integer flags are read through boolean getters that accept only 1. The app-market
 * audit flag is resolved against the isDefault marker, which separates a locally built placeholder
 * from parsed data.
 */
package tibl.d.d.d.d.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 信息流的配置数据
 */
@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * 刷新时间间隔
     * 可配置，单位为毫秒，默认为4分钟
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000;
    /**
     * 刷新更新时间间隔
     * 可配置，单位为毫秒，默认为4分钟
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000;
    /**
     * 敏感词
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;
    /**
     * 刷新次数
     * 可配置，前端刷新几次
     */
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;
    /**
     * 自定义文章 vs 百度信息流 比例
     */
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;
    /**
     * 余量控制，默认3条
     */
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;
    /**
     * 预加载数据数量
     * 指一次预加载多少数据，默认30条
     */
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;
    /**
     * 不在默认频道时是否支持缓存
     * 1 是，0 否
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;
    /**
     * 配置文件刷新时间
     * 单位毫秒，默认12小时
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 43200000L;
    /**
     * 日志上传间隔时间
     * 单位毫秒，默认15分钟
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000L;

    /**
     * 百度广告占比
     * 范围 0-100
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    /**
     * 视频自动播放开关 0:否; 1:是
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    /**
     * 下载安装确认弹窗 0:否; 1:是
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;
    /**
     * 聚合开关 0:否; 1:是
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;
    /**
     * 全屏播放视频广告配置
     */
    @Expose
    @SerializedName("fullscreenCfg")
    private FullscreenCfg fullscreenCfg = new FullscreenCfg();
    /**
     * 列表页视频底部广告配置
     */
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg = new ListVBottomAd();
    /**
     * 收藏界面广告配置
     */
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd = new FavoriteListAd();
    /**
     * 历史记录界面广告配置
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd = new HistoryListAd();
    /**
     * 小视频底部水晶球入口
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;
    /**
     * 应用市场上架审核模式:0:否; 1:是
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * 是否使用默认配置文件数据
     */
    @Expose
    @SerializedName("isDefault")
    private boolean isDefault = false;

    /**
     * Used for parsed configs: it leaves isDefault false, so isAppMarketAuditMode reads the
     * server's amam value instead of echoing its argument.
     */
    public InfoStreamConfigBean() {

    }

    /**
     * Passing true marks a placeholder built only from the field defaults; isAppMarketAuditMode
     * then returns whatever its caller passes in and ignores amam.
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
     * The field starts as a FavoriteListAd holding its own defaults, so it is non-null when the
     * config has no favoriteListAd key.
     */
    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    public FullscreenCfg getFullscreenCfg() {
        return fullscreenCfg;
    }

    /**
     * The field starts non-null like the other ad sub-configs, but the HistoryListAd it holds has
     * no default insert-rule list.
     */
    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    /**
     * The default 900000 ms is 15 × 60 × 1000, fifteen minutes.
     */
    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    /**
     * Milliseconds; the default 240000 is 4 × 60 × 1000, four minutes, and setRefreshInterval
     * stores any value without a bounds check.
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

    /**
     * The default 43200000 ms is 12 × 3600 × 1000, twelve hours.
     */
    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    /**
     * The field has no initialiser, so this returns null when the config carries no sensWords key;
     * callers must handle null as well as an empty list.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    /**
     * Null when the config has no cbsmallvideo key, since the field has no initialiser.
     */
    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    /**
     * Returned as the raw int flag, unlike the boolean getters, so values other than 0 and 1 pass
     * through unchanged.
     */
    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    public ListVBottomAd getVBottomAdCfg() {
        return vBottomAdCfg;
    }

    /**
     * Only exactly 1 counts as enabled; 0, a missing key (default 0) or any other number such as 2
     * gives false.
     */
    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    /**
     * 默认不是应用市场审核模式
     */
    public boolean isAppMarketAuditMode() {
        // Passes false, so a placeholder config (isDefault true) reports no audit mode, while a
        // parsed config goes by its amam value.
        return isAppMarketAuditMode(false);
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * The default is 1, so confirmation is on unless the config sends some other value.
     */
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    /**
     * Setters exist only for the numeric fields below; the flags, lists and ad sub-configs have no
     * setter in this class.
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
        // Prints only refreshInterval, sensitiveWords, refreshNumber, remainNumberLoad,
        // cacheNumber, bdAdPercentage, undefaultChannelSupportCache and requestConfigInterval;
        // isDefault, the other flags and the nested ad configs are left out.
        StringBuilder builder = new StringBuilder();
        builder.append(InfoStreamConfigBean.class.getSimpleName());
        builder.append(" { ");
        builder.append("refreshInterval=");
        builder.append(refreshInterval);
        builder.append(" ");
        builder.append("sensitiveWords=");
        builder.append(sensitiveWords);
        builder.append(" ");
        builder.append("refreshNumber=");
        builder.append(refreshNumber);
        builder.append(" ");
        builder.append("remainNumberLoad=");
        builder.append(remainNumberLoad);
        builder.append(" ");
        builder.append("cacheNumber=");
        builder.append(cacheNumber);
        builder.append(" ");
        builder.append("bdAdPercentage=");
        builder.append(bdAdPercentage);
        builder.append(" ");
        builder.append("undefaultChannelSupportCache=");
        builder.append(undefaultChannelSupportCache);
        builder.append(" ");
        builder.append("requestConfigInterval=");
        builder.append(requestConfigInterval);
        builder.append(" ");
        builder.append("} ");
        return builder.toString();
    }

    /**
     * 是否应用市场上架审核模式
     */
    public boolean isAppMarketAuditMode(boolean hasLockedAdRequest) {
        //默认数据直接返回传入值
        if (isDefault) {
            // A placeholder config echoes the caller's value: isAppMarketAuditMode(true) returns
            // true, and the no-argument overload returns false.
            return hasLockedAdRequest;
        }
        // amam is an Integer, so a missing key leaves it null; this check must come before the
        // comparisons, which unbox the value and would throw NullPointerException on null.
        if (appMarketAuditMode == null) {
            return false;
        }
        // Only 1 means audit mode; 0 and any other value, for example 2, return false.
        if (appMarketAuditMode == 0) {
            return false;
        } else if (appMarketAuditMode == 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 列表页视频底部广告
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        /**
         * 底部广告区域首次展示时机（在播放了xxx时间后展示）
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000;

        /**
         * 服务端配置的广告刷新时间间隔
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000L;

        /**
         * 广告摇一摇交互区域摇一摇滚动切换间隔
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000L;

        /**
         * 广告展示效果：0普通 1摇一摇
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;

        /**
         * The defaults 7000, 70000 and 30000 apply when their keys are absent; the first is an
         * int, the other two are long.
         */
        public int getAdFirstShowDelay() {
            return adFirstShowDelay;
        }

        /**
         * Per the field comment, 0 is the plain display and 1 the shake style; any other value is
         * returned as is.
         */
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
     * 收藏界面广告配置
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
         * 广告插入规则
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule = Arrays.asList(1, 3, 5, 7, 9);

        /**
         * Null when the config has no adId key, since the field has no initialiser.
         */
        public String getAdId() {
            return adId;
        }

        /**
         * 获取插入规则
         *
         * @return 插入规则
         */
        public List<Integer> getAdInsertRule() {
            // Defaults to 1, 3, 5, 7, 9 from Arrays.asList, a fixed-size list on which set works
            // but add or remove throws UnsupportedOperationException; a parsed adInsertRule
            // replaces it.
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
     * 浏览历史记录界面广告配置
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
         * 广告插入规则
         */
        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public String getAdId() {
            return adId;
        }

        /**
         * 获取插入规则
         *
         * @return 插入规则
         */
        public List<Integer> getAdInsertRule() {
            // Unlike FavoriteListAd there is no default here, so this is null whenever the
            // adInsertRule key is absent.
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
