/*
 * Turns info-stream, short-drama, ad and video-player happenings into named analytics events. Each
 * static method builds a key/value chain with DataMap.get().append(...) and hands it to
 * StatsAgent.onEvent, together with the application context from PrireRaStream.getAppCtx().
 * Channel-level events read the position id, channel id, name and Baidu-mix flag from a
 * ChannelBean or MultiChannel. The events built from a MultiChannel, and smart_info_request_1,
 * also carry a fixed sv string. The news-bean overloads of info_click and info_exp unpack an
 * InfoStreamNewsBean and delegate to the field-level overloads. slow_btn_click(int, ...) maps a
 * detail-page start code to a SlowBtnScene string before delegating, and no state is kept between
 * calls.
 */
package ticl.sdk.core.common.lib.app.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;

/**
 * Every member is static and no field is kept, so each report depends only on its arguments and
 * the values read from the beans and singletons at call time.
 */
public class PrireRaStatsUtils {

    /**
     * 进入短剧历史记录
     */
    public static void drama_enter_history(ChannelBean channelBean) {
        // channelBean must be non-null, since it is dereferenced with no check; only its name is
        // reported, under chName.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
                .append("chName", channelBean.getName())
        );
    }

    /**
     * 短剧历史点击 dramaType
     */
    public static void drama_history_click(DPDrama dpDrama) {
        // dpDrama must be non-null; only its type field is reported, under the key dramaType.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
                .append("dramaType", dpDrama.type)
        );
    }

    /**
     * 短剧历史曝光 dramaType
     */
    public static void drama_history_exp(DPDrama dpDrama) {
        // Sends the same single dramaType property as drama_history_click, under a different event
        // id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
                .append("dramaType", dpDrama.type)
        );
    }

    /**
     * 短剧tab的切换
     *
     * @param scene    场景名
     * @param tabIndex 切换到第几个 tab
     */
    public static void drama_tab_changed(String scene, int tabIndex) {
        // tabIndex is turned into text with String.valueOf, so switching to tab 2 sends "2"; scene
        // is passed through unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
                .append("scene", scene)
                .append("tab", String.valueOf(tabIndex))
        );
    }

    /**
     * 新闻点击
     *
     * @param channel     频道
     * @param newsBean    新闻
     * @param contentType 内容类型
     */
    public static void info_click(MultiChannel channel, InfoStreamNewsBean newsBean, int contentType) {
        // Returns silently when either argument is null, so a missing bean drops the event instead
        // of throwing.
        if (channel == null || newsBean == null) {
            return;
        }
        // Delegates to the field-level overload; the bean's access CP value fills the cp
        // parameter, and contentType comes from the caller, not from the bean.
        info_click(channel
                , newsBean.getAccessCp()
                , newsBean.getCpKey()
                , newsBean.getCpSrc()
                , newsBean.getItemViewType()
                , newsBean.getUseScene()
                , contentType
        );
    }

    /**
     * 新闻单条曝光
     *
     * @param channel           频道
     * @param newsBean          新闻
     * @param contentType       内容类型
     * @param isVisibleToUser   新闻是否对用户可见
     */
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean newsBean, int contentType, boolean isVisibleToUser) {
        // Same guard as info_click: nothing is reported unless both the channel and the bean
        // exist.
        if (channel == null || newsBean == null) {
            return;
        }
        // Unpacks the same five bean fields as info_click, in the same order, and adds the
        // visibility flag; the argument order must stay in step with the field-level info_exp
        // signature.
        info_exp(channel
                , newsBean.getAccessCp()
                , newsBean.getCpKey()
                , newsBean.getCpSrc()
                , newsBean.getItemViewType()
                , newsBean.getUseScene()
                , contentType
                , isVisibleToUser);
    }

    /**
     * 资讯快讯广告点击事件
     *
     * @param channelBean    频道
     * @param ttAdType  广告样式 交互类型
     */
    public static void info_tt_news_ad_click(ChannelBean channelBean, String adKey, String ttAdType, Integer clickCount) {
        // channelBean must be non-null. clickCount is an Integer passed as given, so a null count
        // reaches the chain as null; adKey is sent under adId.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adKey)
                .append("clickCount", clickCount)
        );
    }

    /**
     * 广告曝光
     *
     * @param channelBean    频道
     * @param adKey     广告key
     * @param ttAdType  广告样式
     */
    public static void info_tt_news_ad_show(ChannelBean channelBean, String adKey, String ttAdType) {
        // Same four channel properties as the click event, without clickCount; ttAdType and adKey
        // identify the ad.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adKey)
        );
    }

    /**
     * 广告播放
     *
     * @param channelBean 频道
     * @param adKey       广告key
     * @param ttAdType    广告样式
     */
    public static void info_tt_news_ad_play(ChannelBean channelBean, String adKey, String ttAdType) {
        // Identical payload to info_tt_news_ad_show; only the event id differs.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adKey)
        );
    }

    /**
     * 资讯快讯广告请求事件
     *
     * @param channelBean    频道
     * @param success   是否成功
     */
    public static void info_tt_news_req(ChannelBean channelBean, boolean success, int count) {

        // success is reported as ret 1 or 0, and count as reqNum; for example, success with a
        // count of 6 gives ret=1 and reqNum=6.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ret", success ? 1 : 0)
                .append("reqNum", count)
        );
    }

    /**
     * TT视频播放
     *
     * @param channelBean 频道
     */
    public static void info_tt_news_video_play(ChannelBean channelBean) {
        // Reports only the four channel properties; no ad or content fields are attached.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
        );
    }

    /**
     * 刷新按钮点击
     *
     * @param scene     场景名
     * @param status    状态
     * @param position  频道 {@link MultiChannel#getId()}
     */
    public static void slow_btn_click(String scene, int status, String position) {
        // position is reported under cid; scene may be null when this is reached through the int
        // overload with an unknown start code.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", position)
        );
    }

    /**
     * 资讯流刷新
     *
     * @param channel     频道
     * @param refreshType 刷新类型
     */
    public static void smart_info_refresh(MultiChannel channel, int refreshType) {
        // The network type is read at call time, so it reflects the connection at the moment of
        // reporting.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        // channel must be non-null. mixedList comes from isBaiduMixed: true gives "mixedChannel"
        // and false gives "regChannel"; the same choice recurs in the other MultiChannel events.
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
     * 获取资讯流数据请求监测
     *
     * @param channelBean     频道
     * @param retCount   数据条数
     * @param retryCount 重试次数
     * @param reqStatus  请求状态码
     */
    public static void smart_info_request_1(ChannelBean channelBean, int retCount, int retryCount, String reqStatus) {
        // Takes a ChannelBean, so the mixed flag comes from getBaiduMixed and the CP channel id
        // from getSdkChannelId under cpChannelId; reqStatus is a caller-supplied string, and
        // retCount and retryCount are sent as given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
                .append("sv", "1.34.18")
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
     * 资讯流列表中信息切换成广告后上报
     *
     * @param channel    频道
     * @param switchType 切换类型
     */
    public static void smart_info_switch(MultiChannel channel, int switchType) {
        // switchType is passed through as an int; no ad id is attached here.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("switchType", switchType)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频播放页面底部的广告曝光次数
     *
     * @param channel 频道
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int repeatCount) {
        // adId is read from the channel's video-bottom ad id rather than passed in, so it reports
        // whatever the channel holds at call time.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("adId", channel.getVideoBottomAdId())
                .append("repeatCount", repeatCount)  //重复曝光次数
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频播放完成
     *
     * @param channel 频道
     * @param cpKey   cpKey
     */
    public static void smart_info_video_complete(MultiChannel channel, String cpKey, int cp) {
        // The int parameter cp is sent under the key contentType, not cp, the same way
        // smart_info_video_paused reports it.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cpKey", cpKey)
                .append("contentType", cp)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频直接播放
     *
     * @param channel 频道
     * @param sdkCid  sdkCid 渠道
     * @param cp      Cp
     */
    public static void smart_info_video_direct_play(MultiChannel channel, String sdkCid, int cp) {
        // Here cp is sent under the key cp and sdkCid under sdkCid; no cpKey is attached, unlike
        // the complete and paused events.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("sdkCid", sdkCid)
                .append("cp", cp)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频暂停
     *
     * @param channel 频道
     * @param cpKey   cpKey
     */
    public static void smart_info_video_paused(MultiChannel channel, String cpKey, int cp) {
        // Same keys as smart_info_video_complete: cpKey, plus the cp argument under contentType.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cpKey", cpKey)
                .append("contentType", cp)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频播放
     *
     * @param channel    频道
     * @param cp         CP
     * @param cpKey      cp key
     * @param isFullFlag false：非全屏，true：全屏
     * @param playTime   当前播放时长，单位为毫秒 ms
     */
    public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean isFullFlag, long playTime, int cptype) {
        // full is "2" for fullscreen and "1" otherwise. playTime is divided by 1000 with long
        // division before format0, so 2500 ms becomes 2 and the fraction of a second is dropped;
        // cp goes to cp and cptype to contentType.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("full", isFullFlag ? "2" : "1")
                .append("playDur", CommonUtils.format0(playTime / 1000, 1))
                .append("contentType", cptype)
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 打开资讯页面
     *
     * @param scene    场景名
     * @param pid      position_id
     */
    public static void start_news_activity(String scene, String pid) {
        // Needs no channel object; scene and pid are plain caller strings reported as given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
                .append("scene",scene)
                .append("pid",pid)
        );
    }

    /**
     * Field-level click report. Because it is public, it rechecks channel itself; the Integer
     * parameters may be null and are appended unchanged.
     */
    public static void info_click(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType
            , Integer useScene, int contentType) {
        if (channel == null) {
            return;
        }
        // cpAppId is read from the CpuManager singleton and location from channel.getCity() on
        // every call, so both follow their current values.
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
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Field-level exposure report, with the same null guard as the click overload.
     */
    public static void info_exp(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType
            , Integer useScene, int contentType, boolean isVisibleToUser) {
        if (channel == null) {
            return;
        }
        // isVisibleToUser becomes 1 or 0; every other property matches smart_info_click key for
        // key.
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
                .append("viewType", viewType)
                .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 按详情页启动场景上报刷新按钮点击
     *
     * @param startType 详情页启动场景
     * @param status    状态
     * @param position  {@link MultiChannel#getId()}
     */
    @Keep
    public static void slow_btn_click(int startType, int status, String position) {
        // @Keep stops code shrinking from removing or renaming this method. Start codes outside 1
        // to 3 map to null, which is passed on as the scene.
        slow_btn_click(detailPageStartSceneToSlowBtnScene(startType), status, position);
    }

    /**
     * 将详情页的启动场景转换成刷新按钮点击的 {@link SlowBtnScene}
     *
     * @param detailPageStartScene 详情页启动的场景
     * @return {@link SlowBtnScene}，未知场景返回 null
     */
    private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
        // 1 maps to listDetailPage, 2 to favDetailPage and 3 to hisDetailPage; any other value,
        // such as 0, gives null.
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
     * Source-retention annotation, discarded by the compiler and used as a namespace: its fields
     * are implicitly public static final String constants that name the slow-button scenes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
        /**
         * Reachable only through the String overload of slow_btn_click, since the start-code
         * mapping never returns it.
         */
        String fullscreen = "fullscreen";
    }


}
