/*
 * Turns feed, ad, favorite, app-download and full-screen player events into named statistics
 * events. Each public static method builds a DataMap with chained append calls and passes it, with
 * an event name, to StatsAgent.onEvent. Most methods use the application context from
 * PrireRaStream.getAppCtx(); the rest use a Context supplied by the caller. The class holds no
 * mutable state. Its int constants and its source-retained annotation types give the allowed
 * values for fields such as contentType, status, scene and adPos, while getStatsContentType and
 * networkTypeForStatistic compute reported codes from a news item or the current network.
 */
package ticl.sdk.core.common.lib.app.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.sdk.content.feed.news.module.infostream.baiducpu.CpuManager;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.network.utils.NetWorkUtils;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.ChannelBean;
import ticl.c.c.c.c.a.infostream.entity.IBaseNews;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItemAd;
import ticl.c.c.c.c.a.infostream.entity.NewsEntry;

/**
 * 进行统计的策略方面的逻辑
 */

public class InfoStreamStatisticsPolicy {

    /**
     * Log tag passed to DebugLogUtil by the methods that write a debug line before reporting.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";
    /**
     * Codes reported as contentType. getStatsContentType can return every one of them except
     * TYPE_KS_ENTRY; callers must supply that value themselves.
     */
    public static final int TYPE_AD = 1; //广告
    public static final int TYPE_CONTENT = 2; //内容
    public static final int TYPE_AD_SDK_VIEW = 3; //AD+的统计
    public static final int TYPE_AD_SDK_NATIVE_AD = 6; //自渲染的Ad+的统计
    public static final int TYPE_KS_ENTRY = 4; //快手的统计
    public static final int TYPE_TT_ENTRY = 5; //TT入口的统计

    /**
     * IntDef with SOURCE retention only lets lint check arguments and leaves nothing at runtime.
     * The nested constants repeat the outer values one for one, so a change to either set must be
     * made in both.
     */
    @IntDef({TYPE_AD, TYPE_CONTENT, TYPE_AD_SDK_VIEW, TYPE_AD_SDK_NATIVE_AD, TYPE_KS_ENTRY, TYPE_TT_ENTRY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int TYPE_AD = 1;
        int TYPE_AD_SDK_NATIVE_AD = 6;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_CONTENT = 2;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
    }

    /**
     * Values for the status argument of downloadAppStatistis, in the order its doc lists them:
     * start download, download success, install success, open app.
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    /**
     * Equals 2, which is the value networkTypeForStatistic reports for any network type other than
     * -1, 0 or 1.
     */
    public static final int TYPE_MOBILE_DATA = 2;

    /**
     * Pair of int outcome codes, suited to the int reqStatus of infosRequestConfigSstatistics.
     */
    public static final int REQUEST_SUCCESS = 1; //信息流配置的请求和异常
    public static final int REQUEST_FAIL = 2;

    //切换频道的标示
    public static final int SWICTH_CHANNEL_SLIDE = 1;//滑动
    /**
     * Channel-switch markers for slide, tap and default entry; nothing in this class reads them.
     */
    public static final int SWICTH_CHANNEL_CLICK = 2;//手动
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;//默认

    /**
     * Empty marker -1. networkTypeForStatistic checks for it so that an unknown network is
     * reported as -1 and not folded into 2.
     */
    public static final int NONE = -1; //空值


    //刷新 webType 属性值
    public static final int VALUE_REFRESH_AUTO = 1;//自动刷新:BD增加
    /**
     * Refresh webType values; the inline notes give the trigger for each. They are not read
     * anywhere in this class.
     */
    public static final int VALUE_REFRESH_CLICK_TOP = 2;//点击刷新: BD增加
    public static final int VALUE_REFRESH_CLICK_TIP = 3;//列表刷新
    public static final int VALUE_REFRESH_TOP = 4;//滑动刷新
    public static final int VALUE_REFRESH_BOTTOM = 5;//底部刷新
    //切换频道
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;//切换频道
    //点击返回
    public static final int VALUE_REFRESH_CLICK_BACK = 7;//点击返回，离开详情页返回

    /**
     * 根据新闻条目的类型得到统计用的内容类型
     */
    public static int getStatsContentType(IBaseNews news) {
        // The order of checks matters. The two instanceof tests run before isAd(), so a
        // NewsCardItemAd is reported as 3 even if it also says it is an ad. A null news fails both
        // instanceof tests and then throws NullPointerException at isAd(), so callers must pass an
        // item.
        if (news instanceof NewsCardItemAd) {
            return TYPE_AD_SDK_VIEW;
        }
        if (news instanceof NewsEntry) {
            return TYPE_TT_ENTRY;
        }
        if (news.isAd()) {
            // Only ad items reach this point. A native ad type of 3 is reported as
            // TYPE_AD_SDK_NATIVE_AD (6); any other type, for example 1, falls through to TYPE_AD
            // (1).
            if (news.getNativeAdType() == 3) {
                return TYPE_AD_SDK_NATIVE_AD;
            }
            return TYPE_AD;
        }
        return TYPE_CONTENT;
    }

    /**
     * 信息流展现
     *
     * @param channel         频道类
     * @param news            新闻item信息
     * @param smallStreamPage 用于标识卡片的位置 如果是普通流，那么这个位置就是0 如果是小流，这个位置就会根据小流中卡片的位置而产生变化
     *                        用于在有小流的情况下给遍历新闻集合按新位置添加此position
     * @param isAuto          loadmore的请求给false use for cpu sdk3.0
     * @deprecated 这是v2的统计， v3中被sdk内部统计替换
     */
    @Deprecated
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean news, int smallStreamPage, boolean isAuto) {
        // Passes the call through unchanged to PrireRaStatsUtils, which builds the v2 exposure
        // event.
        PrireRaStatsUtils.info_exp(channel, news, smallStreamPage, isAuto);
    }

