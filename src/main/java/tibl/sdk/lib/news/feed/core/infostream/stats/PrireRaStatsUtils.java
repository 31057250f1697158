/*
 * Records analytics events for the news feed, video playback, drama pages and the tt news and ad
 * feed. Each helper builds a key/value map with the DataMap.get().append(...) chain and ends in
 * one StatsAgent.onEvent call. The map's values come from a channel object (MultiChannel or
 * ChannelBean), the caller's arguments and a few global lookups: the application context from
 * PrireRaStream, the CPU app id from CpuManager and the network type. The helpers hold no state
 * and need no call order. The InfoStreamNewsBean overloads of info_click and info_exp only unpack
 * the bean and delegate to the explicit-field overloads.
 */
package tibl.sdk.lib.news.feed.core.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.sdk.lib.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;

/**
 * Holds only static helpers; nothing is cached between calls, so each helper re-reads the context
 * and any other global value when it fires.
 */
public class PrireRaStatsUtils {

    public static void start_news_activity(String scene, String pid) {
        // The application context comes from PrireRaStream in every helper here, so callers never
        // pass a Context. This launch event carries only the caller's scene and pid strings. It
        // adds no sv key and reads no channel.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity",
                DataMap.get()
                        .append("scene", scene)
                        .append("pid", pid));
    }

    /**
     * Bean overload: a null channel or bean leaves the click unrecorded. Otherwise the bean's
     * access CP, CP key, CP source, item view type and use scene go to the explicit-field overload
     * below, which is the only place the event is built.
     */
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean infoNews, int contentType) {
        if (multiChannel == null || infoNews == null) {
            return;
        }
        info_click(multiChannel
                , infoNews.getAccessCp()
                , infoNews.getCpKey()
                , infoNews.getCpSrc()
                , infoNews.getItemViewType()
                , infoNews.getUseScene()
                , contentType
        );
    }

    /**
     * Explicit-field overload for callers with no InfoStreamNewsBean. cp, viewType and
     * newsUseScene are boxed Integers that may be null and are appended as given; only a null
     * channel suppresses the event.
     */
    public static void info_click(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer newsUseScene, int contentType) {
        if (multiChannel == null) {
            return;
        }
        // Builds smart_info_click. Channel identity (pid, cid, cName, adCh, location) comes from
        // multiChannel, item fields from the arguments and cpAppId from the CpuManager singleton.
        // mixedList turns isBaiduMixed into the string mixedChannel or regChannel. The sv value is
        // a literal copied into most events here, so changing it means editing each copy.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("useScene", newsUseScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * Same unpacking as the info_click bean overload, plus the isVisibleToUser flag; a null
     * channel or bean drops the exposure event.
     */
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean infoNews, int contentType, boolean isVisibleToUser) {
        if (multiChannel == null || infoNews == null) {
            return;
        }
        info_exp(multiChannel
                , infoNews.getAccessCp()
                , infoNews.getCpKey()
                , infoNews.getCpSrc()
                , infoNews.getItemViewType()
                , infoNews.getUseScene()
                , contentType
                , isVisibleToUser
        );
    }

    public static void info_exp(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer newsUseScene, int contentType, boolean isVisibleToUser) {
        if (multiChannel == null) {
            return;
        }
        // Keys match smart_info_click apart from isVisibleToUser, sent as the number 1 for true
        // and 0 for false; keep the two key sets in step when adding fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                        .append("useScene", newsUseScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * multiChannel must be non-null here: unlike info_click there is no guard, and getPositionId
     * is called on it directly.
     */
    public static void smart_info_refresh(MultiChannel multiChannel, int refreshType) {
        // The network type is read at the moment of the refresh and sent as netType, next to the
        // caller's refreshType code.
        int networkType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("refreshType", refreshType)
                        .append("netType", networkType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * Channel-switch event; switchType is an int code passed through unchanged, and multiChannel
     * must be non-null.
     */
    public static void smart_info_switch(MultiChannel multiChannel, int switchType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("switchType", switchType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * Takes a ChannelBean rather than a MultiChannel, so the mixed flag comes from getBaiduMixed
     * and cpChannelId from getSdkChannelId. retCount, retryCount and the free-form reqStatus
     * string are forwarded unchanged.
     */
    public static void smart_info_request_1(ChannelBean multiChannel, int retCount, int retryCount, String reqStatus) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cpChannelId", multiChannel.getSdkChannelId())
                        .append("cpKey", multiChannel.getCpKey())
                        .append("reqStatus", reqStatus)
                        .append("retCount", retCount)
                        .append("retryCount", retryCount)
                        .append("mixedList", multiChannel.getBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * Direct-play event for a video item: sdkCid and cp come from the caller, and the rest is
     * channel identity plus the mixedList flag.
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String sdkCid, int cp) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("sdkCid", sdkCid)
                        .append("cp", cp)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    public static void smart_info_video_playing(MultiChannel multiChannel, int cp, String cpKey, boolean full
            , long playDur, int contentType) {
        // playDur goes through long integer division by 1000 before CommonUtils.format0, so the
        // remainder is dropped first: 12345 becomes 12 and 999 becomes 0. The full flag is sent as
        // the string 2 when true and 1 when false, not as a boolean.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("full", full ? "2" : "1")
                        .append("playDur", CommonUtils.format0(((long) playDur) / 1000, 1))         //s
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * Sends channel identity, cpKey, contentType and mixedList; multiChannel must be non-null.
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String cpKey, int contentType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    public static void smart_info_video_complete(MultiChannel multiChannel, String cpKey, int contentType) {
        // Same key set as smart_info_video_paused; only the event name differs.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    /**
     * adId is read from the channel's getVideoBottomAdId, not passed in, while repeatCount is the
     * caller's count, forwarded as is.
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int repeatCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("adId", multiChannel.getVideoBottomAdId())
                        .append("repeatCount", repeatCount)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel") // bd合作渠道标记
        );
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage";   //列表页播放
        String favDetailPage = "favDetailPage";     //收藏页播放
        String hisDetailPage = "hisDetailPage";     //观看历史页播放
        /**
         * fullscreen has no int code in the mapping below, so it can be sent only through the
         * String overload of slow_btn_click.
         */
        String fullscreen = "fullscreen";     //fullscreen
    }

    // 1: list detail page, 2: favorites detail page, 3: history detail page
    private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
        // Codes 1 to 3 map to the three detail-page scenes. Any other code, e.g. 0 or 4, falls to
        // default and yields null, which slow_btn_click then appends as the scene.
        switch (detailPageStartScene) {
            case 1:
                return SlowBtnScene.listDetailPage;
            case 2:
                return SlowBtnScene.favDetailPage;
            case 3:
                return SlowBtnScene.hisDetailPage;
            default:
                return null;
        }
    }

    @Keep
    public static void slow_btn_click(int detailPageStartScene, int status, String cid) {
        String scene = detailPageStartSceneToSlowBtnScene(detailPageStartScene);
        slow_btn_click(scene, status, cid);
    }

    /**
     * Sends info_slowbtn_click with scene, status and cid exactly as given; scene may be null when
     * reached from the int overload with an unknown code.
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click",
                DataMap.get()
                        .append("scene", scene)
                        .append("status", status)
                        .append("cid", cid)
        );
    }

    /**
     * tabIndex is converted with String.valueOf before appending, so tab arrives as text such as 0
     * or 2; fromPage is sent under the key scene.
     */
    public static void drama_tab_changed(String fromPage, int tabIndex) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change",
                DataMap.get()
                        .append("scene", fromPage)
                        .append("tab", String.valueOf(tabIndex))
        );
    }

    /**
     * dpDrama must be non-null; only its public type field is recorded, as dramaType.
     */
    public static void drama_history_exp(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp",
                DataMap.get()
                        .append("dramaType", dpDrama.type)
        );
    }

    /**
     * Click counterpart of drama_history_exp, with the same single dramaType key.
     */
    public static void drama_history_click(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click",
                DataMap.get()
                        .append("dramaType", dpDrama.type)
        );
    }

    /**
     * Records only the channel name, under chName; channel must be non-null.
     */
    public static void drama_enter_history(ChannelBean channel) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history",
                DataMap.get()
                        .append("chName", channel.getName())
        );
    }

    /**
     * The tt news events send the same ChannelBean getters as posId and sdkChannel that other
     * events send as pid and cpChannelId, so a lookup across both groups must match both names.
     * success is sent as 1 or 0 under ret, and reqNum is forwarded unchanged.
     */
    public static void info_tt_news_req(ChannelBean channel, boolean success, int reqNum) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                DataMap.get()
                        .append("posId", channel.getPositionId())
                        .append("cpKey", channel.getCpKey())
                        .append("sdkChannel", channel.getSdkChannelId())
                        .append("chName", channel.getName())
                        .append("ret", success ? 1 : 0)
                        .append("reqNum", reqNum)
        );
    }

    /**
     * trackId is sent under adId and adType under ttAdType; the four channel keys match
     * info_tt_news_req.
     */
    public static void info_tt_news_ad_show(ChannelBean channel, String trackId, String adType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                DataMap.get()
                        .append("posId", channel.getPositionId())
                        .append("cpKey", channel.getCpKey())
                        .append("sdkChannel", channel.getSdkChannelId())
                        .append("chName", channel.getName())
                        .append("ttAdType", adType)
                        .append("adId", trackId)
        );
    }

    /**
     * Same keys as the ad-show event plus clickCount, a boxed Integer that may be null and is
     * appended as given.
     */
    public static void info_tt_news_ad_click(ChannelBean channel, String trackId, String adType, Integer value) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                DataMap.get()
                        .append("posId", channel.getPositionId())
                        .append("cpKey", channel.getCpKey())
                        .append("sdkChannel", channel.getSdkChannelId())
                        .append("chName", channel.getName())
                        .append("ttAdType", adType)
                        .append("adId", trackId)
                        .append("clickCount", value)
        );
    }

    /**
     * Carries only the four channel keys; no item or ad fields are recorded for a video play.
     */
    public static void info_tt_news_video_play(ChannelBean channel) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                DataMap.get()
                        .append("posId", channel.getPositionId())
                        .append("cpKey", channel.getCpKey())
                        .append("sdkChannel", channel.getSdkChannelId())
                        .append("chName", channel.getName())
        );
    }

    /**
     * Same keys as info_tt_news_ad_show; only the event name differs.
     */
    public static void info_tt_news_ad_play(ChannelBean channel, String trackId, String adType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                DataMap.get()
                        .append("posId", channel.getPositionId())
                        .append("cpKey", channel.getCpKey())
                        .append("sdkChannel", channel.getSdkChannelId())
                        .append("chName", channel.getName())
                        .append("ttAdType", adType)
                        .append("adId", trackId)
        );
    }
}
