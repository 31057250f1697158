/*
 * Builds analytics events for the info-stream feed, the short-drama pages and feed ads, and sends
 * each one through StatsAgent.onEvent with the application context from PrireRaStream.getAppCtx().
 * Every public method is a stateless static call. It fills a DataMap with key/value pairs taken
 * from a MultiChannel, ChannelBean, InfoStreamNewsBean or DPDrama, adds its own arguments, then
 * fires one event under a fixed name. Most feed events share one shape: the fixed sv string, pid
 * and cid from the channel, and a mixedList value of mixedChannel or regChannel chosen by the
 * channel's mixed flag. The overloads that take an int scene or a bean only map or unpack that
 * input and then delegate to a lower overload.
 */
package tibl.sdk.lib.core.base.app.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu.CpuManager;
import tibl.sdk.lib.base.core.app.infostream.common.network.utils.NetWorkUtils;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.ChannelBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;

/**
 * 统计相关
 */
public class PrireRaStatsUtils {

    /**
     * 全屏、列表页 点击慢慢划的按钮
     */
    @Keep
    public static void slow_btn_click(int startScene, int status, String cid) {
        // Maps the numeric start scene to a SlowBtnScene string. An unknown value yields null,
        // which is still passed on as the scene.
        String scene = detailPageStartSceneToSlowBtnScene(startScene);
        slow_btn_click(scene, status, cid);
    }

