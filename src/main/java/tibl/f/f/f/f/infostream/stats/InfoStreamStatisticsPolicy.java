/*
 * Builds analytics events for the information stream and sends them. Most public methods chain
 * DataMap.get().append(...) calls and pass the map, with a fixed event name and a context, to
 * StatsAgent.onEvent. Many methods take the context from PrireRaStream.getAppCtx(). The
 * custom-detail, download and legacy card methods use the context the caller passes in. Nested
 * source-retention annotations limit String and int arguments to named constants at lint time. Two
 * helpers derive values: networkTypeForStatistic groups the connection type, and
 * getStatsContentType maps a news item to a content-type code.
 */
package tibl.f.f.f.f.infostream.stats;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.app.sdk.feed.core.infostream.baiducpu.CpuManager;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.IBaseNews;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.entity.NewsEntry;

/**
 * Static helpers that each build a DataMap of key/value pairs and send one named event through
 * StatsAgent. Most of them take the application context from PrireRaStream.
 */
public class InfoStreamStatisticsPolicy {

    /**
     * Request outcome codes: 1 for success, 2 for failure.
     */
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_FAIL = 2;
    /**
     * How the user reached a channel: 1 for sliding, 2 for tapping, 3 for the default channel on
     * entry.
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    public static final int SWICTH_CHANNEL_CLICK = 2;
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_AD = 1;
    public static final int TYPE_AD_SDK_VIEW = 3;
    public static final int TYPE_KS_ENTRY = 4;
    public static final int TYPE_TT_ENTRY = 5;
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;

    /**
     * App download lifecycle codes, in order from download start (1) to app opened (4).
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    //资讯请求流量
    public static final int TYPE_MOBILE_DATA = 2; //普通流量

    /**
     * Codes for what triggered a feed refresh, from an automatic refresh (1) to coming back from
     * an opened article (7).
     */
    public static final int VALUE_REFRESH_AUTO = 1;    //自动刷新
    public static final int VALUE_REFRESH_CLICK_TOP = 2;   //点击顶部刷新浮标
    public static final int VALUE_REFRESH_CLICK_TIP = 3; //点击推荐提示刷新
    public static final int VALUE_REFRESH_TOP = 4;     //下拉刷新
    public static final int VALUE_REFRESH_BOTTOM = 5;    //上啦刷新
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;   //切换频道刷新
    public static final int VALUE_REFRESH_CLICK_BACK = 7;  //点击资讯后退至此页面更新

    public static final int NONE = -1;

