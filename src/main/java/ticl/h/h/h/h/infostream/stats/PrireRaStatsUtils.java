/*
 * Sends info-stream analytics events. Each public method either builds a DataMap of channel and
 * item fields and passes it, with a fixed event id, to StatsAgent.onEvent using
 * PrireRaStream.getAppCtx(), or delegates to a method that does. The tt_news methods read a
 * ChannelBean. The exposure, click, video, refresh and switch methods read a MultiChannel, and
 * together with smart_info_request_1 they add a fixed sv value and a mixedList flag. The bean
 * overloads of info_exp and info_click take cp, cpKey, cpSrc, view type and use scene from an
 * InfoStreamNewsBean and pass them to the field overload. The int form of slow_btn_click maps a
 * detail-page entry code to a SlowBtnScene string before reporting, and no state is kept between
 * calls.
 */
package ticl.h.h.h.h.infostream.stats;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.h.h.h.h.infostream.baiducpu.CpuManager;
import ticl.h.h.h.h.infostream.common.network.utils.NetWorkUtils;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.ChannelBean;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;

public class PrireRaStatsUtils {

    /**
     * 头条资讯信息流渠道请求
     */
    public static void info_tt_news_req(ChannelBean channelBean, boolean ret, int reqNum) {
        // The boolean ret is sent as 1 for true and 0 for false, and reqNum is passed through
        // unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
                DataMap.get().append("posId", channelBean.getPositionId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("sdkChannel", channelBean.getSdkChannelId())
                        .append("chName", channelBean.getName())
                        .append("ret", ret ? 1 : 0)
                        .append("reqNum", reqNum)
        );
    }

    /**
     * 头条资讯信息流广告展示
     */
    public static void info_tt_news_ad_show(ChannelBean channelBean, String adId, String adType /* 头条广告类型 */) {
        // adType goes under the key ttAdType and adId under adId, added to the same four channel
        // keys that the request event uses.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
                DataMap.get().append("posId", channelBean.getPositionId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("sdkChannel", channelBean.getSdkChannelId())
                        .append("chName", channelBean.getName())
                        .append("ttAdType", adType)
                        .append("adId", adId)
        );
    }

    /**
     * 头条资讯信息流广告点击
     */
    public static void info_tt_news_ad_click(ChannelBean channelBean, String adId, String adType, Integer clickCount /* 某一次广告点击第几次 */) {
        // clickCount is a boxed Integer and is appended exactly as the caller passes it.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
                DataMap.get().append("posId", channelBean.getPositionId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("sdkChannel", channelBean.getSdkChannelId())
                        .append("chName", channelBean.getName())
                        .append("ttAdType", adType)
                        .append("adId", adId)
                        .append("clickCount", clickCount)
        );
    }

    /**
     * 头条资讯信息流广告播放
     */
    public static void info_tt_news_ad_play(ChannelBean channelBean, String adId, String adType) {
        // Sends the same keys as the ad show event; only the event id is different.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
                DataMap.get().append("posId", channelBean.getPositionId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("sdkChannel", channelBean.getSdkChannelId())
                        .append("chName", channelBean.getName())
                        .append("ttAdType", adType)
                        .append("adId", adId)
        );
    }

    /**
     * 头条资讯信息流视频播放
     */
    public static void info_tt_news_video_play(ChannelBean channelBean) {
        // Sends only the four channel keys, with no ad or item data.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
                DataMap.get().append("posId", channelBean.getPositionId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("sdkChannel", channelBean.getSdkChannelId())
                        .append("chName", channelBean.getName())
        );
    }


