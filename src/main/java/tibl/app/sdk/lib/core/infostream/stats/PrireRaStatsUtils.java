/*
 * Builds analytics events for the info stream, its video playback, its tt news ads and its short
 * dramas. Each method reads fields from a channel (MultiChannel or ChannelBean), a news item, a
 * DPDrama or plain arguments. It chains them into a DataMap with append calls and passes the map
 * to StatsAgent.onEvent, together with a fixed event name and the context from
 * PrireRaStream.getAppCtx(). The item overloads of info_click and info_exp unpack the
 * InfoStreamNewsBean and delegate to their field-level overloads. Only those four methods check
 * for null. Every other method that takes a channel or drama reads it directly, so callers must
 * pass a non-null object.
 */
package tibl.app.sdk.lib.core.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;

/**
 * 资讯统计
 */
public class PrireRaStatsUtils {
    /**
     * Sends nothing when either the channel or the item is null. Otherwise it copies the item's cp
     * fields, view type and use scene into the field-level overload below.
     */
    public static void info_click(MultiChannel mChannel, InfoStreamNewsBean item, int jumpType) {
        if (mChannel == null || item == null) {
            return;
        }
        // jumpType passes through unchanged and is recorded under the contentType key.
        info_click(mChannel, item.getAccessCp(), item.getCpKey(), item.getCpSrc(), item.getItemViewType(), item.getUseScene(), jumpType);
    }

