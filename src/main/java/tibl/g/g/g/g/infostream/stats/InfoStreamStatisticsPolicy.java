/*
 * Builds and sends analytics events for the news feed. Each public static method gathers its
 * arguments into a DataMap through chained append calls and passes it to StatsAgent.onEvent under
 * a fixed event name. Some events also add values read at call time from CpuManager, the current
 * network type or a MultiChannel or ChannelBean. Methods without a Context parameter use
 * PrireRaStream.getAppCtx(). The int constants and the StringDef/IntDef annotation types list the
 * allowed values for fields such as content type, ad event, ad scene and play scene. info_exp and
 * info_click only forward to PrireRaStatsUtils, getStatsContentType maps a news item to a
 * content-type code, and no state is kept between calls.
 */
package tibl.g.g.g.g.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.news.feed.sdk.core.infostream.PrireRaStream;
import tibl.app.lib.sdk.core.infostream.baiducpu.CpuManager;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.network.utils.NetWorkUtils;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.ChannelBean;
import tibl.g.g.g.g.infostream.entity.IBaseNews;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItemAd;
import tibl.g.g.g.g.infostream.entity.NewsEntry;

public class InfoStreamStatisticsPolicy {

    /**
     * Log tag passed to DebugLogUtil.d in infosPageScrollStatistics and
     * infosRequestConfigSstatistics; it is never part of an event payload.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * 信息流界面滑动
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    /**
     * 信息流点击频道
     */
    public static final int SWICTH_CHANNEL_CLICK = 2;

    /**
     * 信息流默认进入
     */
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;


    public static final int VALUE_REFRESH_AUTO = 1;
    public static final int VALUE_REFRESH_CLICK_TOP = 2;
    public static final int VALUE_REFRESH_CLICK_TIP = 3;
    public static final int VALUE_REFRESH_TOP = 4;
    public static final int VALUE_REFRESH_BOTTOM = 5;
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
    public static final int VALUE_REFRESH_CLICK_BACK = 7;

    /**
     * 移动数据网络
     */
    public static final int TYPE_MOBILE_DATA = 2;

    /**
     * Reads the raw type from NetWorkUtils.getNetworkType and narrows it to four reported codes.
     * For example, a raw 1 is sent as 1, while a raw 4 or 5 is sent as 2. Its only caller is the
     * twelve-argument infosCardItemClickStatistics, which stores the result under netType; the
     * exposure event carries no network type.
     */
    private static int networkTypeForStatistic(Context context) {
        int networkType = NetWorkUtils.getNetworkType(context);
        // -1、0、1 原样上报，其余网络类型统一按移动数据统计
        if (networkType == -1 || networkType == 0 || networkType == 1) {
            return networkType;
        } else {
            return TYPE_MOBILE_DATA;
        }
    }


    /**
     * 请求完成
     */
    public static final int REQUEST_SUCCESS = 1;
    /**
     * 请求失败
     */
    public static final int REQUEST_FAIL = 2;
    /**
     * 不支持
     */
    public static final int NONE = -1;