    /**
     * 信息流点击
     *
     * @param channel         频道类
     * @param news            新闻item信息
     * @param smallStreamPage 用于标识卡片在小流中的位置,如果不是小流这个值为0
     * @deprecated 这是v2的统计， v3中被sdk内部统计替换
     */
    @Deprecated
    public static void info_click(MultiChannel channel, InfoStreamNewsBean news, int smallStreamPage) {
        // Passes the call through unchanged to PrireRaStatsUtils, which builds the v2 click event.
        PrireRaStatsUtils.info_click(channel, news, smallStreamPage);
    }

    /**
     * 网络请求发送的统计
     *
     * @param channel   频道信息
     * @param startTime 请求开始的时间
     * @param status    请求的状态
     * @param fileCount 文件的个数
     * @param domCount  dom的个数
     * @param imgCount  图集的个数
     * @param talkCount 段子的个数
     * @param bgCount   BG图部的个数
     * @param imgCover  图片封面的个数
     * @param video     智能小视频类型的个数
     */
    public static void smart_info_request(ChannelBean channel, long startTime, String status, int fileCount, int domCount,
                                          int imgCount, int talkCount, int bgCount, int imgCover, int video) {
        // Uses the application context rather than a parameter, and reads several getters from
        // channel, so channel must be non-null. Several keys pack two counts into one comma-joined
        // string. For example, with fileCount 10, domCount 12 and imgCount 3, retCount is "10,12"
        // and insertApi is "3,13", because its second part is fileCount + imgCount. mixedList is
        // chosen from channel.getBaiduMixed().
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", DataMap.get().append("sv", "1.34.18")
                .append("pid", channel.getPositionId())
                .append("cid", channel.getId())
                .append("cp", channel.getAccessCp())
                .append("cpKey", channel.getCpKey())
                .append("startTime", CommonUtils.format0(startTime, 2))
                .append("reqStatus", status)//ok,request_err,data_err
                .append("retCount", fileCount + "," + domCount)//实际返回的条数,包含广告总数
                .append("insertApi", imgCount + "," + (fileCount + imgCount))//api流的实际插入条数,及api插件流的实际个数和总个数
                .append("mixedImgTxtToVideo", talkCount + "," + imgCover)//图文转视频
                .append("mixedImgTxt", bgCount + "," + talkCount)//图集转图文
                .append("mixedVideo", video + "," + imgCover)//智能小视频转换
                .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel"));//是否是合流
    }

