/*
 * Builds the statistics events for the information stream and defines the values their fields may
 * carry. Most methods build a DataMap with chained append calls and pass it, under a fixed event
 * name, to StatsAgent.onEvent. The Context comes either from the caller or from
 * PrireRaStream.getAppCtx(). Source-retention annotation interfaces and int constants list the
 * allowed scene, position, content-type and status values. getStatsContentType and
 * networkTypeForStatistic derive two of those codes from a news item and from the current network.
 * The class holds no mutable state, so calls need no order, and only infosRequestConfigSstatistics
 * checks StatsAgent.support() before sending.
 */
package sdk.base.core.lib.module.app.infostream.stats;

import android.content.Context;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.sdk.news.feed.core.infostream.PrireRaStream;
import tibl.e.e.e.e.a.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.a.infostream.common.network.utils.NetWorkUtils;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsEntry;

/**
 * 定义统计策略
 */
public class InfoStreamStatisticsPolicy {

    /**
     * 广告位置场景 顶通还是底通
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        /**
         * Value set for adScene strings such as the one passed to info_load_ad; the annotation is
         * a source-level marker only, so nothing checks that callers pass one of these.
         */
        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
        String FullscreenCornerAd = "fullscreenCornerAd";
        String BarrageAd ="barrageAd";
    }



    /**
     * Log tag used by the DebugLogUtil calls in this class.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";


    /**
     * 卡片类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        /**
         * 信息流广告
         */
        int TYPE_AD = 1;

        /**
         * 信息流内容
         */
        int TYPE_CONTENT = 2;

        /**
         * 信息流adsdk 广告
         */
        int TYPE_AD_SDK_VIEW = 3;

        /**
         * 信息流访问快手效果入口
         */
        int TYPE_KS_ENTRY = 4;

        /**
         * 信息流访问头条效果入口
         */
        int TYPE_TT_ENTRY = 5;

        /**
         * 信息流sdk 原生广告
         */
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    /**
     * Top-level copies of the ContentType values, with the same numbers, so either form can be
     * passed where a contentType int is reported.
     */
    public static final int TYPE_AD = 1;

    public static final int TYPE_CONTENT = 2;

    public static final int TYPE_AD_SDK_VIEW = 3;

    public static final int TYPE_KS_ENTRY = 4;

    public static final int TYPE_TT_ENTRY = 5;

    /**
     * Highest content-type code; getStatsContentType can return it when a native ad type is 3.
     */
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;

    /**
     * 统计上报的移动网络类型
     */
    public static final int TYPE_MOBILE_DATA = 2;


    /**
     * Values for the viewType field of the card click and exposure events.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdTopic = "bdtopic";
        String ViewTypeBdHot = "bdhot";
    }


    /**
     * APP下载开始
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;


    /**
     * 下载成功
     */
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;

    /**
     * 安装成功
     */
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;

    /**
     * app打开
     */
    public static final int TYPE_APP_OPEN = 4;


    /**
     * 广告事件
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        /**
         * 资讯加载广告
         */
        String load = "load";

        /**
         * 广告加载成功
         */
        String loadSuccess = "loadSuccess";

        /**
         * 广告加载失败
         */
        String loadFailure = "loadFailure";

        /**
         * 资讯加载广告成功后曝光
         */
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";

        /**
         * 资讯预加载
         */
        String preload = "preload";
        /**
         * 内容展示
         */
        String exposure = "exposure";
        /**
         * 点击
         */
        String click = "click";
        /**
         * 用户移除
         */
        String removeByUser = "removeByUser";


    }


    /**
     * Request-status codes; NONE is -1 so it can't collide with the two positive outcomes.
     */
    public static final int NONE = -1;

    public static final int REQUEST_SUCCESS = 1;

    public static final int REQUEST_FAIL = 2;

    /**
     * Values for the playScene field of custom_detail_v_play_start.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        String Default = "default";

        String Replay = "replay";

        String Next = "next";

        String ListClick = "listClick";
    }

    /**
     * Scenes accepted by start_favorite, as marked on its parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        String homePage = "homePage";

        String detailPage = "detailPage";
    }

    /**
     * Scenes accepted by favorite; detailPage has the same string as in StartFavScene, so the two
     * sets overlap.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {

        String detailPage = "detailPage";

        String favList = "favList";
    }

    /**
     * adType strings for the ad events in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Feed = "feed";

        String Banner = "banner";
    }

    /**
     * Positions for the adPos field of full2_ad_exp.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String Top = "top";

        String Bottom = "bottom";

        String VInner = "vInner";

        String fullTiny = "fullTiny";
    }

    /**
     * Channel-switch codes 1 to 3; they overlap numerically with the refresh codes below, so a
     * value only means something together with the group it comes from.
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;

    public static final int SWICTH_CHANNEL_CLICK = 2;

    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;

    /**
     * Refresh-trigger codes numbered 1 to 7, one per way a refresh can start.
     */
    public static final int VALUE_REFRESH_AUTO = 1;

    public static final int VALUE_REFRESH_CLICK_TOP = 2;

    public static final int VALUE_REFRESH_CLICK_TIP= 3;

    public static final int VALUE_REFRESH_TOP= 4;

    public static final int VALUE_REFRESH_BOTTOM= 5;

    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;

    public static final int VALUE_REFRESH_CLICK_BACK = 7;


    /**
     * Maps a news item to a ContentType code; news must not be null, because a null fails both
     * instanceof tests and then news.isAd() is called on it.
     */
    public static int getStatsContentType(IBaseNews news) {
        int contentType;
        // NewsCardItemAd is tested before isAd(), so such a card is always reported as 3
        // (TYPE_AD_SDK_VIEW) whatever isAd() returns.
        if (news instanceof NewsCardItemAd){
            contentType = InfoStreamStatisticsPolicy.ContentType.TYPE_AD_SDK_VIEW;

        }else if (news instanceof NewsEntry){
            // Every NewsEntry is reported as 5 (TYPE_TT_ENTRY); TYPE_KS_ENTRY is never returned
            // from here.
            contentType = InfoStreamStatisticsPolicy.ContentType.TYPE_TT_ENTRY;
        }else if (news.isAd()){
            // Ads are split by native ad type: 3 gives 6 (TYPE_AD_SDK_NATIVE_AD), and any other
            // value, for example 1, gives 1 (TYPE_AD).
            int nativeAdType = news.getNativeAdType();
            if (nativeAdType == 3){
                contentType = InfoStreamStatisticsPolicy.ContentType.TYPE_AD_SDK_NATIVE_AD;
            }else {
                contentType = InfoStreamStatisticsPolicy.ContentType.TYPE_AD;
            }

        }else {
            // Anything that is neither a card ad, an entry nor an ad counts as plain content, code
            // 2.
            contentType = InfoStreamStatisticsPolicy.ContentType.TYPE_CONTENT;

        }
        return contentType;
    }


    /**
     * Reduces the raw network type to at most four values, so reports stay comparable whatever
     * NetWorkUtils returns.
     */
    private static int networkTypeForStatistic(Context context) {
        int netType = NetWorkUtils.getNetworkType(context);
        // -1、0、1 原样返回，其他都归为 2
        if (netType == -1 || netType == 0 || netType == 1) {
            return netType;
        } else {
            // The collapsed value equals TYPE_MOBILE_DATA; a raw type of 3 or 4, for example, is
            // reported as 2.
            return 2;
        }
    }

    /**
     * This only forwards to PrireRaStatsUtils.
     */
    @Deprecated
    public static void info_click(MultiChannel channel, InfoStreamNewsBean newsBean, int position) {
        PrireRaStatsUtils.info_click(channel, newsBean, position);
    }

    /**
     * Kept only to forward exposure reports; isVisibleToUser is passed on unchanged.
     */
    @Deprecated
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean newsBean, int position, boolean isVisibleToUser) {
        PrireRaStatsUtils.info_exp(channel, newsBean, position, isVisibleToUser);
    }

    /**
     * Shorter overload that sends an empty adCh; the other fields go through unchanged.
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel channel, String sv, String pid, String cid, Integer cp, String cpKey, String cpSrc, int type, String viewType, int useScene) {

        infosCardItemClickStatistics(context, channel, sv, pid, cid, cp, cpKey, cpSrc, type, "", viewType, useScene);
    }


    /**
     * Sends smart_info_click; channel may be null, and then location is null and mixedList is
     * "regChannel".
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel channel, String sv, String pid, String cid, Integer cp, String cpKey, String cpSrc, int type, String adCh, String viewType, int useScene) {
        // The network type is read at the moment of the click, so it shows the connection at that
        // time, not at load time.
        int netType = networkTypeForStatistic(context);
        // cpAppId and bdSubChannelId are read from the CpuManager singleton at each call, so a
        // later change in CpuManager shows up in later events.
        StatsAgent.onEvent(context, "smart_info_click",
                DataMap.get().append("sv", sv)
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("cp", cp)
                    .append("cpKey", cpKey)
                    .append("cpSrc", cpSrc)
                    .append("contentType", type)
                    .append("netType", netType)
                    .append("adCh", adCh)
                    .append("viewType", viewType)
                    .append("useScene", useScene)
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                    .append("location", channel != null ? channel.getCity() : null)
                    .append("mixedList", channel != null && channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    /**
     * Sends smart_info_exposure with the same identifying fields as the click event but no
     * netType; isVisibleToUser is sent as 1 or 0.
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel channel, String sv,
                                                       String pid, String cid, Integer cp, String cpKey, String cpSrc, int type, String adCh, String viewType, boolean isVisibleToUser, int useScene) {

        StatsAgent.onEvent(context, "smart_info_exposure",
                DataMap.get().append("sv", sv)
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("cp", cp)
                    .append("cpKey", cpKey)
                    .append("cpSrc", cpSrc)
                    .append("contentType", type)
                    .append("adCh", adCh)
                    .append("viewType", viewType)
                    .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                    .append("useScene", useScene)
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                    .append("location", channel != null ? channel.getCity() : null)
                    .append("mixedList", channel != null && channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    /**
     * Reports the outcome of a configuration request, such as REQUEST_SUCCESS or REQUEST_FAIL,
     * together with sv.
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        // The debug line is written even when the event is not sent, which helps when tracing
        // requests on devices where StatsAgent is not supported.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        // Only this method checks support(); the other methods call onEvent without it.
        if (StatsAgent.support()) {
            StatsAgent.onEvent(context, "smart_info_config_request",
                    DataMap.get().append("sv", sv)
                    .append("reqStatus", reqStatus));
        }
    }

    /**
     * Sends smart_info_scroll_ver carrying sv and pid.
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String cid) {
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        StatsAgent.onEvent(context, "smart_info_scroll_ver",
                DataMap.get().append("sv", sv)
                    .append("pid", pid));
    }

    /**
     * Reports one step of an app download or install together with the package name; cp is a
     * primitive int here, unlike the Integer in the card events.
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
        StatsAgent.onEvent(context, "smart_info__app_download",
                DataMap.get().append("sv", sv)
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("cp", cp)
                    .append("cpKey", cpKey)
                    .append("status", status)
                    .append("pkgName", pkgName));
    }


    /**
     * newsBean must not be null because its cpKey is read; favStatus is 1 when favoriteState is
     * true and 0 otherwise.
     */
    public static void favorite(InfoStreamNewsBean newsBean, @InfoStreamStatisticsPolicy.FavScene String favScene,
                                boolean favoriteState) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_favorite",
                DataMap.get().append("scene", favScene)
                    .append("cpKey", newsBean.getCpKey())
                    .append("favStatus", favoriteState ? 1 : 0));

    }

    /**
     * The scene strings are free text here, unlike start_favorite, which is marked with
     * StartFavScene.
     */
    public static void start_hot_list(String startScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_start_hot_list",
                DataMap.get().append("scene", startScene));
    }

    /**
     * Uses the application context from PrireRaStream, so callers need no Context of their own.
     */
    public static void start_favorite(@InfoStreamStatisticsPolicy.StartFavScene String favScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_start_favorite",
                DataMap.get().append("scene", favScene));
    }

    public static void start_history(String startScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_start_history",
                DataMap.get().append("scene", startScene));
    }

    /**
     * fullStyle carries the caller's full-button value; the click and exposure methods send the
     * same three fields so the two events can be matched.
     */
    public static void list_full_btn_click(int fullBtnValue, String pid, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_list_fullbtn_click",
                DataMap.get().append("fullStyle", fullBtnValue)
                    .append("pid", pid)
                    .append("cid", cid));
    }

    public static void list_full_btn_exp(int fullBtnValue, String pid, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_list_fullbtn_exp",
                DataMap.get().append("fullStyle", fullBtnValue)
                    .append("pid", pid)
                    .append("cid", cid));
    }

    /**
     * Detail-page full-button events carry only pid and cid, with no style value.
     */
    public static void detail_full_btn_click(String pid, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_detail_fullbtn_click",
                DataMap.get().append("pid", pid)
                    .append("cid", cid));
    }

    public static void detail_full_btn_exp(String pid, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_detail_fullbtn_exp",
                DataMap.get().append("pid", pid)
                    .append("cid", cid));
    }


    /**
     * Sends info_full2_land_click with pid and cid.
     */
    public static void full2_land_click(String pid, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_full2_land_click",
                DataMap.get().append("pid", pid)
                    .append("cid", cid));
    }

    /**
     * index may be null; the other five fields are always sent.
     */
    public static void full2_ad_exp(String pid, String cid, String full2AdPos, String adId, String adType, @Nullable Integer index) {
        DataMap dataMap = DataMap.get()
                .append("adPos", full2AdPos)
                .append("pid", pid)
                .append("cid", cid)
                .append("adType", adType)
                .append("adId", adId);
        // With index null the event has five fields; with index 2 it also carries repeatCount 2.
        if (index != null) {
            dataMap.append("repeatCount", index); //辅助曝光次数记录
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_full2_ad_exp", dataMap);
    }


    /**
     * Reports one ad lifecycle step, where adEvent is expected to be one of the AdEvent strings
     * such as load or loadSuccess.
     */
    public static void info_load_ad(String adScene, String adId, String adType, String adEvent) {
        DataMap dataMap = DataMap.get()
                .append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_load_ad", dataMap);
    }


    /**
     * scene, act and adId map to the scene, event and adId fields; reward_ad below uses the same
     * layout under another event name.
     */
    public static void interstitial_ad(String scene, String act, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_interstitial_ad",
                DataMap.get().append("scene", scene)
                    .append("event", act)
                    .append("adId", adId));
    }

    public static void reward_ad(String scene, String act, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_reward_ad",
                DataMap.get().append("scene", scene)
                    .append("event", act)
                    .append("adId", adId));
    }


    public static void banner_ad(String scene, String act, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_feed_ad",
                DataMap.get().append("scene", scene)
                    .append("event", act)
                    .append("adId", adId));
    }

    /**
     * Reports the sensitive word text for a channel under the word field.
     */
    public static void sensitive_words(String cid, String words) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_sensitive_words",
                DataMap.get().append("cid", cid)
                    .append("word", words));
    }


    public static void feed_ad(String scene, String act, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_feed_ad",
                DataMap.get().append("scene", scene)
                    .append("event", act)
                    .append("adId", adId));
    }

    /**
     * Like the methods above, but it also sends adType.
     */
    public static void preload_ad(String scene, String act, String adId, String adType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "info_interstitial_ad",
                DataMap.get().append("scene", scene)
                    .append("event", act)
                    .append("adId", adId)
                    .append("adType", adType));
    }

    /**
     * 频道请求统计，计数字段以 "a,b" 的形式上报
     */
    public static void smart_info_request(ChannelBean channel, long startTime, String loadType, int retCount, int validCount, int insertApi, int mixedImgTxtToVideo, int mixedImgTxt, int mixedVideo, int defaultMixedVideo) {

        // Each count field is sent as a "before,after" string; the + "" makes the left int turn
        // into text before the comma is joined on. With retCount 10, validCount 8 and insertApi 2,
        // retCount becomes "10,8" and insertApi becomes "2,12". The parentheses around retCount +
        // insertApi keep it a numeric sum; without them the text would read "2,102". With
        // mixedImgTxt 4, mixedImgTxtToVideo 3, mixedVideo 5 and defaultMixedVideo 6, the mixed
        // fields become "4,3", "3,5" and "6,5". channel must not be null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),
                "smart_info_request",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", channel.getPositionId())
                    .append("cid", channel.getId())
                    .append("cp", channel.getAccessCp())
                    .append("cpKey", channel.getCpKey())
                    .append("startTime", CommonUtils.format0(startTime, 2))
                    .append("reqStatus", loadType)
                    .append("retCount", retCount + "" + "," + validCount)
                    .append("insertApi", insertApi + "" + "," + (retCount + insertApi))
                    .append("mixedImgTxtToVideo", mixedImgTxtToVideo + "" + "," + mixedVideo) //混排前个数 混排后个数
                    .append("mixedImgTxt", mixedImgTxt + "" + "," + mixedImgTxtToVideo)
                    .append("mixedVideo", defaultMixedVideo + "" + "," + mixedVideo)
                    .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    /**
     * sv is a fixed literal in this and the following custom_detail methods, not a parameter.
     */
    public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {


        StatsAgent.onEvent(context,
                "info_custom_detail_float_ad_exp",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("adId", adId));

    }

    /**
     * playScene takes a CustomDetailVPlayScene value such as replay or next.
     */
    public static void custom_detail_v_play_start(Context context, String pid, String cid, String playScene) {
        StatsAgent.onEvent(context,
                "info_custom_detail_v_play_start",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("playScene", playScene));

    }

    /**
     * The int groupId is reported under the adScene field, so here that field holds a number
     * instead of an AdScene string.
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int groupId) {


        StatsAgent.onEvent(context,
                "info_custom_detail_v_middle_ad_exp",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("adScene", groupId)
                    .append("adId", adId));

    }

    /**
     * Sends info_custom_detail_v_bottom_ad_exp with the same fields as the float-ad exposure
     * above.
     */
    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {


        StatsAgent.onEvent(context,
                "info_custom_detail_v_bottom_ad_exp",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("adId", adId));

    }

    /**
     * contentType can come from getStatsContentType; cpAppId and bdSubChannelId are added as in
     * the card events.
     */
    public static void custom_detail_item_exposure(Context context, String pid, String cid, int cp, int contentType) {
        StatsAgent.onEvent(context,
                "info_custom_detail_item_exp",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("cp", cp)
                    .append("contentType", contentType)
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()));
    }

    /**
     * Sends the same fields as the exposure event above, so the two can be joined on pid, cid and
     * cp.
     */
    public static void custom_detail_item_click(Context context, String pid, String cid, int cp, int contentType) {
        StatsAgent.onEvent(context,
                "info_custom_detail_item_click",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("cp", cp)
                    .append("contentType", contentType)
                    .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                    .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()));
    }

    /**
     * The caller's act string is reported under the button field.
     */
    public static void custom_detail_v_btn(Context context, String pid, String cid, String act) {


        StatsAgent.onEvent(context,
                "info_custom_detail_v_btn",
                DataMap.get().append("sv", "1.34.18")
                    .append("pid", pid)
                    .append("cid", cid)
                    .append("button", act));
    }

}