    /**
     * Log tag for the debug lines in infosRequestConfigSstatistics and infosPageScrollStatistics.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * Reports a tap on the detail-page full-screen button, keyed by pid and cid.
     * detail_full_btn_exp below sends the same two fields under the exposure event name.
     */
    public static void detail_full_btn_click(String pid,String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_detail_fullbtn_click", DataMap.get()
                .append("pid",pid)
                .append("cid",cid)
        );
    }
    public static void detail_full_btn_exp(String pid,String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_detail_fullbtn_exp", DataMap.get()
                .append("pid",pid)
                .append("cid",cid)
        );
    }

    /**
     * List-page version of the full-button events. fullStyle is sent as an extra int field ahead
     * of pid and cid, and list_full_btn_click uses the same three fields.
     */
    public static void list_full_btn_exp(int fullStyle,String pid,String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_list_fullbtn_exp", DataMap.get()
                .append("fullStyle",fullStyle)
                .append("pid",pid)
                .append("cid",cid)
        );
    }
    public static void list_full_btn_click(int fullStyle,String pid,String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_list_fullbtn_click", DataMap.get()
                .append("fullStyle",fullStyle)
                .append("pid",pid)
                .append("cid",cid)
        );
    }

    public static void feed_ad(@AdType String adType, @AdEvent String adEvent, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_feed_ad", DataMap.get()
                .append("scene",adType)
                .append("event",adEvent)
                .append("adId",adId)
        );
    }
    /**
     * Sends the same fields under the same info_feed_ad event name as feed_ad, so a banner record
     * is told apart only by its scene value, for example scene="banner".
     */
    public static void banner_ad(@AdType String adType, @AdEvent String adEvent, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_feed_ad", DataMap.get()
                .append("scene",adType)
                .append("event",adEvent)
                .append("adId",adId)
        );
    }
    public static void reward_ad(@AdType String adType, @AdEvent String adEvent, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_reward_ad", DataMap.get()
                .append("scene",adType)
                .append("event",adEvent)
                .append("adId",adId)
        );
    }
    public static void interstitial_ad(@AdType String adType, @AdEvent String adEvent, String adId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_interstitial_ad", DataMap.get()
                .append("scene",adType)
                .append("event",adEvent)
                .append("adId",adId)
        );
    }
    public static void preload_ad(@AdType String adType, @AdEvent String adEvent,String adId,String groupId) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_interstitial_ad", DataMap.get()
                .append("scene",adType)
                .append("event",adEvent)
                .append("adId",adId)
                .append("adType",groupId)
        );
    }
    public static void info_load_ad(@AdScene String adScene, String adId, @AdType String adType, @AdEvent String adEvent) {
        DataMap dataMap = DataMap.get()
                .append("adScene",adScene)
                .append("adId",adId)
                .append("adType",adType)
                .append("adEvent",adEvent)
                .append("adId",adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_load_ad", dataMap);
    }

    /**
     * Passes its arguments unchanged to PrireRaStatsUtils.info_exp, which does the exposure work.
     */
    @Deprecated
    public static void info_exp(MultiChannel multiChannel, InfoStreamNewsBean bean, int position, boolean hasShowExposure){
        PrireRaStatsUtils.info_exp(multiChannel,bean,position,hasShowExposure);
    }
    /**
     * Passes its arguments unchanged to PrireRaStatsUtils.info_click.
     */
    @Deprecated
    public static void info_click(MultiChannel multiChannel, InfoStreamNewsBean bean, int position){
        PrireRaStatsUtils.info_click(multiChannel,bean,position);
    }


    /**
     * Uses the caller's context rather than PrireRaStream's. Each argument becomes its own field,
     * and status is whatever int the caller supplies.
     */
    public static void downloadAppStatistis(Context context ,String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
        StatsAgent.onEvent(context,"smart_info__app_download", DataMap.get()
                .append("sv",sv)
                .append("pid",pid)
                .append("cid",cid)
                .append("cp",cp)
                .append("cpKey",cpKey)
                .append("status",status)
                .append("pkgName",pkgName));
    }



    /**
     * getCpKey is called on controlBean, so controlBean must not be null. favStatus is sent as 1
     * for true and 0 for false.
     */
    public static void favorite(InfoStreamNewsBean controlBean,@FavScene String scene,boolean favStatus){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_favorite",DataMap.get()
                .append("scene",scene)
                .append("cpKey",controlBean.getCpKey())
                .append("favStatus",favStatus ? 1 :0 )
        );
    }

    public static void start_hot_list(@StartFavScene String scene){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_start_hot_list",DataMap.get().append("scene",scene));
    }

    public static void start_history(@StartFavScene String scene){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_start_history",DataMap.get().append("scene",scene));
    }

    public static void start_favorite(@StartFavScene String scene){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_start_favorite",DataMap.get().append("scene",scene));
    }


    /**
     * Sends the channel id together with the matched word text, with no pid.
     */
    public static void sensitive_words(String cid,String word){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_sensitive_words",DataMap.get()
                .append("cid",cid)
                .append("word",word)
        );
    }
    public static void full2_land_click(String pid,String cid){
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_full2_land_click",DataMap.get()
                .append("pid",pid)
                .append("cid",cid)
        );
    }
    /**
     * repeatCount is optional. When it is null the key is left out of the map entirely, so a
     * record without repeatCount means none was passed. For example, repeatCount=2 adds
     * repeatCount=2.
     */
    public static void full2_ad_exp(String pid,String cid,@Full2AdPos String adPos,String adId,@AdType String adType,@Nullable Integer repeatCount){
        DataMap dataMap = DataMap.get()
                .append("adPos",adPos)
                .append("pid",pid)
                .append("cid",cid)
                .append("adType",adType)
                .append("adId",adId);
        if (repeatCount != null){
            dataMap.append("repeatCount",repeatCount);
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"info_full2_ad_exp", dataMap);
    }


    /**
     * Groups the connection type for the netType field. -1, ConnectivityManager.TYPE_MOBILE (0)
     * and TYPE_WIFI (1) pass through unchanged, and every other type becomes 2, the same value as
     * TYPE_MOBILE_DATA. For example, TYPE_ETHERNET (9) is reported as 2. Within this class, only
     * infosCardItemClickStatistics calls it.
     */
    private static int networkTypeForStatistic(Context context){
        int netType = NetWorkUtils.getNetworkType(context);
        if (netType == -1 ||
                netType == ConnectivityManager.TYPE_MOBILE ||
                netType == ConnectivityManager.TYPE_WIFI){
            return netType;
        }else{
            return 2;
        }
    }

    /**
     * Source retention means lint checks these strings at compile time, and the annotation is gone
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdEvent.load,AdEvent.preload,AdEvent.loadSuccess,AdEvent.loadSuccessExp,AdEvent.loadFailure,AdEvent.exposure,AdEvent.click,AdEvent.removeByUser})
    public @interface AdEvent{
        String load = "load";//加载
        String preload = "preload";//加载
        String loadSuccess = "loadSuccess";//加载成功
        // Deprecated but still listed in the StringDef, so lint keeps accepting it as an argument.
        @Deprecated String loadSuccessExp = "loadSuccessExp";//加载并曝光成功
        String loadFailure = "loadFailure";//加载失败
        String exposure = "exposure";//曝光
        String click = "click";//点击
        String removeByUser = "removeByUser";//用户手动移除满屏广告或悬浮广告
    }

    /**
     * Lint accepts only feed and banner as the scene or adType argument of the ad reporters.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdType.Feed,AdType.Banner})
    public @interface AdType{
        String Feed = "feed";
        String Banner = "banner";
    }

    /**
     * Where a favourite change happened, sent as the scene of favorite.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({FavScene.favList,FavScene.detailPage})
    public @interface FavScene{
        String favList = "favList";
        String detailPage = "detailPage";
    }

    /**
     * detailPage has the same string as FavScene.detailPage, so both annotations accept
     * "detailPage".
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({StartFavScene.homePage,StartFavScene.detailPage})
    public @interface StartFavScene{
        String homePage = "homePage";
        String detailPage = "detailPage";
    }


    /**
     * Full-screen placements that info_load_ad reports as adScene.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({AdScene.fullscreenBottom,AdScene.fullscreenTop,AdScene.FullscreenCornerAd,AdScene.BarrageAd})
    public @interface AdScene{
        //底部通栏满屏广告
        String fullscreenBottom = "fullscreenBottom";
        //头部通栏满屏广告
        String fullscreenTop = "fullscreenTop";
        //全屏角标广告
        String FullscreenCornerAd= "fullscreenCornerAd";
        //弹幕全屏广告
        String BarrageAd= "barrageAd";
    }
    /**
     * Positions that full2_ad_exp reports as adPos.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Full2AdPos.Top,Full2AdPos.Bottom,Full2AdPos.VInner,Full2AdPos.fullTiny})
    public @interface Full2AdPos{
        String Top = "top";//头部通栏广告
        String Bottom = "bottom";//底部通栏广告
        String VInner = "vInner";//视频中广告
        String fullTiny = "fullTiny";//微全屏广告

    }

    /**
     * 详情页播放场景
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CustomDetailVPlayScene.Default,CustomDetailVPlayScene.Next,CustomDetailVPlayScene.ListClick,CustomDetailVPlayScene.Replay})
    public @interface CustomDetailVPlayScene{
        // Sent as playScene by custom_detail_v_play_start.
        String Default = "default";// 列表过来的播放
        String Next = "next"; //下一个
        String ListClick = "listClick"; //列表上的点击
        String Replay = "replay"; //重新播放
    }


    /**
     * Int codes that match the class constants with the same names; getStatsContentType declares
     * its return type with this annotation.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ContentType.TYPE_CONTENT,ContentType.TYPE_AD,ContentType.TYPE_AD_SDK_NATIVE_AD,ContentType.TYPE_KS_ENTRY, ContentType.TYPE_TT_ENTRY})
    public @interface ContentType{
        int TYPE_CONTENT = 2;
        int TYPE_AD = 1;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ViewType.ViewTypeBdHot,ViewType.ViewTypeBdTopic})
    public @interface ViewType{
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }


    // infos请求统计
    public static void smart_info_request(ChannelBean channelBean,long startTime,
                                          String reqStatus,
                                          int interfaceVideoItemCount,
                                          int insertApiCount,
                                          int mixedTypeVideoImgText,
                                          int mixedTypeImgText,
                                          int mixedTypeImg,
                                          int mixedTypeVideo,
                                          int apiReturnVideo) {

        // pid, cid, cp, cpKey and the mixed flag are read straight from channelBean, so
        // channelBean must not be null. Several fields pack two counts into one comma-joined
        // string. For example, interfaceVideoItemCount=8 with insertApiCount=2 gives retCount
        // "8,2", and mixedTypeVideoImgText=3 with the same 8 gives insertApi "3,11". startTime
        // goes through CommonUtils.format0 with 2 as the second argument, and sv is a fixed
        // literal rather than a parameter.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(),"smart_info_request", DataMap.get()
                .append("sv","1.34.18")
                .append("pid",channelBean.getPositionId())
                .append("cid",channelBean.getId())
                .append("cp",channelBean.getAccessCp())
                .append("cpKey",channelBean.getCpKey())
                .append("startTime", CommonUtils.format0(startTime,2))
                .append("reqStatus",reqStatus)
                .append("retCount",interfaceVideoItemCount+","+insertApiCount)
                .append("insertApi",mixedTypeVideoImgText+","+(interfaceVideoItemCount+mixedTypeVideoImgText))
                .append("mixedImgTxtToVideo",mixedTypeImgText+","+mixedTypeVideo)
                .append("mixedImgTxt",mixedTypeImg+","+mixedTypeImgText)
                .append("mixedVideo",apiReturnVideo+","+mixedTypeVideo)
                // 百度混排还是常规混排
                .append("mixedList",channelBean.getBaiduMixed()?"mixedChannel":"regChannel")
        );
    }

    // new infos api status
    public static void infosRequestConfigSstatistics(Context context ,String sv ,int isSuccess) {
        // The debug line is written before the support check, so it appears even when no event is
        // sent.
        DebugLogUtil.d(TAG,"信息流信息配置请求统计 "+sv+" "+isSuccess);
        // This is the only method in the class that checks StatsAgent.support() before sending.
        // isSuccess goes out as the int reqStatus.
        if (StatsAgent.support()){
            StatsAgent.onEvent(context,"smart_info_config_request", DataMap.get().append("sv",sv).append("reqStatus",isSuccess));
        }
    }
    public static void infosPageScrollStatistics(Context context ,String sv , String pid, String cid) {
        // The map carries only sv and pid, under smart_info_scroll_ver.
        DebugLogUtil.d(TAG,"信息流页面滑动统计");
        StatsAgent.onEvent(context,"smart_info_scroll_ver", DataMap.get().append("sv", sv).append("pid", pid));
    }


    /**
     * multiChannel may be null. In that case location is null and mixedList is "regChannel", which
     * is also sent when isBaiduMixed() returns false. isVisibleToUser is sent as 1 or 0. cpAppId
     * and bdSubChannelId are read from the CpuManager singleton at the time of the call.
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel multiChannel, String sv , String pid, String cid, Integer cp, String cpKey, String cpSrc, int contentType  , String adCh, @ViewType String viewType, boolean isVisibleToUser, int useScene){
        // 百度信息流列表显示
        StatsAgent.onEvent(context,"smart_info_exposure", DataMap.get()
                .append("sv",sv)
                .append("pid",pid)
                .append("cid",cid)
                .append("cp",cp)
                .append("cpKey",cpKey)
                .append("cpSrc",cpSrc)
                .append("contentType",contentType)
                .append("adCh",adCh)
                .append("viewType",viewType)
                .append("isVisibleToUser",isVisibleToUser?1:0)
                .append("useScene",useScene)
                // 百度混排的apiKey和bdSubChennalId
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId",CpuManager.getInstance().getBdSubChannelId())
                .append("location",multiChannel!=null?multiChannel.getCity():null)
                .append("mixedList",(multiChannel!=null && multiChannel.isBaiduMixed())?"mixedChannel":"regChannel")
        );
    }


    /**
     * Calls the full overload with an empty adCh, so clicks reported this way carry adCh="".
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel multiChannel, String sv , String pid, String cid, Integer cp, String cpKey, String cpSrc, int contentType, @ViewType String viewType, int useScene) {
        // 不带adCh的点击统计
        infosCardItemClickStatistics(context, multiChannel, sv, pid, cid, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }


    /**
     * Sends the same fields as the exposure reporter without isVisibleToUser, plus netType.
     * netType is computed first by networkTypeForStatistic from the caller's context. A null
     * multiChannel gets the same location and mixedList fallbacks as in the exposure reporter.
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel multiChannel, String sv , String pid, String cid, Integer cp, String cpKey, String cpSrc, int contentType, String adCh, @ViewType String viewType, int useScene) {
        int netType = networkTypeForStatistic(context);
        // 百度信息流列表点击
        StatsAgent.onEvent(context,"smart_info_click", DataMap.get()
                .append("sv",sv)
                .append("pid",pid)
                .append("cid",cid)
                .append("cp",cp)
                .append("cpKey",cpKey)
                .append("cpSrc",cpSrc)
                .append("contentType",contentType)
                .append("netType",netType)
                .append("adCh",adCh)
                .append("viewType",viewType)
                .append("useScene",useScene)
                // 百度混排的apiKey和bdSubChennalId
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId",CpuManager.getInstance().getBdSubChannelId())
                .append("location",multiChannel!=null?multiChannel.getCity():null)
                .append("mixedList",(multiChannel!=null && multiChannel.isBaiduMixed())?"mixedChannel":"regChannel")
        );
    }



    /**
     * =========================
     * 定制详情页
     * ========================
     */

    public static void custom_detail_item_exposure(Context context,String pid, String cid, int cp,int contentType) {
        // The custom-detail events take the caller's context and send the same fixed sv literal.
        // This exposure event and the click event below also attach the CpuManager app sid and
        // sub-channel id.
        StatsAgent.onEvent(context,"info_custom_detail_item_exp",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("cp",cp)
                .append("contentType",contentType)
                // 百度混排的apiKey和bdSubChennalId
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId",CpuManager.getInstance().getBdSubChannelId())
        );
    }

    public static void custom_detail_item_click(Context context,String pid,String cid,int cp,int contentType) {
        StatsAgent.onEvent(context,"info_custom_detail_item_click",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("cp",cp)
                .append("contentType",contentType)
                // 百度混排的apiKey和bdSubChennalId
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId",CpuManager.getInstance().getBdSubChannelId())
        );
    }

    public static void custom_detail_v_play_start(Context context,String pid, String cid, @CustomDetailVPlayScene String playScene) {
        StatsAgent.onEvent(context,"info_custom_detail_v_play_start",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("playScene",playScene)
        );
    }
    public static void custom_detail_v_middle_ad_exposure(Context context,String pid, String cid,String adId,int adScene) {
        StatsAgent.onEvent(context,"info_custom_detail_v_middle_ad_exp",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("adScene",adScene)
                .append("adId",adId)
        );
    }
    public static void custom_detail_v_bottom_ad_exposure(Context context,String pid, String cid, String adId) {
        StatsAgent.onEvent(context,"info_custom_detail_v_bottom_ad_exp",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("adId",adId)
        );
    }
    public static void custom_detail_float_ad_exposure(Context context,String pid, String cid, String adId) {
        StatsAgent.onEvent(context,"info_custom_detail_float_ad_exp",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("adId",adId)
        );
    }
    public static void custom_detail_v_btn(Context context,String pid, String cid, String button) {
        StatsAgent.onEvent(context,"info_custom_detail_v_btn",DataMap.get()
                .append("sv","1.34.18")
                .append("pid",pid)
                .append("cid",cid)
                .append("button",button)
        );
    }


    /**
     * 信息流内容类型(广告类型)
     * @param object {@link tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean},
     *               {@link tibl.f.f.f.f.infostream.entity.NewsCardItemAd},
     *               {@link tibl.f.f.f.f.infostream.entity.NewsEntry}
     * @return 类型
     */
    public static @ContentType int getStatsContentType(IBaseNews object){
        // The class checks run before isAd(), so a NewsCardItemAd returns TYPE_AD_SDK_VIEW (3) and
        // a NewsEntry returns TYPE_TT_ENTRY (5), whatever isAd() says. A null object fails both
        // instanceof tests and then throws NullPointerException at object.isAd().
        if (object instanceof NewsCardItemAd){
            return TYPE_AD_SDK_VIEW;
        }else if (object instanceof NewsEntry){
            return TYPE_TT_ENTRY;
        }
        else if (object.isAd()){
            // 原生SDK广告
            if (object.getNativeAdType()== 3){
                return TYPE_AD_SDK_NATIVE_AD;
            }
            return TYPE_AD;
        }
        return TYPE_CONTENT;
    }
}