    /**
     * Field-level form for callers that have the values but no InfoStreamNewsBean. Only the
     * channel is checked; the boxed Integer and String arguments are appended as given, even when
     * null.
     */
    public static void info_click(MultiChannel mChannel, Integer accessCp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int jumpType) {
        if (mChannel == null) {
            return;
        }
        // The map mixes channel fields with values read at call time: cpAppId comes from the
        // CpuManager singleton. mixedList becomes "mixedChannel" when isBaiduMixed() is true and
        // "regChannel" otherwise.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cName", mChannel.getName())
                .append("cp", accessCp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", jumpType)
                .append("adCh", mChannel.getListADPlaceId())
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", mChannel.getCity())
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        // Reported under the event name smart_info_click.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", eventData);
    }

    /**
     * Same null guard and unpacking as info_click; expType and isVisibleToUser pass through to the
     * overload below.
     */
    public static void info_exp(MultiChannel mChannel, InfoStreamNewsBean item, int expType, boolean isVisibleToUser) {
        if (mChannel == null || item == null) {
            return;
        }
        info_exp(mChannel, item.getAccessCp(), item.getCpKey(), item.getCpSrc(), item.getItemViewType(), item.getUseScene(), expType, isVisibleToUser);
    }

    /**
     * Carries the same keys as info_click, plus isVisibleToUser. Here contentType holds expType
     * instead of a jump type.
     */
    public static void info_exp(MultiChannel mChannel, Integer accessCp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int expType, boolean isVisibleToUser) {
        if (mChannel == null) {
            return;
        }
        // The visibility flag is stored as a number, so true becomes 1 and false becomes 0.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cName", mChannel.getName())
                .append("cp", accessCp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", expType)
                .append("adCh", mChannel.getListADPlaceId())
                .append("viewType", viewType)
                .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", mChannel.getCity())
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");

        // Reported as smart_info_exposure, not as a click.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", eventData);
    }

    /**
     * 视频播放统计
     */
    public static void smart_info_video_playing(MultiChannel mChannel, int jumpType, String cpKey, boolean fullScreen, long current, int viewType) {
        // Unlike info_click, the cp key here holds jumpType and contentType holds viewType. full
        // is "2" in fullscreen and "1" otherwise. playDur divides current by 1000 with long
        // division before CommonUtils.format0 formats it, so 12345 becomes 12 and the remainder is
        // dropped.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cp", jumpType)
                .append("cpKey", cpKey)
                .append("full", fullScreen ? "2" : "1")
                .append("playDur", CommonUtils.format0(current / 1000L, 1))
                .append("contentType", viewType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        // Reported as smart_info_video_playing.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", eventData);
    }

    /**
     * 视频播放暂停统计
     */
    public static void smart_info_video_paused(MultiChannel mChannel, String cpKey, int viewType) {
        // Records a pause with only channel ids, cpKey and viewType as contentType. It has no cp
        // or duration keys.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cpKey", cpKey)
                .append("contentType", viewType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", eventData);
    }

    /**
     * 视频底部广告展示次数统计
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel mChannel, int windowAdRepeatCount) {
        // The ad id comes from the channel's getVideoBottomAdId(), and the caller's
        // windowAdRepeatCount goes under repeatCount.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("adId", mChannel.getVideoBottomAdId())
                .append("repeatCount", windowAdRepeatCount)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", eventData);
    }


    /**
     * 视频播放完成
     */
    public static void smart_info_video_complete(MultiChannel mChannel, String cpKey, int viewType) {
        // Builds the same key set as the pause event; only the event name below differs.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cpKey", cpKey)
                .append("contentType", viewType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", eventData);
    }

    /**
     * 直接观看视频
     */
    public static void smart_info_video_direct_play(MultiChannel mChannel, String sdkChannelId, int jumpType) {
        // sdkChannelId is recorded as sdkCid and jumpType under cp.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("sdkCid", sdkChannelId)
                .append("cp", jumpType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", eventData);
    }

    /**
     * 频道切换统计
     */
    public static void smart_info_switch(MultiChannel mChannel, int switchType) {
        // switchType is passed through as given, with no mapping or range check.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("switchType", switchType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", eventData);
    }

    /**
     * 频道刷新
     *
     * @param mChannel      MultiChannel
     * @param triggerSource 刷新类型
     */
    public static void smart_info_refresh(MultiChannel mChannel, int triggerSource) {
        // The network type is queried before the map is built, so the event reflects the
        // connection at the moment of the refresh.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        // triggerSource is recorded under refreshType alongside that network type.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("refreshType", triggerSource)
                .append("netType", netType)
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", eventData);
    }

    /**
     * 请求统计
     *
     * @param mChannel   ChannelBean
     * @param retCount   返回的资讯条数
     * @param retryCount 重试次数
     * @param reqStatus  请求状态
     */
    public static void smart_info_request_1(ChannelBean mChannel, int retCount, int retryCount, String reqStatus) {
        // Takes a ChannelBean, so the Baidu-mixed flag comes from getBaiduMixed() rather than
        // isBaiduMixed(). The SDK channel id is sent as cpChannelId.
        DataMap eventData = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cpChannelId", mChannel.getSdkChannelId())
                .append("cpKey", mChannel.getCpKey())
                .append("reqStatus", reqStatus)
                .append("retCount", retCount) //返回的新闻条数
                .append("retryCount", retryCount)
                .append("mixedList", mChannel.getBaiduMixed() ? "mixedChannel" : "regChannel");
        // Reported as smart_info_request_1.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", eventData);
    }

    /**
     * 慢速按钮点击统计
     *
     * @param scene  按钮显示在哪个界面 {@link SlowBtnScene}
     * @param status 按钮状态
     * @param cId    频道id
     */
    public static void slow_btn_click(String scene, int status, String cId) {
        // Has no sv, pid or mixedList keys. scene is appended as given; through the int overload
        // it can be null.
        DataMap eventData = DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", cId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", eventData);
    }

    /**
     * The tt ad events key the position as posId instead of pid and omit sv and mixedList. They
     * identify the channel by cpKey, SDK channel id and name.
     */
    public static void info_tt_news_ad_show(ChannelBean mChannel, String adId, String ttAdType) {
        DataMap eventData = DataMap.get()
                .append("posId", mChannel.getPositionId())
                .append("cpKey", mChannel.getCpKey())
                .append("sdkChannel", mChannel.getSdkChannelId())
                .append("chName", mChannel.getName()) // 频道名字
                .append("ttAdType", ttAdType)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", eventData);
    }

    /**
     * Same keys as the show event plus clickCount. That value is a boxed Integer and is appended
     * as given, including null.
     */
    public static void info_tt_news_ad_click(ChannelBean mChannel, String adId, String ttAdType, Integer clickCount) {
        DataMap eventData = DataMap.get()
                .append("posId", mChannel.getPositionId())
                .append("cpKey", mChannel.getCpKey())
                .append("sdkChannel", mChannel.getSdkChannelId())
                .append("chName", mChannel.getName()) // 频道名字
                .append("ttAdType", ttAdType)
                .append("adId", adId)
                .append("clickCount", clickCount);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", eventData);
    }

    /**
     * Same key set as the show event, reported as smart_info_tt_news_ad_play.
     */
    public static void info_tt_news_ad_play(ChannelBean mChannel, String adId, String ttAdType) {
        DataMap eventData = DataMap.get()
                .append("posId", mChannel.getPositionId())
                .append("cpKey", mChannel.getCpKey())
                .append("sdkChannel", mChannel.getSdkChannelId())
                .append("chName", mChannel.getName()) // 频道名字
                .append("ttAdType", ttAdType)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", eventData);
    }

    /**
     * Records only the channel identity, with no ad or item fields.
     */
    public static void info_tt_news_video_play(ChannelBean mChannel) {
        DataMap eventData = DataMap.get()
                .append("posId", mChannel.getPositionId())
                .append("cpKey", mChannel.getCpKey())
                .append("sdkChannel", mChannel.getSdkChannelId())
                .append("chName", mChannel.getName()); // 频道名字
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", eventData);
    }

    /**
     * tt信息流请求
     */
    public static void info_tt_news_req(ChannelBean mChannel, boolean result, int retNum) {
        // result becomes 1 or 0 under ret, and retNum is stored under the key reqNum.
        DataMap eventData = DataMap.get()
                .append("posId", mChannel.getPositionId())
                .append("cpKey", mChannel.getCpKey())
                .append("sdkChannel", mChannel.getSdkChannelId())
                .append("chName", mChannel.getName()) // 频道名字
                .append("ret", result ? 1 : 0)
                .append("reqNum", retNum);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", eventData);
    }

    /**
     * 短剧统计
     **/

    public static void drama_enter_history(ChannelBean mChannel) {
        // Only the channel name is sent when the drama history is entered.
        DataMap eventData = DataMap.get()
                .append("chName", mChannel.getName());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", eventData);
    }

    public static void drama_history_click(DPDrama mChannel) {
        // Reads the public type field straight off the DPDrama.
        DataMap eventData = DataMap.get()
                .append("dramaType", mChannel.type);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", eventData);
    }

    public static void drama_history_exp(DPDrama mChannel) {
        // Same field as the history click, reported under the exposure event name.
        DataMap eventData = DataMap.get()
                .append("dramaType", mChannel.type);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", eventData);
    }

    public static void drama_tab_changed(String scene, int tab) {
        // tab is converted to text, so 2 is sent as "2".
        DataMap eventData = DataMap.get()
                .append("scene", scene)
                .append("tab", String.valueOf(tab));
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", eventData);
    }

    public static void start_news_activity(String from, String pid) {
        // The from argument is recorded under the scene key, next to the position id.
        DataMap eventData = DataMap.get()
                .append("scene", from)
                .append("pid", pid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", eventData);
    }

    @Keep
    public static void slow_btn_click(int scene, int status, String cId) {
        slow_btn_click(detailPageStartSceneToSlowBtnScene(scene), status, cId);
    }


    /**
     * Source-retention annotation that collects the allowed scene strings for the String overload
     * of slow_btn_click. The int mapping never produces fullscreen; that value must be passed as a
     * string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage";
        String fullscreen = "fullscreen";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
    }


    // 详情页启动场景：1 列表，2 收藏，3 历史；其他不统计
    private static String detailPageStartSceneToSlowBtnScene(int scene) {
        // Maps 1 to listDetailPage, 2 to favDetailPage and 3 to hisDetailPage. For example 2 gives
        // "favDetailPage", while 0 or 4 reach the default and return null.
        switch (scene) {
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

}
