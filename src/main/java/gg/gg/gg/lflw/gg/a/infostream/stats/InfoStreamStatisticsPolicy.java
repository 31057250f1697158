/*
 * Turns information-stream activity into analytics events. Each public static method builds a
 * DataMap by chaining append calls over its arguments and a few derived values, then passes it
 * with a fixed event name to StatsAgent.onEvent. Methods that take a Context send through it; the
 * others send through PrireRaStream.getAppCtx(). Several events also read cpAppId and
 * bdSubChannelId from the CpuManager singleton, and location and a mixed-list label from
 * MultiChannel or ChannelBean. The int constants and the @IntDef/@StringDef sets fix the codes
 * callers put into fields such as contentType, scene and event, and getStatsContentType and
 * networkTypeForStatistic derive two of those codes.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IBaseNews;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItemAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsEntry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is static and no field is written at run time, so calls share no state and can come
 * in any order.
 */
public class InfoStreamStatisticsPolicy {
    /**
     * Tag for the DebugLogUtil output written by infosRequestConfigSstatistics and
     * infosPageScrollStatistics.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /*
     * 信息流刷新类型
     */
    public static final int NONE = -1;
    /**
     * Refresh-type codes 1 to 7 are all distinct, so one field holds exactly one cause; NONE (-1)
     * lies outside that range to mean no refresh type.
     */
    public static final int VALUE_REFRESH_AUTO = 1;
    public static final int VALUE_REFRESH_CLICK_TOP = 2;
    public static final int VALUE_REFRESH_CLICK_TIP = 3;
    public static final int VALUE_REFRESH_TOP = 4;
    public static final int VALUE_REFRESH_BOTTOM = 5;
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
    public static final int VALUE_REFRESH_CLICK_BACK = 7;

    /*
     * 请求状态类型
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * Request status codes of the kind infosRequestConfigSstatistics sends as reqStatus; success
     * is 1 and failure is 2.
     */
    public static final int REQUEST_FAIL = 2;

    /*
     * 切换栏目类型
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    /**
     * Channel-switch codes 1 to 3 are distinct, so a switch is recorded as slide, click or default
     * entry, never two at once.
     */
    public static final int SWICTH_CHANNEL_CLICK = 2;
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;

    /*
     * 内容类型
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_AD_SDK_VIEW = 3;
    public static final int TYPE_KS_ENTRY = 4;
    public static final int TYPE_TT_ENTRY = 5;
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;

    /*
     * 网络类型
     */
    public static final int TYPE_MOBILE_DATA = 2;

