/*
 * Builds analytics events for the info stream and sends each one through StatsAgent.onEvent, with
 * its fields collected by chaining append calls on DataMap.get(). The overloads of info_click and
 * info_exp that take a bean read the content fields out of it and then call the overload with
 * explicit values, so both paths report the same keys. Most channel-based events add the literal
 * sdk version "1.34.18" under sv and a mixedList tag taken from the channel's Baidu-mixed flag.
 * The int overload of slow_btn_click turns a detail-page scene code into a SlowBtnScene string
 * before it calls the String overload.
 */
package tibl.f.f.f.f.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;

/**
 * 智能资讯打点
 */
public class PrireRaStatsUtils {

    /**
     * Source retention keeps this annotation out of the class files, so it only marks which
     * strings the scene parameter of slow_btn_click expects. Its constants are implicitly public
     * static final Strings, as with any field of an annotation type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage"; //来自列表页详情页
        String favDetailPage = "favDetailPage"; //来自收藏页详情页
        String hisDetailPage = "hisDetailPage"; //来自历史页详情页
        /**
         * detailPageStartSceneToSlowBtnScene never returns this value, so callers must pass
         * fullscreen to the String overload of slow_btn_click themselves.
         */
        String fullscreen = "fullscreen"; //来自全屏视频播放页
    }


    /**
     * smart_info_click
     * 资讯文章点击，从资讯条目中取出参数后上报
     */
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean bean, int contentType) {
        // A null channel or bean drops the event without reporting anything, because the bean's
        // getters are read before delegating.
        if (multiChannel == null || bean == null) {
            return;
        }
        // These values are held as int here and boxed again when they are passed to the Integer
        // parameters of the explicit overload.
        int cp = bean.getAccessCp();
        String cpKey = bean.getCpKey();
        String cpSrc = bean.getCpSrc();
        int viewType = bean.getItemViewType();
        int useScene = bean.getUseScene();
        // Delegating here means the click event has the same keys whichever overload the caller
        // uses.
        info_click(multiChannel, cp, cpKey, cpSrc, viewType, useScene, contentType);
    }

    /**
     * smart_info_click
     * 资讯文章点击
     * <p>
     * 参数(pid-广告位ID, sv-sdk版本号, cid-频道id, cName-频道名称, cp-终端实际展现的cp, cpKey-CP的唯一标识, cpSrc-资讯唯一访问地址, contentType-内容类型, adCh-百度cpu广告频道id, viewType-条目类型, useScene-使用场景, cpAppId-百度cpu的appId, location-定位城市, mixedList-使用混合通道还是普通通道)
     */
    public static void info_click(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType) {
        // Only the channel is required here; cp, cpKey, cpSrc, viewType and useScene may be null
        // and are handed to append unchanged.
        if (multiChannel == null) {
            return;
        }
        // mixedList is "mixedChannel" when isBaiduMixed returns true and "regChannel" when it
        // returns false. cpAppId is read from the CpuManager singleton each time the event is
        // sent.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", DataMap.get()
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
     * smart_info_exposure
     * 资讯文章曝光，从资讯条目中取出参数后上报
     */

    public static void info_exp(MultiChannel mChannel, InfoStreamNewsBean bean, int contentType, boolean visibleToUser) {
        // As in info_click, a null channel or bean skips the event completely.
        if (mChannel == null || bean == null) {
            return;
        }
        int cp = bean.getAccessCp();
        String cpKey = bean.getCpKey();
        String cpSrc = bean.getCpSrc();
        int viewType = bean.getItemViewType();
        int useScene = bean.getUseScene();
        // Passes visibleToUser through unchanged, so the exposure keeps the caller's visibility
        // flag.
        info_exp(mChannel, cp, cpKey, cpSrc, viewType, useScene, contentType, visibleToUser);
    }


    /**
     * smart_info_exposure
     * 资讯文章曝光
     * <p>
     * 参数(pid-广告位ID, sv-sdk版本号, cid-频道ID, cName-频道名称, cp-终端实际展现的cp, cpKey-CP的唯一标识, cpSrc-资讯唯一访问地址, contentType-内容类型, adCh-百度cpu广告频道id, viewType-条目类型, isVisibleToUser-是否对用户可见 1是 0否, useScene-使用场景, cpAppId-百度cpu的appId, location-定位城市, mixedList-使用混合通道还是普通通道)
     */
    public static void info_exp(MultiChannel mChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType, boolean visibleToUser) {
        // Only the channel is checked here; the content values may be null.
        if (mChannel == null) {
            return;
        }
        // Sends the same fields as smart_info_click, plus isVisibleToUser encoded as a number, so
        // visibleToUser false is sent as 0 and true as 1.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", mChannel.getPositionId())
                .append("cid", mChannel.getId())
                .append("cName", mChannel.getName())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", mChannel.getListADPlaceId())
                .append("viewType", viewType)
                .append("isVisibleToUser", visibleToUser ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", mChannel.getCity())
                .append("mixedList", mChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * bean is dereferenced with no null check, so callers must pass a non-null ChannelBean. ret
     * true is sent as 1 and false as 0.
     */
    public static void info_tt_news_req(ChannelBean bean, boolean ret, int reqNum) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                .append("posId", bean.getPositionId())
                .append("cpKey", bean.getCpKey())
                .append("sdkChannel", bean.getSdkChannelId())
                .append("chName", bean.getName())
                .append("ret", ret ? 1 : 0)
                .append("reqNum", reqNum)
        );
    }

    /**
     * These tt ad events share the posId, cpKey, sdkChannel and chName block from the ChannelBean
     * and add the ad id and its type string.
     */
    public static void info_tt_news_ad_show(ChannelBean bean, String adId, String ttAdType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                .append("posId", bean.getPositionId())
                .append("cpKey", bean.getCpKey())
                .append("sdkChannel", bean.getSdkChannelId())
                .append("chName", bean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
        );
    }

    /**
     * clickCount is an Integer and is passed to append as is, so it may be null.
     */
    public static void info_tt_news_ad_click(ChannelBean bean, String adId, String ttAdType, Integer clickCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                .append("posId", bean.getPositionId())
                .append("cpKey", bean.getCpKey())
                .append("sdkChannel", bean.getSdkChannelId())
                .append("chName", bean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
                .append("clickCount", clickCount)
        );
    }

    /**
     * Same keys as the ad show event; only the event name differs.
     */
    public static void info_tt_news_ad_play(ChannelBean bean, String adId, String ttAdType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                .append("posId", bean.getPositionId())
                .append("cpKey", bean.getCpKey())
                .append("sdkChannel", bean.getSdkChannelId())
                .append("chName", bean.getName())
                .append("ttAdType", ttAdType)
                .append("adId", adId)
        );
    }

    /**
     * Carries only the channel identity fields, with no ad or content data.
     */
    public static void info_tt_news_video_play(ChannelBean bean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                .append("posId", bean.getPositionId())
                .append("cpKey", bean.getCpKey())
                .append("sdkChannel", bean.getSdkChannelId())
                .append("chName", bean.getName())
        );
    }


    /**
     * smart_info_request_1
     * 资讯列表请求事件
     * <p>
     * 参数(pid-广告位 ID，sv-sdk 版本号, cid-频道 ID, cpChannelId-Cp 频道 ID, cpKey-CP 的唯一标识, reqStatus-请求状态, retCount-资讯的总条数, retryCount-重试次数, mixedList-使用混合通道还是普通通道）
     */
    public static void smart_info_request_1(ChannelBean bean, int retCount, int retryCount, String reqStatus) {
        // The mixed flag comes from getBaiduMixed on ChannelBean rather than isBaiduMixed on
        // MultiChannel, but it is mapped to the same two strings. cpChannelId is filled from
        // getSdkChannelId.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", bean.getPositionId())
                .append("cid", bean.getId())
                .append("cpChannelId", bean.getSdkChannelId())
                .append("cpKey", bean.getCpKey())
                .append("reqStatus", reqStatus)
                .append("retCount", retCount)
                .append("retryCount", retryCount)
                .append("mixedList", bean.getBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * smart_info_refresh
     * 智能资讯刷新
     * <p>
     * 参数(pid-智能资讯广告位id，sv-sdk版本号，cid-频道ID，refreshType-刷新类型，netType-刷新时候的网络类型，mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_refresh(MultiChannel multiChannel, int refreshType) {
        // The network type is read once, when the refresh is reported, using the application
        // context from PrireRaStream.
        int netType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("refreshType", refreshType)
                .append("netType", netType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 遇到卡顿状况埋点
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        // scene can be null when the call arrives from the int overload with an unmapped code; it
        // is appended unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", cid)
        );
    }


    /**
     * smart_info_switch
     * 智能资讯切换开关事件
     * <p>
     * 参数(pid-广告位 ID, sv-sdk 版本号, cid-频道 ID, switchType-开关类型, mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_switch(MultiChannel multiChannel, int switchType) {
        // multiChannel is dereferenced directly, so it must not be null here.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("switchType", switchType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * Sends only the scene and the pid it is given, with no sv or channel fields.
     */
    public static void start_news_activity(String scene, String pid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
                .append("scene", scene)
                .append("pid", pid)
        );
    }

    /**
     * smart_info_video_bottom_ad_impression
     * 视频底部广告曝光
     * <p>
     * 参数(pid-广告位ID, sv-sdk版本号, cid-频道ID, adId-广告id, repeatCount-曝光重复次数, mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int repeatCount) {
        // adId is taken from the channel's getVideoBottomAdId rather than from a parameter, so the
        // channel must already hold the bottom ad id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("adId", multiChannel.getVideoBottomAdId())
                .append("repeatCount", repeatCount)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * smart_info_video_paused
     * 视频暂停
     * <p>
     * 参数(pid-广告位ID，sv-sdk版本号，cid-频道id，cpKey-内容cp的唯一标识，contentType-内容类型，mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String cpKey, int contentType) {
        // Sends the same keys as smart_info_video_complete; only the event name tells a pause
        // apart from a completed play.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", cpKey)
                .append("contentType", contentType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * smart_info_video_complete
     * 视频播放完成
     * <p>
     * 参数(pid-广告位ID，sv-sdk版本号，cid-频道id，cpKey-内容cp的唯一标识，contentType-内容类型，mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_video_complete(MultiChannel multiChannel, String cpKey, int contentType) {
        // multiChannel must be non-null because its getters are called while the map is built.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", cpKey)
                .append("contentType", contentType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * smart_info_video_playing
     * 视频播放中
     * <p>
     * 参数(pid-广告位ID，sv-sdk版本号，cid-频道id，cp-终端实际展现的cp，cpKey-CP的唯一标识，full-1非全屏播放，2为全屏播放，playDur-秒数，contentType-内容类型，mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_video_playing(MultiChannel multiChannel, int cp, String cpKey, boolean full, long playDur, int contentType) {
        // full is sent as the string "2" for fullscreen and "1" otherwise. playDur arrives in
        // milliseconds and is divided by 1000 as a long before CommonUtils.format0 gets it with 1
        // as its second argument, so 3000 ms becomes 3.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("full", full ? "2" : "1")
                .append("playDur", CommonUtils.format0(playDur / 1000, 1))
                .append("contentType", contentType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }


    /**
     * smart_info_video_direct_play
     * 视频播放事件
     * <p>
     * 参数(pid-广告位ID，sv-sdk版本号，cid-频道id，sdkCid-sdk返回的cid，cp-终端实际展现的Cp，mixedList-使用混合通道还是普通通道)
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String sdkCid, int cp) {
        // sdkCid is reported exactly as given, next to the channel's own id under cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("sdkCid", sdkCid)
                .append("cp", cp)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    @Keep
    public static void slow_btn_click(int detailPageStartScene, int status, String cid) {
        slow_btn_click(detailPageStartSceneToSlowBtnScene(detailPageStartScene), status, cid);
    }

    /**
     * Code 1 gives listDetailPage, 2 gives favDetailPage and 3 gives hisDetailPage. Any other
     * value, for example 0 or 4, gives null, which is then reported as the scene.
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
     * tagName is sent under scene, and the position is sent as a string, so 2 becomes "2".
     */
    public static void drama_tab_changed(String tagName, int tagPosition) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
                .append("scene", tagName)
                .append("tab", String.valueOf(tagPosition))
        );
    }

    /**
     * Reads the public type field of the drama, so dpDrama must not be null.
     */
    public static void drama_history_click(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
                .append("dramaType", dpDrama.type)
        );
    }

    /**
     * Same single field as the history click event, sent under the exposure event name.
     */
    public static void drama_history_exp(DPDrama dpDrama) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
                .append("dramaType", dpDrama.type)
        );
    }

    /**
     * Reports only the channel name, so channelBean must not be null.
     */
    public static void drama_enter_history(ChannelBean channelBean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
                .append("chName", channelBean.getName())
        );
    }

}