    /**
     * 信息流item 展示
     */
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int contentType, boolean invisibleToUser) {
        // Both arguments are checked here, so a null bean or a null channel drops the event
        // without any error before the field overload is reached.
        if (multiChannel != null && newsBean != null) {
            Integer cp = newsBean.getAccessCp();
            String cpKey = newsBean.getCpKey();
            String cpSrc = newsBean.getCpSrc();
            Integer viewType = newsBean.getItemViewType();
            Integer useScene = newsBean.getUseScene();
            info_exp(multiChannel, cp, cpKey, cpSrc, viewType, useScene, contentType, invisibleToUser);
        }
    }

    /**
     * This field-level form can be called without a bean. Only multiChannel is null-checked, and
     * the boxed cp, viewType and useScene are appended as passed.
     */
    public static void info_exp(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType, boolean invisibleToUser) {
        if (multiChannel == null) {
            return;
        }
        // isVisibleToUser is 1 when the invisibleToUser argument is true. mixedList is
        // "mixedChannel" when isBaiduMixed() is true and "regChannel" otherwise, and cpAppId is
        // read from the CpuManager singleton on each call.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("isVisibleToUser", invisibleToUser ? 1 : 0)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * 信息流item 点击
     */
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int contentType) {
        // Uses the same null check as the exposure overload: if the channel or the bean is null,
        // nothing is reported.
        if (multiChannel != null && newsBean != null) {
            Integer cp = newsBean.getAccessCp();
            String cpKey = newsBean.getCpKey();
            String cpSrc = newsBean.getCpSrc();
            Integer viewType = newsBean.getItemViewType();
            Integer useScene = newsBean.getUseScene();
            info_click(multiChannel, cp, cpKey, cpSrc, viewType, useScene, contentType);
        }
    }

    /**
     * Uses the same keys as info_exp except isVisibleToUser, and applies the same early return
     * when multiChannel is null.
     */
    public static void info_click(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType) {
        if (multiChannel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cName", multiChannel.getName())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", multiChannel.getListADPlaceId())
                        .append("viewType", viewType)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("location", multiChannel.getCity())
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * 信息流 item 视频完播
     */
    public static void smart_info_video_complete(MultiChannel multiChannel, String cpKey, int contentType) {
        // Unlike info_exp, this method does not null-check multiChannel, and neither do the video,
        // refresh and switch methods below, so callers must pass a non-null channel.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 item 视频播放进度上报，播放时长以秒为单位
     */
    public static void smart_info_video_playing(MultiChannel multiChannel, int cp, String cpKey, boolean fullscreen, long playReportIntervalMillis, int contentType) {
        // playDur uses long division, which drops the sub-second part before formatting: 2500 ms
        // becomes 2 and is then given to CommonUtils.format0 with 1. full is sent as the string
        // "2" for fullscreen and "1" otherwise.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("full", fullscreen ? "2" : "1")
                        .append("playDur", CommonUtils.format0(playReportIntervalMillis / 1000, 1))
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 视频底部广告展现
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int showCount) {
        // adId comes from the channel's video bottom ad id rather than from a parameter, and
        // showCount is sent under the key repeatCount.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("adId", multiChannel.getVideoBottomAdId())
                        .append("repeatCount", showCount)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 视频暂停
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String cpKey, int contentType) {
        // Sends the same keys as the video complete event; only the event id is different.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 视频直接播放
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String sdkCid, int cp) {
        // sdkCid is sent as given, separately from the channel's own cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("sdkCid", sdkCid)
                        .append("cp", cp)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 刷新
     */
    public static void smart_info_refresh(MultiChannel multiChannel, int refreshType) {
        // The network type is read once per refresh, before the map is built, and sent under
        // netType.
        int netIsAv = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("refreshType", refreshType)
                        .append("netType", netIsAv)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 合并流切换
     */
    public static void smart_info_switch(MultiChannel multiChannel, int switchType) {
        // switchType is passed through as an int with no mapping.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", multiChannel.getPositionId())
                        .append("cid", multiChannel.getId())
                        .append("switchType", switchType)
                        .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流 请求
     */
    public static void smart_info_request_1(ChannelBean channelBean, int retCount, int retryCount, String reqStatus) {
        // Because this method takes a ChannelBean, mixedList comes from getBaiduMixed() and
        // cpChannelId from the SDK channel id. retCount, retryCount and reqStatus are sent
        // unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", channelBean.getPositionId())
                        .append("cid", channelBean.getId())
                        .append("cpChannelId", channelBean.getSdkChannelId())
                        .append("cpKey", channelBean.getCpKey())
                        .append("reqStatus", reqStatus)
                        .append("retCount", retCount)
                        .append("retryCount", retryCount)
                        .append("mixedList", channelBean.getBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 从上级页面进入新闻资讯页面的统计
     */
    public static void start_news_activity(String scene, String pid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity",
                DataMap.get().append("scene", scene)
                        .append("pid", pid)
        );
    }

    /***
     * "慢车厅" 入口点击
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        // The scene is limited to SlowBtnScene values only by compile-time checks, so any string,
        // including null, reaches the event.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click",
                DataMap.get().append("scene", scene)
                        .append("status", status)
                        .append("cid", cid)
        );
    }

    /**
     * 从详情页进入慢车厅，按详情页入口scene统计
     *
     * @see #slow_btn_click(String, int, String)
     */
    @Keep
    public static void slow_btn_click(int detailPageStartScene /* 详情页入口scene */, int status, String cid) {
        // Codes 1, 2 and 3 become listDetailPage, favDetailPage and hisDetailPage. Any other code
        // gives null, and the event is still sent with that null scene.
        @SlowBtnScene String scene = detailPageStartSceneToSlowBtnScene(detailPageStartScene);
        slow_btn_click(scene, status, cid);
    }

    /**
     * No code maps to fullscreen, so that scene can only be reported through the String overload.
     */
    private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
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

    /**
     * 深度剧历史tab切换
     */
    public static void drama_tab_changed(String scene, int index) {
        // The tab index is sent as its decimal string; for example, 2 is sent as "2".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change",
                DataMap.get().append("scene", scene)
                        .append("tab", String.valueOf(index))
        );
    }

    /**
     * 深度剧历史入口
     */
    public static void drama_enter_history(ChannelBean chb) {
        // Only the channel name is reported, and chb must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history",
                DataMap.get().append("chName", chb.getName())
        );
    }

    /**
     * Reports the type field of the clicked DPDrama; drama_history_exp below sends the same key
     * for an exposure.
     */
    public static void drama_history_click(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click",
                DataMap.get().append("dramaType", dpDrama.type)
        );
    }

    public static void drama_history_exp(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp",
                DataMap.get().append("dramaType", dpDrama.type)
        );
    }

    /**
     * SOURCE retention keeps this annotation for compile-time checks only. The four constants are
     * the allowed scene values, and each string matches its constant's name.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SlowBtnScene.listDetailPage, SlowBtnScene.favDetailPage, SlowBtnScene.hisDetailPage, SlowBtnScene.fullscreen})
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
        String fullscreen = "fullscreen";
    }

}
