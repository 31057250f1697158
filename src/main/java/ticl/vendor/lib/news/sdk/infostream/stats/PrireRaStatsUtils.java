/*
 * Turns feed, drama, ad and video actions into named analytics events. Each public static method
 * builds a key/value set with DataMap and hands it, with an event name, to StatsAgent.onEvent. The
 * overloads that take an InfoStreamNewsBean unpack its fields and delegate to the field-based
 * info_click and info_exp. The int overload of slow_btn_click first maps a detail-page scene
 * number to a SlowBtnScene string. The smart_info events other than the tt_news and start_activity
 * ones all add a fixed sv value, the channel's pid and cid, and a mixedList tag chosen from its
 * Baidu-mixed flag. The class keeps no fields, so its methods need no call order.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.a.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;

/**
 * Every event is sent through StatsAgent with the application context from PrireRaStream, so
 * reporting never holds on to an Activity.
 */
public class PrireRaStatsUtils {

    /**
     * bean must be non-null, because its name is read with no check; only the info_click and
     * info_exp overloads guard against null.
     */
    public static void drama_enter_history(ChannelBean bean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history",
                DataMap.get().append("chName", bean.getName()));
    }

    /**
     * Sends the drama's type field under dramaType; drama must be non-null, as the field is read
     * directly.
     */
    public static void drama_history_click(DPDrama drama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click",
                DataMap.get().append("dramaType", drama.type));
    }

    /**
     * Same payload as drama_history_click, sent under the exposure event name instead.
     */
    public static void drama_history_exp(DPDrama drama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp",
                DataMap.get().append("dramaType", drama.type));
    }

    /**
     * tab is turned into text with String.valueOf before appending, so tab 2 is sent as "2".
     */
    public static void drama_tab_changed(String scene, int tab) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change",
                DataMap.get().append("scene", scene).append("tab", String.valueOf(tab)));
    }


    /**
     * Does nothing if either argument is null; otherwise it unpacks the bean and calls the
     * field-based info_click. The bean's own use scene fills the useScene key, while this useScene
     * argument becomes contentType.
     */
    public static void info_click(MultiChannel channel, InfoStreamNewsBean bean, int useScene) {
        if (channel != null && bean != null) {
            info_click(channel, bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(), bean.getItemViewType(), bean.getUseScene(), useScene);
        }
    }

    /**
     * Same unpacking as the bean-based info_click, with isVisibleToUser passed through; a null
     * channel or bean sends nothing.
     */
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean bean, int useScene, boolean isVisibleToUser) {
        if (channel != null && bean != null) {
            info_exp(channel, bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(), bean.getItemViewType(), bean.getUseScene(), useScene, isVisibleToUser);
        }
    }

    /**
     * The smart_info_tt_news events all start with the same posId, cpKey, sdkChannel and chName
     * fields taken from the ChannelBean; this one adds the ad type, ad id and click count.
     */
    public static void info_tt_news_ad_click(ChannelBean bean, String ttAdId, String ttAdType, Integer clickCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                DataMap.get().append("posId", bean.getPositionId()).append("cpKey", bean.getCpKey()).append("sdkChannel", bean.getSdkChannelId())
                        .append("chName", bean.getName()).append("ttAdType", ttAdType).append("adId", ttAdId).append("clickCount", clickCount));
    }

    /**
     * Carries the ad type and id but no click count.
     */
    public static void info_tt_news_ad_play(ChannelBean bean, String ttAdId, String ttAdType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                DataMap.get().append("posId", bean.getPositionId()).append("cpKey", bean.getCpKey()).append("sdkChannel", bean.getSdkChannelId())
                        .append("chName", bean.getName()).append("ttAdType", ttAdType).append("adId", ttAdId));
    }

    /**
     * Same fields as the ad play event; only the event name differs.
     */
    public static void info_tt_news_ad_show(ChannelBean bean, String ttAdId, String ttAdType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                DataMap.get().append("posId", bean.getPositionId()).append("cpKey", bean.getCpKey()).append("sdkChannel", bean.getSdkChannelId())
                        .append("chName", bean.getName()).append("ttAdType", ttAdType).append("adId", ttAdId));
    }

    /**
     * ret true is sent as 1 and false as 0; reqNum passes through unchanged.
     */
    public static void info_tt_news_req(ChannelBean bean, boolean ret, int reqNum) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                DataMap.get().append("posId", bean.getPositionId()).append("cpKey", bean.getCpKey()).append("sdkChannel", bean.getSdkChannelId())
                        .append("chName", bean.getName()).append("ret", ret ? 1 : 0).append("reqNum", reqNum));
    }

    /**
     * Only the shared channel fields are sent; no per-video data is attached.
     */
    public static void info_tt_news_video_play(ChannelBean bean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                DataMap.get().append("posId", bean.getPositionId()).append("cpKey", bean.getCpKey()).append("sdkChannel", bean.getSdkChannelId())
                        .append("chName", bean.getName()));
    }

    /**
     * scene is meant to be one of the SlowBtnScene strings, but the int overload below passes null
     * when its scene number is not 1, 2 or 3.
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click",
                DataMap.get().append("scene", scene).append("status", status).append("cid", cid));
    }

    public static void smart_info_refresh(MultiChannel channel, int refreshType) {
        // The network type is read at call time from the app context and sent as netType beside
        // the refresh type.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("refreshType", refreshType).append("netType", netType).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Unlike the MultiChannel-based events, this one reads the mixed flag through
     * ChannelBean.getBaiduMixed. It also sends the SDK channel id as cpChannelId, plus the cp key
     * and the request status and counts.
     */
    public static void smart_info_request_1(ChannelBean channelBean, int retCount, int retryCount, String reqStatus) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get().append("sv", "1.34.18")
                .append("pid", channelBean.getPositionId()).append("cid", channelBean.getId()).append("cpChannelId", channelBean.getSdkChannelId())
                .append("cpKey", channelBean.getCpKey()).append("reqStatus", reqStatus).append("retCount", retCount).append("retryCount", retryCount)
                .append("mixedList", channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * switchType is passed through as given, with the shared sv, pid, cid and mixedList fields.
     */
    public static void smart_info_switch(MultiChannel channel, int switchType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("switchType", switchType).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * adId comes from the channel's video-bottom ad id; repeatCount is passed through unchanged.
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int repeatCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("adId", channel.getVideoBottomAdId()).append("repeatCount", repeatCount)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * useScene is sent under the contentType key, as in the paused and playing events.
     */
    public static void smart_info_video_complete(MultiChannel channel, String cpKey, int useScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("cpKey", cpKey).append("contentType", useScene).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * The view's SDK channel id goes out as sdkCid and the cp number as cp.
     */
    public static void smart_info_video_direct_play(MultiChannel channel, String viewSdkCid, int cp) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("sdkCid", viewSdkCid).append("cp", cp)
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    public static void smart_info_video_paused(MultiChannel channel, String cpKey, int useScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("cpKey", cpKey).append("contentType", useScene).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * full true is sent as "2" and false as "1". playDuration is divided by 1000 in long
     * arithmetic, so the fraction is dropped before formatting: 2500 becomes 2.
     */
    public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean full, long playDuration, int useScene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("cp", cp).append("cpKey", cpKey).append("full", full ? "2" : "1").append("playDur", CommonUtils.format0(playDuration / 1000, 1))
                        .append("contentType", useScene).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Sends the scene and position id under the smart_info_start_activity event.
     */
    public static void start_news_activity(@SlowBtnScene String scene, String pid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity",
                DataMap.get().append("scene", scene).append("pid", pid));
    }

    /**
     * Returns without sending when channel is null. cpAppId is read from the CpuManager singleton,
     * and location from the channel's city, each time an event is sent.
     */
    public static void info_click(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType) {
        if (channel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("cName", channel.getName()).append("cp", cp).append("cpKey", cpKey).append("cpSrc", cpSrc)
                        .append("contentType", contentType).append("adCh", channel.getListADPlaceId()).append("viewType", viewType)
                        .append("useScene", useScene).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("location", channel.getCity())
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Same fields as smart_info_click plus isVisibleToUser sent as 1 or 0; a null channel sends
     * nothing.
     */
    public static void info_exp(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType, boolean isVisibleToUser) {
        if (channel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure",
                DataMap.get().append("sv", "1.34.18").append("pid", channel.getPositionId()).append("cid", channel.getId())
                        .append("cName", channel.getName()).append("cp", cp).append("cpKey", cpKey).append("cpSrc", cpSrc)
                        .append("contentType", contentType).append("adCh", channel.getListADPlaceId()).append("viewType", viewType)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0).append("useScene", useScene).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", channel.getCity()).append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }


    @Keep
    public static void slow_btn_click(int startSldDetailPageSceneType, int status, String cid) {
        slow_btn_click(detailPageStartSceneToSlowBtnScene(startSldDetailPageSceneType), status, cid);
    }

    @SlowBtnScene
    private static String detailPageStartSceneToSlowBtnScene(int startSldDetailPageSceneType) {
        // 1, 2 and 3 map to listDetailPage, favDetailPage and hisDetailPage, and any other number
        // falls through to null; fullscreen is never produced here.
        switch (startSldDetailPageSceneType) {
            case 1:
                return SlowBtnScene.listDetailPage;
            case 2:
                return SlowBtnScene.favDetailPage;
            case 3:
                return SlowBtnScene.hisDetailPage;
        }
        return null;
    }

    /**
     * SOURCE retention means StringDef only lets lint check arguments at compile time; at run time
     * a scene is a plain String. The constants are implicitly public static final because they sit
     * in an annotation type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SlowBtnScene.favDetailPage, SlowBtnScene.listDetailPage, SlowBtnScene.hisDetailPage, SlowBtnScene.fullscreen})
    public @interface SlowBtnScene {
        String favDetailPage = "favDetailPage";
        String listDetailPage = "listDetailPage";
        String hisDetailPage = "hisDetailPage";
        String fullscreen = "fullscreen";
    }

}
