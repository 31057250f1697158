/*
 * Reports feed, video, ad and short-drama analytics events. Each public static method builds a
 * key/value map from its arguments and from fields read off a channel, news or drama object. It
 * passes that map, under a fixed event name, to StatsAgent.onEvent along with the application
 * context from PrireRaStream. Calls share no state and may come in any order. The overloads that
 * take a news bean or an int scene code convert their input and call the overload that does the
 * sending. SlowBtnScene limits the scene strings at compile time.
 */
package gg.gg.gg.lflw.gg.a.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import com.bytedance.sdk.dp.DPDrama;

import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.a.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.ChannelBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统计TrackUtils
 */
public class PrireRaStatsUtils {

    /**
     * Sends info_slowbtn_click with the scene string, a status code and the channel id. The scene
     * is null when it comes from the int overload with a code that has no mapping.
     */
    public static void slow_btn_click(String scene, int status, String channelId) {
        // The chain of append calls builds the map handed to the three-argument onEvent overload,
        // which takes a string map, so each event's payload is exactly the keys listed in its
        // chain.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", channelId));
    }

    // 详情页启动场景：1 列表，2 收藏，3 历史
    private static @SlowBtnScene
    String detailPageStartSceneToSlowBtnScene(int startScene) {
        // Maps a detail page start code to a SlowBtnScene value: 1 gives listDetailPage, 2 gives
        // favDetailPage and 3 gives hisDetailPage. fullscreen has no code here, so it can only
        // arrive as a string through the other overload.
        switch (startScene) {
            case 1:
                return SlowBtnScene.listDetailPage;
            case 2:
                return SlowBtnScene.favDetailPage;
            case 3:
                return SlowBtnScene.hisDetailPage;
        }
        // Any other code, such as 0 or 4, returns null, and that null is then sent as the scene.
        return null;
    }

    @Keep
    public static void slow_btn_click(int detailPageStartScene, int status, String channelId) {
        // Converts the code first, then delegates, so both overloads report the same event with
        // the same keys.
        slow_btn_click(detailPageStartSceneToSlowBtnScene(detailPageStartScene), status, channelId);
    }

