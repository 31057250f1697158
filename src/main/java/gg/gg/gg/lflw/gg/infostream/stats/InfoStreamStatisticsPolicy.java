/*
 * Builds and sends analytics events for the info stream. Each static method packs its arguments,
 * plus values read from channel objects, the CpuManager singleton or the network state, into a
 * DataMap and passes it with an event name to StatsAgent.onEvent. Many methods take the app
 * context from PrireRaStream.getAppCtx(), while the config, detail-page, click, scroll and
 * download reports use the Context the caller passes. Source-retention annotation types limit
 * which int and String constants callers may pass for content type, ad scene, ad event and similar
 * fields. The class keeps no mutable state, and two deprecated methods forward to
 * PrireRaStatsUtils.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.IBaseNews;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItemAd;
import app.news.feed.sdk.core.infostream.entity.NewsEntry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 负责infostream 统计逻辑处理
 */
public class InfoStreamStatisticsPolicy {
    /**
     * Tag passed to DebugLogUtil.d by the config-request and scroll reports.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * refresh_action
     */
    public static final int NONE = -1; // 无效
    /**
     * Refresh-action codes for the refresh_action field. Each trigger has its own value from 1 to
     * 7, and NONE (-1) marks the absence of a valid action.
     */
    public static final int VALUE_REFRESH_AUTO = 1; // 自动刷新
    public static final int VALUE_REFRESH_CLICK_TOP = 2; // 点击顶部tab刷新
    public static final int VALUE_REFRESH_CLICK_TIP = 3; // 点击查看新消息刷新
    public static final int VALUE_REFRESH_TOP = 4; // 手动刷新（下拉刷新）
    public static final int VALUE_REFRESH_BOTTOM = 5; // 到达底部自动刷新（上拉刷新）
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6; // 切换频道刷新
    public static final int VALUE_REFRESH_CLICK_BACK = 7; // 回到流后刷新

    public static final int REQUEST_SUCCESS = 1; //请求成功
    public static final int REQUEST_FAIL = 2; //请求失败


    /**
     * switch_channel_action
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1; // 手动滑动切换
    public static final int SWICTH_CHANNEL_CLICK = 2; // 点击标签切换
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3; // 首次进入频道

    /**
     * contentType
     */
    public static final int TYPE_AD = 1; // 广告
    /**
     * Content-type codes that getStatsContentType returns and that are sent as the contentType
     * field. They match the values in the ContentType annotation one for one, so constants from
     * either set can be passed.
     */
    public static final int TYPE_CONTENT = 2; // 内容资讯
    public static final int TYPE_AD_SDK_VIEW = 3; // 广告SDK外露卡片信息流广告
    public static final int TYPE_KS_ENTRY = 4; // 快手流广告
    public static final int TYPE_TT_ENTRY = 5; // 头条流广告
    public static final int TYPE_AD_SDK_NATIVE_AD = 6; // 广告SDK内容类型广告


    /**
     * Value that networkTypeForStatistic uses for every network code other than -1, 0 and 1, so
     * all mobile sub-types are reported with a single code.
     */
    public static final int TYPE_MOBILE_DATA = 2; // 移动数据 4G 3G 2G
    //app操作类型
    public static final int TYPE_APP_DOWNLOAD_START = 1; // 开始下载
    /**
     * App action codes that downloadAppStatistis sends as the status field. They follow the
     * lifecycle order: start, finish, install, open.
     */
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2; //下载完毕
    public static final int TYPE_APP_INSTALL_SUCCESS = 3; // 安装完成
    public static final int TYPE_APP_OPEN = 4; //打开APP


    /**
     * Source retention means the annotation only guides lint at compile time. At run time any int
     * is accepted, so an unlisted value reaches the report unchanged. The nested constants repeat
     * the outer TYPE_* values and must stay equal to them.
     */
    @IntDef({TYPE_AD, TYPE_CONTENT, TYPE_AD_SDK_VIEW, TYPE_KS_ENTRY, TYPE_TT_ENTRY, TYPE_AD_SDK_NATIVE_AD,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int TYPE_AD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    /**
     * Annotated String parameters should receive one of the listed literals, which are sent
     * verbatim as event values.
     */
    @StringDef({AdType.Feed,AdType.Banner})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Feed = "feed"; // 原生广告位
        String Banner = "banner"; // 横幅广告位
    }

    @StringDef({AdScene.fullscreenTop,AdScene.fullscreenBottom, AdScene.BarrageAd,AdScene.FullscreenCornerAd})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        String fullscreenTop = "fullscreenTop";// 竖版全屏上方
        String fullscreenBottom = "fullscreenBottom"; // 竖版下方
        String BarrageAd = "barrageAd";// 竖版内部
        String FullscreenCornerAd = "fullscreenCornerAd";// 竖版右上角
    }

