/*
 * Builds analytics events for the information feed and drama features and sends each one through
 * StatsAgent.onEvent with the application context from PrireRaStream. Every method is static and
 * keeps no state: it reads fields off a ChannelBean, MultiChannel, DPDrama or InfoStreamNewsBean,
 * chains them into a DataMap under fixed key names, and fires one named event. Many smart_info_*
 * events share a hard-coded sv string and a mixedList label chosen from the channel's Baidu-mixed
 * flag. Convenience overloads for click, exposure and slow-button events convert their inputs
 * first, then delegate to the full versions.
 */
package app.sdk.news.feed.lib.core.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaStream;
import tibl.sdk.core.feed.lib.app.infostream.baiducpu.CpuManager;
import embedded.sdk.smart.news.feed.core.infostream.common.network.utils.NetWorkUtils;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;

/**
 * 智能信息流-埋点统计
 */
public class PrireRaStatsUtils {

    /**
     * Records a slow-button click; scene is expected to be one of the SlowBtnScene strings, and
     * status and cid are sent exactly as given.
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get().append("scene", scene).append("status", status)
                .append("cid", cid));

    }

    @Keep
    public static void slow_btn_click(int detailPageStartScene, int status, String cid) {
        // Translates the numeric detail-page start scene into a SlowBtnScene string before
        // delegating, so both overloads emit the same info_slowbtn_click event.
        String scene = detailPageStartSceneToSlowBtnScene(detailPageStartScene);
        slow_btn_click(scene, status, cid);
    }

    /**
     * Maps 1, 2 and 3 to the list, favourites and history detail-page scenes; fullscreen is never
     * produced here and can only arrive through the String overload.
     */
    private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
        switch (detailPageStartScene) {
            case 1:
                return SlowBtnScene.listDetailPage;
            case 2:
                return SlowBtnScene.favDetailPage;
            case 3:
                return SlowBtnScene.hisDetailPage;
            // Any other number, such as 0 or 4, yields null, and that null is still handed on as
            // the scene instead of skipping the event.
            default:
                return null;

        }
    }

    public static void drama_enter_history(ChannelBean channelBean) {
        // channelBean is dereferenced without a null check, so callers must supply one; only its
        // name is reported.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get().append("chName", channelBean.getName()));

    }

    /**
     * 历史剧集曝光
     */
    public static void drama_history_exp(DPDrama dpDrama) {
        // Reports only the drama's type field; dpDrama must be non-null because it is read
        // directly.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get().append("dramaType", dpDrama.type));

    }

    /**
     * 历史剧集点击
     */
    public static void drama_history_click(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get().append("dramaType", dpDrama.type));

    }

    public static void drama_tab_changed(String scene, int tab) {
        // The tab index is converted to a String here, unlike the int values that other events
        // append directly.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get().append("scene", scene).append("tab", String.valueOf(tab)));

    }

    public static void info_tt_news_req(ChannelBean channelBean, boolean ret, int reqNum) {
        // ret is encoded as 1 when true and 0 when false, and reqNum is sent unchanged next to the
        // channel's position id, cpKey, SDK channel id and name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get().append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey()).append("sdkChannel", channelBean.getSdkChannelId()).append("chName", channelBean.getName())
                .append("ret", ret ? 1 : 0).append("reqNum", reqNum));

    }

    /**
     * 智能信息流视频播放曝光
     */
    public static void info_tt_news_video_play(ChannelBean channelBean) {
        // Carries only the four channel identifiers shared by the smart_info_tt_news_* events,
        // with no per-video detail.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get().append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey()).append("sdkChannel", channelBean.getSdkChannelId()).append("chName", channelBean.getName()));

    }

    public static void info_tt_news_ad_click(ChannelBean channelBean, String adId, String ttAdType, Integer adClickCount) {
        // adClickCount is a boxed Integer and is appended as given, without a null check, after
        // the same four channel identifiers and the ad type and id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get().append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey()).append("sdkChannel", channelBean.getSdkChannelId()).append("chName", channelBean.getName())
                .append("ttAdType", ttAdType).append("adId", adId).append("clickCount", adClickCount));
    }

    public static void info_tt_news_ad_play(ChannelBean channelBean, String adId, String ttAdType) {
        // Same payload as the ad show event; the two differ only by event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get().append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey()).append("sdkChannel", channelBean.getSdkChannelId()).append("chName", channelBean.getName())
                .append("ttAdType", ttAdType).append("adId", adId));

    }

    public static void info_tt_news_ad_show(ChannelBean channelBean, String adId, String ttAdType) {
        // Shares its key set with info_tt_news_ad_play; ad clicks add clickCount on top of these
        // fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get().append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey()).append("sdkChannel", channelBean.getSdkChannelId()).append("chName", channelBean.getName())
                .append("ttAdType", ttAdType).append("adId", adId));
    }

    public static void smart_info_request_1(ChannelBean channelBean, int retNum, int reqNum, String reqStatus) {
        // retNum goes out as retCount and reqNum as retryCount, reqStatus is free text, and
        // mixedList is mixedChannel when getBaiduMixed() is true, otherwise regChannel.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get().append("sv", "1.34.18").append("pid", channelBean.getPositionId()).append("cid", channelBean.getId())
                .append("cpChannelId", channelBean.getSdkChannelId()).append("cpKey", channelBean.getCpKey())
                .append("reqStatus", reqStatus).append("retCount", retNum).append("retryCount", reqNum)
                .append("mixedList", channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    public static void info_click(MultiChannel channel, InfoStreamNewsBean adapterItem, int originCpKey) {
        // Either argument being null drops the event silently instead of throwing.
        if (channel == null || adapterItem == null) {
            return;
        }
        // Unpacks the item's access cp, cpKey, source, view type and use scene so the full
        // info_click overload builds the payload.
        info_click(channel, adapterItem.getAccessCp(), adapterItem.getCpKey(), adapterItem.getCpSrc(), adapterItem.getItemViewType(), adapterItem.getUseScene(),
                originCpKey);
    }

    public static void info_exp(MultiChannel channel, InfoStreamNewsBean adapterItem, int originCpKey, boolean visible) {
        if (channel == null || adapterItem == null) {
            return;
        }
        // originCpKey becomes the contentType parameter of the full overload, and visible is
        // forwarded as visibleToUser.
        info_exp(channel, adapterItem.getAccessCp(), adapterItem.getCpKey(), adapterItem.getCpSrc(), adapterItem.getItemViewType(), adapterItem.getUseScene(),
                originCpKey, visible);
    }

    /**
     * 开始进入到页面
     *
     * @param scene 场景
     * @param pid   位置ID
     */
    public static void start_news_activity(String scene, String pid) {
        // Sends scene and pid exactly as passed, with no channel lookup.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get().append("scene", scene).append("pid", pid));

    }

    /**
     * 资讯信息流 刷新操作
     */
    public static void smart_info_refresh(MultiChannel channel, int type) {
        // Network type is read at call time and sent as netType beside the refresh type; channel
        // must be non-null since it is read without a check.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get().append("sv", "1.34.18")
                .append("pid", channel.getPositionId()).append("cid", channel.getId())
                .append("refreshType", type).append("netType", netType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));

    }

    public static void smart_info_video_complete(MultiChannel channel, String cpKey, int originCpKey) {
        // originCpKey is reported under contentType while cpKey carries the item key; the paused
        // and playing events use the same pairing.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("cpKey", cpKey).append("contentType", originCpKey)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));

    }

    public static void smart_info_video_direct_play(MultiChannel channel, String sdkCid, int cp) {
        // cp and sdkCid are sent as given, alongside the channel's position id and id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("sdkCid", sdkCid).append("cp", cp)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));

    }

    public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int repeatCount) {
        // The ad id comes from the channel itself rather than a parameter, and repeatCount is sent
        // unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("adId", channel.getVideoBottomAdId()).append("repeatCount", repeatCount)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));

    }

    public static void smart_info_switch(MultiChannel channel, int switchType) {
        // switchType is appended as the raw int the caller passes.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId()).append("switchType", switchType)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    public static void smart_info_video_paused(MultiChannel channel, String cpKey, int originCpKey) {
        // Mirrors smart_info_video_complete key for key, differing only in event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("cpKey", cpKey).append("contentType", originCpKey)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean full, long playingTime, int originCpKey) {
        // full is encoded as the string 2 when true and 1 when false; playDur uses integer
        // division by 1000, so 2500 becomes 2 before CommonUtils.format0 formats it.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("cp", cp).append("cpKey", cpKey).append("full", full ? "2" : "1")
                        .append("playDur", CommonUtils.format0(playingTime / 1000, 1))
                        .append("contentType", originCpKey)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Full click event: adds channel name, list ad place id, city and the Baidu CPU app sid from
     * CpuManager to the shared channel fields; a null channel skips the event, while null boxed
     * cp, viewType or useScene are appended unchecked.
     */
    public static void info_click(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int originCpKey) {
        if (multiChannel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click",
                DataMap.get().append("sv", "1.34.18").append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp).append("cpKey", cpKey).append("cpSrc", cpSrc)
                        .append("contentType", originCpKey)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Exposure counterpart of info_click with the same keys plus isVisibleToUser sent as 1 or 0;
     * contentType here holds the value the click path calls originCpKey.
     */
    public static void info_exp(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType, boolean visibleToUser) {
        if (multiChannel == null) {
            return;
        }
        //noinspection ConstantConditions
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure",
                DataMap.get().append("sv", "1.34.18").append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp).append("cpKey", cpKey).append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("isVisibleToUser", visibleToUser ? 1 : 0)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Source-retention annotation whose String constants list the scene values; it is discarded at
     * compile time and only documents the scene parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        /**
         * Constants declared in an annotation type are implicitly public static final, so callers
         * read them as SlowBtnScene.listDetailPage.
         */
        String listDetailPage = "listDetailPage";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
        String fullscreen = "fullscreen";
    }
}