    /**
     * Allowed values for the adEvent argument of info_load_ad and the event argument of
     * preload_ad. Retention is SOURCE, so only lint checks them; a String outside this list still
     * compiles and is sent as is.
     */
    @StringDef(value = {
            AdEvent.load,
            AdEvent.loadFailure,
            AdEvent.loadSuccess,
            AdEvent.removeByUser,
            AdEvent.click,
            AdEvent.exposure,
            AdEvent.loadSuccessExp,
            AdEvent.preload
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        String load = "load";
        String loadFailure = "loadFailure";
        // Still listed in the StringDef above, so lint accepts it, but each use gets a deprecation
        // warning.
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String loadSuccess = "loadSuccess";
        String removeByUser = "removeByUser";
        String preload = "preload";
        String click = "click";
        String exposure = "exposure";
    }

    /**
     * Values for the adScene argument of info_load_ad. custom_detail_v_middle_ad_exposure also
     * sends an adScene field, but as an int, so these strings do not apply there.
     */
    @StringDef(value = {
            AdScene.fullscreenBottom,
            AdScene.fullscreenTop,
            AdScene.FullscreenCornerAd,
            AdScene.BarrageAd
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        String fullscreenBottom = "fullscreenBottom";
        String fullscreenTop = "fullscreenTop";
        // The constant name starts with an upper-case F but the string starts with a lower-case f;
        // the event carries only the string.
        String FullscreenCornerAd = "fullscreenCornerAd";
        String BarrageAd = "barrageAd";
    }


    /**
     * Banner and feed type strings. The adType parameters in this class are declared as plain
     * String without this annotation, so any String passes.
     */
    @StringDef(value = {
            AdType.Banner,
            AdType.Feed
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Banner = "banner";
        String Feed = "feed";
    }


    /**
     * 公共广告load事件
     *
     * @param adScene
     * @param adId
     * @param adType
     * @param adEvent
     */
    public static void info_load_ad(@AdScene String adScene, String adId, String adType, @AdEvent String adEvent) {

        DataMap dataMap = DataMap.get().append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);

        // The Context comes from PrireRaStream.getAppCtx(), so callers need none. Every method
        // below that calls StatsAgent.onEvent without a Context parameter does the same.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", dataMap);
    }

    /**
     * 信息流详情页面点击全屏按钮
     * <p>
     * pid
     *
     * @param pid
     * @param cid
     */
    public static void detail_full_btn_click(String pid, String cid) {

        // Sends the pid and cid passed in. The event name alone separates this click from
        // detail_full_btn_exp, which builds the same two fields.
        DataMap dataMap = DataMap.get().append("pid", pid)
                .append("cid", cid);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", dataMap);
    }

    /**
     * 信息流详情页面显示全屏按钮
     * <p>
     * pid
     *
     * @param pid
     * @param cid
     */

    public static void detail_full_btn_exp(String pid, String cid) {

        DataMap dataMap = DataMap.get().append("pid", pid)
                .append("cid", cid);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", dataMap);
    }

    /**
     * 信息流列表页面点击全屏按钮
     *
     * @param pid
     * @param cid
     */
    public static void list_full_btn_click(int position, String pid, String cid) {

        // The position argument is sent under the key fullStyle, not position. list_full_btn_exp
        // uses the same key for its position argument.
        DataMap dataMap = DataMap.get()
                .append("fullStyle", position)
                .append("pid", pid)
                .append("cid", cid);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", dataMap);
    }

    /**
     * 信息流列表页面显示全屏按钮
     *
     * @param pid
     * @param cid
     */

    public static void list_full_btn_exp(int position, String pid, String cid) {

        DataMap dataMap = DataMap.get().append("fullStyle", position)
                .append("pid", pid)
                .append("cid", cid);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", dataMap);
    }


    /**
     * Sends pid and cid under info_full2_land_click. Like the other full-screen events, it takes
     * no Context.
     */
    public static void full2_land_click(String pid, String cid) {

        DataMap dataMap = DataMap.get()
                .append("pid", pid)
                .append("cid", cid);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", dataMap);
    }

    /**
     * Values for the adPos argument of full2_ad_exp, which is the first field appended in that
     * event's map.
     */
    @StringDef(value = {
            Full2AdPos.Top,
            Full2AdPos.Bottom,
            Full2AdPos.VInner,
            Full2AdPos.fullTiny
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String Top = "top";
        String Bottom = "bottom";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    /**
     * 信息流第二代全面屏广告曝光
     * <p>
     * adExposure
     *
     * @param cid
     * @param pid
     */

    public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adId, String adType, @Nullable Integer repeatCount) {

        DataMap dataMap = DataMap.get()
                .append("adPos", adPos)
                .append("pid", pid)
                .append("cid", cid)
                .append("adType", adType)
                .append("adId", adId);

        // A null repeatCount leaves the key out entirely instead of sending a null value. For
        // example, repeatCount 3 adds repeatCount=3 after adId, while null sends only the five
        // fields above.
        if (repeatCount != null) {
            dataMap.append("repeatCount", repeatCount);
        }

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", dataMap);
    }


    public static void custom_detail_float_ad_exposure(
            Context context,
            String pid,
            String cid,
            String adId
    ) {
        // The sv value is a literal fixed in this class, so every custom_detail event and
        // smart_info_request report the same sv whatever the caller. The deprecated item methods,
        // infosPageScrollStatistics, infosRequestConfigSstatistics and downloadAppStatistis take
        // sv from the caller instead.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);

        StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp", dataMap);
    }

    /**
     * 富媒体详情页-V-[中间adv]-曝光
     *
     * @param context
     * @param pid     pid，渠道、子频道id
     *                示例值: 渠道id，如（138）
     * @param cid     cid，上游下发的文章id
     *                示例值: 如（b85b99c3f5d2099424eea05313420ea7）
     * @param adId
     * @param adScene 广告场景值
     */
    public static void custom_detail_v_middle_ad_exposure(
            Context context,
            String pid,
            String cid,
            String adId,
            int adScene
    ) {
        // adScene here is an int sent as given, not one of the AdScene strings used by
        // info_load_ad.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adScene", adScene)
                .append("adId", adId);

        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp", dataMap);
    }

    /**
     * 富媒体详情页-V-[底部adv]-曝光
     *
     * @param context
     * @param pid     pid，渠道、子频道id
     *                示例值: 渠道id，如（138）
     * @param cid     cid，上游下发的文章id
     *                示例值: 如（b85b99c3f5d2099424eea05313420ea7）
     * @param adId    底部广告id
     */
    public static void custom_detail_v_bottom_ad_exposure(
            Context context,
            String pid,
            String cid,
            String adId
    ) {
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);

        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", dataMap);
    }


    /**
     * 富媒体详情页-V-[button]-点击
     *
     * @param context
     * @param pid     pid，渠道、子频道id
     *                示例值: 渠道id，如（138）
     * @param cid     cid，上游下发的文章id
     *                示例值: 如（b85b99c3f5d2099424eea05313420ea7）
     * @param button  button，点击的按钮
     *                示例值：平台id：homepage/账号id：
     */
    public static void custom_detail_v_btn(
            Context context,
            String pid,
            String cid,
            String button
    ) {
        // The button string is sent unchanged; nothing limits it to a set of values.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("button", button);

        StatsAgent.onEvent(context, "info_custom_detail_v_btn", dataMap);
    }

    /**
     * Values for the playScene argument of custom_detail_v_play_start. As with the other
     * SOURCE-retained string types, only lint checks them.
     */
    @StringDef(value = {
            CustomDetailVPlayScene.Default,
            CustomDetailVPlayScene.ListClick,
            CustomDetailVPlayScene.Replay,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        String Default = "default";
        String ListClick = "listClick";
        String Replay = "replay";
        String Next = "next";
    }

    /**
     * 富媒体详情页-V-播放-开始播放
     *
     * @param context
     * @param pid
     * @param cid
     * @param playScene
     */
    public static void custom_detail_v_play_start(
            Context context,
            String pid,
            String cid,
            @CustomDetailVPlayScene String playScene
    ) {
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("playScene", playScene);

        StatsAgent.onEvent(context, "info_custom_detail_v_play_start", dataMap);
    }

    /**
     * 通用信息流-通用item-曝光
     *
     * @param context
     * @param pid
     * @param cid
     * @param cp
     * @param contentType 0其他（无法识别或者错误）
     *                    1图文
     *                    2图集
     *                    3视频
     *                    4长视频
     *                    5小图wemo
     */
    public static void custom_detail_item_exposure(
            Context context,
            String pid,
            String cid,
            int cp,
            int contentType
    ) {
        // cpAppId and bdSubChannelId are read from the CpuManager singleton at the moment of the
        // call. The event carries whatever that manager holds then, not values captured when the
        // item was loaded.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                ;
        StatsAgent.onEvent(context, "info_custom_detail_item_exp", dataMap);
    }

    /**
     * 通用信息流-通用item-点击
     *
     * @param context
     * @param pid
     * @param cid
     * @param cp
     * @param contentType 0其他（无法识别或者错误）
     *                    1图文
     *                    2图集
     *                    3视频
     *                    4长视频
     *                    5小图wemo
     */
    public static void custom_detail_item_click(
            Context context,
            String pid,
            String cid,
            int cp,
            int contentType
    ) {
        // Uses the same fields and sources as custom_detail_item_exposure; only the event name
        // differs, so a change to one payload needs the matching change in the other.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
        ;

        StatsAgent.onEvent(context, "info_custom_detail_item_click", dataMap);
    }

    /**
     * detailPage is the same string in both FavScene and StartFavScene. The event name, not the
     * scene, tells favorite and start_favorite apart.
     */
    @StringDef(value = {
            FavScene.detailPage,
            FavScene.favList
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        String detailPage = "detailPage";
        String favList = "favList";
    }

    @StringDef(value = {
            StartFavScene.homePage,
            StartFavScene.detailPage
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        String homePage = "homePage";
        String detailPage = "detailPage";
    }

    public static void start_favorite(@StartFavScene String scene) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", dataMap);
    }

    /**
     * 进入热榜列表页面
     *
     * @param scene
     */
    public static void start_hot_list(String scene) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", dataMap);
    }


    /**
     * 收藏
     * <p>
     * scene 详情页、收藏列表页
     * status  示例值: 0 取消收藏、1收藏
     *
     * @param bean
     * @param scene
     * @param isFav
     */
    public static void favorite(InfoStreamNewsBean bean, @FavScene String scene, boolean isFav) {
        // bean is dereferenced without a null check, so a null bean throws NullPointerException
        // before anything is sent. favStatus maps true to 1 and false to 0.
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("cpKey", bean.getCpKey())
                .append("favStatus", isFav ? 1 : 0);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", dataMap);
    }


    public static void start_history(String scene) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", dataMap);
    }


    /**
     * feed_ad, banner_ad, interstitial_ad and reward_ad each build the same three fields from
     * their arguments. scene and event are free strings here, with no annotation limiting them.
     */
    public static void feed_ad(String scene, String event, String adId) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", dataMap);
    }


    public static void banner_ad(String scene, String event, String adId) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", dataMap);
    }


