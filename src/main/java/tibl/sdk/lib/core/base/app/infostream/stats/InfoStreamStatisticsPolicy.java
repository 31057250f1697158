/*
 * Static helpers that report feed analytics events, with the int and string codes their fields
 * carry. Each reporting method builds a DataMap with chained append calls and passes it, under a
 * fixed event name, to StatsAgent.onEvent. Some methods take a caller's Context, while the others
 * use PrireRaStream.getAppCtx(). The class holds no mutable state of its own; it reads the
 * CpuManager singleton and the current network type at the moment of each call.
 * getStatsContentType turns a feed item into a contentType code, and no call order between the
 * methods is required.
 */
package tibl.sdk.lib.core.base.app.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.vendor.sdk.lib.core.news.infostream.common.debug.DebugLogUtil;
import tibl.vendor.sdk.lib.core.news.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.IBaseNews;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsEntry;

/**
 * A holder of constants and static methods only; nothing in it is meant to be instantiated or kept
 * between calls.
 */
public class InfoStreamStatisticsPolicy {

    /**
     * Log tag used by the DebugLogUtil.d calls in the reporting methods.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    public static final int NONE = -1;
    // 请求成功
    public static final int REQUEST_SUCCESS = 1;
    // 请求失败
    public static final int REQUEST_FAIL = 2;

    // 用户滑动切换频道
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    // 用户点击切换频道
    public static final int SWICTH_CHANNEL_CLICK = 2;
    // 用户首次默认进入该频道
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;

    // 用户刷新点击场景。
    // 1：自动刷新，2：点击刷新，3：点击新消息提示条刷新，4：左上角刷新，5：在列表末页继续浏览刷新，6:切换频道刷新，7 详情页返回刷新
    public static final int VALUE_REFRESH_AUTO = 1;
    public static final int VALUE_REFRESH_CLICK_TOP = 2;
    public static final int VALUE_REFRESH_CLICK_TIP = 3;
    public static final int VALUE_REFRESH_TOP = 4;
    public static final int VALUE_REFRESH_BOTTOM = 5;
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
    public static final int VALUE_REFRESH_CLICK_BACK = 7;

    /**
     * 数据类型 --- 数据流量
     */
    public static final int TYPE_MOBILE_DATA = 2;