    /*
     * 应用下载状态
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    /**
     * App download states 1 to 4, from download start to app open. downloadAppStatistis sends its
     * status argument as given, with no range check.
     */
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    /**
     * The IntDef names the outer class constants, and source retention makes it a lint check only,
     * with nothing kept at run time.
     */
    @IntDef({TYPE_AD, TYPE_CONTENT, TYPE_AD_SDK_VIEW, TYPE_KS_ENTRY, TYPE_TT_ENTRY, TYPE_AD_SDK_NATIVE_AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        // These members repeat the outer constants with the same numbers, so a new content type
        // has to be added in both places and in the IntDef list to stay consistent.
        int TYPE_AD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    /**
     * 根据数据卡片获取统计用的内容类型
     */
    public static int getStatsContentType(IBaseNews baseNews) {
        // Order matters: the two class checks run before isAd(), so a NewsEntry returns
        // TYPE_TT_ENTRY (5) even if its isAd() is true. A null argument fails both instanceof
        // tests and then throws NullPointerException at isAd().
        if (baseNews instanceof NewsCardItemAd) {
            return TYPE_AD_SDK_VIEW;
        }
        if (baseNews instanceof NewsEntry) {
            return TYPE_TT_ENTRY;
        }
        if (baseNews.isAd()) {
            // Only nativeAdType exactly 3 gives TYPE_AD_SDK_NATIVE_AD (6); any other ad gives
            // TYPE_AD (1), and any non-ad that is neither class gives TYPE_CONTENT (2).
            if (baseNews.getNativeAdType() == 3) {
                return TYPE_AD_SDK_NATIVE_AD;
            }
            return TYPE_AD;
        }
        return TYPE_CONTENT;
    }

    /**
     * 看看号点击渠道统计
     */
    @StringDef({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        // Strings sent as the viewType field of the click and exposure events.
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }

    /**
     * 收藏打开
     */
    @StringDef({StartFavScene.detailPage, StartFavScene.homePage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        // Shared by start_favorite and start_history as the scene field; only the event name tells
        // the two apart.
        String detailPage = "detailPage";
        String homePage = "homePage";
    }

    /**
     * 收藏根据来源
     */
    @StringDef({FavScene.detailPage, FavScene.favList})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        // detailPage is the same string as StartFavScene.detailPage, so the scene value alone does
        // not show which set it came from; the event name does.
        String detailPage = "detailPage";
        String favList = "favList";
    }

    /**
     * 视频详情页视频播放
     */
    @StringDef({CustomDetailVPlayScene.Default, CustomDetailVPlayScene.Replay, CustomDetailVPlayScene.Next, CustomDetailVPlayScene.ListClick})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        // Values sent as playScene by custom_detail_v_play_start.
        String Default = "default";
        String Replay = "replay";
        String Next = "next";
        String ListClick = "listClick";
    }

    /**
     * 视频详情页信息流广告位置
     */
    @StringDef({Full2AdPos.Bottom, Full2AdPos.Top, Full2AdPos.VInner, Full2AdPos.fullTiny})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        // Values sent as adPos by full2_ad_exp. The sent text is what the data holds, for example
        // VInner is sent as "vInner".
        String Bottom = "bottom";
        String Top = "top";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    /**
     * 视频详情页视频下广告类型
     */
    @StringDef({AdType.Feed, AdType.Banner})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        // Values for the adType field of full2_ad_exp and info_load_ad. preload_ad takes adType
        // without this annotation, so lint does not limit it there.
        String Feed = "feed";
        String Banner = "banner";
    }

    /**
     * 信息流广告事件
     */
    @StringDef({AdEvent.preload, AdEvent.load, AdEvent.loadSuccess, AdEvent.loadSuccessExp, AdEvent.loadFailure, AdEvent.exposure, AdEvent.removeByUser, AdEvent.click})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        // Values for the event field of the ad methods and the adEvent field of info_load_ad.
        String preload = "preload";
        String load = "load";
        String loadSuccess = "loadSuccess";
        String loadFailure = "loadFailure";
        /**
         * 此宏已废弃
         */
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String exposure = "exposure";
        String removeByUser = "removeByUser";
        String click = "click";
    }