    @StringDef({AdEvent.preload,AdEvent.load, AdEvent.loadSuccess,AdEvent.loadFailure, AdEvent.loadSuccessExp, AdEvent.exposure, AdEvent.removeByUser, AdEvent.click})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        String preload = "preload"; // 预加载
        String load = "load"; // 加盟商主动调用代码加载广告
        String loadSuccess = "loadSuccess"; // 广告加载成功
        String loadFailure = "loadFailure"; // 广告加载失败
        // Marked deprecated but still part of the allowed set, so existing callers that pass it
        // still compile.
        @Deprecated
        String loadSuccessExp = "loadSuccessExp"; // 广告加载成功且曝光
        String exposure = "exposure";
        String removeByUser = "removeByUser"; // 广告被用户移除
        String click = "click"; // 点击
    }



    /**
     * Scene values for start_favorite and start_history.
     */
    @StringDef({StartFavScene.detailPage, StartFavScene.homePage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        String detailPage = "detailPage";
        String homePage = "homePage";
    }

    /**
     * Scene values for favorite.
     */
    @StringDef({FavScene.detailPage, FavScene.favList})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        String detailPage = "detailPage";
        String favList = "favList";
    }

    /**
     * Position values for the adPos field of full2_ad_exp.
     */
    @StringDef({Full2AdPos.Bottom, Full2AdPos.fullTiny, Full2AdPos.Top, Full2AdPos.VInner})
    @Retention(RetentionPolicy.SOURCE)
    public @interface  Full2AdPos {
        String Bottom = "bottom"; // 底部
        String fullTiny = "fullTiny"; // 视频结束后post在屏幕上的小窗广告,在开启信息流自动连播且播放完成后可用
        String Top = "top"; // 顶部
        String VInner = "vInner"; // 沉浸式播放页内部
    }

    /**
     * Play-scene values that custom_detail_v_play_start sends as playScene.
     */
    @StringDef({CustomDetailVPlayScene.Default, CustomDetailVPlayScene.Replay, CustomDetailVPlayScene.Next, CustomDetailVPlayScene.ListClick})
    @Retention(RetentionPolicy.SOURCE)
    public @interface  CustomDetailVPlayScene {
        String Default = "default";
        String Replay = "replay"; // 重播
        String Next = "next"; // 自动播放下一个
        String ListClick = "listClick"; // 点击列表播放视频
    }



    /**
     * View-type values sent as viewType by the deprecated exposure and click reports.
     */
    @StringDef({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }


    /**
     * 获取statics上报需要的contenttype
     * @param item
     * @return
     */
    public static int getStatsContentType(IBaseNews item) {
        // Order matters here. The two wrapper types are tested before isAd(), so a NewsCardItemAd
        // or NewsEntry is classified by its class alone. The item must be non-null: a null passes
        // both instanceof tests as false and then throws NullPointerException at isAd().
        if (item instanceof NewsCardItemAd)
            return TYPE_AD_SDK_VIEW;

        if (item instanceof NewsEntry)
            return TYPE_TT_ENTRY;

        if (item.isAd()) {
            // Native type 3 is the only value split out. An ad with native type 3 yields 6, an ad
            // with any other native type yields 1, and a non-ad yields 2.
            if (item.getNativeAdType() == 3)
                return TYPE_AD_SDK_NATIVE_AD;
            return TYPE_AD;
        }

        return TYPE_CONTENT;
    }




    /**
     * 信息流信息请求统计
     *
     * @param channel
     * @param startTimeMs
     * @param requestStatus
     * @param thisReqNewsCount
     * @param thisReqSelfAdCount
     * @param insertApiCount
     * @param mixedImgTxtCount
     * @param mixedImgTxtNewCount
     * @param mixedVideoCount
     * @param mixedVideoNewCount
     */
    public static void smart_info_request(ChannelBean channel,
                                                      long startTimeMs,
                                                      String requestStatus,
                                                      int thisReqNewsCount,
                                                      int thisReqSelfAdCount,
                                                      int insertApiCount,
                                                      int mixedImgTxtCount,
                                                      int mixedImgTxtNewCount,
                                                      int mixedVideoCount,
                                                      int mixedVideoNewCount) {

        // Sends one event per feed request. Several fields pack two counts into one comma-joined
        // string. With 10 news, 3 self ads and 2 inserted items, retCount is "10,3" and insertApi
        // is "2,12", where the second figure is news plus inserted. The mixed fields pair new
        // counts with totals, and mixedImgTxtToVideo pairs the image-text total with the video
        // total. channel must be non-null because its getters are called without a check. The sv
        // value is fixed here rather than supplied by the caller.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cp", channel.getAccessCp())
                .append("cpKey", channel.getCpKey())
                .append("startTime", CommonUtils.format0(startTimeMs, 2))
                .append("reqStatus", requestStatus)
                .append("retCount", thisReqNewsCount + "," + thisReqSelfAdCount)
                .append("insertApi", insertApiCount + "," + (thisReqNewsCount + insertApiCount))
                .append("mixedImgTxtToVideo", mixedImgTxtCount + "," + mixedVideoCount)
                .append("mixedImgTxt", mixedImgTxtNewCount + "," + mixedImgTxtCount)
                .append("mixedVideo", mixedVideoNewCount + "," + mixedVideoCount)
                .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    /**
     * 信息流信息配置请求统计
     *
     * @param context
     * @param infoSdkVer
     * @param reqStatus
     */
    public static void infosRequestConfigSstatistics(Context context, String infoSdkVer, int reqStatus) {
        // The debug line is written whether or not reporting is supported. This is the only method
        // that checks StatsAgent.support() before sending, so the event is skipped quietly when
        // support() returns false.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + infoSdkVer + " " + reqStatus);
        if (StatsAgent.support())
            StatsAgent.onEvent(context, "smart_info_config_request", DataMap.get()
                    .append("sv", infoSdkVer)
                    .append("reqStatus", reqStatus));
    }



    @Deprecated
    public static void infosCardItemExposureStatistics(Context context,
                                                       @Nullable MultiChannel multiChannel,
                                                       String infoSdkVer,
                                                       String positionId,
                                                       String channelId,
                                                       Integer cp,
                                                       String cpKey,
                                                       String cpSrc,
                                                       @InfoStreamStatisticsPolicy.ContentType int contentType,
                                                       String adChannel, @ViewType String viewType, boolean isVisibleToUser, int useScene) {
        // multiChannel may be null. In that case location is sent as null and mixedList falls back
        // to regChannel, the same value sent for a non-mixed channel. isVisibleToUser goes out as
        // 1 or 0. The two Baidu CPU ids are read from the CpuManager singleton at call time.
        StatsAgent.onEvent(context, "smart_info_exposure", DataMap.get()
                .append("sv", infoSdkVer)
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
                .append("location", multiChannel != null ? multiChannel.getCity():null)
                .append("mixedList", (multiChannel != null && multiChannel.isBaiduMixed()) ? "mixedChannel" : "regChannel"));

    }

    @Deprecated
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean item, int contentType, boolean isVisibleToUser) {
        // Deprecated pass-through. Exposure reporting for news beans is done in
        // PrireRaStatsUtils.
        PrireRaStatsUtils.info_exp(multiChannel, item, contentType, isVisibleToUser);
    }

    @Deprecated
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean item, int contentType) {
        // Deprecated pass-through. Click reporting for news beans is done in PrireRaStatsUtils.
        PrireRaStatsUtils.info_click(multiChannel, item, contentType);
    }



    public static void start_favorite(@StartFavScene String scene) {
        // Reports where the user opened favorites. scene should be one of the StartFavScene
        // values.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", DataMap.get()
                .append("scene", scene));
    }

    public static void start_history(@StartFavScene String scene) {
        // Same shape as start_favorite but under the history event name, so both reports share the
        // StartFavScene values.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", DataMap.get()
                .append("scene", scene));
    }

    public static void favorite(InfoStreamNewsBean item, @FavScene String scene, boolean fav) {
        // item must be non-null so its cpKey can be read. favStatus is 1 when fav is true and 0
        // otherwise, so one event name covers both adding and removing.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", DataMap.get()
                .append("scene", scene)
                .append("cpKey", item.getCpKey())
                .append("favStatus", fav ? 1 : 0));
    }



    public static void custom_detail_item_exposure(Context context,
                                                   @Nullable String positionId,
                                                   String channelId,
                                                   int cp,
                                                   @InfoStreamStatisticsPolicy.ContentType int contentType) {
        // Unlike the list reports, the detail-page methods take the Context from the caller and
        // send the fixed sv value. A null positionId is passed through as is.
        StatsAgent.onEvent(context, "info_custom_detail_item_exp", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()));

    }

    public static void custom_detail_item_click(Context context,
                                                   @Nullable String positionId,
                                                   String channelId,
                                                   int cp,
                                                   @InfoStreamStatisticsPolicy.ContentType int contentType) {
        // Mirrors custom_detail_item_exposure field for field and differs only in the event name,
        // so the two events carry the same pid, cid, cp and contentType keys.
        StatsAgent.onEvent(context, "info_custom_detail_item_click", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()));

    }


    public static void custom_detail_v_bottom_ad_exposure(Context context,
                                                          @Nullable  String positionId,
                                                          @Nullable String channelId,
                                                          @Nullable String adId) {
        // Detail-page video ad exposures carry only position, channel and ad id, and any of the
        // three may be null.
        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("adId", adId));

    }

    public static void custom_detail_v_middle_ad_exposure(Context context,
                                                          @Nullable  String positionId,
                                                          @Nullable String channelId,
                                                          @Nullable String adId,
                                                          int adScene) {
        // adScene here is an int, not one of the AdScene strings, so it is sent as a number.
        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("adScene", adScene)
                .append("adId", adId));

    }

    public static void custom_detail_float_ad_exposure(Context context,
                                                          @Nullable  String positionId,
                                                          @Nullable String channelId,
                                                          @Nullable String adId) {
        // Same fields as the bottom-ad exposure, under a separate event name for the floating ad.
        StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("adId", adId));

    }


    public static void custom_detail_v_play_start(Context context,
                                                  @Nullable  String positionId,
                                                  @Nullable String channelId,
                                                  @CustomDetailVPlayScene String playScene) {
        // playScene is expected to come from CustomDetailVPlayScene and is sent verbatim. The
        // annotation does not stop other strings at run time.
        StatsAgent.onEvent(context, "info_custom_detail_v_play_start", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("playScene", playScene));

    }

    public static void custom_detail_v_btn(Context context,
                                                  @Nullable  String positionId,
                                                  @Nullable String channelId,
                                                  String button) {
        // button carries no annotation, so any label the caller passes is reported.
        StatsAgent.onEvent(context, "info_custom_detail_v_btn", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", positionId)
                .append("cid", channelId)
                .append("button", button));

    }


    public static void list_full_btn_click(int fullStyle,
                                           String positionId,
                                           String channelId) {
        // The list and detail full-screen button reports come in click and exposure pairs. Only
        // the list versions carry fullStyle.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", positionId)
                .append("cid", channelId));
    }

    public static void list_full_btn_exp(int fullStyle,
                                         String positionId,
                                         String channelId) {
        // Exposure counterpart of list_full_btn_click, with identical fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", DataMap.get()
                .append("fullStyle", fullStyle)
                .append("pid", positionId)
                .append("cid", channelId));
    }

    public static void detail_full_btn_click(String positionId,
                                           String channelId) {
        // The detail-page button pair sends only pid and cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", DataMap.get()
                .append("pid", positionId)
                .append("cid", channelId));
    }

    public static void detail_full_btn_exp(String positionId,
                                         String channelId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", DataMap.get()
                .append("pid", positionId)
                .append("cid", channelId));
    }

    public static void full2_land_click(String posId,
                                           String channelId) {
        // Sends the landing click with pid and cid only.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", DataMap.get()
                .append("pid", posId)
                .append("cid", channelId));
    }


    public static void preload_ad(@AdScene String scene, @AdEvent String event, String adId, String adType) {
        // Unlike the other ad helpers, this one also sends an adType field.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId)
                .append("adType", adType));
    }

    public static void interstitial_ad(@AdScene String scene, @AdEvent String event, String adId) {
        // The ad helpers that follow share one shape, scene, event and adId, each sent under the
        // event name written in its body.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId));
    }

    public static void reward_ad(@AdScene String scene, @AdEvent String event, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId));
    }

    public static void feed_ad(@AdScene String scene, @AdEvent String event, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId));
    }

    public static void banner_ad(@AdScene String scene, @AdEvent String event, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId));
    }


    public static void full2_ad_exp(String posId,
                                           String channelId,
                                           @Full2AdPos String adPos,
                                           String adId,
                                           String adType,
                                    @Nullable Integer repeatCount
    ) {
        // The map is held in a variable instead of being passed inline so that an optional field
        // can be added before sending.
        DataMap map = DataMap.get()
                .append("adPos", adPos)
                .append("pid", posId)
                .append("cid", channelId)
                .append("adType", adType)
                .append("adId", adId);
                // repeatCount is added only when non-null, so the key is absent from the event
                // rather than sent with a null value.
                if (repeatCount != null) {
                    map.append("repeatCount", repeatCount);
                }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp",
                map);
    }


    public static void info_load_ad(@AdScene String adScene,
                                        String adId,
                                        @AdType String adType,
                                        @AdEvent String adEvent) {
        // Reports one step of an ad load. adEvent should be one of the AdEvent values, such as
        // load, loadSuccess or loadFailure, and adType one of the AdType values.
        DataMap map = DataMap.get()
                .append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad",
                map);
    }


    @Deprecated
    public static void infosCardItemClickStatistics(Context context,
                                                    MultiChannel multiChannel,
                                                    String infoSdkVer,
                                                    String positionId,
                                                    String channelId,
                                                    Integer cp,
                                                    String cpKey,
                                                    String cpSrc,
                                                    int contentType,
                                                    @ViewType String viewType,
                                                    int useScene) {

        // Forwards with an empty adChannel, so events from this overload carry an empty adCh
        // field.
        infosCardItemClickStatistics(context,
                multiChannel,
                infoSdkVer,
                positionId, channelId, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }

    /**
     * 上报
     *
     * @param context
     * @param positionId
     * @param channelId
     * @param contentType
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context,
                                                    @Nullable MultiChannel multiChannel,
                                                    String infoSdkVer,
                                                    String positionId,
                                                    String channelId,
                                                    Integer cp,
                                                    String cpKey,
                                                    String cpSrc,
                                                    @ContentType int contentType,
                                                    String adChannel, @ViewType String viewType, int useScene) {


        // The network code is resolved before the map is built and collapsed by
        // networkTypeForStatistic, so every mobile sub-type reports as 2.
        int netType = networkTypeForStatistic(context);
        // When multiChannel is null, the same location and mixedList fallbacks apply as in the
        // exposure report.
        StatsAgent.onEvent(context, "smart_info_click", DataMap.get()
                .append("sv", infoSdkVer)
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("netType", netType)
                .append("adCh", adChannel)
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", multiChannel != null ? multiChannel.getCity() : null)
                .append("mixedList", (multiChannel != null && multiChannel.isBaiduMixed()) ? "mixedChannel" : "regChannel"));

    }

    /**
     * 信息流页面滑动统计
     *
     * @param context
     * @param infoSdkVer
     * @param positionId
     * @param channelId
     */
    public static void infosPageScrollStatistics(Context context, String infoSdkVer, String positionId, String channelId) {
        // Logs a debug line before sending. The event carries only sv and pid.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        StatsAgent.onEvent(context, "smart_info_scroll_ver", DataMap.get()
                .append("sv", infoSdkVer)
                .append("pid", positionId));
    }

    /**
     * 去掉子网络类型定义，其余网络类型统一按移动数据上报
     *
     * @param context
     * @return
     */
    private static int networkTypeForStatistic(Context context) {
        // Raw code from NetWorkUtils. It is kept as is only when it is -1, 0 or 1.
        int netType = NetWorkUtils.getNetworkType(context);
        // The three listed codes fall through to break unchanged, and any other code is replaced
        // by TYPE_MOBILE_DATA. A returned 5 is reported as 2, while 1 stays 1.
        switch (netType) {
            case -1:
            case 0:
            case 1:
                break;
            default:
                netType = TYPE_MOBILE_DATA;
                break;
        }
        return netType;
    }

    /**
     * app下载统计
     *
     * @param context
     * @param infoSdkVer
     * @param positionId
     * @param channelId
     * @param action_type 1：开始下载； 2：下载完成；3:安装完成 ；4:打开
     */
    public static void downloadAppStatistis(Context context, String infoSdkVer, String positionId, String channelId, int cp, String cpKey, int action_type, String pkgName) {
        // action_type goes out under the status key, so pass one of the TYPE_APP_* constants.
        StatsAgent.onEvent(context, "smart_info__app_download", DataMap.get()
                .append("sv", infoSdkVer)
                .append("pid", positionId)
                .append("cid", channelId)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", action_type)
                .append("pkgName", pkgName));

    }


    public static void start_hot_list(String scene) {
        // scene is an unannotated string, so any value the caller passes reaches the report.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", DataMap.get()
                .append("scene", scene));
    }

    /**
     * Sends the word together with the given channel id. Both values are passed through without
     * checks.
     */
    public static void sensitive_words(String cid, String word) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", DataMap.get()
                .append("cid", cid)
                .append("word", word));
    }

}