    /**
     * 内容类型
     * 1:广告(sdk广告、自有原生广告、声音广告、地方招商ad、快应用)
     * 2:文章(含CPU等第三方提供的资讯作为第三方内容，其他来源的图文资讯或视频称为第一方内容)；
     * 3:第一方内容以外的广告；
     * 4：快手入口
     * 5：头条入口
     * 6：原生广告（ad SDK原生广告）
     */
    @IntDef({TYPE_AD, TYPE_CONTENT, TYPE_AD_SDK_VIEW, TYPE_KS_ENTRY, TYPE_TT_ENTRY,
            TYPE_AD_SDK_NATIVE_AD
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int TYPE_AD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    //1:广告
    public static final int TYPE_AD = 1;
    //2:文章
    public static final int TYPE_CONTENT = 2;
    //3：ad SDK 自有样式
    public static final int TYPE_AD_SDK_VIEW = 3;
    // 4：快手入口
    public static final int TYPE_KS_ENTRY = 4;
    // 5：头条入口
    public static final int TYPE_TT_ENTRY = 5;
    //原生广告（ad SDK原生广告）
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;

    /*
     * 单条消息下载事件类型，
     * 包括1：下载开始，
     * 2：下载完成，
     * 3：安装成功
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    /**
     * Only TYPE_APP_DOWNLOAD_START through TYPE_APP_INSTALL_SUCCESS are described in the comment
     * above; value 4 continues the same numbering.
     */
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;


    /**
     * Every annotation interface below uses SOURCE retention, so it only lets lint check arguments
     * at compile time and leaves nothing in the compiled class or at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";// 热点消息
        String ViewTypeBdTopic = "bdtopic";// 百家号
    }


    /**
     * info_load_ad declares its adEvent parameter with this annotation, so lint flags any literal
     * passed there that is not one of these strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdEvent.load, AdEvent.click, AdEvent.exposure, AdEvent.loadSuccess, AdEvent.loadSuccessExp, AdEvent.loadFailure, AdEvent.preload, AdEvent.removeByUser})
    public @interface AdEvent {
        //请求
        String load = "load";

        //点击
        String click = "click";

        //曝光
        String exposure = "exposure";

        //请求加载成功，准备展示（预加载成功）
        String loadSuccess = "loadSuccess";

        //请求加载成功，准备展示（并展示），旧版定义
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";

        //请求加载失败
        String loadFailure = "loadFailure";

        //预加载广告
        String preload = "preload";

        //被移除
        String removeByUser = "removeByUser";
    }

    /**
     * Checks the adType argument of info_load_ad; other methods that take an adType-like value use
     * plain String parameters and are not checked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdType.Feed, AdType.Banner})
    public @interface AdType {
        String Feed = "feed";
        String Banner = "banner";
    }


    /**
     * No parameter in this class carries this annotation; info_load_ad takes adScene as a plain
     * String, so these values are not enforced there.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdScene.BarrageAd, AdScene.FullscreenCornerAd, AdScene.fullscreenTop, AdScene.fullscreenBottom})
    public @interface AdScene {
        //弹幕广告
        String BarrageAd = "barrageAd";

        // 全屏角落广告
        String FullscreenCornerAd = "fullscreenCornerAd";

        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
    }

    /**
     * Applied to the playScene parameter of custom_detail_v_play_start, which reports the chosen
     * string under the playScene key.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CustomDetailVPlayScene.ListClick, CustomDetailVPlayScene.Next, CustomDetailVPlayScene.Replay, CustomDetailVPlayScene.Default})
    public @interface CustomDetailVPlayScene {
        //列表点击进入
        String ListClick = "listClick";

        //通过上下切换切换到此视频
        String Next = "next";

        //播放完成，点击重播
        String Replay = "replay";

        // 默认
        String Default = "default";
    }

    /**
     * The adPos parameter of full2_ad_exp is a plain String, so this set documents the expected
     * values without lint checking them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Full2AdPos.Top, Full2AdPos.VInner, Full2AdPos.Bottom, Full2AdPos.fullTiny})
    public @interface Full2AdPos {
        String Top = "top";
        String VInner = "vInner";
        String Bottom = "bottom";
        String fullTiny = "fullTiny";
    }

    /**
     * Used by favorite(), whose favScene value is reported under the scene key.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FavScene.detailPage, FavScene.favList})
    public @interface FavScene {
        // 详情页
        String detailPage = "detailPage";
        // 收藏列表
        String favList = "favList";
    }

    /**
     * start_favorite takes its scene as an unannotated String, so these values are not checked
     * against calls to it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({StartFavScene.homePage, StartFavScene.detailPage})
    public @interface StartFavScene {
        // 首页收藏按钮
        String homePage = "homePage";
        // 详情页收藏按钮
        String detailPage = "detailPage";
    }


    /**
     * 信息流页面滑动统计
     *
     * @param ctx 上下文
     * @param sv  sv
     * @param pid pid
     */
    public static void infosPageScrollStatistics(final Context ctx, final String sv,
                                                 final String pid) {
        // Unlike infosRequestConfigSstatistics, this method does not consult StatsAgent.support()
        // before building the map and sending the event.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        DataMap data = DataMap.get().append("sv", sv)
                .append("pid", pid);
        StatsAgent.onEvent(ctx, "smart_info_scroll_ver", data);
    }

    /**
     * 信息流配置信息请求统计
     *
     * @param ctx 上下文
     * @param sv  sv
     */
    public static void infosRequestConfigSstatistics(final Context ctx, final String sv, int reqStatus) {
        // The log runs before the support check, so the message still appears when statistics are
        // not supported.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        // This is the only method in the class that asks StatsAgent.support() first; when it
        // returns false, no DataMap is built and no event is sent.
        if (!StatsAgent.support()) {
            return;
        }
        DataMap data = DataMap.get().append("sv", sv).append("reqStatus", reqStatus);
        StatsAgent.onEvent(ctx, "smart_info_config_request", data);
    }


    /**
     * 信息流内容曝光统计
     *
     * @param sv sdk版本
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(final Context ctx, @Nullable MultiChannel multiChannel, String sv, String pid, String cid, Integer cp,
                                                       String cpKey, String cpSrc, int contentType, String adCh, String viewType, boolean visible, int useScene) {
        // The CpuManager values are read again on every call, so the event carries that
        // singleton's current state, not state captured earlier. A null multiChannel still yields
        // a report: location is appended as null and mixedList falls to "regChannel". The visible
        // flag is sent as 1 or 0 instead of a boolean.
        DataMap data = DataMap.get().append("sv", sv).append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", adCh)
                .append("viewType", viewType)
                .append("isVisibleToUser", visible ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", multiChannel != null ? multiChannel.getCity() : null)
                .append("mixedList", multiChannel != null && multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(ctx, "smart_info_exposure", data);
    }

    /**
     * 信息流内容点击统计
     *
     * @param sv sdk版本
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context ctx, final @Nullable MultiChannel multiChannel, String sv, String pid, String cid, Integer cp,
                                                    String cpKey, String cpSrc, int contentType, String adCh, String viewType, int useScene) {
        // The network type is worked out before the map is built; the click event has a netType
        // field, while the exposure variant above has none.
        int network = networkTypeForStatistic(ctx);
        DataMap data = DataMap.get().append("sv", sv).append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("netType", network)
                .append("adCh", adCh)
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", multiChannel != null ? multiChannel.getCity() : null)
                .append("mixedList", multiChannel != null && multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(ctx, "smart_info_click", data);
    }

    // -1、0、1 原样上报，其他网络类型统一记为 2
    private static int networkTypeForStatistic(Context context) {
        // For example, a reported type of 4 becomes 2, while -1, 0 and 1 pass through unchanged.
        int network = NetWorkUtils.getNetworkType(context);
        if (network != -1 && network != 0 && network != 1) {
            network = 2;
        }
        return network;
    }

    public static void full2_land_click(String pid, String cid) {
        DataMap data = DataMap.get()
                .append("pid", pid)
                .append("cid", cid);
        // These events take the application context from PrireRaStream rather than a
        // caller-supplied Context.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", data);
    }


    /**
     * 列表详情页-底部按钮曝光
     */
    public static void detail_full_btn_exp(String pid, String cid) {
        // Same pid and cid payload as detail_full_btn_click; the two differ only in event name.
        DataMap data = DataMap.get()
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", data);
    }

    /**
     * 列表详情页-底部按钮点击
     */
    public static void detail_full_btn_click(String pid, String cid) {
        DataMap data = DataMap.get()
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", data);
    }

    /**
     * 列表页-底部按钮曝光
     *
     * @param fullStyle 滑入样式
     */
    public static void list_full_btn_exp(int fullStyle, String pid, String cid) {
        // fullStyle goes first in the map, ahead of pid and cid; list_full_btn_click builds the
        // same fields under its own event name.
        DataMap data = DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", data);
    }

    /**
     * 列表页-底部按钮点击
     *
     * @param fullStyle 滑入样式
     */
    public static void list_full_btn_click(int fullStyle, String pid, String cid) {
        DataMap data = DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", data);
    }


    public static void full2_ad_exp(String pid, String cid, String adPos, String slotId, String adTag, @Nullable Integer count) {
        // The parameter names differ from the reported keys: adTag is sent as adType and slotId as
        // adId.
        DataMap data = DataMap.get()
                .append("adPos", adPos)
                .append("pid", pid)
                .append("cid", cid)
                .append("adType", adTag)
                .append("adId", slotId);
        // repeatCount is appended only for a non-null count, so callers that pass null leave the
        // key out of the event entirely instead of sending a null value.
        if (null != count) {
            data.append("repeatCount", count);
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", data);
    }

    @Deprecated
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int position) {
        // This only delegates to PrireRaStatsUtils. The parameters are passed through unchanged.
        PrireRaStatsUtils.info_click(multiChannel, newsBean, position);
    }

    @Deprecated
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int position, boolean visible) {
        // Like info_click, this forwards everything to PrireRaStatsUtils, including the visible
        // flag.
        PrireRaStatsUtils.info_exp(multiChannel, newsBean, position, visible);
    }

    /**
     * 广告加载统计
     */
    public static void info_load_ad(String adScene, String adId, @AdType String adType, @AdEvent String adEvent) {
        DataMap data = DataMap
                .get()
                .append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", data);
    }

    /**
     * banner_ad, feed_ad, interstitial_ad and reward_ad all build the same three fields (scene,
     * event, adId) and differ only in the event name they pass.
     */
    public static void banner_ad(String scene, String event, String adId) {
        DataMap data = DataMap
                .get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", data);
    }

    public static void feed_ad(String scene, String event, String adId) {
        DataMap data = DataMap
                .get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", data);
    }

    public static void interstitial_ad(String scene, String event, String adId) {
        DataMap data = DataMap
                .get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", data);
    }

    public static void reward_ad(String scene, String event, String adId) {
        DataMap data = DataMap
                .get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", data);
    }

    /**
     * Same fields as the ad methods above, plus tag reported under the adType key.
     */
    public static void preload_ad(String scene, String event, String adId, String tag) {
        DataMap data = DataMap
                .get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId)
                .append("adType", tag);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", data);
    }