    public static void interstitial_ad(String scene, String event, String adId) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", dataMap);
    }


    public static void reward_ad(String scene, String event, String adId) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", dataMap);
    }

    /**
     * Adds adType as a fourth field. event is annotated with AdEvent, so lint expects one of those
     * strings, for example preload.
     */
    public static void preload_ad(String scene, @AdEvent String event, String adId, String adType) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId)
                .append("adType", adType);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", dataMap);
    }


    /**
     * 敏感词统计
     *
     * @param cid
     * @param word
     */
    public static void sensitive_words(String cid, String word) {
        // Sends the cid and word passed in, unchanged, with no CpuManager or network fields.
        DataMap dataMap = DataMap.get()
                .append("cid", cid)
                .append("word", word);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", dataMap);
    }


    /**
     * Content-type codes sent in the contentType field of the deprecated item events and returned
     * by getStatsContentType.
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_CONTENT = 2;

    public static final int TYPE_AD_SDK_VIEW = 3;
    public static final int TYPE_KS_ENTRY = 4;
    public static final int TYPE_TT_ENTRY = 5;
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;


    /**
     * The IntDef lists the outer constants, and the nested interface repeats them with the same
     * numbers, so InfoStreamStatisticsPolicy.TYPE_AD and ContentType.TYPE_AD both resolve to 1. If
     * one set changes, the other must change with it, or lint and the sent values drift apart.
     */
    @IntDef(value = {
            TYPE_AD,
            TYPE_CONTENT,
            TYPE_AD_SDK_VIEW,
            TYPE_KS_ENTRY,
            TYPE_TT_ENTRY,
            TYPE_AD_SDK_NATIVE_AD,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
        int TYPE_AD = 1;
        int TYPE_CONTENT = 2;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
        int TYPE_AD_SDK_NATIVE_AD = 6;
    }


    /**
     * 信息流sdk内item-曝光
     *
     * @param context
     * @param bean
     * @param sv
     * @param pid                       pid，页面id
     * @param cid                       cid，文章id
     * @param cp                        cp 渠道
     * @param cpKey                     cpKey cp
     * @param cpSrc                     cpSrc cp_ch 渠道号来源
     * @param contentType               TYPE_AD：广告
     *                                  TYPE_CONTENT：文章
     * @param ch                        adCh 广告渠道 （bd bd hw）
     * @param viewType                  viewType bdhot：热点榜
     *                                  bdtopic：话题榜
     * @param isVisibleToUserAndVisible 对用户可见的item曝光（getUserVisibleHint，getVisibleHint）
     * @param useScene                  useScene 信息流使用场景
     *                                  示例值: 0 空页面、1有缓存更新过来的、2接口请求过来的
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(final Context context, @Nullable MultiChannel bean, String sv, String pid, String cid,
                                                       final Integer cp, String cpKey, String cpSrc, @ContentType int contentType, String ch,
                                                       final String viewType, final boolean isVisibleToUserAndVisible, int useScene) {
        // location is the bean's city, or null when bean is null. mixedList is mixedChannel only
        // when bean is non-null and isBaiduMixed() is true, so a null bean reports regChannel.
        // isVisibleToUser is sent as 1 or 0, and unlike the click event, no netType is added.
        DataMap dataMap = DataMap.get()
                .append("sv", sv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("adCh", ch)
                .append("viewType", viewType)
                .append("isVisibleToUser", isVisibleToUserAndVisible ? 1 : 0)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", bean != null ? bean.getCity() : null)
                .append("mixedList", bean != null && bean.isBaiduMixed() ? "mixedChannel" : "regChannel");

        StatsAgent.onEvent(context, "smart_info_exposure", dataMap);
    }

    /**
     * 信息流sdk内item-点击，广告渠道为空
     *
     * @param context
     * @param bean
     * @param sv
     * @param pid      pid，页面id
     * @param cid      cid，文章id
     * @param cp       cp，渠道
     * @param cpKey    cpKey cp
     * @param cpSrc    cpSrc cp_ch 渠道号来源
     * @param viewType viewType bdhot：热点榜
     *                 bdtopic：话题榜
     * @param useScene useScene 信息流使用场景
     *                 示例值: 0 空页面、1有缓存更新过来的、2接口请求过来的
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel bean, String sv, final String pid, String cid,
                                                    final Integer cp, String cpKey, String cpSrc, @ContentType int contentType,
                                                    String viewType, int useScene) {

        // Fills adCh with an empty string and delegates, so both overloads send the same
        // smart_info_click payload and the network lookup happens only in the delegate.
        infosCardItemClickStatistics(context, bean, sv, pid, cid, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }


    /**
     * 信息流sdk内item-点击
     *
     * @param context
     * @param bean
     * @param sv
     * @param pid      pid，页面id
     * @param cid      cid，文章id
     * @param cp       cp，渠道
     * @param cpKey    cpKey cp
     * @param cpSrc    cpSrc cp_ch 渠道号来源
     * @param adCh     adCh 广告渠道 (hw bd bd3)
     * @param viewType viewType bdhot：热点榜
     *                 bdtopic：话题榜、subchannel:热门频道、infostream:信息流、cmstopic:话题
     * @param useScene useScene 信息流使用场景
     *                 示例值: 0 空页面、1有缓存更新过来的、2接口请求过来的
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel bean, String sv, final String pid, String cid,
                                                    final Integer cp, String cpKey, String cpSrc, @ContentType int contentType,
                                                    String adCh, String viewType, int useScene) {

        // netType is the narrowed code from networkTypeForStatistic, computed with the same
        // Context that goes to StatsAgent.onEvent. location and mixedList follow the same null
        // rules as the exposure event.
        DataMap dataMap = DataMap.get()
                .append("sv", sv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("netType", networkTypeForStatistic(context))
                .append("adCh", adCh)
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", bean != null ? bean.getCity() : null)
                .append("mixedList", bean != null && bean.isBaiduMixed() ? "mixedChannel" : "regChannel");


        StatsAgent.onEvent(context, "smart_info_click", dataMap);
    }

    @Deprecated
    public static void info_exp(MultiChannel bean, InfoStreamNewsBean newsBean, int contentType, boolean visibleToUser) {
        // Kept only as a forwarder. The payload is built entirely by PrireRaStatsUtils.info_exp.
        PrireRaStatsUtils.info_exp(bean, newsBean, contentType, visibleToUser);
    }

    @Deprecated
    public static void info_click(MultiChannel bean, InfoStreamNewsBean newsBean, int contentType) {
        // Kept only as a forwarder. The payload is built entirely by
        // PrireRaStatsUtils.info_click.
        PrireRaStatsUtils.info_click(bean, newsBean, contentType);
    }

    /**
     * The checks run in this order, so the concrete class wins over isAd(): a NewsCardItemAd
     * returns TYPE_AD_SDK_VIEW (3) even when it is also an ad. An ad with native type 3 returns
     * TYPE_AD_SDK_NATIVE_AD (6), not 3, and any other ad returns TYPE_AD (1). news must be
     * non-null, because a null fails both instanceof checks and then isAd() is called on it.
     * TYPE_KS_ENTRY is never returned here.
     */
    public static int getStatsContentType(IBaseNews news) {
        if (news instanceof NewsCardItemAd) {
            return TYPE_AD_SDK_VIEW;
        } else if (news instanceof NewsEntry) {
            return TYPE_TT_ENTRY;
        } else if (news.isAd()) {
            // 原生广告类型 3 为广告sdk原生广告
            if (news.getNativeAdType() == 3) {
                return TYPE_AD_SDK_NATIVE_AD;

            } else {
                return TYPE_AD;
            }
        } else {
            return TYPE_CONTENT;
        }
    }

    /**
     * 信息流页面滑动统计
     *
     * @param context
     * @param sv
     * @param pid
     * @param cid
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String cid) {
        // Logs the scroll through DebugLogUtil, then sends sv and pid under smart_info_scroll_ver
        // with the caller's Context.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");

        DataMap dataMap = DataMap.get()
                .append("sv", sv)
                .append("pid", pid);

        StatsAgent.onEvent(context, "smart_info_scroll_ver", dataMap);
    }


    /**
     * 信息流配置统计
     *
     * @param context
     * @param sv
     * @param reqStatus 1：请求完成、2：请求失败
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        // The only method here that checks StatsAgent.support() first. When it returns false, no
        // event is sent, though the debug log line above has already run.
        if (StatsAgent.support()) {
            DataMap dataMap = DataMap.get()
                    .append("sv", sv)
                    .append("reqStatus", reqStatus);

            StatsAgent.onEvent(context, "smart_info_config_request", dataMap);
        }
    }

    /**
     * Strings for the viewType field of the deprecated item events. Those parameters are plain
     * String, so other values, such as the ones listed in their docs, pass too.
     */
    @StringDef(value = {
            ViewType.ViewTypeBdHot,
            ViewType.ViewTypeBdTopic,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }

    /**
     * 信息流请求统计，计数类字段以 "a,b" 形式上报
     */
    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus, int retCount, int reqCount,
                                          int insertCount, int imgTxtToVideoCount, int imgTxtCount, int videoTotalCount,
                                          int videoCount) {
        // Counts are sent in pairs joined by a comma. For example, retCount 8, reqCount 10 and
        // insertCount 2 give retCount "8,10" and insertApi "2,10", whose second part is retCount
        // plus insertCount. imgTxtToVideoCount 3, imgTxtCount 4, videoCount 2 and videoTotalCount
        // 5 give mixedImgTxtToVideo "3,5", mixedImgTxt "4,3" and mixedVideo "2,5". bean is read
        // without a null check.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", bean.getPositionId())
                .append("cid", bean.getId())
                .append("cp", bean.getAccessCp())
                .append("cpKey", bean.getCpKey())
                .append("startTime", CommonUtils.format0(startTime, 2))
                .append("reqStatus", reqStatus)
                .append("retCount", retCount + "," + reqCount)
                .append("insertApi", insertCount + "," + (retCount + insertCount))
                .append("mixedImgTxtToVideo", imgTxtToVideoCount + "," + videoTotalCount)
                .append("mixedImgTxt", imgTxtCount + "," + imgTxtToVideoCount)
                .append("mixedVideo", videoCount + "," + videoTotalCount)
                .append("mixedList", bean.getBaiduMixed() ? "mixedChannel" : "regChannel");

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", dataMap);
    }


    /**
     * Codes for the status argument of downloadAppStatistis, which takes a plain int and sends it
     * unchanged.
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;
    public static final int TYPE_APP_OPEN = 4;

    /**
     * 应用下载状态统计
     *
     * @param context
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {

        // Sends the fields exactly as passed, with no network-type or CpuManager lookup, using the
        // caller's Context.
        DataMap dataMap = DataMap.get()
                .append("sv", sv)
                .append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", status)
                .append("pkgName", pkgName);

        StatsAgent.onEvent(context, "smart_info__app_download", dataMap);
    }


}
