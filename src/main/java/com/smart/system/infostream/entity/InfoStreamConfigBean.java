/*
 * Holds the info-stream feature configuration that Gson fills from JSON under short server keys,
 * with each field's initializer serving as the value when that key is absent. Callers read it
 * through getters that turn 0/1 integer flags into booleans, clamp some numeric ranges, and
 * replace missing nested objects with fresh default instances. Those lazy getters store the new
 * instance back in the field, so later calls and toString see the same object. Static nested
 * classes model the sub-objects for list video bottom ads, favorite and history list ads, URL
 * filters and news detail settings. The isDefault flag, set by the boolean constructor or by the
 * JSON, changes how the audit-mode check answers.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.data.config.DrawVideoRulesConfigBean;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.data.config.InfoAdConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@Keep
public class InfoStreamConfigBean implements Serializable {

    /**
     * 单位：毫秒
     * 刷新间隔
     * 默认值：240000 ，4分钟
     */
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000L;

    /**
     * 单位：毫秒
     * 刷新频率（两次自动刷新的最短间隔）
     * 默认值：240000 ，4分钟
     */
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000L;

    /**
     * 定义在当前Tab下，刷新一次之后的条目总数
     */
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    /**
     * 列表混合展示内容配置
     * 默认值：8
     */
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    /**
     * 单次刷新时，条目少于该值时，请求剩余条目
     */
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;

    /**
     * 最多缓存的条目数
     */
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;

    /**
     * 非默认频道是否支持缓存
     * 0：不支持、1：支持
     */
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;

    /**
     * 单位：毫秒
     * 默认值：12个小时
     */
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 12 * 3600 * 1000L;

    /**
     * 单位：毫秒
     * 默认值：15分钟
     */
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 15 * 60 * 1000L;

    /**
     * 信息流百度广告的展示比例
     * 默认值：100 ，代表100%展示百度广告
     */
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    /**
     * 小视频水晶球广告位id
     */
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    /**
     * 应用市场是否上线，“1”代表上线
     */
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    /**
     * 图文tab视频是否自动播放
     * 默认不自动播放
     */
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    /**
     * Read through isDownAPPConfirmPolicy, which is true only for exactly 1. The default of 1
     * makes it true when the server omits the downconfirm key, and a value such as 2 reads as
     * false.
     */
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    /**
     * 聚合开关
     * 默认开关关闭
     */
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    /**
     * 全屏视频配置
     */
    @Expose
    @SerializedName("fullvCfg")
    private FullscreenVideoConfigBean fullvCfg;

    /**
     * 信息流列表视频底部广告
     */
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg;

    /**
     * 信息流广告配置
     */
    @Expose
    @SerializedName("adCfg")
    private InfoAdConfigBean adConfig;

    /**
     * Never returns null. When adCfg was absent or null in the JSON, a new InfoAdConfigBean from
     * its no-arg constructor is stored and returned. Every later call therefore returns that same
     * instance, and toString prints it instead of null.
     */
    public @NonNull InfoAdConfigBean getAdConfig() {
        if (adConfig == null) {
            adConfig = new InfoAdConfigBean();
        }
        return adConfig;
    }

    /**
     * 我的收藏-信息流配置
     */
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd;

    /**
     * 搜索历史-信息流配置
     */
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd;

    /**
     * 敏感词
     */
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    /**
     * Kept apart from sensitiveWords under its own key. It has no initializer, so
     * getNativeAdSensWords returns null when the server omits nativeAdSensWords.
     */
    @Expose
    @SerializedName("nativeAdSensWords")
    private List<String> nativeAdSensWords;

    /**
     * 是否为默认配置
     */
    @Expose
    @SerializedName("isDefault")
    private boolean mIsDefault = false;

    /**
     * 需要预加载的广告位id
     */
    @Expose
    @SerializedName("preloadAds")
    private List<String> mPreloadAds;

    /**
     * 文章和图集卡标题折叠行数
     */
    @Expose
    @SerializedName("textMaxLines")
    private int textMaxLines = 3;

    /**
     * 推荐阅读标题折叠行数
     */
    @Expose
    @SerializedName("relatedTextMaxLines")
    private int relatedTextMaxLines = 2;

    /**
     * 文章卡片和图集卡片折叠展开和收起功能
     */
    @Expose
    @SerializedName("addClickToReadMore")
    private int addClickToReadMore = 1;

    /**
     * WebView页面正文解析的JS代码
     */
    @Expose
    @SerializedName("webParseJsFunction")
    private String webParseJsFunction = "function() {\n" +
            "        var url = window.location.href;\n" +
            "        console.log(\"url:\" + url);\n" +
            "        var content = \"\";\n" +
            "        if (url.includes(\"https://cpu.baidu.com/\")) {\n" +
            "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
            "            if (articleElement == null || articleElement.childNodes == null) {\n" +
            "                console.log(\"article节点为null\");\n" +
            "                return { \"content\": null };\n" +
            "            }\n" +
            "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
            "                var child = articleElement.childNodes[i];\n" +
            "                var hasClassAttribute = child.nodeType == 1 && child.hasAttribute('class');\n" +
            "                console.log(\"nodeName:\" + child.nodeName + \", hasChildNodes:\" + child.hasChildNodes() + \", hasClassAttribute:\" + hasClassAttribute + \", textContent:\" + child.textContent);\n" +
            "                if (child.nodeName == \"DIV\" && !hasClassAttribute) {\n" +
            "                    content += child.textContent;\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else if (url.includes(\"https://4g.baizhan.net/\")) {\n" +
            "            var divNews = document.getElementById(\"news\");\n" +
            "            console.log(\"divNews:\" + divNews.nodeName);\n" +
            "            if (divNews) {\n" +
            "                if (divNews.childNodes != null) {\n" +
            "                    for (var i = 0; i < divNews.childNodes.length; i++) {\n" +
            "                        var child = divNews.childNodes[i];\n" +
            "                        if (child.nodeName == \"P\") {\n" +
            "                            console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
            "                            content += child.textContent;\n" +
            "                        }\n" +
            "                    }\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else if (url.includes(\"://open.toutiao.com\")) {\n" +
            "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" +
            "            if (articleElement == null || articleElement.childNodes == null) {\n" +
            "                console.log(\"article节点为null\");\n" +
            "                return { \"content\": null };\n" +
            "            }\n" +
            "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" +
            "                var child = articleElement.childNodes[i];\n" +
            "                if (child.nodeName == \"P\") {\n" +
            "                    console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" +
            "                    content += child.textContent;\n" +
            "                }\n" +
            "            }\n" +
            "            return { \"content\": content };\n" +
            "        } else {\n" +
            "            return { \"content\": null };\n" +
            "        }\n" +
            "    }";

    /**
     * 后台配置的反馈选项
     */
    @Expose
    @SerializedName("feedbackOpts")
    private List<FeedbackOptionBean> feedbackOptions;

    /**
     * 系统级信息流过滤器
     */
    @Expose
    @SerializedName("filter")
    private FilterBean filterBean;

    /**
     * 视频详情页播放器是否吸顶
     */
    @Expose
    @SerializedName("videoSticky")
    private int videoDetailPlayerSticky = 0;

    /**
     * 百度信息流视频详情配置
     */
    @Expose
    @SerializedName("baiduNewsConfig")
    private BaiduNewsConfigBean baiduNewsConfigBean;

    /**
     * Uses the same lazy default as getAdConfig. The three delegating getters further down all go
     * through this method, so they never meet a null nested bean. Without server data they read
     * its defaults: 0 percent, 1,200,000 ms, and native mode off.
     */
    public BaiduNewsConfigBean getBaiduNewsConfigBean() {
        if (baiduNewsConfigBean == null) {
            baiduNewsConfigBean = new BaiduNewsConfigBean();
        }
        return baiduNewsConfigBean;
    }

    /**
     * 标题、图集、文章、图块样式中，类型为纵向长条样式文章详情页切换文本折叠展开后距离屏幕底部的距离
     */
    @Expose
    @SerializedName("expandTxtHeight")
    private Integer detailExpandTextHeight;

    /**
     * 标题、图集、文章、图块样式中，类型为竖向图片样式文章详情页切换文本折叠展开后最下方的图片距离文字的倍数
     */
    @Expose
    @SerializedName("expandTxtMpl")
    private Float detailExpandTextMultiple;

    /**
     * 标题、图集、文章、图块样式中，类型为竖向图片样式文章详情页文本展开后内容的最下部距屏幕底部的距离
     */
    @Expose
    @SerializedName("dpetbmb")
    private int detailExpandTxtMarginBottom = 170;

    /**
     * 详情页启用刷新的文章页类型，暂时刷新类型为文本下方展示大图样式的文章页底部穿插刷新AD功能
     * 0表示不刷新，1表示刷新
     */
    @Expose
    @SerializedName("drtba")
    private int detailRefreshTextBottomAd = 0;

    /**
     * 详情页是否展示搜索框，还需搜索功能可用
     * 0表示关闭，1表示开启
     */
    @Expose
    @SerializedName("dpssb")
    private int showSearchBoxEnabled = 0;

    /**
     * Web原生详情页中WebView的顶部边距，取值限制在0~30之间
     */
    @Expose
    @SerializedName("wndpwmt")
    private int webNativeDetailWebMarginTop = 12;

    /**
     * 是否开启信息流API请求RSS重试机制
     * 0表示不开启，1表示开启,默认是不开启
     **/
    @Expose
    @SerializedName("apirssretry")
    private int apiRssRetry = 0;

    /**
     * 是否开启语音输入，默认是开启
     * 0表示不开启，1表示开启
     */
    @Expose
    @SerializedName("voiceEnabled")
    private int voiceEnabled = 1;

    /**
     * 请求处理超时，单位毫秒
     */
    @Expose
    @SerializedName("newsReqTimeout")
    @Deprecated
    private long newsRequestProcessTimeout = 10 * 1000L;

    /**
     * 请求总耗时,包括超时重连,重连接口，重连延时等
     */
    @Expose
    @SerializedName("nrtt")
    private long newsRequestTotalTimeout = 20 * 1000L;

    /**
     * 单次API请求超时
     */
    @Expose
    @SerializedName("nrst")
    private long newsRequestSingleTimeout = 10 * 1000L;

    /**
     * 信息流启用右侧滑动开启或关闭沉浸式全屏功能开关
     */
    @Expose
    @SerializedName("swipetfs")
    private int swipeToggleFullScreenEnabled = 1;


    /**
     * 信息流Tab内容接口刷新时间间隔（多久重新请求数据），单位毫秒
     */
    @Expose
    @SerializedName("nwcto")
    private long newsWidgetContentTimeout = 8 * 3600 * 1000L;

    /**
     * 详情页播放器组件顶部文章标题位置的广告，距离组件创建出来后多久展示
     * -1 标识完全不可视，0 标识组建创建时展示
     */
    @Expose
    @SerializedName("vdtasd")
    private long videoDetailTitleAdStartDelay = -1L;

    /**
     * 视频详情页面自动播放的视频个数
     */
    @Expose
    @SerializedName("vdapvc")
    private int videoDetailAutoPlayVideoCount = 0;

    /**
     * Draw视频流配置
     */
    @Expose
    @SerializedName("drawVideoCfg")
    private DrawVideoRulesConfigBean drawVideoConfigBean;

    /**
     * Draw视频流是否支持加载更多
     */
    @Expose
    @SerializedName("dvlme")
    private int drawVideoLoadMoreEnabled = 1;

    /**
     * 上文下图样式的字数
     */
    @Expose
    @SerializedName("ttbiw")
    private Integer topTxtBottomImgWords;

    /**
     * 是否开启视频缓存
     */
    @Expose
    @SerializedName("videoCacheEnabled")
    private int videoCacheEnabled = 1;

    /**
     * 是否上报视频播放器错误
     */
    @Expose
    @SerializedName("reportVpErr")
    private int reportVideoPlayerError = 1;

    /**
     * 是否上报视频缓存日志
     **/
    @Expose
    @SerializedName("rvcldzk")
    private int reportVideoCacheLogs  = 0;

    /**
     * 视频播放器实现：media_player 或 ijk_player
     */
    @Expose
    @SerializedName("videoPlayerImpl")
    private String videoPlayerImpl = MEDIA_PLAYER;

    /**
     * Default for videoPlayerImpl, one of the two recognised player names.
     */
    public static final String MEDIA_PLAYER = "media_player";

    /**
     * Alternative player name. getVideoPlayerImpl returns whatever string the server sent, without
     * checking it against these two constants.
     */
    public static final String IJK_PLAYER = "ijk_player";

    /**
     * 是否使用百度信息流详情页, 0表示禁用，1表示启用
     */
    @Expose
    @SerializedName("useBdDetail")
    private int useBaiduNewsDetailPage = 0;

    /**
     * Reads fields directly, not through the getters. A lazily created nested bean prints as null
     * until its getter has run, and textMaxLines prints its raw, unclamped value.
     */
    @Override
    public String toString() {
        // Covers only part of the state: fields such as mPreloadAds, the request timeouts and the
        // detail-page margins are not in the output.
        return "InfoStreamConfigBean{" +
                "refreshInterval=" + refreshInterval +
                ", refreshIntervalChange=" + refreshIntervalChange +
                ", refreshNumber=" + refreshNumber +
                ", mixedListContent=" + mixedListContent +
                ", remainNumberLoad=" + remainNumberLoad +
                ", cacheNumber=" + cacheNumber +
                ", undefaultChannelSupportCache=" + undefaultChannelSupportCache +
                ", requestConfigInterval=" + requestConfigInterval +
                ", logUpLoadInterval=" + logUpLoadInterval +
                ", bdAdPercentage=" + bdAdPercentage +
                ", smallVideoCrystalBall='" + smallVideoCrystalBall + '\'' +
                ", appMarketAuditMode=" + appMarketAuditMode +
                ", autoPlayEnable=" + autoPlayEnable +
                ", downAPPConfirmPolicy=" + downAPPConfirmPolicy +
                ", aggregationEnable=" + aggregationEnable +
                ", fullvCfg=" + fullvCfg +
                ", vBottomAdCfg=" + vBottomAdCfg +
                ", favoriteListAd=" + favoriteListAd +
                ", historyListAd=" + historyListAd +
                ", sensitiveWords=" + sensitiveWords +
                ", nativeAdSensWords=" + nativeAdSensWords +
                ", isDefault=" + mIsDefault +
                ", textMaxLines=" + textMaxLines +
                ", relatedTextMaxLines=" + relatedTextMaxLines +
                ", addClickToReadMore=" + addClickToReadMore +
                ", webParseJsFunction='" + webParseJsFunction + '\'' +
                ", feedbackOptions=" + feedbackOptions +
                ", filterBean=" + filterBean +
                ", videoDetailPlayerSticky=" + videoDetailPlayerSticky +
                ", videoDetailConfigBean=" + baiduNewsConfigBean +
                ", videoDetailTitleAdStartDelay=" + videoDetailTitleAdStartDelay +
                ", voiceEnabled=" + voiceEnabled +
                ", adConfig=" + adConfig +
                ", videoPlayerImpl='" + videoPlayerImpl + '\'' +
                '}';
    }

    /**
     * Gson uses this no-arg constructor when it is present, so every field initializer runs and
     * any key missing from the JSON keeps its default, including mIsDefault = false.
     */
    public InfoStreamConfigBean() {
    }

    /**
     * Passes false as the fallback. A default config therefore reports false, and a server config
     * reports true only when amam is exactly 1.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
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

    public int getMixedListContent() {
        return mixedListContent;
    }

    public int getRemainNumberLoad() {
        return remainNumberLoad;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }

    /**
     * Like every 0/1 flag in this class, only the exact value 1 means enabled; 0, 2 or -1 all give
     * false. With the default 0, autoplay is off unless the server sends 1.
     */
    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    /**
     * Lazy default like getAdConfig: a missing fullvCfg becomes a new FullscreenVideoConfigBean
     * that is kept for later calls.
     */
    @NonNull
    public FullscreenVideoConfigBean getFullscreenVideoConfigBean() {
        if (fullvCfg == null) {
            fullvCfg = new FullscreenVideoConfigBean();
        }
        return fullvCfg;
    }

    public ListVBottomAd getVBottomAdCfg() {
        if (vBottomAdCfg == null) {
            vBottomAdCfg = new ListVBottomAd();
        }
        return vBottomAdCfg;
    }

    /**
     * Unlike the lazy getters, this one creates no default: it returns null when favoriteListAd is
     * absent, so callers must check.
     */
    @Nullable
    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    /**
     * Returns null when historyListAd is absent. Even when the object is present, its adInsertRule
     * can be null, since that field has no initializer.
     */
    @Nullable
    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    /**
     * Returns the deserialized list itself rather than a copy, or null when sensWords is absent.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public List<String> getNativeAdSensWords() {
        return nativeAdSensWords;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    /**
     * Returns the stored list of ad ids to preload, or null when preloadAds is absent.
     */
    @Nullable
    public List<String> getPreloadAds() {
        return mPreloadAds;
    }

    /**
     * Clamps the title fold to between 2 and 4 lines: a server value of 6 gives 4, 1 gives 2, and
     * the default 3 stays 3.
     */
    public int getTextMaxLines() {
        return Math.max(2, Math.min(4, textMaxLines));
    }

    public boolean addClickToReadMore() {
        return addClickToReadMore == 1;
    }

    /**
     * Uses the same 2 to 4 clamp as getTextMaxLines; the default 2 is already the lower bound.
     */
    public int getRelatedTextMaxLines() {
        return Math.max(2, Math.min(4, relatedTextMaxLines));
    }

    /**
     * The default script reads the page URL and handles three host patterns. For two of them it
     * joins the text of P children: under the element with id news, or under the first article
     * element. For the third it joins DIV children of the first article that have no class
     * attribute. It returns an object with a content key, with content null for any other page or
     * a missing article. The server can replace the whole script through webParseJsFunction.
     */
    public String getWebParseJsFunction() {
        return webParseJsFunction;
    }

    @Nullable
    public List<FeedbackOptionBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    /**
     * Returns null when the filter key is absent, and each of its two lists is separately null
     * when not sent.
     */
    public FilterBean getFilterBean() {
        return filterBean;
    }

    public boolean isVideoDetailPlayerSticky() {
        return videoDetailPlayerSticky == 1;
    }

    /**
     * Delegates to the lazily created nested bean, so with no server data this returns 0.
     */
    public int getBaiduNewsNativeOpenPercent() {
        return getBaiduNewsConfigBean().getNativeOpenPercent();
    }

    /**
     * Returns 1,200,000 (20 minutes) from the nested bean's default when the server sent nothing.
     */
    public long getBaiduVideoUrlDuration() {
        return getBaiduNewsConfigBean().getVideoUrlDuration();
    }

    /**
     * True only when the nested nativeOpen value is exactly 1.
     */
    public boolean isBaiduNewsNativeOpen() {
        return getBaiduNewsConfigBean().isNativeOpen();
    }

    /**
     * Boxed Integer, so null means not configured, which callers can tell apart from an explicit
     * 0.
     */
    @Nullable
    public Integer getDetailExpandTextHeight() {
        return detailExpandTextHeight;
    }

    /**
     * Boxed Float for the same reason: null stands for an absent expandTxtMpl key.
     */
    @Nullable
    public Float getDetailExpandTextMultiple() {
        return detailExpandTextMultiple;
    }

    /**
     * 取值限制在0~360之间
     */
    public int getDetailExpandTxtMarginBottom() {
        // Clamps into 0 to 360: -20 becomes 0, 500 becomes 360, and the default 170 passes
        // through.
        return Math.min(Math.max(0, detailExpandTxtMarginBottom), 360);
    }

    /**
     * True only for exactly 1; the default 0 leaves the bottom-ad refresh off.
     */
    public boolean supportDetailRefreshTextBottomAd() {
        return detailRefreshTextBottomAd == 1;
    }

    /**
     * Enforces the 0 to 30 range stated on the field: a server value of 45 gives 30, -3 gives 0,
     * and the default 12 is unchanged.
     */
    public int getWebNativeDetailWebMarginTop() {
        return Math.min(Math.max(0, webNativeDetailWebMarginTop), 30);
    }

    /**
     * Both conditions must hold. The SearchSdkManager check runs on every call, so the answer can
     * change while the config stays the same.
     */
    public boolean isShowSearchBoxEnabled() {
        return showSearchBoxEnabled == 1 && SearchSdkManager.getInstance().isSearchEnabled();
    }

    /**
     * True only for exactly 1, so the API retry path is off by default.
     */
    public boolean isApiRssRetry() {
        return apiRssRetry == 1;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled == 1;
    }

    /**
     * The field is deprecated but still deserialized from newsReqTimeout, and this returns 10,000
     * ms when the key is absent.
     */
    public long getNewsRequestProcessTimeout() {
        return newsRequestProcessTimeout;
    }

    /**
     * Returns the raw value, 20,000 ms by default. Nothing here checks that it is at least the
     * single-request timeout.
     */
    public long getNewsRequestTotalTimeout() {
        return newsRequestTotalTimeout;
    }

    /**
     * Default 10,000 ms, half the default total, so two single attempts fit in the default total
     * budget.
     */
    public long getNewsRequestSingleTimeout() {
        return newsRequestSingleTimeout;
    }

    public boolean isSwipeToggleFullScreenEnabled() {
        return swipeToggleFullScreenEnabled == 1;
    }

    /**
     * The default 8 * 3600 * 1000 gives 28,800,000 ms.
     */
    public long getNewsWidgetContentTimeout() {
        return newsWidgetContentTimeout;
    }

    /**
     * Returns the raw value with no clamping, so the -1 default and any other negative number pass
     * through to the caller.
     */
    public long getVideoDetailTitleAdStartDelay() {
        return videoDetailTitleAdStartDelay;
    }

    /**
     * Default 0; the server value is returned unchecked.
     */
    public int getVideoDetailAutoPlayVideoCount() {
        return videoDetailAutoPlayVideoCount;
    }

    public boolean isDrawVideoLoadMoreEnabled() {
        return drawVideoLoadMoreEnabled == 1;
    }

    /**
     * Lazy default: a missing drawVideoCfg becomes a new DrawVideoRulesConfigBean that is kept for
     * later calls.
     */
    @NonNull
    public DrawVideoRulesConfigBean getDrawVideoRulesConfigBean() {
        if (drawVideoConfigBean == null) {
            drawVideoConfigBean = new DrawVideoRulesConfigBean();
        }
        return drawVideoConfigBean;
    }

    /**
     * Boxed so that null signals a missing ttbiw key rather than a word count of zero.
     */
    public Integer getTopTxtBottomImgWords() {
        return topTxtBottomImgWords;
    }

    public boolean isVideoCacheEnabled() {
        return videoCacheEnabled == 1;
    }

    public boolean isReportVideoPlayerError() {
        return reportVideoPlayerError == 1;
    }

    /**
     * Named like a getter but returns a boolean, true only for exactly 1; the default 0 keeps
     * cache log reporting off.
     */
    public boolean getReportVideoCacheLogs() {
        return reportVideoCacheLogs == 1;
    }

    /**
     * Defaults to MEDIA_PLAYER; whatever string the server sends passes through unchanged.
     */
    public String getVideoPlayerImpl() {
        return videoPlayerImpl;
    }

    public boolean isUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage == 1;
    }

    /**
     * Bottom-ad timings for list videos. Without server data the defaults are 7,000 for the first
     * show, 70,000 for the repeat delay and 30,000 for the shake interval. The first delay is an
     * int while the other two are long.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {
        /**
         * 首次展示视频底部广告的延时
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7 * 1000;

        /**
         * 广告插入规则
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0;

        /**
         * 广告重复展示的延时
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70 * 1000L;

        /**
         * 广告抖动间隔
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30 * 1000L;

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
     * When the adInsertRule key is absent, the rule keeps the initializer list 1, 3, 5, 7, 9 built
     * by Arrays.asList. That list is fixed-size, so add or remove on it throws
     * UnsupportedOperationException. A server value replaces the list entirely.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        /**
         * 广告id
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
     * Same shape as FavoriteListAd, but adInsertRule has no initializer, so getAdInsertRule
     * returns null unless the server sends one.
     */
    @Keep
    public static class HistoryListAd implements Serializable {
        /**
         * 广告id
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
     * Carries two lists of URL fragments, one for contains matches and one for prefix matches.
     * Each is null when its key is absent, and the matching itself is done elsewhere.
     */
    @Keep
    public static class FilterBean implements Serializable {

        /**
         * Fragments matched against URLs by containment; null when not configured.
         */
        @Expose
        @SerializedName("filterUrlContains")
        private List<String> filterUrlContains;

        /**
         * Fragments matched as URL prefixes; null when not configured.
         */
        @Expose
        @SerializedName("filterUrlStartsWith")
        private List<String> filterUrlStartsWith;

        public List<String> getFilterUrlContains() {
            return filterUrlContains;
        }

        public List<String> getFilterUrlStartsWith() {
            return filterUrlStartsWith;
        }
    }

    /**
     * News detail-page ad ids and switches. An instance is created on demand by
     * getBaiduNewsConfigBean, so the defaults below apply when the whole object is missing from
     * the JSON.
     */
    @Keep
    public static class BaiduNewsConfigBean implements Serializable {

        /**
         * 文章隐藏折叠的底部广告id
         */
        @Expose
        @SerializedName("vBottomAdId")
        private String vBottomAdId;

        /**
         * 相关阅读中插入的流加载广告id
         */
        @Expose
        @SerializedName("listAdId")
        private String listAdId;

        /**
         * 相关阅读中插入的悬浮广告id
         */
        @Expose
        @SerializedName("floatAdId")
        private String floatAdId;

        /**
         * 悬浮广告类型
         */
        @Expose
        @SerializedName("floatAdType")
        private String floatAdType;

        /**
         * 相关阅读中插入的悬浮Banner广告id
         */
        @Expose
        @SerializedName("floatBannerAdId")
        private String floatBannerAdId;

        /**
         * 视频折叠中流加载广告id
         */
        @Expose
        @SerializedName("vMiddleAdId")
        private String vMiddleAdId;

        /**
         * 相关阅读中插入的流加载广告插入规则
         */
        @Expose
        @SerializedName("listAdPos")
        private List<Integer> listAdPos;

        /**
         * 信息流视频详情页相关推荐加载的广告个数
         */
        @Expose
        @SerializedName("size")
        private int size;

        /**
         * 信息流视频详情页相关阅读中悬浮广告出现的时机
         */
        @Expose
        @SerializedName("floatAdDelay")
        private int floatAdDelay;

        /**
         * 百度信息流是否开启原生模式
         */
        @Expose
        @SerializedName("nativeOpen")
        private int nativeOpen = 0;

        /**
         * 百度信息流进入原生模式的百分比
         */
        @Expose
        @SerializedName("nativeOpenPercent")
        private int nativeOpenPercent = 0;

        /**
         * 广告视频地址过期时间
         */
        @Expose
        @SerializedName("videoUrlDuration")
        private long videoUrlDuration = 20 * 60 * 1000;

        /**
         * 是否开启悬浮广告自动隐藏
         */
        @Expose
        @SerializedName("floatAdAutoHideAndShow")
        private int floatAdAutoHideAndShow = 0;

        /**
         * Returns the stored int itself rather than a boolean, so callers compare it; the default
         * is 0.
         */
        public int isFloatAdAutoHideAndShow() {
            return floatAdAutoHideAndShow;
        }

        /**
         * 20 * 60 * 1000 is computed in int arithmetic as 1,200,000 and then widened to long.
         */
        public long getVideoUrlDuration() {
            return videoUrlDuration;
        }

        /**
         * Returns the raw percentage, default 0, with no clamping to 0..100.
         */
        public int getNativeOpenPercent() {
            return nativeOpenPercent;
        }

        /**
         * True only when nativeOpen is exactly 1; the default 0 keeps native mode off.
         */
        public boolean isNativeOpen() {
            return nativeOpen == 1;
        }

        public String getListAdId() {
            return listAdId;
        }

        public String getFloatAdId() {
            return floatAdId;
        }

        public String getFloatAdType() {
            return floatAdType;
        }

        public String getFloatBannerAdId() {
            return floatBannerAdId;
        }

        public List<Integer> getListAdPos() {
            return listAdPos;
        }

        public int getFloatAdDelay() {
            return floatAdDelay;
        }

        /**
         * Default 0 when the size key is absent.
         */
        public int getSize() {
            return size;
        }

        public String getvBottomAdId() {
            return vBottomAdId;
        }

        public String getvMiddleAdId() {
            return vMiddleAdId;
        }

        /**
         * Prints the nested fields except nativeOpen, nativeOpenPercent and videoUrlDuration.
         */
        @Override
        public String toString() {
            return "VideoDetailConfigBean{" +
                    ", vBottomAdId='" + vBottomAdId + '\'' +
                    ", listAdId='" + listAdId + '\'' +
                    ", floatAdId='" + floatAdId + '\'' +
                    ", floatAdType='" + floatAdType + '\'' +
                    ", floatBannerAdId='" + floatBannerAdId + '\'' +
                    ", vMiddleAdId='" + vMiddleAdId + '\'' +
                    ", listAdPos=" + listAdPos +
                    ", size=" + size +
                    ", floatAdDelay=" + floatAdDelay +
                    ", floatAdAutoHideAndShow=" + floatAdAutoHideAndShow +
                    '}';
        }
    }

    /**
     * get方法获取是否是审核模式
     *
     * @param def : 默认值
     */
    public boolean isAppMarketAuditMode(boolean def) {
        // A default config ignores amam entirely and answers with the caller's def. This is why
        // the no-argument overload yields false for default configs.
        if (mIsDefault) {
            return def;
        }
        // A null amam, or any value other than 0 or 1, falls through to the final false. For
        // example, 2 reads as not in audit mode.
        if (appMarketAuditMode != null) {
            // 0. 应用市场未上线
            // 1. 应用市场已上线
            if (appMarketAuditMode == 0) {
                return false;
            } else if (appMarketAuditMode == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a config with the field defaults. Passing true marks it as default, which makes
     * isAppMarketAuditMode return its fallback argument.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        mIsDefault = isDefault;
    }

}
