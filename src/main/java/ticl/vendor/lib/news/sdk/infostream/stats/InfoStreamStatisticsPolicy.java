/*
 * Builds and sends analytics events for the info-stream feed. Each public static method packs its
 * arguments into a chain of DataMap.get().append(key, value) calls and passes the result, with a
 * fixed event name, to StatsAgent.onEvent. Some methods take the caller's Context; most use
 * PrireRaStream.getAppCtx(). Several add fields read at call time from the CpuManager singleton
 * and from an optional MultiChannel, and the click event adds a code from networkTypeForStatistic.
 * The source-retained annotations list the values callers are expected to pass, and the class
 * keeps no mutable state, so calls can come in any order.
 */
package ticl.vendor.lib.news.sdk.infostream.stats;

import android.content.Context;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.baiducpu.CpuManager;
import ticl.vendor.lib.news.sdk.infostream.common.debug.DebugLogUtil;
import ticl.vendor.lib.news.sdk.infostream.common.network.utils.NetWorkUtils;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.ChannelBean;
import ticl.h.h.h.h.a.infostream.entity.IBaseNews;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItemAd;
import ticl.h.h.h.h.a.infostream.entity.NewsEntry;

public class InfoStreamStatisticsPolicy {

    /**
     * Source retention means these annotations are dropped at compile time. They only mark which
     * constant a String or int parameter is expected to hold, as on favorite or preload_ad, and
     * nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        String homePage = "homePage";
        String detailPage = "detailPage";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        String detailPage = "detailPage";
        String favList = "favList";
    }

    /**
     * feed内容类型，方便统计
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        /**
         * The same numbers 1 to 6 are repeated as the int fields TYPE_AD through
         * TYPE_AD_SDK_NATIVE_AD lower in the class, so a change to one set needs the same change
         * in the other.
         */
        int TYPE_AD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }

    /**
     * Values for the playScene argument of custom_detail_v_play_start, as its Javadoc points out.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        String Default = "default";
        String Replay = "replay";
        String Next = "next";
        String ListClick = "listClick";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";//热点

        String ViewTypeBdTopic = "bdtopic";
    }

    /**
     * Values for the adPos argument of full2_ad_exp, as its Javadoc points out.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String Top = "top";
        String Bottom = "bottom";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    /**
     * The checks run in a fixed order. A NewsCardItemAd gives 3 and a NewsEntry gives 5 before
     * isAd() is consulted, so such items never reach the ad branch even if isAd() is true. The
     * argument must be non-null: a null fails both instanceof tests and then throws at
     * newsBean.isAd(). TYPE_KS_ENTRY (4) is never returned here.
     */
    public static int getStatsContentType(IBaseNews newsBean) {
        if (newsBean instanceof NewsCardItemAd) {
            return ContentType.TYPE_AD_SDK_VIEW;
        } else if (newsBean instanceof NewsEntry) {
            return ContentType.TYPE_TT_ENTRY;
        } else if (newsBean.isAd()) {
            // 原生广告
            if (newsBean.getNativeAdType() == 3) {
                return ContentType.TYPE_AD_SDK_NATIVE_AD;
            } else {
                return ContentType.TYPE_AD;
            }
        }
        // Any item that is not one of the two entity classes and whose isAd() is false is counted
        // as ordinary content (2).
        return ContentType.TYPE_CONTENT;
    }

    /**
     * Exposure counterpart of the 12-argument click method. It sends the same item keys but swaps
     * netType for an isVisibleToUser flag sent as 1 or 0.
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context appContext,
                                                       @Nullable MultiChannel channel,
                                                       String sv,
                                                       String pid, String cid,
                                                       Integer cp, String cpKey,
                                                       String cpSrc,
                                                       int contentType, String adCh, String viewType,
                                                       boolean isVisibleToUser, int useScene) {
        // cpAppId and bdSubChannelId are read from CpuManager at the moment of the call, so two
        // exposures of one item can carry different values if that singleton changes in between.
        StatsAgent.onEvent(appContext, "smart_info_exposure",
                DataMap.get().append("sv", sv)
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("adCh", adCh)
                        .append("viewType", viewType)
                        .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location", channel != null ? channel.getCity() : null)
                        .append("mixedList", channel != null && channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * Shorter overload for callers without an ad channel. It forwards every argument unchanged and
     * inserts an empty string as adCh, so the adCh key is still present in the event.
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context appContext,
                                                   MultiChannel channel,
                                                    String sv,
                                                    String pid, String cid,
                                                    Integer cp, String cpKey,
                                                    String cpSrc,
                                                    int contentType, String viewType,
                                                    int useScene) {
        infosCardItemClickStatistics( appContext,
         channel, sv,
         pid,  cid,
         cp,  cpKey
         , cpSrc,
        contentType, "", viewType, useScene);
    }
    @Deprecated
    public static void infosCardItemClickStatistics(Context appContext,
                                                    @Nullable MultiChannel channel,
                                                    String sv,
                                                    String pid, String cid,
                                                    Integer cp, String cpKey,
                                                    String cpSrc,
                                                    int contentType, String adCh, String viewType,
                                                    int useScene) {
        // Computed before the map is built. Any network type outside -1, 0 and 1 is reported as 2,
        // so the event never carries a raw type beyond those four codes.
        int netType = networkTypeForStatistic(appContext);
        StatsAgent.onEvent(appContext, "smart_info_click",
                DataMap.get().append("sv", sv)
                        .append("pid", pid)
                        .append("cid", cid)
                        .append("cp", cp)
                        .append("cpKey", cpKey)
                        .append("cpSrc", cpSrc)
                        .append("contentType", contentType)
                        .append("netType", netType)
                        .append("adCh", adCh)
                        .append("viewType", viewType)
                        .append("useScene", useScene)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                        .append("location", channel != null ? channel.getCity() : null)
                        .append("mixedList", channel != null && channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 通用的广告pid/类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
        String FullscreenCornerAd = "fullscreenCornerAd";
        String BarrageAd = "barrageAd";//弹幕广告
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Banner = "banner";
        String Feed = "feed";
    }

    /**
     * 条目
     * exposure        曝光
     * click           点击
     * load            尝试请求广告
     * loadSuccess     请求广告成功
     * loadSuccessExp  请求成功，并且广告进入曝光范围
     * removeByUser      用户手动删除广告
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        String exposure = "exposure";
        String preload = "preload";
        String click = "click";
        String load = "load";
        String loadSuccess = "loadSuccess";
        String loadFailure = "loadFailure";
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String removeByUser = "removeByUser";

    }

    /**
     * 信息流页面的滑动
     * 用户使用信息流的滑动监听 sv+pid
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid) {
        // The debug log runs on every call, and the event is sent without the StatsAgent.support()
        // check used by infosRequestConfigSstatistics.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        StatsAgent.onEvent(context, "smart_info_scroll_ver",
                DataMap.get().append("sv", sv).append("pid", pid));
    }

    /**
     * Log tag used by the DebugLogUtil calls in this class.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * 信息流网络请求
     * 接口 sv 加上 请求 status
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        // Only this method is gated on StatsAgent.support(). When it returns false, nothing is
        // recorded apart from the debug log line above.
        if (StatsAgent.support())
            StatsAgent.onEvent(context, "smart_info_config_request",
                    DataMap.get().append("sv", sv).append("reqStatus", reqStatus));
    }


    public static final int VALUE_REFRESH_AUTO = 1;
    public static final int VALUE_REFRESH_CLICK_TOP = 2;
    public static final int VALUE_REFRESH_CLICK_TIP = 3;
    public static final int VALUE_REFRESH_TOP = 4;
    public static final int VALUE_REFRESH_BOTTOM = 5;
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
    public static final int VALUE_REFRESH_CLICK_BACK = 7;

    /**
     * 从何种方式切换栏目
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    public static final int SWICTH_CHANNEL_CLICK = 2;
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3; // 默认进入栏目



    /**
     * 信息流列表页
     * 全屏按钮点击
     */
    public static void list_full_btn_click(int type, String pid, String aid) {



        // The aid argument is reported under the key "cid", not "aid". The other full-screen
        // button methods below follow the same mapping.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click",
                DataMap.get().append("fullStyle", type) // 全屏按钮的样式
                        .append("pid", pid)
                        .append("cid", aid));
    }

    /**
     * 信息流列表页
     * 全屏按钮曝光
     */
    public static void list_full_btn_exp(int type, String pid, String aid) {


        // Same key layout as list_full_btn_click; only the event name differs, so the two events
        // can be compared field by field.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp",
                DataMap.get().append("fullStyle", type) // 全屏按钮的样式
                        .append("pid", pid)
                        .append("cid", aid));
    }


    /**
     * 信息详情页
     * 全屏按钮的点击
     */
    public static void detail_full_btn_click(String pid, String aid) {


        // Detail-page variant: no fullStyle key, just pid and the aid sent as cid.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click",
                DataMap.get()
                        .append("pid", pid)
                        .append("cid", aid));
    }

    /**
     * 信息详情页
     * 全屏按钮的曝光
     */
    public static void detail_full_btn_exp(String pid, String aid) {


        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp",
                DataMap.get()
                        .append("pid", pid)
                        .append("cid", aid));
    }

    /**
     * 全屏落地页点击
     */
    public static void full2_land_click(String pid, String aid) {

        // Same pid and cid layout as the detail button events, under its own event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click",
                DataMap.get()
                        .append("pid", pid)
                        .append("cid", aid));
    }

    /**
     * 全屏广告曝光
     *
     * @param adPos       广告位置，见 @Full2AdPos
     * @param adTye       广告类型
     * @param repeatCount 可为空
     */
    public static void full2_ad_exp( String bid, String sid, String adPos, String adId, String adTye, @Nullable Integer repeatCount) {
        // bid is sent as "pid" and sid as "cid", matching the key names the list and detail events
        // use.
        DataMap dataMap = DataMap.get().append("adPos", adPos) // 广告位置，
                .append("pid", bid)
                .append("cid", sid)
                .append("adType", adTye)
                .append("adId", adId);
        // The key is added only when a count is given. A null repeatCount leaves "repeatCount" out
        // of the event entirely rather than sending null.
        if (repeatCount != null)
            dataMap.append("repeatCount", repeatCount);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp",
                dataMap);
    }


    //===================================== 推荐统计 start ==============================//

    /**
     * 用户信息流频道点击
     */
    @Deprecated
    public static void info_click(MultiChannel channel, InfoStreamNewsBean item, int pos) {
        // Kept as a pass-through: all work happens in PrireRaStatsUtils.info_click with the same
        // arguments.
        PrireRaStatsUtils.info_click(channel, item, pos);
    }

    /**
     * 用户信息流频道曝光
     */
    @Deprecated
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean item, int pos, boolean fromUserVisibleHint) {
        // Pass-through to PrireRaStatsUtils.info_exp; fromUserVisibleHint is forwarded as is.
        PrireRaStatsUtils.info_exp(channel, item, pos, fromUserVisibleHint);
    }

    /**
     * 网络信息汇总
     */
    public static void smart_info_request(ChannelBean conf, long startTime, String reqStatus, int ret, int retApi, int innsertNum,
                                          int mixedImgTxtToVideoBase, int mixedImgTxtBase, int mixedImgTxtBaseResult, int mixImgTxtToVideoBaseResult) {
        // conf must be non-null, since every key after sv is read from it. sv is a fixed string
        // here instead of a parameter. Several keys pack two ints into one comma-joined string.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request",
                DataMap.get().append("sv", "1.34.18")
                        .append("pid", conf.getPositionId())
                        .append("cid", conf.getId())
                        .append("cp", conf.getAccessCp())
                        .append("cpKey", conf.getCpKey())
                        .append("startTime", CommonUtils.format0(startTime, 2)) //开始请求时间
                        .append("reqStatus", reqStatus)//请求的状态
                        .append("retCount", ret + "," + retApi)
                        .append("insertApi", innsertNum + "," + (ret + innsertNum))
                        .append("mixedImgTxtToVideo", mixedImgTxtToVideoBase + "," + mixedImgTxtBaseResult)
                        .append("mixedImgTxt", mixedImgTxtBase + "," + mixedImgTxtToVideoBase)
                        .append("mixedVideo", mixImgTxtToVideoBaseResult + "," + mixedImgTxtBaseResult)
                        .append("mixedList", conf.getBaiduMixed() ? "mixedChannel" : "regChannel")
        );
    }

    /**
     * 广告加载统计
     */
    public static void info_load_ad(String reqingType, String aid, String type, @AdEvent String event) {
        // reqingType is reported under "adScene"; event is expected to be an AdEvent string.
        DataMap map = DataMap.get()
                .append("adScene", reqingType)
                .append("adId", aid)
                .append("adType", type)
                .append("adEvent", event)
                .append("adId", aid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", map);
    }

    /**
     * 信息流收藏
     *
     * @scene 收藏的来源
     */
    public static void favorite(InfoStreamNewsBean newsBean, @FavScene String scene, boolean addOrRm) {
        // newsBean must be non-null because getCpKey() is called on it. favStatus is 1 when
        // addOrRm is true and 0 when it is false.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite",
                DataMap.get().append("scene", scene)
                        .append("cpKey", newsBean.getCpKey()) // 文章类型,
                        .append("favStatus", addOrRm ? 1 : 0)   //0，取消，1 收藏
        );
    }

    /**
     * 开始history进入
     */
    public static void start_history(@FavScene String scene) {
        // Takes a FavScene value, while start_favorite and start_hot_list take StartFavScene
        // values.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history",
                DataMap.get().append("scene", scene)
        );
    }

    /**
     * 开始favorite统计
     */
    public static void start_favorite(@StartFavScene String scene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite",
                DataMap.get().append("scene", scene)
        );
    }

    /**
     * 开始hot列表统计
     */
    public static void start_hot_list(@StartFavScene String scene) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list",
                DataMap.get().append("scene", scene)
        );
    }

    /**
     * 信息流敏感词
     */
    public static void sensitive_words(String cid, String word) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words",
                DataMap.get().append("cid", cid).append("word", word)
        );
    }

    /**
     * 弹窗广告
     */
    public static void interstitial_ad(String pid, @AdEvent String act, String aid) {
        // pid is reported under "scene" and act under "event"; banner_ad, reward_ad, feed_ad and
        // preload_ad use the same key names.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad",
                DataMap.get().append("scene", pid)
                        .append("event", act)
                        .append("adId", aid)
        );
    }

    /**
     * 信息流的banner广告的统计
     */
    public static void banner_ad(String pid, @AdEvent String act, String aid) {
        // Sends the same event name, "info_feed_ad", and the same three keys as feed_ad, so in the
        // data its events share one stream with feed_ad's.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad",
                DataMap.get().append("scene", pid).append("event", act).append("adId", aid)
        );
    }

    public static void reward_ad(String pid, @AdEvent String act, String aid) {
        // Same scene, event and adId layout as the other ad events, under its own event name.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad",
                DataMap.get().append("scene", pid).append("event", act).append("adId", aid)
        );

    }

    /**
     * 信息流的广告统计
     *
     * @param act 具体见AdEvent
     */
    public static void feed_ad(String pid, @AdEvent String act, String aid) {
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad",
                DataMap.get().append("scene", pid).append("event", act).append("adId", aid)
        );
    }

    /**
     * 预加载广告
     * adScene: 广告来源场景值, 详细见 @AdScene
     * adEvent: 广告事件, 详细见 @AdEvent
     * adType: 广告类型, 详细见: @AdType
     */
    public static void preload_ad(String adScene, @AdEvent String adEvent, String adId, @AdType String adType) {
        // Uses the same event name as interstitial_ad ("info_interstitial_ad") and adds an adType
        // key that interstitial_ad does not send.
        DataMap dataMap = DataMap.get().append("scene", adScene)
                .append("event", adEvent)
                .append("adId", adId)
                .append("adType", adType);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", dataMap);
    }

    /**
     * 统计常量
     */
    public static final int NONE = -1;
    /**
     * App download status codes 1 to 4, with NONE as -1.
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    /**
     * These repeat the ContentType values one for one; getStatsContentType returns the ContentType
     * ones, which are equal in value.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_AD_SDK_VIEW = 3;
    public static final int TYPE_KS_ENTRY = 4;
    public static final int TYPE_TT_ENTRY = 5;
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;
    /**
     * Equal in value to TYPE_CONTENT and to the 2 that networkTypeForStatistic substitutes; keys
     * compared only by number cannot tell them apart.
     */
    public static final int TYPE_MOBILE_DATA = 2;
    /**
     * Request result codes 1 and 2.
     */
    public static final int REQUEST_SUCCESS = 1;
    public static final int REQUEST_FAIL = 2;

    /**
     * Unlike the exposure and click events, cp is a primitive int here, so a null value cannot be
     * passed. The event name contains a double underscore, so any query for it must match that
     * spelling.
     */
    public static void downloadAppStatistis(Context appContext, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgname) {
        StatsAgent.onEvent(appContext, "smart_info__app_download",
                DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp)
                        .append("cpKey", cpKey).append("status", status).append("pkgName", pkgname));
    }
    /**
     * 自定义详情页条目曝光
     */
    public static void custom_detail_item_exposure(Context context, String bid, String sid, int cp, int contentType) {

        // sv is the fixed string rather than a caller value, and the CpuManager fields are read at
        // call time, as in the older exposure event.
        StatsAgent.onEvent(context, "info_custom_detail_item_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("cp", cp)
                        .append("contentType", contentType)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()
                        ));
    }

    /**
     * 自定义详情页条目点击
     */
    public static void custom_detail_item_click(Context context, String bid, String sid, int cp, int contentType) {

        // Same keys as custom_detail_item_exposure under a click event name.
        StatsAgent.onEvent(context, "info_custom_detail_item_click",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("cp", cp)
                        .append("contentType", contentType)
                        .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                        .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()
                        ));
    }

    /**
     * button is sent as given; no set of allowed values is declared in this class.
     */
    public static void custom_detail_v_btn(Context context, String bid, String sid, String button) {
        StatsAgent.onEvent(context, "info_custom_detail_v_btn",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("button", button));

    }

    /**
     * adScene is an int in this event, unlike the String adScene keys in info_load_ad and
     * preload_ad.
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String bid, String sid, String adId, int adScene) {
        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("adScene", adScene)
                        .append("adId", adId));

    }

    /**
     * Bottom-ad variant with no adScene key.
     */
    public static void custom_detail_v_bottom_ad_exposure(Context context, String bid, String sid, String adId) {
        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("adId", adId));

    }

    /**
     * Float-ad variant, same keys as the bottom-ad event.
     */
    public static void custom_detail_float_ad_exposure(Context context, String bid, String sid, String adId) {
        StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("adId", adId));

    }

    /**
     * @param playScene 见 @CustomDetailVPlayScene
     */
    public static void custom_detail_v_play_start(Context context, String bid, String sid, String playScene) {
        // playScene is expected to be one of the CustomDetailVPlayScene strings.
        StatsAgent.onEvent(context, "info_custom_detail_v_play_start",
                DataMap.get()
                        .append("sv", "1.34.18")
                        .append("pid", bid)
                        .append("cid", sid)
                        .append("playScene", playScene));

    }

    //===================================== 推荐统计 end==============================//

    private static int networkTypeForStatistic(Context context) {
        // Returns the raw code from NetWorkUtils.getNetworkType, narrowed to one of four values
        // below.
        int netType = NetWorkUtils.getNetworkType(context);
        // Codes -1, 0 and 1 pass through unchanged. Any other code, for example 4, is replaced by
        // 2 before returning.
        if (netType == -1
                || netType == 0
                || netType == 1) {
            ; // 有效统计
        } else {
            // 其余类型统一记为 2
            netType = 2;
        }
        return netType;
    }
}