    /**
     * 广告场景
     */
    @StringDef({AdScene.fullscreenTop, AdScene.fullscreenBottom, AdScene.BarrageAd, AdScene.FullscreenCornerAd})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        // The sent strings start in lower case even where the constant does not: BarrageAd goes
        // out as "barrageAd" and FullscreenCornerAd as "fullscreenCornerAd".
        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
        String BarrageAd = "barrageAd";
        String FullscreenCornerAd = "fullscreenCornerAd";
    }

    /**
     * 信息流配置接口请求事件
     * smart_info_config_request
     *
     * @param appCtx        上下文
     * @param sdkVersion    sdk版本号
     * @param requestStatus 请求状态
     */
    public static void infosRequestConfigSstatistics(Context appCtx, final String sdkVersion, final int requestStatus) {
        // The log line comes before the support check, so it is written even when no event is
        // sent.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sdkVersion + " " + requestStatus);
        // This is the one method that checks StatsAgent.support(); when it returns false nothing
        // is sent. Every other method calls onEvent without this check.
        if (StatsAgent.support()) {
            // For example, requestStatus REQUEST_FAIL builds a map with sv set to sdkVersion and
            // reqStatus 2.
            DataMap map = DataMap.get()
                    .append("sv", sdkVersion)
                    .append("reqStatus", requestStatus);
            StatsAgent.onEvent(appCtx, "smart_info_config_request", map);
        }
    }


    /**
     * 信息流卡片点击事件
     * smart_info_click
     *
     * @param appCtx       上下文
     * @param multiChannel 信息流相关参数
     * @param sdkVersion   sdk版本号
     * @param positionId   sp广告位id
     * @param channelId    sp栏目id
     * @param cp           cp号
     * @param cpKey        cpid
     * @param cpSrc        展示来源
     * @param viewType     点击项类型，用于标记
     * @param contentType  类型
     * @param useScene     调用场景
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context appCtx,
                                                    MultiChannel multiChannel,
                                                    final String sdkVersion,
                                                    final String positionId,
                                                    final String channelId,
                                                    final Integer cp,
                                                    final String cpKey,
                                                    final String cpSrc,
                                                    @ContentType final int contentType,
                                                    @ViewType final String viewType,
                                                    final int useScene) {
        // Delegates to the twelve-argument overload with an empty string in the adChannel slot.
        // The other arguments keep their order, and viewType moves to after adChannel.
        infosCardItemClickStatistics(appCtx, multiChannel, sdkVersion, positionId, channelId, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }

    /**
     * 信息流卡片点击事件
     * smart_info_click
     *
     * @param appCtx       上下文
     * @param multiChannel 信息流相关参数
     * @param sdkVersion   sdk版本号
     * @param positionId   sp广告位id
     * @param channelId    sp栏目id
     * @param cp           cp号
     * @param cpKey        cpid
     * @param cpSrc        展示来源
     * @param adChannel    ADChannelId
     * @param viewType     点击项类型，用于标记
     * @param contentType  类型
     * @param useScene     调用场景
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context appCtx,
                                                    @Nullable MultiChannel multiChannel,
                                                    final String sdkVersion,
                                                    final String positionId,
                                                    final String channelId,
                                                    final Integer cp,
                                                    final String cpKey,
                                                    final String cpSrc,
                                                    @ContentType final int contentType,
                                                    final String adChannel,
                                                    @ViewType final String viewType,
                                                    final int useScene) {
        // The raw network type is collapsed before it is sent. For example, a getNetworkType
        // result of 4 becomes netType 2, while -1, 0 and 1 are sent unchanged.
        int networkTypeForStatistic = networkTypeForStatistic(appCtx);
        // With a null multiChannel, location is null and mixedList is "regChannel"; "mixedChannel"
        // is sent only when multiChannel exists and isBaiduMixed() is true. cpAppId and
        // bdSubChannelId are read from CpuManager on every call.
        DataMap map = DataMap.get()
                .append("sv", sdkVersion)
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("netType", networkTypeForStatistic)
                .append("adCh", adChannel)
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", multiChannel != null ? multiChannel.getCity() : null)
                .append("mixedList", multiChannel != null && multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(appCtx, "smart_info_click", map);
    }

    /**
     * 信息流卡片展现事件
     * smart_info_exposure
     *
     * @param appCtx           上下文
     * @param multiChannel     信息流相关参数
     * @param sdkVersion       sdk版本号
     * @param positionId       sp广告位id
     * @param channelId        sp栏目id
     * @param cp               cp号
     * @param cpKey            cpid
     * @param cpSrc            展示来源
     * @param contentType      类型
     * @param adChannel        ADChannelId
     * @param viewType         点击项类型，用于标记
     * @param isVisibleToUser  内容是否对用户可见
     * @param useScene         调用场景
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context appCtx,
                                                       @Nullable MultiChannel multiChannel,
                                                       final String sdkVersion,
                                                       final String positionId,
                                                       final String channelId,
                                                       final Integer cp,
                                                       final String cpKey,
                                                       final String cpSrc,
                                                       @ContentType final int contentType,
                                                       final String adChannel,
                                                       @ViewType final String viewType,
                                                       final boolean isVisibleToUser,
                                                       final int useScene) {

        // Same fields as the click event, except that netType is not included and isVisibleToUser
        // is sent as 1 or 0 instead of a boolean.
        DataMap dataMap = DataMap.get()
                .append("sv", sdkVersion)
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", adChannel)
                .append("viewType", viewType)
                .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", multiChannel != null ? multiChannel.getCity() : null)
                .append("mixedList", multiChannel != null && multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(appCtx, "smart_info_exposure", dataMap);
    }


    /**
     * 信息流卡片展现事件
     *
     * @param multiChannel    信息流相关参数
     * @param baseNews        Item数据卡片
     * @param contentType     内容类型
     * @param isVisibleToUser 内容是否对用户可见
     */
    @Deprecated
    public static void info_exp(final MultiChannel multiChannel, final InfoStreamNewsBean baseNews, final int contentType, final boolean isVisibleToUser) {
        // This only forwards to PrireRaStatsUtils, with no change to the arguments.
        PrireRaStatsUtils.info_exp(multiChannel, baseNews, contentType, isVisibleToUser);
    }

    /**
     * 信息流卡片点击事件
     *
     * @param multiChannel 信息流相关参数
     * @param baseNews     Item数据卡片
     * @param contentType  内容类型
     */
    @Deprecated
    public static void info_click(final MultiChannel multiChannel, final InfoStreamNewsBean baseNews, final int contentType) {
        // This only forwards to PrireRaStatsUtils, with no change to the arguments.
        PrireRaStatsUtils.info_click(multiChannel, baseNews, contentType);
    }

    /**
     * 启动收藏事件
     * info_start_favorite
     */
    public static void start_favorite(@StartFavScene String scene) {
        DataMap map = DataMap.get()
                .append("scene", scene);
        // Events that take no Context send through PrireRaStream.getAppCtx(), so the stream must
        // already have its app context set when they are called.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", map);
    }

    /**
     * 浏览历史事件
     * info_start_history
     */
    public static void start_history(@StartFavScene String scene) {
        // Same scene set and field as start_favorite; only the event name differs.
        DataMap map = DataMap.get()
                .append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", map);
    }

    /**
     * 收藏事件
     * info_favorite
     */
    public static void favorite(final InfoStreamNewsBean baseNews, @FavScene String scene, final boolean favStatus) {
        // baseNews must be non-null because getCpKey() is called on it. favStatus goes out as 1
        // for true and 0 for false.
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("cpKey", baseNews.getCpKey())
                .append("favStatus", favStatus ? 1 : 0);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", map);
    }

    /**
     * 视频详情页-精选item曝光
     * info_custom_detail_item_exp
     */
    public static void custom_detail_item_exposure(final Context applicationContext, final String positionId, final String selectedChannelId, final int cp, final int contentType) {
        // sv is a fixed literal here, not an argument, so every custom_detail_* event and
        // smart_info_request carries the same sv whatever the caller's sdk version. cp is a
        // primitive int here, unlike the Integer of the card events.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", selectedChannelId)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(applicationContext, "info_custom_detail_item_exp", map);
    }

    /**
     * 精选item点击
     * info_custom_detail_item_click
     */
    public static void custom_detail_item_click(final Context applicationContext, final String positionId, final String selectedChannelId, final int cp, final int contentType) {
        // Same field set as custom_detail_item_exposure; only the event name differs.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", selectedChannelId)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(applicationContext, "info_custom_detail_item_click", map);
    }

    /**
     * 视频下方广告区域曝光
     */
    public static void custom_detail_v_bottom_ad_exposure(final Context applicationContext, final String positionId, final String selectedChannelId, final String sdkAdId) {
        // Sends pid, cid and adId only, with no CpuManager values.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", selectedChannelId)
                .append("adId", sdkAdId);
        StatsAgent.onEvent(applicationContext, "info_custom_detail_v_bottom_ad_exp", map);
    }

    /**
     * 视频中间广告区域曝光
     */
    public static void custom_detail_v_middle_ad_exposure(final Context applicationContext, final String positionId, final String selectedChannelId, final String sdkAdId, final int adScene) {
        // Adds adScene as an int, so it does not take the String constants of the AdScene set.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", selectedChannelId)
                .append("adScene", adScene)
                .append("adId", sdkAdId);
        StatsAgent.onEvent(applicationContext, "info_custom_detail_v_middle_ad_exp", map);
    }

    /**
     * 视频浮层广告区域曝光
     */
    public static void custom_detail_float_ad_exposure(final Context applicationContext, final String positionId, final String selectedChannelId, final String sdkAdId) {
        // Same field set as the bottom-ad exposure, under its own event name.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", selectedChannelId)
                .append("adId", sdkAdId);
        StatsAgent.onEvent(applicationContext, "info_custom_detail_float_ad_exp", map);
    }

    /**
     * 视频详情页视频播放
     */
    public static void custom_detail_v_play_start(final Context applicationContext, final String positionId, final String channelId, @CustomDetailVPlayScene final String playScene) {
        // playScene is expected to be one of the CustomDetailVPlayScene strings.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("playScene", playScene);
        StatsAgent.onEvent(applicationContext, "info_custom_detail_v_play_start", map);
    }

    /**
     * 视频详情页按钮
     */
    public static void custom_detail_v_btn(final Context applicationContext, final String positionId, final String channelId, final String button) {
        // button is free text with no annotation, so any label the caller passes is sent as is.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("button", button);
        StatsAgent.onEvent(applicationContext, "info_custom_detail_v_btn", map);
    }


    /**
     * 列表页全屏按钮点击事件
     * info_list_fullbtn_click
     */
    public static void list_full_btn_click(int fullStyle, final String positionId, final String channelId) {
        // Has no sv field; fullStyle is sent as the caller's int without a check.
        DataMap map = DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", positionId)
                .append("cid", channelId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", map);
    }

    /**
     * 列表页全屏按钮曝光事件
     * info_list_fullbtn_exp
     */
    public static void list_full_btn_exp(int fullStyle, final String positionId, final String channelId) {
        // Same fields as list_full_btn_click; the event name alone separates a click from an
        // exposure.
        DataMap map = DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", positionId)
                .append("cid", channelId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", map);
    }

    /**
     * 详情页全屏按钮点击事件
     * info_detail_fullbtn_click
     */
    public static void detail_full_btn_click(final String positionId, final String channelId) {
        // The detail-page variants send only pid and cid, with no fullStyle.
        DataMap map = DataMap.get()
                .append("pid", positionId)
                .append("cid", channelId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", map);
    }

    /**
     * 详情页全屏按钮曝光事件
     * info_detail_fullbtn_exp
     */
    public static void detail_full_btn_exp(final String positionId, final String channelId) {
        DataMap map = DataMap.get()
                .append("pid", positionId)
                .append("cid", channelId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", map);
    }

    /**
     * 视频横屏效果
     * info_full2_land_click
     */
    public static void full2_land_click(final String posId, final String channelId) {
        // Sends pid and cid under the landscape-click event name.
        DataMap map = DataMap.get()
                .append("pid", posId)
                .append("cid", channelId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", map);
    }

    /**
     * 信息流广告预加载事件
     * info_interstitial_ad
     */
    public static void preload_ad(@AdScene String scene, @AdEvent String event, final String adId, String adType) {
        // Uses the same info_interstitial_ad event name as interstitial_ad, but also carries
        // adType, which is not annotated and so not limited to the AdType set.
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId)
                .append("adType", adType);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", map);
    }

    /**
     * 信息流广告插屏事件
     * info_interstitial_ad
     */
    public static void interstitial_ad(@AdScene String scene, @AdEvent String event, final String adId) {
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", map);
    }

    /**
     * 信息流激励广告事件
     * info_reward_ad
     */
    public static void reward_ad(@AdScene String scene, @AdEvent String event, final String adId) {
        // Same field set as interstitial_ad, sent under info_reward_ad.
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", map);
    }


    /**
     * 信息流广告feed事件
     * info_feed_ad
     */
    public static void feed_ad(@AdScene String scene, @AdEvent String event, final String adId) {
        // scene, event and adId are sent with no check beyond the source-only annotations.
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", map);
    }

    /**
     * 信息流广告banner事件
     * info_feed_ad
     */
    public static void banner_ad(@AdScene String scene, @AdEvent String event, final String adId) {
        // Uses the same event name and field set as feed_ad, so the recorded data shows no
        // difference between the two methods.
        DataMap map = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", map);
    }


    /**
     * 横屏视频页广告曝光
     * info_full2_ad_exp
     */
    public static void full2_ad_exp(final String posId, final String channelId, @Full2AdPos String adPos, final String adId, @AdType String adType, @Nullable Integer repeatCount) {
        // The base map always has adPos, pid, cid, adType and adId, whatever the repeat count.
        DataMap map = DataMap.get()
                .append("adPos", adPos)
                .append("pid", posId)
                .append("cid", channelId)
                .append("adType", adType)
                .append("adId", adId);

        // repeatCount is added only when a value is passed. For example, 3 sends repeatCount 3,
        // while null leaves the key out of the map.
        if (repeatCount != null) {
            map.append("repeatCount", repeatCount);
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", map);
    }

    /**
     * 信息流广告加载事件
     * info_load_ad
     */
    public static void info_load_ad(@AdScene String adScene, final String adId, @AdType String adType, @AdEvent String adEvent) {
        // The keys here are adScene and adEvent, where the other ad methods use scene and event,
        // so queries over this event use different field names.
        DataMap map = DataMap.get()
                .append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", map);
    }

    /**
     * 刷新接口请求事件
     * smart_info_request
     */
    public static void smart_info_request(ChannelBean channelBean, long startTime, String reqStatus,
                                          int retCount, int retSpCount, int insertApiCount,
                                          int mixedImgTxtCount, int imgTxtCount, int mixedVideoCount,
                                          int videoCount) {
        // channelBean must be non-null. Several fields pack two numbers into one "a,b" string. For
        // example, retCount 10, retSpCount 3 and insertApiCount 2 give retCount "10,3" and
        // insertApi "2,12". mixedImgTxtCount 4, imgTxtCount 6, mixedVideoCount 5 and videoCount 7
        // give mixedImgTxtToVideo "4,5", mixedImgTxt "6,4" and mixedVideo "7,5". startTime is sent
        // through CommonUtils.format0(startTime, 2), not raw.
        DataMap map = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channelBean.getPositionId())
                .append("cid", channelBean.getId())
                .append("cp", channelBean.getAccessCp())
                .append("cpKey", channelBean.getCpKey())
                .append("startTime", CommonUtils.format0(startTime, 2))
                .append("reqStatus", reqStatus)
                .append("retCount", retCount + "," + retSpCount)
                .append("insertApi", insertApiCount + "," + (retCount + insertApiCount))
                .append("mixedImgTxtToVideo", mixedImgTxtCount + "," + mixedVideoCount)
                .append("mixedImgTxt", imgTxtCount + "," + mixedImgTxtCount)
                .append("mixedVideo", videoCount + "," + mixedVideoCount)
                .append("mixedList", channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", map);

    }

    /**
     * 信息列表滑动事件
     * smart_info_scroll_ver
     */
    public static void infosPageScrollStatistics(final Context appCtx, final String sdkVersion, final String positionId, final String channelId) {
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        // The map holds only sv and pid.
        DataMap map = DataMap.get()
                .append("sv", sdkVersion)
                .append("pid", positionId);
        StatsAgent.onEvent(appCtx, "smart_info_scroll_ver", map);
    }

    /**
     * 下载点击或开始下载时。
     * smart_info__app_download
     */
    public static void downloadAppStatistis(Context appCtx,
                                            String sdkVersion,
                                            String positionId,
                                            String channelId,
                                            int cp,
                                            String cpKey,
                                            int status, String pkgName) {
        // Every argument is sent unchanged. status is an int that is not checked against the
        // TYPE_APP_* codes.
        DataMap map = DataMap.get()
                .append("sv", sdkVersion)
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", status)
                .append("pkgName", pkgName);
        StatsAgent.onEvent(appCtx, "smart_info__app_download", map);
    }

    /**
     * 获取网络状态
     *
     * @return 网络类型为 -1、0、1 时原样返回，其余类型返回2
     */
    private static int networkTypeForStatistic(Context appCtx) {
        // The result is always one of -1, 0, 1 or 2. Any type outside -1 to 1, such as 3, maps to
        // 2, the same number as TYPE_MOBILE_DATA.
        int type = NetWorkUtils.getNetworkType(appCtx);
        if (type != -1 && type != 0 && type != 1) {
            return 2;
        }
        return type;
    }

    /**
     * 启动看看号
     * info_start_hot_list
     */
    public static void start_hot_list(String scene) {
        // scene is a plain String here with no annotation, so lint does not limit its values.
        DataMap map = DataMap.get()
                .append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", map);
    }

    /**
     * 敏感词
     * info_sensitive_words
     */
    public static void sensitive_words(String channelId, String word) {
        // The word itself is sent along with the channel id, one event per call.
        DataMap map = DataMap.get()
                .append("cid", channelId)
                .append("word", word);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", map);
    }

}