    /**
     * 信息流二级详情页的滑动统计
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String cid) {
        // The debug line is written first, then the scroll event is sent with the sv and pid keys.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        StatsAgent.onEvent(context, "smart_info_scroll_ver", DataMap.get().append("sv", sv).append("pid", pid));
    }

    /**
     * 信息流二级详情页统计
     *
     * @param context
     * @param channel    频道信息
     * @param sv         sdk统计的版本号
     * @param pid        位置id
     * @param cid        频道id
     * @param cp         曝光的那一条的cp不是origin里面的
     * @param cpKey      cpKey值
     * @param cpSrc      cp源
     * @param contentType
     * @param adCh        adCh（广告渠道），bd表示百度广告，空则表示非百度广告。
     * @param viewType   bdhot：百度热点卡片，bdtopic：百度专题卡片，空则为非百度卡片
     * @param useScene   使用场景，1：信息流频道页，2：小说扉页，3：小说章节页
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel channel,
                                                       String sv, String pid, String cid, Integer cp,
                                                       String cpKey, String cpSrc, int contentType,String adCh,
                                                       String viewType,boolean isVisibleToUser,final int useScene) {
        // channel may be null. In that case location is appended as null and mixedList becomes
        // "regChannel", because the && short-circuits before isBaiduMixed(). isVisibleToUser is
        // sent as 1 or 0, and the two CpuManager values are read from its singleton on every call.
        StatsAgent.onEvent(context, "smart_info_exposure"
                , DataMap.get().append("sv", sv)
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType",contentType)
                        .append("adCh",adCh)
                        .append("viewType",viewType)
                        .append("isVisibleToUser",isVisibleToUser?1:0)
                        .append("useScene",useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location",channel!=null ? channel.getCity() : null)
                        .append("mixedList", channel!=null && channel.isBaiduMixed()?"mixedChannel":"regChannel"));
    }

    /**
     * 信息流二级详情页点击统计
     *
     * @param context
     * @param channel    频道信息
     * @param sv         sdk统计的版本号
     * @param pid        位置id
     * @param cid        频道id
     * @param cp         曝光的那一条的cp不是origin里面的
     * @param cpKey      cpKey值
     * @param cpSrc      cp源
     * @param contentType
     * @param  adCh        adCh（广告渠道），bd表示百度广告，空则表示非百度广告。
     * @param viewType   bdhot：百度热点卡片，bdtopic：百度专题卡片，空则为非百度卡片
     * @param useScene   使用场景，1：信息流频道页，2：小说扉页，3：小说章节页
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel channel,
                                                    String sv, String pid, String cid, Integer cp,
                                                    String cpKey, String cpSrc, int contentType,String adCh,
                                                    String viewType,int useScene) {
        // The network type is computed before the event is built, so netType carries the value
        // already normalised to -1, 0, 1 or 2.
        int netType = networkTypeForStatistic(context);
        StatsAgent.onEvent(context, "smart_info_click"
                , DataMap.get().append("sv", sv)
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType",contentType)
                        .append("netType",netType)
                        .append("adCh",adCh)
                        .append("viewType",viewType)
                        .append("useScene",useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location",channel != null ? channel.getCity() : null)
                        .append("mixedList",channel!= null && channel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
    }

    /**
     * Overload without adCh. It passes an empty string for adCh, which the doc of the full method
     * treats as the non-channel case, and forwards every other argument in the same order.
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel channel,
                                                    String sv, String pid, String cid, Integer cp,
                                                    String cpKey, String cpSrc, int contentType, String viewType,
                                                    int useScene) {
        infosCardItemClickStatistics(context, channel, sv, pid, cid, cp,cpKey, cpSrc, contentType, "", viewType, useScene);
    }


    /**
     * 信息流配置和请求的异常统计
     *
     * @param context
     * @param sv        版本号
     * @param reqStatus
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        // The debug line is written on every call, even when StatsAgent.support() is false and no
        // event is sent.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        // This is the only method here that checks StatsAgent.support() before sending; the other
        // methods call onEvent unconditionally.
        if (StatsAgent.support()) {
            StatsAgent.onEvent(context, "smart_info_config_request"
                    , DataMap.get().append("sv", sv)
                            .append("reqStatus", reqStatus));
        }
    }

    /**
     * Reduces the type from NetWorkUtils to four reported values. -1, 0 and 1 pass through
     * unchanged, and any other result is reported as 2; for example, a result of 4 becomes 2.
     */
    private static int networkTypeForStatistic(Context context){
        int netWorkType;
        netWorkType = NetWorkUtils.getNetworkType(context);
        if (NONE != netWorkType && 0 != netWorkType && 1 != netWorkType) { //-1、0、1 原样上报，其他网络类型统一按2上报
            netWorkType = 2;
        }
        return netWorkType;
    }

