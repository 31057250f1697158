/*
 * Builds and sends analytics events for the information stream: each static method packs its
 * arguments into a DataMap of key/value pairs and hands it, with an event name, to
 * StatsAgent.onEvent. Methods that take a Context pass it on, the other sending methods use
 * PrireRaStream.getAppCtx(), and the two deprecated info_ wrappers forward to PrireRaStatsUtils
 * instead. Integer constants and the nested annotations hold the codes and strings meant for
 * fields such as contentType, scene, adPos and adEvent. getStatsContentType maps a news item to
 * one of the content-type codes, and networkTypeForStatistic reduces the network type before it
 * goes into the click event. The class holds no state, so its methods can be called in any order.
 */
package tibl.d.d.d.d.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.d.d.d.d.infostream.PrireRaStream;
import tibl.sdk.app.core.lib.infostream.baiducpu.CpuManager;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.IBaseNews;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.entity.NewsEntry;

public class InfoStreamStatisticsPolicy {
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * No method in this class reads these channel-switch codes, so they only matter where callers
     * send them.
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1; //手动左右滑动切换频道
    public static final int SWICTH_CHANNEL_CLICK = 2; //点击标签切换频道
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3; //默认进入频道

    /**
     * REQUEST_SUCCESS and REQUEST_FAIL fit the int reqStatus of infosRequestConfigSstatistics;
     * smart_info_request takes its status as a String instead.
     */
    public static final int NONE = -1;
    public static final int REQUEST_SUCCESS = 1; //请求信息流列表成功
    public static final int REQUEST_FAIL = 2; //请求信息流列表失败

    /**
     * No method in this class reads these refresh codes; callers pass them on elsewhere.
     */
    public final static int VALUE_REFRESH_AUTO = 1;//自动刷新
    public final static int VALUE_REFRESH_CLICK_TOP = 2;//点击回到顶部刷新
    public final static int VALUE_REFRESH_CLICK_TIP = 3;//点击提示刷新
    public final static int VALUE_REFRESH_TOP = 4;//顶部刷新
    public final static int VALUE_REFRESH_BOTTOM = 5;//上拉加载
    public final static int VALUE_REFRESH_SWITCH_CHANNEL = 6;//切换频道刷新
    public final static int VALUE_REFRESH_CLICK_BACK = 7;//点击返回刷新

    /**
     * Content-type codes sent as contentType; the numbering does not follow declaration order,
     * since 3 and 6 belong to the SDK ad types declared further down.
     */
    public static final int TYPE_AD = 1;     //第三方广告
    public static final int TYPE_CONTENT = 2; //智能信息流

    public static final int TYPE_KS_ENTRY = 4;    //快手模板
    public static final int TYPE_TT_ENTRY = 5;    //头条模板

    public static final int TYPE_AD_SDK_VIEW = 3;    //sdk广告
    public static final int TYPE_AD_SDK_NATIVE_AD = 6; // sdk原生广告

    /**
     * networkTypeForStatistic substitutes TYPE_MOBILE_DATA for other network types. It shares the
     * value 2 with TYPE_CONTENT and TYPE_APP_DOWNLOAD_SUCCESS, so a 2 only has meaning together
     * with the key it is sent under.
     */
    public static final int TYPE_MOBILE_DATA = 2; //移动数据
    /**
     * The TYPE_APP_* codes 1 to 4 fit the status argument of downloadAppStatistis, though any int
     * is sent exactly as given.
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1; //app下载开始
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2; //app下载成功
    public static final int TYPE_APP_INSTALL_SUCCESS = 3; //app安装成功
    public static final int TYPE_APP_OPEN = 4; //app打开

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_AD, TYPE_CONTENT, TYPE_KS_ENTRY, TYPE_TT_ENTRY, TYPE_AD_SDK_VIEW,TYPE_AD_SDK_NATIVE_AD})
    public @interface ContentType{
        int TYPE_AD = 1;
        int TYPE_AD_SDK_NATIVE_AD = 6;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_CONTENT = 2;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
    }

    /**
     * Checks run from specific to general. NewsCardItemAd and NewsEntry are matched by type before
     * isAd() is asked, so those items always get 3 or 5, whatever isAd() would return.
     */
    public static int getStatsContentType(IBaseNews newsBean){
        if(newsBean instanceof NewsCardItemAd){
            return TYPE_AD_SDK_VIEW;
        }else if(newsBean instanceof  NewsEntry){
           return  TYPE_TT_ENTRY;
        }else if(newsBean.isAd()){
            // Among the remaining ads, a getNativeAdType() of 3 yields 6 and any other value
            // yields 1; items that are not ads yield 2.
            if (newsBean.getNativeAdType() == 3){
                return TYPE_AD_SDK_NATIVE_AD;
            }
            return TYPE_AD;
        }else {
            return TYPE_CONTENT;
        }
    }