    @Deprecated
    public static void infosCardItemClickStatistics(Context ctx, MultiChannel multiChannel, String sv, String pid, String cid, Integer cp,
                                                    String cpKey, String cpSrc, int contentType,
                                                    String viewType, int useScene) {
        // A shorter overload for callers with no ad channel; it passes an empty string as adCh and
        // leaves every other argument as it is.
        infosCardItemClickStatistics(ctx, multiChannel, sv, pid, cid, cp, cpKey, cpSrc,
                contentType, "", viewType, useScene);
    }

    /**
     * 获取内容类型
     */
    public static int getStatsContentType(IBaseNews newData) {
        // The order of the checks matters: an item that is a NewsCardItemAd or a NewsEntry gets 3
        // or 5 without isAd() ever being asked. A null newData fails both instanceof tests and
        // then throws NullPointerException at the isAd() call.
        int contentType;
        if (newData instanceof NewsCardItemAd) {
            contentType = InfoStreamStatisticsPolicy.TYPE_AD_SDK_VIEW;
        } else if (newData instanceof NewsEntry) {
            contentType = InfoStreamStatisticsPolicy.TYPE_TT_ENTRY;
        } else if (newData.isAd()) {
            int adType = newData.getNativeAdType();
            // Only native ad type 3 maps to TYPE_AD_SDK_NATIVE_AD (6); any other value of an ad
            // item, for example 1, gives TYPE_AD (1).
            if (adType == 3) {
                contentType = InfoStreamStatisticsPolicy.TYPE_AD_SDK_NATIVE_AD;
            } else {
                contentType = InfoStreamStatisticsPolicy.TYPE_AD;
            }
        } else {
            // Any item that is neither of the two special classes and does not report isAd() is
            // counted as ordinary content (2).
            contentType = InfoStreamStatisticsPolicy.TYPE_CONTENT;
        }
        return contentType;
    }