    /**
     * Only 1, 2 and 3 are mapped: 1 gives listDetailPage, 2 gives favDetailPage and 3 gives
     * hisDetailPage. Any other value, such as 0, falls out of the switch and returns null.
     * fullscreen is never produced here, so a full-screen caller has to use the String overload
     * directly.
     */
    private static String detailPageStartSceneToSlowBtnScene(int startScene) {
        switch (startScene) {
            case 2:
                return SlowBtnScene.favDetailPage;
            case 3:
                return SlowBtnScene.hisDetailPage;
            case 1:
                return SlowBtnScene.listDetailPage;
        }
        return null;
    }

    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
                .append("scene", scene)
                .append("status", status)
                .append("cid", cid));
    }

    /**
     * Source-only marker for scene strings. Its constants are implicitly public static final
     * String fields of the annotation type. They cover the three values the int mapping above
     * returns, plus fullscreen.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        /**
         * 列表页
         */
        String listDetailPage = "listDetailPage";
        /**
         * 喜欢
         */
        String favDetailPage = "favDetailPage";
        /**
         * 历史
         */
        String hisDetailPage = "hisDetailPage";
        /**
         * 全屏
         */
        String fullscreen = "fullscreen";
    }

    /**
     * 一级频道点击
     */
    public static void smart_info_switch(MultiChannel multiChannel, int switchType) {
        // multiChannel is dereferenced directly, so it must be non-null. switchType is recorded as
        // given.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("switchType", switchType)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 一级频道下拉刷新和上拉加载
     */
    public static void smart_info_refresh(MultiChannel multiChannel, int refreshType) {
        // The network type is sampled once, when this method runs, and then reused as netType.
        int net = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("refreshType", refreshType)//刷新类型
                .append("netType", net)//网络类型
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 一级频道请求
     */
    public static void smart_info_request_1(ChannelBean channel, int ret, int retryCount, String reqStatus) {
        // Unlike the MultiChannel events, this one takes mixedList from the ChannelBean's
        // getBaiduMixed() getter and adds the CP channel id and CP key. ret is logged as retCount
        // and reqStatus is passed through unchanged.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", channel.getPositionId())//一级频道id
                .append("cid", channel.getId())//二级频道id
                .append("cpChannelId", channel.getSdkChannelId())//cp的sdkChannelId
                .append("cpKey", channel.getCpKey())//cp的唯一标识
                .append("reqStatus", reqStatus)//请求状态
                .append("retCount", ret)//cp返回资讯数量
                .append("retryCount", retryCount)//重试次数
                .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频直接播放点击上报
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String cid, int type) {
        // sdkCid is the cid argument, kept apart from the channel's own cid. type is recorded
        // under the cp key.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("sdkCid", cid)//资讯具体类目
                .append("cp", type)//视频cp
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频广告曝光
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int impCount) {
        // adId comes from the channel's video-bottom ad id, and impCount is logged as repeatCount.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("adId", multiChannel.getVideoBottomAdId())//广告位id
                .append("repeatCount", impCount)//曝光次数
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频播放
     */
    public static void smart_info_video_playing(MultiChannel multiChannel, int cp, String content, boolean isFull, long video_group_id, int secondClassify) {
        // full is "2" when isFull is true and "1" otherwise. playDur divides video_group_id by
        // 1000 in long arithmetic before CommonUtils.format0 formats it, so 12500 becomes 12 and
        // any remainder is dropped.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cp", cp)//视频cp
                .append("cpKey", content)//唯一标识
                .append("full", isFull ? "2" : "1")//是否全屏播放 1 列表页 2 全屏
                .append("playDur", CommonUtils.format0(video_group_id / 1000, 1))//播放时长
                .append("contentType", secondClassify)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频暂停
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String content, int secondClassify) {
        // Carries no cp or duration, only cpKey and contentType beside the common channel fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", content)//唯一标识
                .append("contentType", secondClassify)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 视频播放结束
     */
    public static void smart_info_video_complete(MultiChannel multiChannel, String content, int secondClassify) {
        // Same payload as the paused event; only the event name differs.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cpKey", content)//唯一标识
                .append("contentType", secondClassify)
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * A null multiChannel or bean returns without sending anything. Otherwise the bean's CP, key,
     * source, item view type and use scene are unpacked into the explicit overload.
     */
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean bean, int secondClassify) {
        if (multiChannel == null || bean == null) {
            return;
        }
        info_click(multiChannel, bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(), bean.getItemViewType(), bean.getUseScene(), secondClassify);
    }

    /**
     * Only multiChannel is null-checked. cp, viewType and useScene are boxed Integers and may
     * arrive as null. Beyond the common fields, this adds the channel name, the list ad place id,
     * the city and the app sid from CpuManager's singleton.
     */
    public static void info_click(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int secondClassify) {
        if (multiChannel == null) {
            return;
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cName", multiChannel.getName())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", secondClassify)
                .append("adCh", multiChannel.getListADPlaceId())
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("location", multiChannel.getCity())
                .append("mixedList", multiChannel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Mirrors the click overload: it skips the event on a null channel or bean, and passes
     * isVisibleToUser through unchanged.
     */
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean bean, int secondClassify, boolean isVisibleToUser) {
        if (multiChannel == null || bean == null) {
            return;
        }
        info_exp(multiChannel, bean.getAccessCp(), bean.getCpKey(), bean.getCpSrc(), bean.getItemViewType(), bean.getUseScene(), secondClassify, isVisibleToUser);
    }

    /**
     * 资讯曝光
     *
     * @param multiChannel   一级频道
     * @param cp             类型
     * @param cpKey          唯一键
     * @param cpSrc          来源
     * @param viewType       展示样式
     * @param useScene       使用场景
     * @param secondClassify 二级分类
     */
    public static void info_exp(MultiChannel multiChannel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int secondClassify, boolean isVisibleToUser) {
        if (multiChannel == null) {
            return;
        }
        // Same fields as smart_info_click, plus isVisibleToUser written as 1 when true and 0 when
        // false.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", multiChannel.getPositionId())
                .append("cid", multiChannel.getId())
                .append("cName", multiChannel.getName())
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", secondClassify)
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
     * 一级频道启动 sdk 统计
     */
    public static void start_news_activity(String scene, String positionId) {
        // Carries only the scene and the position id, with no sv and no channel fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
                .append("scene", scene)
                .append("pid", positionId)
        );
    }

    /******************************** 以下为短剧页面 ********************************************/
    public static void drama_tab_changed(String from, int tabIndex) {
        // tabIndex is converted with String.valueOf, so tab 2 is recorded as "2".
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
                .append("scene", from)
                .append("tab", String.valueOf(tabIndex))
        );
    }

    public static void drama_enter_history(ChannelBean channelBean) {
        // channelBean must be non-null; only its name is recorded, as chName.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
                .append("chName", channelBean.getName())
        );
    }

    public static void drama_history_exp(DPDrama drama) {
        // Records only the drama's type field; drama must be non-null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
                .append("dramaType", drama.type)
        );
    }

    public static void drama_history_click(DPDrama drama) {
        // Same payload as the history exposure event, under the click event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
                .append("dramaType", drama.type)
        );
    }

    /******************************** 以上为短剧页面 ********************************************/


    /**
     * 信息流广告相关
     */
    public static void info_tt_news_req(ChannelBean channel, boolean isSuccess, int count) {
        // The ad-related events key the position as posId rather than pid and omit sv. ret is 1 on
        // success and 0 otherwise, and count is recorded as reqNum.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
                .append("ret", isSuccess ? 1 : 0)
                .append("reqNum", count)
        );
    }

    public static void info_tt_news_ad_show(ChannelBean channel, String codeId, String adType) {
        // codeId is recorded as adId and adType as ttAdType, alongside the four channel fields.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
                .append("ttAdType", adType)
                .append("adId", codeId)
        );
    }

    public static void info_tt_news_ad_click(ChannelBean channel, String codeId, String adType, Integer clickCount) {
        // Same fields as the show event, plus clickCount, a boxed Integer that may be null.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
                .append("ttAdType", adType)
                .append("adId", codeId)
                .append("clickCount", clickCount)
        );
    }

    public static void info_tt_news_ad_play(ChannelBean channel, String codeId, String adType) {
        // Same payload as the show event, under the play event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
                .append("ttAdType", adType)
                .append("adId", codeId)
        );
    }

    public static void info_tt_news_video_play(ChannelBean channel) {
        // Sends only the four channel fields, with no ad id or ad type.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
                .append("posId", channel.getPositionId())
                .append("cpKey", channel.getCpKey())
                .append("sdkChannel", channel.getSdkChannelId())
                .append("chName", channel.getName())
        );
    }
}
