/*
 * Builds analytics events for the info-stream feature: each static method puts fields from a
 * channel, news item, drama or plain arguments into a DataMap and passes it, with a fixed event
 * name, to StatsAgent.onEvent along with the application context from PrireRaStream. Nothing is
 * stored between calls, so methods can be called in any order. The news-bean overloads of
 * info_click and info_exp unpack the bean and delegate to the field-level overloads. Many
 * channel-based events share a fixed sv value and a mixedList flag derived from the channel.
 */
package tibl.g.g.g.g.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;

public class PrireRaStatsUtils {


    /**
     * Drops the event when either argument is null. Otherwise it passes the bean's accessCp as cp,
     * along with cpKey, cpSrc, itemViewType and useScene, to the field-level overload.
     */
    public static void info_click(MultiChannel channel, InfoStreamNewsBean newsBean, int contentType) {
        if (channel != null && newsBean != null) {
            info_click(channel, newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), newsBean.getItemViewType(), newsBean.getUseScene(), contentType);
        }
    }

    /**
     * 资讯点击埋点
     *
     * @param cp          新闻提供方
     * @param viewType    列表视图类型
     * @param useScene    使用场景
     * @param contentType 内容类型
     * @param cpKey       内容提供方字段
     */
    public static void info_click(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType) {
        // The channel supplies pid, cid, cName, adCh and location, so a null channel sends no
        // event rather than a partial one.
        if (channel == null) {
            return;
        }


        // cpAppId is read from the CpuManager singleton on every call. mixedList is "mixedChannel"
        // when channel.isBaiduMixed() is true and "regChannel" otherwise.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())//智能资讯的广告位id
                .append("cid", channel.getId())//频道id
                .append("cName", channel.getName())//频道名称
                .append("cp", cp)//百度、头条...
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)//内容类型
                .append("adCh", channel.getListADPlaceId())//该频道列表内插屏广告id
                .append("viewType", viewType)//列表视图类型
                .append("useScene", useScene)//使用场景
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())//地理位置
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")

        );
    }


    /**
     * Same unpacking and null rule as the click overload, with the visibility flag passed through
     * unchanged.
     */
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean newsBean, int contentType, boolean isVisibleToUser) {
        if (channel != null && newsBean != null) {
            info_exp(channel, newsBean.getAccessCp(), newsBean.getCpKey(), newsBean.getCpSrc(), newsBean.getItemViewType(), newsBean.getUseScene(), contentType, isVisibleToUser);
        }
    }


    /**
     * 资讯曝光埋点
     *
     * @param cp            新闻提供方
     * @param viewType      列表视图类型
     * @param useScene      使用场景
     * @param contentType   内容类型
     * @param cpKey         内容提供方字段
     * @param isVisibleToUser 新闻是否可视
     */
    public static void info_exp(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int contentType, boolean isVisibleToUser) {
        if (channel == null) {
            return;
        }

        // Sends the same keys as the click event plus isVisibleToUser, so exposure and click
        // records for one item can be matched field by field.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())//智能资讯的广告位id
                .append("cid", channel.getId())//频道id
                .append("cName", channel.getName())//频道名称
                .append("cp", cp)//百度、头条...
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)//内容类型
                .append("adCh", channel.getListADPlaceId())//该频道列表内插屏广告id
                .append("viewType", viewType)//列表视图类型
                .append("isVisibleToUser", isVisibleToUser ? 1 : 0)//曝光时是否可见
                .append("useScene", useScene)//使用场景
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", channel.getCity())//地理位置
                .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")

        );
    }



    /**
     * Values are appended exactly as given with no null checks. When called through the int
     * overload, scene is null for an unmapped start scene.
     */
    public static void slow_btn_click(String scene, int status, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", cid)
        );
    }

    public static void start_news_activity(String scene, String pid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
                .append("scene", scene)
                .append("pid", pid)
        );
    }

    /**
     * Translates the numeric detail-page start scene into a SlowBtnScene string, then sends it
     * through the String overload.
     */
    @Keep
    public static void slow_btn_click(int detailPageStartScene, int status, String cid) {
        String scene = detailPageStartSceneToSlowBtnScene(detailPageStartScene);
        slow_btn_click(scene, status, cid);
    }

    /**
     * Maps 1 to listDetailPage, 2 to favDetailPage and 3 to hisDetailPage. Any other value, for
     * example 0 or 4, matches no case and leaves scene null.
     */
    private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
        String scene = null;
        switch (detailPageStartScene) {
            case 1:
                scene = SlowBtnScene.listDetailPage;
                break;
            case 2:
                scene = SlowBtnScene.favDetailPage;
                break;
            case 3:
                scene = SlowBtnScene.hisDetailPage;
                break;
        }
        return scene;
    }

    /**
     * channelBean is dereferenced without a check and must be non-null.
     */
    public static void drama_enter_history(ChannelBean channelBean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
                .append("chName", channelBean.getName())
        );
    }

    /**
     * The drama type is read straight from the DPDrama field, so data must be non-null.
     */
    public static void drama_history_click(DPDrama data) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
                .append("dramaType", data.type)
        );
    }

    public static void drama_history_exp(DPDrama data) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
                .append("dramaType", data.type)
        );
    }

    /**
     * tab is sent as text, for example 2 becomes "2".
     */
    public static void drama_tab_changed(String scene, int tab) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
                .append("scene", scene)
                .append("tab", String.valueOf(tab))
        );
    }


    /**
     * With SOURCE retention the annotation is dropped at compile time. The string constants it
     * declares are implicitly public static final and stay usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        String listDetailPage = "listDetailPage";
        String favDetailPage = "favDetailPage";
        String hisDetailPage = "hisDetailPage";
        /**
         * detailPageStartSceneToSlowBtnScene never returns this value, so it reaches an event only
         * through the String overload of slow_btn_click.
         */
        String fullscreen = "fullscreen";

    }








    /**
     * ret is sent as 1 for true and 0 for false. channelBean must be non-null because its fields
     * fill posId, cpKey, sdkChannel and chName.
     */
    public static void info_tt_news_req(ChannelBean channelBean, boolean ret, int reqNum) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ret", ret ? 1 : 0)
                .append("reqNum", reqNum)
        );
    }

    public static void info_tt_news_ad_show(ChannelBean channelBean, String adId, String adType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", adType)
                .append("adId", adId)
        );
    }

    /**
     * clickCount is a boxed Integer and is appended as given, including null.
     */
    public static void info_tt_news_ad_click(ChannelBean channelBean, String adId, String adType,Integer clickCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", adType)
                .append("adId", adId)
                .append("clickCount", clickCount)
        );
    }

    public static void info_tt_news_video_play(ChannelBean channelBean) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
        );
    }

    public static void info_tt_news_ad_play(ChannelBean channelBean, String adId, String adType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                .append("posId", channelBean.getPositionId())
                .append("cpKey", channelBean.getCpKey())
                .append("sdkChannel", channelBean.getSdkChannelId())
                .append("chName", channelBean.getName())
                .append("ttAdType", adType)
                .append("adId", adId)
        );
    }

    /**
     * 资讯视频直接播放
     *
     * @param sdkCid       (CP)频道id
     * @param cp           该频道内容提供方
     */
    public static void smart_info_video_direct_play(MultiChannel channel, String sdkCid, int cp) {
        // channel is dereferenced without a null check. cp is a primitive int here, unlike the
        // nullable Integer taken by info_click.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())
                        .append("cid", channel.getId())
                        .append("sdkCid", sdkCid)
                        .append("cp", cp)//百度、头条...
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );

    }

    /**
     * 视频播放结束
     *
     * @param channel
     * @param cpKey         该频道内容提供商的信息
     * @param contentType   内容类型
     */

    public static void smart_info_video_complete(MultiChannel channel, String cpKey, int contentType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)//内容类型
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );
    }


    /**
     * The ad id comes from channel.getVideoBottomAdId() rather than a parameter, so it reflects
     * the channel's configured bottom ad.
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int repeatCount) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("adId", channel.getVideoBottomAdId())//视频广告id
                        .append("repeatCount", repeatCount)//该广告的重复次数
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );
    }

    /**
     * 视频暂停
     *
     * @param cpKey         该频道内容提供商的信息
     * @param contentType   内容类型
     */
    public static void smart_info_video_paused(MultiChannel channel, String cpKey, int contentType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("cpKey", cpKey)
                        .append("contentType", contentType)//内容类型
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );
    }


    /**
     * 视频播放中
     *
     * @param cp            该频道所采用的CP ID
     * @param cpKey         该频道内容提供商的信息
     * @param isFull        是否全屏 1:非全屏 2:全屏
     * @param playDur       视频播放时长(毫秒)
     * @param contentType   内容类型
     */
    public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean isFull, long playDur, int contentType) {
        // full is "2" when fullscreen and "1" otherwise. playDur is divided by 1000 using long
        // integer division before formatting, so 2500 ms becomes 2 and the fraction is lost.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("cp", cp)//百度、头条...
                        .append("cpKey", cpKey)
                        .append("full", isFull ? "2" : "1")//是否全屏
                        .append("playDur", CommonUtils.format0(playDur / 1000, 1))//观看时长单位s
                        .append("contentType", contentType)//内容类型
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );
    }

    public static void smart_info_refresh(MultiChannel channel, int refreshType) {
        // The network type is queried at the moment of the refresh and sent as the integer
        // NetWorkUtils returns.
        int networkType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("refreshType", refreshType)
                        .append("netType", networkType)//网络类型
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );
    }

    public static void smart_info_switch(MultiChannel channel, int switchType) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("switchType", switchType)//切换类型
                        .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );

    }


    /**
     * Takes a ChannelBean rather than a MultiChannel, so mixedList is derived from getBaiduMixed()
     * instead of isBaiduMixed().
     */
    public static void smart_info_request_1(ChannelBean channel, int retCode, int retNum, String dur) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", channel.getPositionId())//智能资讯的广告位id
                        .append("cid", channel.getId())//频道id
                        .append("cpChannelId", channel.getSdkChannelId())//cp用的频道id
                        .append("cpKey", channel.getCpKey())
                        .append("reqStatus", dur)
                        .append("retCount", retCode)
                        .append("retryCount", retNum)
                        .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel")//该频道是否是百度合并过的
        );

    }

}