    public static void sensitive_words(String moduleId, String word) {
        // The moduleId argument is reported under the cid key.
        DataMap data = DataMap.get()
                .append("cid", moduleId)
                .append("word", word);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", data);
    }

    public static void start_hot_list(String scene) {
        // start_hot_list, start_favorite and start_history each send only the scene string, under
        // three separate event names.
        DataMap data = DataMap.get().append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", data);
    }

    public static void start_favorite(String scene) {
        DataMap data = DataMap.get().append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", data);
    }

    public static void start_history(String scene) {
        DataMap data = DataMap.get().append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", data);
    }


    public static void favorite(InfoStreamNewsBean news, @FavScene String favScene, boolean fav) {
        // news is dereferenced for its cpKey, so it must be non-null; fav is sent as favStatus 1
        // or 0.
        DataMap data = DataMap.get()
                .append("scene", favScene)
                .append("cpKey", news.getCpKey())
                .append("favStatus", fav ? 1 : 0);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", data);
    }

    public static void smart_info_request(ChannelBean channelBean, long startTime, String reqStatus,
                                          int baseRetCount, int expRetCount, int apiRetCount, int TxtToVideo, int imgTxt, int video, int mixCount) {
        // The sv field here is a fixed literal instead of a parameter, as it is in the
        // custom_detail_* methods below. channelBean is dereferenced right away, so a null channel
        // throws before anything is reported.
        String sv = "1.34.18";
        String pid = channelBean.getPositionId();
        String cid = channelBean.getId();
        int cp = channelBean.getAccessCp();
        String cpKey = channelBean.getCpKey();
        String formattedStartTime = CommonUtils.format0(startTime, 2);

        // Each count field is a comma-joined pair of ints. For example, baseRetCount 10 and
        // expRetCount 8 give "10,8".
        String retCount = "" + baseRetCount + "," + expRetCount;
        // The parentheses force integer addition before concatenation. With apiRetCount 2 and
        // baseRetCount 10 this gives "2,12"; without them the result would be "2,102".
        String insertApi = "" + apiRetCount + "," + (baseRetCount + apiRetCount);
        // With TxtToVideo 3, video 5, imgTxt 4 and mixCount 7, the three strings below come out as
        // "3,5", "4,3" and "7,5".
        String mixedImgTxtToVideo = "" + TxtToVideo + "," + video;
        String mixedImgTxt = "" + imgTxt + "," + TxtToVideo;
        String mixedVideo = "" + mixCount + "," + video;
        // The channel's mixed flag picks one of two fixed labels, the same labels the card-item
        // methods derive from MultiChannel.
        String mixedList = channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel";

        DataMap data = DataMap.get()
                .append("sv", sv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("startTime", formattedStartTime)
                .append("reqStatus", reqStatus)
                .append("retCount", retCount)
                .append("insertApi", insertApi)
                .append("mixedImgTxtToVideo", mixedImgTxtToVideo)
                .append("mixedImgTxt", mixedImgTxt)
                .append("mixedVideo", mixedVideo)
                .append("mixedList", mixedList);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", data);
    }


    /**
     * 单条内容下载事件公共参数
     *
     * @param pkgName 应用包名
     */
    public static void downloadAppStatistis(final Context ctx, final String sv, final String pid, final String cid, final int cp, final String cpKey, final int action, String pkgName) {
        // The action code, such as one of the TYPE_APP_* values, is reported under the status key
        // next to the package name.
        final DataMap data = DataMap
                .get()
                .append("sv", sv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", action)
                .append("pkgName", pkgName);
        StatsAgent.onEvent(ctx, "smart_info__app_download", data);
    }


    /**
     * Unlike the methods that use PrireRaStream.getAppCtx(), the custom_detail_* methods send
     * through the Context passed in by the caller, together with a fixed sv literal.
     */
    public static void custom_detail_v_play_start(Context ctx, String pid, String cid, @CustomDetailVPlayScene String playScene) {
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("playScene", playScene);
        StatsAgent.onEvent(ctx, "info_custom_detail_v_play_start", data);
    }

    // 视频沉底按钮点击
    public static void custom_detail_v_btn(Context ctx, String pid, String cid, String buttonId) {
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("button", buttonId);
        StatsAgent.onEvent(ctx, "info_custom_detail_v_btn", data);
    }

    public static void custom_detail_float_ad_exposure(Context ctx, String pid, String cid, String adId) {
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);
        StatsAgent.onEvent(ctx, "info_custom_detail_float_ad_exp", data);
    }

    /**
     * Here adScene is an int and is appended as a number, whereas info_load_ad reports adScene as
     * a string.
     */
    public static void custom_detail_v_middle_ad_exposure(Context ctx, String pid, String cid, String adId, int adScene) {
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adScene", adScene)
                .append("adId", adId);
        StatsAgent.onEvent(ctx, "info_custom_detail_v_middle_ad_exp", data);
    }

    public static void custom_detail_v_bottom_ad_exposure(Context ctx, String pid, String cid, String adId) {
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);
        StatsAgent.onEvent(ctx, "info_custom_detail_v_bottom_ad_exp", data);
    }

    public static void custom_detail_item_click(Context ctx, String pid, String cid, int cp, int type) {
        // The type argument is reported under contentType, and the CpuManager identifiers are read
        // at call time as in the card-item methods.
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", type)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(ctx, "info_custom_detail_item_click", data);
    }

    public static void custom_detail_item_exposure(Context ctx, String pid, String cid, int cp, int type) {
        // Builds exactly the same fields as custom_detail_item_click; only the event name differs.
        DataMap data = DataMap
                .get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", type)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(ctx, "info_custom_detail_item_exp", data);
    }


}