    /**
     * Deprecated wrapper that only forwards to PrireRaStatsUtils with the same arguments.
     */
    @Deprecated
    public static void info_click(MultiChannel channel, InfoStreamNewsBean bean, int position) {
        PrireRaStatsUtils.info_click(channel, bean, position);
    }

    /**
     * Deprecated wrapper that forwards to PrireRaStatsUtils, including the visible flag.
     */
    @Deprecated
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean bean, int position, boolean visible) {
        PrireRaStatsUtils.info_exp(channel, bean, position, visible);
    }

    /**
     * 信息流页面点击统计
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel channel, final String sv, final String pid, final String cid, final Integer cp, final String cpKey, final String cpSrc, final int contentType, final String adCh, final String viewType, final int useScene){
        // The network type is read once for each click and reduced, so netType is only ever -1, 0,
        // 1 or 2. The exposure event below carries no netType at all.
        int networkTypeValue = networkTypeForStatistic(context);
        // The channel may be null. Without one, location is sent as null and mixedList falls back
        // to "regChannel". cpAppId and bdSubChannelId are read from the CpuManager singleton at
        // send time rather than passed in by the caller.
        StatsAgent.onEvent(context, "smart_info_click",
                DataMap.get()
                        .append("sv", sv) //sdk 版本
                        .append("pid", pid) //频道id
                        .append("cid", cid) //新闻的id
                        .append("cp", cp) //CP源
                        .append("cpKey", cpKey)  //CP源key
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType) //类型，见 ContentType
                        .append("netType", networkTypeValue) //网络类型
                        .append("adCh", adCh) // 广告平台
                        .append("viewType", viewType) // 特殊卡片viewtype(bdhot/bdtopic，正常新闻不传)
                        .append("useScene", useScene)//使用场景
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location", channel != null ? channel.getCity() : null)
                        .append("mixedList", (channel != null && channel.isBaiduMixed()) ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流页面点击统计，广告平台传空
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel channel, final String sv, final String pid, final String cid, final Integer cp, final String cpKey, final String cpSrc, final int contentType, final String viewType, final int useScene) {
        // Passes an empty string as adCh, so callers of this overload never supply an ad platform.
        infosCardItemClickStatistics(context, channel, sv, pid, cid, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }

    /**
     * 信息流页面曝光统计
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel channel, final String sv, final String pid, final String cid, final Integer cp, final String cpKey, final String cpSrc, final int contentType, final String adCh, final String viewType, final boolean isVisibleToUser, final int useScene){

        // Carries the same payload as the click event, minus netType and plus isVisibleToUser sent
        // as an int: true becomes 1 and false becomes 0.
        StatsAgent.onEvent(context, "smart_info_exposure",
                DataMap.get()
                        .append("sv", sv) //sdk 版本
                        .append("pid", pid) //频道id
                        .append("cid", cid) //新闻的id
                        .append("cp", cp) //CP源
                        .append("cpKey", cpKey)  //CP源key
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType) //类型，见 ContentType
                        .append("adCh", adCh) // 广告平台
                        .append("viewType", viewType) // 特殊卡片viewtype(bdhot/bdtopic，正常新闻不传)
                        .append("isVisibleToUser", isVisibleToUser?1:0)//是否对用户可见 1- 是 0 - 不是
                        .append("useScene", useScene)//使用场景
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location", channel != null ? channel.getCity() : null)
                        .append("mixedList", (channel != null && channel.isBaiduMixed()) ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 信息流整页滑动事件统计
     */
    public static void infosPageScrollStatistics(Context context, final String sv, final String pid, final String cid){
        // Logs a debug line before sending. cid is accepted but not sent; only sv and pid go into
        // the event.
        DebugLogUtil.d(TAG, "\u4fe1\u606f\u6d41\u9875\u9762\u6ed1\u52a8\u7edf\u8ba1");
        StatsAgent.onEvent(context, "smart_info_scroll_ver",
                DataMap.get()
                        .append("sv", sv) //sdk 版本
                        .append("pid", pid) //频道id
        );
    }

    /**
     * 信息流配置请求统计
     */
    public static void infosRequestConfigSstatistics(Context context, final String sv, final int reqStatus){
        DebugLogUtil.d(TAG, "\u4fe1\u606f\u6d41\u4fe1\u606f\u914d\u7f6e\u8bf7\u6c42\u7edf\u8ba1 "+sv+" "+reqStatus);
        // This is the only method in the class that checks StatsAgent.support() before sending.
        // When it returns false, only the debug line above is written.
        if(StatsAgent.support()) {
            StatsAgent.onEvent(context, "smart_info_config_request",
                    DataMap.get()
                            .append("sv", sv) //sdk 版本
                            .append("reqStatus", reqStatus) //配置请求状态
            );
        }
    }

    private static int networkTypeForStatistic(Context context) {
        // 除 -1、0、1 以外的网络类型都按移动数据统计
        int networkTypeValue = NetWorkUtils.getNetworkType(context);
        // For example, a getNetworkType result of 5 becomes 2, while -1, 0 and 1 pass through
        // unchanged. A result that is already 2 also ends up as 2 through this branch.
        if (networkTypeValue != -1 && networkTypeValue != 0 &&
                networkTypeValue != 1) {
            networkTypeValue = TYPE_MOBILE_DATA;
        }
        return networkTypeValue;
    }

    /**
     * app下载统计
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
        // cp is a primitive int here, unlike the Integer cp of the card events, so it cannot be
        // null. pkgName is sent exactly as given.
        StatsAgent.onEvent(context, "smart_info__app_download",
                DataMap.get()
                        .append("sv", sv)
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("status", status)
                        .append("pkgName", pkgName)
        );
    }

    /**
     * banner广告统计
     */
    public static void banner_ad(String scene, String adEvent, String adId){
        // Uses the application context from PrireRaStream, so it can be called without a
        // Context. This holds for every event below that takes none.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad",
                DataMap.get()
                        .append("scene", scene)
                        .append("event", adEvent)
                        .append("adId", adId)
        );
    }

    /**
     * 信息流广告统计
     */
    public static void feed_ad(String scene, String adEvent, String adId){
        // Uses the same event name and keys as banner_ad, so events from the two methods can only
        // be told apart by the values passed in.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad",
                DataMap.get()
                        .append("scene", scene)
                        .append("event", adEvent)
                        .append("adId", adId)
        );
    }

    /**
     * 插屏广告统计
     */
    public static void interstitial_ad(String scene, String adEvent, String adId) {
        // scene and adEvent are free strings; AdEvent holds the event values this class defines.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad",
                DataMap.get()
                        .append("scene", scene)
                        .append("event", adEvent)
                        .append("adId", adId)         //广告Id
        );
    }

    /**
     * 预加载广告统计
     */
    public static void preload_ad(String scene, String adEvent, String adId, String adType) {
        // Shares the info_interstitial_ad event name with interstitial_ad and adds an adType key.
        // AdType holds the matching strings.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad",
                DataMap.get()
                        .append("scene", scene)
                        .append("event", adEvent)
                        .append("adId", adId)
                        .append("adType", adType)
        );
    }


    /**
     * 激励视频广告
     */
    public static void reward_ad(String scene, String adEvent, String adId) {
        // Sends the same three keys as the other ad events, under its own event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad",
                DataMap.get()
                        .append("scene", scene)
                        .append("event", adEvent)
                        .append("adId", adId)         //广告Id
        );
    }


    /**
     * 信息流 敏感词统计
     */
    public static void sensitive_words(String cid,String ss){
        // The argument ss is sent under the key word, next to the news id.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words",
                DataMap.get()
                        .append("cid", cid) //新闻的id
                        .append("word", ss) //敏感词
        );
    }

    /**
     * 信息流 打开热榜
     */
    public static void start_hot_list(String scene) {
        // scene is sent unchecked as a single key.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list",
                DataMap.get().append("scene", scene)//场景
        );
    }
    /**
     * 信息流 打开收藏
     *
     * @param scene 场景，见 StartFavScene
     */
    public static void start_favorite(String scene){
        // StartFavScene holds the strings meant for scene, but nothing here checks the value
        // against them.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite",
                DataMap.get().append("scene", scene)//场景
        );
    }
    /**
     * 信息流 打开历史
     *
     * @param scene 场景
     */
    public static void start_history(String scene){
        // Same shape as start_favorite and start_hot_list, differing only in event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history",
                DataMap.get().append("scene", scene)//场景
        );
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene{
        String homePage = "homePage";
        String detailPage = "detailPage";
    }

    /**
     * 信息流 收藏/取消收藏
     *
     * @param adScene 场景，见 FavScene
     * @param favStatus 1 收藏 0 取消收藏
     */
    public static void favorite(InfoStreamNewsBean news,  String adScene, boolean favStatus){
        // news must not be null, because its cpKey is read directly. adScene goes out under the
        // key scene, and favStatus true is sent as 1 and false as 0.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite",
                DataMap.get()
                        .append("scene", adScene) //场景
                        .append("cpKey", news.getCpKey()) //CP源key
                        .append("favStatus", favStatus ? 1:0)     //收藏状态  1 收藏 0 取消收藏
        );
    }


    /**
     * 统计请求数据和加载
     */
    public static void smart_info_request(ChannelBean bean,long startTime,String reqStatus, int retCount, int retCountExtra, int insertCount, int mixedImgTxtCount, int mixedImgTxtTotal, int mixedVideoCount, int mixedVideoTotal){
        // The sdk version is fixed in the code, unlike the card events that receive sv, and bean
        // must not be null because every key but the counts reads from it. startTime is passed
        // through CommonUtils.format0 with 2 as its second argument.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request",
                DataMap.get()
                        .append("sv", "1.34.18") //sdk 版本
                        .append("pid", bean.getPositionId()) //频道id
                        .append("cid", bean.getId())
                        .append("cp", bean.getAccessCp())        //cp源
                        .append("cpKey", bean.getCpKey()) //CP源key
                        .append("startTime", CommonUtils.format0(startTime,2))
                        .append("reqStatus", reqStatus)  //请求状态
                        .append("retCount", retCount+","+retCountExtra)
                        .append("insertApi", insertCount+","+(retCount+insertCount))
                        .append("mixedImgTxtToVideo",mixedImgTxtCount+","+mixedVideoCount)
                        .append("mixedImgTxt" , mixedImgTxtTotal+","+mixedImgTxtCount)
                        .append("mixedVideo", mixedVideoTotal+","+mixedVideoCount)
                        .append("mixedList", bean.getBaiduMixed() ? "mixedChannel" : "regChannel") //混排频道标识
        );
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene{
        /**
         * FavScene holds the strings meant for the adScene argument of favorite.
         */
        String favList = "favList";
        String detailPage = "detailPage";
    }

    /**
     * 广告加载统计接口
     *
     * @param adSceneValue
     * @param adIdValue
     */
    public static void info_load_ad(String adSceneValue, String adIdValue, String adTypeValue, String adEventValue) {
        // All four arguments go out as strings under their ad-prefixed keys. AdScene, AdType and
        // AdEvent hold the matching values.
        DataMap map = DataMap.get()
                .append("adScene", adSceneValue)
                .append("adId", adIdValue)
                .append("adType", adTypeValue)
                .append("adEvent", adEventValue)
                .append("adId", adIdValue);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", map);
    }


    /**
     * 全屏页广告曝光
     * @param channelId     频道id
     * @param contentId    新闻的id
     * @param adPos      Full2AdPos
     */
    public static void full2_ad_exp(String channelId, String contentId, String adPos, String adId, String adType, @Nullable Integer repeatCount) {
        // channelId is sent as pid and contentId as cid, following the key names the card events
        // use.
        DataMap map = DataMap.get()
                .append("adPos", adPos)
                .append("pid", channelId)
                .append("cid", contentId)
                .append("adType", adType)
                .append("adId", adId);
        // repeatCount is added only when it is non-null, so an event without one simply has no
        // repeatCount key rather than a null value.
        if (repeatCount != null) {
            map.append("repeatCount",repeatCount);
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", map);
    }

    /**
     * 全屏页落地页点击
     * @param channelId
     * @param contentId
     */
    public static void full2_land_click(String channelId, String contentId) {
        // Sends only the channel and content ids, renamed to pid and cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click",
                DataMap.get()
                        .append("pid", channelId)
                        .append("cid", contentId)
        );
    }

    /**
     * 点击全屏按钮统计
     */
    public static void detail_full_btn_click(String pid, String cid){
        // Uses the same keys as detail_full_btn_exp below; only the event name separates a click
        // from an exposure.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click",
                DataMap.get()
                        .append("pid", pid) //频道标识
                        .append("cid", cid) //contentId
        );
    }

    /**
     * 全屏按钮曝光
     */
    public static void detail_full_btn_exp(String pid, String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp",
                DataMap.get()
                        .append("pid", pid) //频道标识
                        .append("cid", cid) //contentId
        );
    }

    /**
     * 进入全屏按钮曝光
     */
    public static void list_full_btn_exp(int style, String pid, String cid){
        // style is sent as fullStyle. The list variants differ from the detail variants above only
        // in this extra key and in the event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp",
                DataMap.get()
                        .append("fullStyle", style) //进入全屏按钮样式
                        .append("pid", pid) //频道id
                        .append("cid", cid) //contentId
        );
    }

    /**
     * 点击进入全屏按钮
     */
    public static void list_full_btn_click(int style, String pid, String cid){
        // Pairs with list_full_btn_exp: same keys, click event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click",
                DataMap.get()
                        .append("fullStyle", style) //进入全屏按钮样式
                        .append("pid", pid) //频道标识
                        .append("cid", cid) //contentId
        );
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType{
        /**
         * Strings that fit the adType arguments of preload_ad, info_load_ad and full2_ad_exp.
         */
        String Banner = "banner"; // banner 类型广告
        String Feed = "feed";   //信息流类型广告
    }

    /**
     * Values for the adPos argument of full2_ad_exp.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String Top = "top";
        String Bottom = "bottom";
        String fullTiny = "fullTiny";
        String VInner = "vInner";
    }

    /**
     * String scenes for info_load_ad. custom_detail_v_middle_ad_exposure takes an int adScene
     * instead, so these do not apply there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene{
          String BarrageAd = "barrageAd"; //弹幕
          String FullscreenCornerAd = "fullscreenCornerAd";   //全屏角标
          String fullscreenBottom = "fullscreenBottom"; //底部
          String fullscreenTop = "fullscreenTop"; //顶部
    }

    /**
     * Values for the event and adEvent keys of the ad methods. loadSuccessExp is deprecated, and
     * the other seven remain in use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent{
        String preload = "preload";
        String load = "load";
        String loadSuccess = "loadSuccess";
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";

        String loadFailure = "loadFailure";
        String click = "click";
        String exposure = "exposure";
        String removeByUser = "removeByUser";
    }

    /**
     * Values for the playScene argument of custom_detail_v_play_start.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene{
        String Default = "default";
        String ListClick = "listClick";
        String Next = "next";
        String Replay = "replay";
    }

    /**
     * Values for the viewType argument of the card click and exposure events.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType{
        String ViewTypeBdHot = "bdhot"; //热点卡片
        String ViewTypeBdTopic = "bdtopic"; //专题卡片
    }

    /**
     * 详情页视频开始播放
     */
    public static void custom_detail_v_play_start(Context context, String pid, String cid, String playScene) {
        // The detail-page events from here on take an explicit Context and send the same fixed sdk
        // version string as smart_info_request.
        StatsAgent.onEvent(context, "info_custom_detail_v_play_start",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("playScene", playScene)
        );
    }

    /**
     * 详情页视频按钮点击
     */
    public static void custom_detail_v_btn(Context context, String pid, String cid, String button) {
        // button is a free string; no constant set in this class constrains it.
        StatsAgent.onEvent(context, "info_custom_detail_v_btn",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("button", button)
        );
    }

    /**
     * 详情页浮层广告曝光
     */
    public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {
        // Carries the same keys as the bottom-ad exposure below, under a different event name.
        StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("adId", adId)
        );
    }

    /**
     * 详情页列表条目点击
     */
    public static void custom_detail_item_click(Context context, String pid, String cid, int cp, int contentType) {
        // Item click and item exposure send identical keys, including cpAppId and bdSubChannelId
        // from CpuManager, and differ only in event name. contentType fits the ContentType codes,
        // such as the value getStatsContentType returns.
        StatsAgent.onEvent(context, "info_custom_detail_item_click",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("contentType", contentType)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
        );
    }

    /**
     * 详情页列表条目曝光
     */
    public static void custom_detail_item_exposure(Context context, String pid, String cid, int cp, int contentType) {
        // Mirrors custom_detail_item_click key for key; only the event name differs.
        StatsAgent.onEvent(context, "info_custom_detail_item_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("contentType", contentType)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
        );
    }

    /**
     * 详情页视频底部广告曝光
     */
    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
        // Sends pid, cid and adId together with the fixed version string.
        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("adId", adId)
        );
    }

    /**
     * 详情页视频中间广告曝光
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene) {
        // adScene is an int here, unlike the String scenes in AdScene. It is sent before adId but
        // under the same key name that info_load_ad uses.
        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("adScene", adScene)
                        .append("adId", adId)
        );
    }

}