    /**
     * 请求状态
     *
     * @param channelBean
     * @param retCount
     * @param retryCount
     */
    public static void smart_info_request_1(ChannelBean channelBean, final int retCount, final int retryCount, final String requestStatus) {
        // Reports the outcome of one feed request. channelBean is dereferenced with no check, so
        // it must be non-null. getBaiduMixed chooses mixedChannel or regChannel for the mixedList
        // value. The sv value is the same fixed string in every smart_info event below.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channelBean.getPositionId())
                .append("cid", channelBean.getId())
                .append("cpChannelId", channelBean.getSdkChannelId())
                .append("cpKey", channelBean.getCpKey())
                .append("reqStatus", requestStatus)
                .append("retCount", retCount)
                .append("retryCount", retryCount)
                .append("mixedList", channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * 信息流刷新跟踪
     *
     * @param channel
     * @param refreshType 刷新方式
     */
    public static void smart_info_refresh(MultiChannel channel, int refreshType) {
        // The network type is read when this method runs, so the report holds the connection at
        // that moment.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("refreshType", refreshType)
                .append("netType", netType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 频道切换跟踪
     *
     * @param channel
     * @param switchType 切换方式
     */
    public static void smart_info_switch(MultiChannel channel, int switchType) {

        // channel is dereferenced with no check, so it must be non-null. switchType is recorded
        // exactly as the caller gives it.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("switchType", switchType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流曝光跟踪
     *
     * @param channel
     * @param news
     * @param contentType
     */
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean news, int contentType, boolean isVisibleToUser) {
        // Both channel and news are required. If either is null, nothing is reported and no
        // exception is thrown.
        if (channel == null || news == null) {
            return;
        }
        // Unpacks the bean's fields so that all exposure reporting goes through one overload,
        // which callers without a bean can also use.
        info_exp(channel, news.getAccessCp(), news.getCpKey(), news.getCpSrc(), news.getItemViewType(), news.getUseScene(), contentType, isVisibleToUser);
    }

    public static void info_exp(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer itemViewType, Integer useScene, int contentType, boolean isVisibleToUser) {
        // Only channel is checked. The boxed cp, itemViewType and useScene may be null and are
        // passed on as they are.
        if (channel == null) {
            return;
        }

        // The visibility flag is sent as 1 or 0. cpAppId is read from the CpuManager singleton on
        // each call, and location comes from the channel's city.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cName", channel.getName())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", channel.getListADPlaceId())
                .append("viewType", itemViewType)
                .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * 信息流点击跟踪
     *
     * @param channel
     * @param news
     * @param contentType
     */
    public static void info_click(MultiChannel channel, InfoStreamNewsBean news, int contentType) {
        // Uses the same guard as the exposure overload: a null channel or null news means the
        // click is not reported.
        if (channel == null || news == null) {
            return;
        }
        // Delegates with the bean's fields, the same way the exposure path does.
        info_click(channel, news.getAccessCp(), news.getCpKey(), news.getCpSrc(), news.getItemViewType(), news.getUseScene(), contentType);
    }

    /**
     * Sends the same keys as smart_info_exposure except isVisibleToUser, so the two events can be
     * matched on pid, cid, cp and cpKey.
     */
    public static void info_click(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer itemViewType, Integer useScene, int contentType) {
        if (channel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cName", channel.getName())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", channel.getListADPlaceId())
                .append("viewType", itemViewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * 信息流视频播放跟踪，播放时长
     *
     * @param channel
     * @param cp
     * @param cpKey
     * @param isFullScreen 是否全屏
     * @param millSecond   播放时长，单位：毫秒
     * @param contentType
     */
    public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean isFullScreen, long millSecond, int contentType) {

        // channel must be non-null. full is "2" in full screen and "1" otherwise. playDur divides
        // the milliseconds by 1000 in long arithmetic before formatting, so 2500 ms becomes 2 and
        // anything under 1000 ms becomes 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("full", isFullScreen ? "2" : "1")
                .append("playDur", CommonUtils.format0(millSecond / 1000, 1)) //   播放时长，单位（秒）
                .append("contentType", contentType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    /**
     * 信息流视频播放跟踪，视频暂停
     *
     * @param channel
     * @param cpKey
     * @param contentType
     */
    public static void smart_info_video_paused(MultiChannel channel, String cpKey, int contentType) {
        // Pause and completion reports send the same key set and differ only in the event name.
        // channel must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cpKey", cpKey)
                .append("contentType", contentType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * 信息流视频播放跟踪，视频完成播放
     *
     * @param channel
     * @param cpKey
     * @param contentType
     */
    public static void smart_info_video_complete(MultiChannel channel, String cpKey, int contentType) {
        // Sent when a video finishes. It carries no duration, so the play time comes only from
        // smart_info_video_playing.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cpKey", cpKey)
                .append("contentType", contentType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * 信息流视频播放跟踪，视频直接播放
     *
     * @param channel
     * @param sdkCid
     * @param cp
     */
    public static void smart_info_video_direct_play(MultiChannel channel, String sdkCid, int cp) {
        // Carries sdkCid and cp but no cpKey or contentType, unlike the other video events.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("sdkCid", sdkCid)
                .append("cp", cp)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * 视频播放底部广告展示
     *
     * @param channel
     * @param repeatCount 当前广告的播放次数
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int repeatCount) {
        // adId is read from the channel at call time, so the report reflects the channel's current
        // bottom-ad id. repeatCount is how many times the current ad has played.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("adId", channel.getVideoBottomAdId())
                .append("repeatCount", repeatCount)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Carries only the scene and the position id, without the sv or mixedList keys.
     */
    public static void start_news_activity(String scene, String posId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
                .append("scene", scene)
                .append("pid", posId));
    }

    public static void info_tt_news_video_play(ChannelBean channel) {
        // The tt events use the posId and chName keys, whereas the smart_info events use pid and
        // cName for the same channel fields. channel must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
        );
    }

    public static void info_tt_news_req(ChannelBean channel, boolean success, int reqNum) {
        // success is sent as 1 or 0. reqNum is recorded as given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
                .append("ret", success ? 1 : 0)
                .append("reqNum", reqNum));
    }

    public static void info_tt_news_ad_show(ChannelBean channelBean, String adId, String ttAdType) {
        // The show and play events send the same key set under different event names.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
        );
    }

    public static void info_tt_news_ad_play(ChannelBean channelBean, String adId, String ttAdType) {
        // Same payload as info_tt_news_ad_show: channel fields plus the ad type and ad id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
        );
    }

    public static void info_tt_news_ad_click(ChannelBean channelBean, String adId, String ttAdType, Integer clickCount) {
        // clickCount is boxed and is appended as given, so a null count goes into the map
        // unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
                .append("clickCount", clickCount)  // 第n次点击
        );
    }

    public static void drama_tab_changed(String scene, int selectedTabIndex) {
        // The tab index is converted with String.valueOf, so tab 0 is sent as "0".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
                .append("scene", scene)
                .append("tab", String.valueOf(selectedTabIndex)));
    }

    public static void drama_enter_history(ChannelBean channelBean) {
        // Sends only the channel name. channelBean must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
                .append("chName", channelBean.getName()));
    }

    public static void drama_history_exp(DPDrama drama) {
        // Reads the type field of drama directly, so drama must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
                .append("dramaType", drama.type));
    }

    public static void drama_history_click(DPDrama drama) {
        // Same payload as the history exposure event, under the click event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
                .append("dramaType", drama.type));
    }

    @StringDef({
            SlowBtnScene.listDetailPage,
            SlowBtnScene.favDetailPage,
            SlowBtnScene.hisDetailPage,
            SlowBtnScene.fullscreen,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        // Fields of an annotation type are implicitly public static final, so these serve as the
        // scene constants.
        String listDetailPage = "listDetailPage";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
        String fullscreen = "fullscreen";
    }
}