    /**
     * 信息流广告样式大图
     */
    public static void feed_ad(String ad_ad, String ad_event, String ad_id) {
        // Sends ad_ad as scene, ad_event as event and ad_id as adId. The AdScene and AdEvent
        // string sets below describe typical values.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get()
                .append("scene", ad_ad)
                .append("event", ad_event)
                .append("adId", ad_id));
    }

    /**
     * 信息流顶部浮层广告
     */
    public static void banner_ad(String ad_ad, String ad_event, String ad_id) {
        // Builds the same three keys as feed_ad from ad_ad, ad_event and ad_id, under the event
        // name info_feed_ad.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get()
                .append("scene", ad_ad)
                .append("event", ad_event)
                .append("adId", ad_id));

    }

    /**
     * 信息流插屏广告样式
     */
    public static void interstitial_ad(String ad_ad, String ad_event, String ad_id) {
        // Same scene, event and adId keys as feed_ad, reported under info_interstitial_ad.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get()
                .append("scene", ad_ad)
                .append("event", ad_event)
                .append("adId", ad_id));
    }

    /**
     * 预加载广告，按插屏广告事件上报
     */
    public static void preload_ad(String ad_ad, String ad_event, String ad_id, String adType) {
        // Shares the info_interstitial_ad event name with interstitial_ad and adds an adType key,
        // so preloads are reported as interstitial events with one extra field.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get()
                .append("scene", ad_ad)
                .append("event", ad_event)
                .append("adId", ad_id)
                .append("adType", adType));
    }

    /**
     * 信息流激励广告
     */
    public static void reward_ad(String ad_ad, String ad_event, String ad_id) {
        // Same scene, event and adId keys, under info_reward_ad.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", DataMap.get()
                .append("scene", ad_ad)
                .append("event", ad_event)
                .append("adId", ad_id));
    }

    public static void info_load_ad(String adScene, String adId, String adType, String adEvent) {
        // The key names differ from the other ad reporters: adScene and adEvent are used instead
        // of scene and event, and the argument order (scene, id, type, event) does not match
        // feed_ad.
        DataMap dataMap = DataMap.get()
                .append("adScene", adScene)//广告场景
                .append("adId", adId)//广告id
                .append("adType", adType)//广告类型
                .append("adEvent", adEvent)//事件
                .append("adId", adId);//唯一id
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", dataMap);
    }

    /**
     * 敏感词命中统计
     **/
    public static void sensitive_words(String cid, String word_cid) {
        // The word_cid argument is sent under the key word, next to cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", DataMap.get()
                .append("cid", cid)
                .append("word", word_cid));
    }

    public static void start_favorite(String favorite_detailPage) {
        // The scene is usually one of the StartFavScene values.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", DataMap.get()
                .append("scene", favorite_detailPage));
    }

    public static void start_history(String history_detailPage) {
        // The scene string is sent unchanged as the only field.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", DataMap.get()
                .append("scene", history_detailPage));
    }

    public static void start_hot_list(String history_detailPage) {
        // The argument is sent as scene under info_start_hot_list, whatever its parameter name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", DataMap.get()
                .append("scene", history_detailPage));
    }

    public static void favorite(InfoStreamNewsBean bean, String favorite_detailPage, boolean b) {
        // bean must be non-null because its cpKey is read. The boolean is sent as favStatus 1 when
        // true and 0 when false, and the scene is usually a FavScene value.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", DataMap.get()
                .append("scene", favorite_detailPage)
                .append("cpKey", bean.getCpKey())
                .append("favStatus", b ? 1 : 0));
    }

    /**
     * App 下载相关统计
     *
     * @param cpv     截流的SDK版本号  多策略不上传
     * @param pid     位置id
     * @param cid     频道id
     * @param cp      数据来源
     * @param cpKey   cp内部使用，用于对数据来源详细定位
     * @param status  1:"开始下载", 2:"下载成功", 3:"安装成功" , 4:"打开应用"
     * @param pkgName 当前APP包名
     */
    public static void downloadAppStatistis(Context context, String cpv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
        // status should be one of the TYPE_APP_* values (1 to 4). cpv is sent under the key sv,
        // and cp is sent as an int rather than the Integer used by the feed methods.
        StatsAgent.onEvent(context, "smart_info__app_download", DataMap.get()
                .append("sv", cpv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", status)
                .append("pkgName", pkgName)
        );
    }

    /**
     * 广告的样式分类
     */
    @StringDef(value = {AdType.Feed
            , AdType.Banner})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        // Allowed ad style strings for adType.
        String Feed = "feed";
        String Banner = "banner";
    }

    /**
     * 广告的投放渠道分类
     */
    @StringDef(value = {AdScene.fullscreenTop
            , AdScene.fullscreenBottom
            , AdScene.FullscreenCornerAd
            , AdScene.BarrageAd})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        // Allowed ad placement strings for the scene of the ad reporters.
        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
        String FullscreenCornerAd = "fullscreenCornerAd";
        String BarrageAd = "barrageAd";
    }

    /**
     * 广告的事件类型
     */
    @StringDef(value = {AdEvent.load
            , AdEvent.loadSuccess
            , AdEvent.loadFailure
            , AdEvent.loadSuccessExp
            , AdEvent.exposure
            , AdEvent.click
            , AdEvent.removeByUser
            , AdEvent.preload
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        /**
         * 广告开始加载，可以是第一次只能是预加载
         */
        String load = "load";
        /**
         * 广告加载成功
         */
        String loadSuccess = "loadSuccess";
        /**
         * 广告加载失败
         */
        String loadFailure = "loadFailure";
        /**
         * 广告加载曝光（到均曝光），从广告进行 loadSuccess 到广告真正显示在屏幕上（可视化的部分显示），显示时间均大于0
         */
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        /**
         * 广告曝光
         */
        String exposure = "exposure";
        /**
         * 广告点击
         */
        String click = "click";
        /**
         * 广告被认为移除：将广告视为用户选择不需要了，一次性消费已经消费完了,或者loadingView变成出现状态
         */
        String removeByUser = "removeByUser";
        /**
         * 静默加载
         */
        String preload = "preload";

    }

    /**
     * 全屏的播放场景
     */
    @StringDef(value = {CustomDetailVPlayScene.Default
            , CustomDetailVPlayScene.Next
            , CustomDetailVPlayScene.Replay
            , CustomDetailVPlayScene.ListClick
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        // Allowed playScene strings for custom_detail_v_play_start.
        String Default = "default";
        String Next = "next";
        String Replay = "replay";
        String ListClick = "listClick";
    }


    //列表页的按钮点击事件
    public static void list_full_btn_click(int position, String pid, String cid) {
        // The int position is sent under the key fullStyle, together with pid and cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", DataMap.get()
                .append("fullStyle", position)
                .append("pid", pid)
                .append("cid", cid));

    }

    //列表页的按钮曝光事件
    public static void list_full_btn_exp(int position, String pid, String cid) {
        // Same keys as list_full_btn_click, under the exposure event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", DataMap.get()
                .append("fullStyle", position)
                .append("pid", pid)
                .append("cid", cid));

    }

    //二级详情页的按钮点击事件
    public static void detail_full_btn_click(String pid, String cid) {
        // Sends only pid and cid, with no position, unlike the list-page version.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", DataMap.get().append("pid", pid).append("cid", cid));
    }

    //底部按钮曝光事件
    public static void detail_full_btn_exp(String pid, String cid) {
        // Same pid and cid keys, under the detail exposure event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", DataMap.get().append("pid", pid).append("cid", cid));
    }

    /**
     * 全屏页面的广告位置
     */
    @StringDef(value = {Full2AdPos.Top
            , Full2AdPos.Bottom
            , Full2AdPos.VInner
            , Full2AdPos.fullTiny
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        // Allowed adPos strings for full2_ad_exp.
        String Top = "top";
        String Bottom = "bottom";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    /**
     * 广告曝光(上下和大屏小屏)
     */
    public static void full2_ad_exp(String pid, String cid, String adPos, String adType, String adId, @Nullable Integer repeatCount) {
        // The map is built before sending so that repeatCount can be added conditionally.
        DataMap dataMap = DataMap.get()
                .append("adPos", adPos)
                .append("pid", pid)
                .append("cid", cid)
                .append("adType", adType)
                .append("adId", adId);

        // When repeatCount is null the key is left out rather than sent as null. For example,
        // passing 2 adds repeatCount=2, while passing null sends only the five fixed keys.
        if (repeatCount != null) {
            dataMap.append("repeatCount", repeatCount);
        }

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", dataMap);
    }

    /**
     * 退出横屏
     */
    public static void full2_land_click(String pid, String cid) {
        // Sends only pid and cid for the exit-landscape tap.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", DataMap.get().append("pid", pid).append("cid", cid));
    }

    //曝光
    public static void custom_detail_item_exposure(Context context, String pid, String cid, int cpId, int contentType) {
        // cpId is sent under the key cp, with the two CpuManager values read on each call.
        StatsAgent.onEvent(context, "info_custom_detail_item_exp", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cpId)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
        );
    }

    //点击
    public static void custom_detail_item_click(Context context, String pid, String cid, int cpId, int contentType) {
        // Same keys as custom_detail_item_exposure, under the click event name.
        StatsAgent.onEvent(context, "info_custom_detail_item_click", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cpId)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
        );
    }

    //播放场景
    public static void custom_detail_v_play_start(Context context, String pid, String cid, String playScene) {
        // playScene is appended whatever its value, usually a CustomDetailVPlayScene string.
        StatsAgent.onEvent(context, "info_custom_detail_v_play_start", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("playScene", playScene) //playScene为空的话还统计吗？
        );
    }

    //全屏小窗的按钮点击统计
    public static void custom_detail_v_btn(Context context, String pid, String cid, String btn) {
        // btn is sent under the key button.
        StatsAgent.onEvent(context, "info_custom_detail_v_btn", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("button", btn)
        );
    }

    //全屏大窗的统计
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene) {
        // adScene here is an int, unlike the string AdScene values used by the other ad reporters.
        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adScene", adScene)
                .append("adId", adId)
        );
    }

    //广告类型需要在传入进方法里面---对广告需要单独进行统计
    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
        // Sends pid, cid and adId only; no ad type or scene is included.
        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", DataMap.get().append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adId", adId)
        );
    }


    /**
     * 收藏操作的场景
     */
    @StringDef(value = {FavScene.detailPage
            , FavScene.favList})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        //详情页
        String detailPage = "detailPage";
        //收藏列表
        String favList = "favList";
    }


    /**
     * 进入收藏的场景
     */
    @StringDef(value = {StartFavScene.detailPage
            , StartFavScene.homePage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        //详情页
        String detailPage = "detailPage";
        //首页
        String homePage = "homePage";
    }

    /**
     * 统计热点卡片的曝光和点击
     * 百度热点卡片：bdhot
     * 百度专题卡片：bdtopic
     */
    @StringDef(value = {ViewType.ViewTypeBdHot
            , ViewType.ViewTypeBdTopic})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        //百度热点卡片
        String ViewTypeBdHot = "bdhot";
        //百度专题卡片
        String ViewTypeBdTopic = "bdtopic";
    }
}
