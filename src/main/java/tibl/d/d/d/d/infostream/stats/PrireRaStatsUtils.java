/*
 * Sends analytics events for the info-stream feature. Each static method takes a channel, news
 * item, drama or raw values, builds a DataMap chain of key/value pairs, and passes it with a fixed
 * event id and the application context from PrireRaStream to StatsAgent.onEvent. Most channel
 * events share the same core fields: the hard-coded "sv" string, the position id as "pid", the
 * channel id as "cid", and "mixedList", which is "mixedChannel" when the channel's Baidu-mixed
 * flag is set and "regChannel" otherwise. The overloads that take an InfoStreamNewsBean, and the
 * slow_btn_click overload that takes an int scene, convert their input and delegate to the
 * field-level methods. The class keeps no state, so calls need no particular order.
 */
package tibl.d.d.d.d.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;

public class PrireRaStatsUtils {

    /** 滑慢按钮交互事件使用的场景 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        /** 全屏 */
        String fullscreen = "fullscreen";
        /** 列表页 */
        String listDetailPage = "listDetailPage";
        /** 收藏二级页 */
        String favDetailPage = "favDetailPage";
        /** 历史二级页 */
        String hisDetailPage = "hisDetailPage";
    }

    /**
     * Reports a feed refresh. The multiChannel argument is dereferenced without a null check, so
     * callers must pass a non-null channel.
     */
    public static void smart_info_refresh(final MultiChannel multiChannel, final int refreshType) {
        // The network type is read at call time, so the event records the connection in use when
        // the refresh happened.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("refreshType", refreshType)
                .append("netType", netType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * Reports a channel switch with the same core fields as the refresh event, but without the
     * network type.
     */
    public static void smart_info_switch(final MultiChannel multiChannel, final int switchType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("switchType", switchType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * Reports a content request for a ChannelBean. The channel's SDK channel id and cp key are
     * added, and retCount, retryCount and reqStatus are passed through unchanged. The mixed flag
     * here comes from getBaiduMixed, not isBaiduMixed.
     */
    public static void smart_info_request_1(final ChannelBean channelBean, final int retCount, final int retryCount, final String reqStatus) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1",
            DataMap.get()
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
     * @param multiChannel
     * @param repeatCount
     */
    public static void smart_info_video_bottom_ad_impression(final MultiChannel multiChannel, final int repeatCount) {
        // Reports an impression of the ad below a video. The ad id is read from the channel itself
        // rather than passed in, and repeatCount is forwarded as given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("adId", multiChannel.getVideoBottomAdId())
                .append("repeatCount", repeatCount)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 上报视频信息流播放视频播放结束
     */
    public static void smart_info_video_complete(final MultiChannel multiChannel, final String infoId, final int cp) {
        // The keys differ from the parameter names: infoId is sent under "cpKey" and cp is sent
        // under "contentType".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", infoId)
                .append("contentType", cp)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 立即播放标识打点
     */
    public static void smart_info_video_direct_play(final MultiChannel multiChannel, final String newsid, final int cp) {
        // newsid is sent under the key "sdkCid" and cp under "cp".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("sdkCid", newsid)
                .append("cp", cp)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 上报视频信息流播放期间
     *
     * @param multiChannel 栏目
     * @param cp           内容来源
     * @param cpKey        内容id
     * @param isFullScreen 是否全屏视频
     * @param playDuration 总播放时长
     */
    public static void smart_info_video_playing(final MultiChannel multiChannel, int cp, final String cpKey, final boolean isFullScreen, final long playDuration, final int contentType) {
        // playDuration is divided by 1000 using long integer division before it reaches
        // CommonUtils.format0. The fraction is dropped: 2500 becomes 2 and 999 becomes 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("full", isFullScreen ? "2" : "1") //是否为全屏播放，2是，1否
                .append("playDur", CommonUtils.format0(playDuration / 1000, 1))
                .append("contentType", contentType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 上报视频信息流播放暂停结束
     */
    public static void smart_info_video_paused(final MultiChannel multiChannel, final String infoId, final int cp) {
        // Uses the same key mapping as smart_info_video_complete: infoId goes out as "cpKey" and
        // cp as "contentType".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused",
            DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", infoId)
                .append("contentType", cp)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Sends only the scene and the pid. It needs no channel and adds no "sv" or "mixedList" field.
     */
    public static void start_news_activity(final String scene, final String pid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity",
            DataMap.get()
                .append("scene", scene)
                .append("pid", pid)
        );
    }

    @Keep
    public static void slow_btn_click(final int detailScene,
                                      final int status,
                                      final String posId) {
        // Codes other than 1, 2 and 3 map to null, and that null is passed on as the scene.
        final String slowBtnScene = detailPageStartSceneToSlowBtnScene(detailScene);
        slow_btn_click(slowBtnScene, status, posId);
    }

    // 1: 列表, 2: 收藏, 3: 历史
    private static String detailPageStartSceneToSlowBtnScene(final int detailScene) {
        // The switch has no default case, so the initial null is returned for any unmatched code.
        // For example, 0 and 4 both yield null.
        String slowBtnScene = null;
        switch (detailScene) {
            case 1:
                slowBtnScene = SlowBtnScene.listDetailPage;
                break;
            case 2:
                slowBtnScene = SlowBtnScene.favDetailPage;
                break;
            case 3:
                slowBtnScene = SlowBtnScene.hisDetailPage;
                break;
        }
        return slowBtnScene;
    }

    /**
     * The posId argument is sent under the key "cid". Unlike the feed events, this event carries
     * no "sv" or "mixedList".
     */
    public static void slow_btn_click(final @SlowBtnScene String scene, final int status, final String posId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click",
            DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", posId));
    }

    /**
     * Reports a click on a feed item. When multiChannel is null the method returns without sending
     * anything. cp, viewType and useScene are boxed Integers and are appended exactly as given.
     * The channel name, list ad place id and city are read from the channel, and "cpAppId" comes
     * from the CpuManager singleton.
     */
    public static void info_click(final MultiChannel multiChannel, final Integer cp, final String cpKey,
                                  final String cpSrc, final Integer viewType, final Integer useScene,
                                  final int contentType) {
        if (multiChannel == null) {
            return;
        }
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
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", multiChannel.getCity())
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Reports an exposure of a feed item. It sends the same fields as info_click, plus
     * isVisibleToUser encoded as 1 or 0. A null multiChannel likewise skips the event.
     */
    public static void info_exp(final MultiChannel multiChannel, final Integer cp, final String cpKey, final String cpSrc,
                                final Integer viewType, final Integer useScene, final int contentType, boolean isVisibleToUser) {
        if (multiChannel == null) {
            return;
        }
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
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", multiChannel.getCity())
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Reports a news request for a ChannelBean. This family of methods uses "posId" instead of
     * "pid", adds no "sv" or "mixedList", and encodes ret as 1 or 0. channelBean is dereferenced
     * without a null check.
     */
    public static void info_tt_news_req(final ChannelBean channelBean, final boolean ret, final int reqNum) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req",
            DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ret", ret ? 1 : 0)
                .append("reqNum", reqNum));
    }


    /**
     * 点击头条新闻平台信息流广告闭环
     */
    public static void info_tt_news_ad_click(final ChannelBean channelBean, final String adId, final String ttAdType, final Integer clickCount) {
        // clickCount is a boxed Integer and is appended as given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click",
            DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
                .append("clickCount", clickCount));
    }


    /**
     * 展示头条新闻平台信息流广告闭环
     */
    public static void info_tt_news_ad_show(final ChannelBean channelBean, final String adId, final String ttAdType) {
        // Reports an ad show with the same channel fields as the ad click event, but without a
        // click count.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show",
            DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId));
    }


    /**
     * 播放头条新闻平台信息流广告闭环
     */
    public static void info_tt_news_ad_play(final ChannelBean channelBean, final String adId, final String ttAdType) {
        // Reports ad playback with the same fields as the ad show event.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play",
            DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId));
    }


    /**
     * 头条新闻广告视频开始播放闭环
     */
    public static void info_tt_news_video_play(final ChannelBean channelBean) {
        // Sends only the four channel fields, with no ad id or ad type.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play",
            DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName()));
    }


    /**
     * Returns without an event if either argument is null. Otherwise it reads cp, cpKey, cpSrc,
     * view type and use scene from the news item and delegates to the field-level info_click. cp
     * is held as an int and boxed again for the Integer parameter.
     */
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int contentType) {
        if (multiChannel == null || newsBean == null) {
            return;
        }
        final int cp = newsBean.getAccessCp();
        final String cpKey = newsBean.getCpKey();
        final String cpSrc = newsBean.getCpSrc();
        final Integer viewType = newsBean.getItemViewType();
        final Integer useScene = newsBean.getUseScene();
        info_click(multiChannel, cp, cpKey, cpSrc, viewType, useScene, contentType);
    }

    /**
     * Performs the same null guard and unpacking as the news-item info_click, then delegates to
     * the field-level info_exp with isVisibleToUser passed through.
     */
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean newsBean, int contentType, boolean isVisibleToUser) {
        if (multiChannel == null || newsBean == null) {
            return;
        }
        final int cp = newsBean.getAccessCp();
        final String cpKey = newsBean.getCpKey();
        final String cpSrc = newsBean.getCpSrc();
        final Integer viewType = newsBean.getItemViewType();
        final Integer useScene = newsBean.getUseScene();
        info_exp(multiChannel, cp, cpKey, cpSrc, viewType, useScene, contentType, isVisibleToUser);
    }

    /**
     * Records only the channel name.
     */
    public static void drama_enter_history(final ChannelBean channelBean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history",
            DataMap.get()
                .append("chName", channelBean.getName()));
    }

    /**
     * tabId is converted to a String before it is appended under "tab". jumpSource is sent as
     * "scene".
     */
    public static void drama_tab_changed(final String jumpSource, final int tabId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change",
            DataMap.get()
                .append("scene", jumpSource)
                .append("tab", String.valueOf(tabId)));
    }

    /**
     * 短剧页播放历史点击
     */
    public static void drama_history_click(final DPDrama drama) {
        // Sends only the drama's public type field. The drama argument is dereferenced without a
        // null check.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click",
            DataMap.get()
                .append("dramaType", drama.type));
    }

    /**
     * 短剧页播放历史曝光
     */
    public static void drama_history_exp(final DPDrama drama) {
        // Sends the same single field as drama_history_click, under a separate event id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp",
            DataMap.get()
                .append("dramaType", drama.type));
    }
}
