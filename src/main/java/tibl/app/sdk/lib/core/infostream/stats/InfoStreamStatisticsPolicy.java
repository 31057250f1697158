/*
 * Builds analytics records for the information feed. Each static method packs its arguments into a
 * DataMap of named keys and passes it, with an event name, to StatsAgent.onEvent. No state is kept
 * between calls, so the methods can be called in any order. Methods without a Context parameter
 * take the application context from PrireRaStream.getAppCtx(); the others use the caller's
 * context. Nested source-retained annotation interfaces list the codes that parameters are meant
 * to carry. getStatsContentType maps a feed item to one of those codes, and
 * networkTypeForStatistic reduces network types before click records are built.
 */
package tibl.app.sdk.lib.core.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.e.e.e.e.infostream.PrireRaStream;
import tibl.e.e.e.e.infostream.baiducpu.CpuManager;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.network.utils.NetWorkUtils;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.IBaseNews;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.news.feed.infostream.entity.NewsEntry;

/**
 * Holds only constants and static methods, so no reporter depends on setup done by an earlier call
 * in this class.
 */
public class InfoStreamStatisticsPolicy {
    /**
     * Codes for how a channel was switched: slide 1, click 2, default entry 3. Only the number is
     * reported, so the order of these fields carries no meaning.
     */
    public static final int SWICTH_CHANNEL_CLICK = 2;
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;
    /**
     * Refresh trigger codes 1 to 7, distinct within this group. Other groups reuse the same
     * numbers: 2 is also TYPE_CONTENT, TYPE_MOBILE_DATA and REQUEST_FAIL. The key a number is sent
     * under decides what it means.
     */
    public static final int VALUE_REFRESH_AUTO = 1;
    public static final int VALUE_REFRESH_CLICK_TOP = 2;
    public static final int VALUE_REFRESH_CLICK_TIP = 3;
    public static final int VALUE_REFRESH_TOP = 4;
    public static final int VALUE_REFRESH_BOTTOM = 5;
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
    public static final int VALUE_REFRESH_CLICK_BACK = 7;
    /**
     * 普通内容
     */
    public static final int TYPE_CONTENT = 2;
    /**
     * 百青藤等各种事件回调广告第三方SDK
     */
    public static final int TYPE_AD = 1;
    /**
     * These top-level TYPE_* values copy the ContentType numbers one for one. getStatsContentType
     * returns the ContentType versions, so if one set is changed without the other, callers
     * comparing against these fields would get mismatched results.
     */
    public static final int TYPE_AD_SDK_VIEW = 3;
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;
    public static final int TYPE_KS_ENTRY = 4;
    public static final int TYPE_TT_ENTRY = 5;
    // 流量
    public static final int TYPE_MOBILE_DATA = 2;
    /**
     * REQUEST_SUCCESS 1 and REQUEST_FAIL 2 are ints. They fit the int reqStatus of
     * infosRequestConfigSstatistics directly, but smart_info_request takes reqStatus as a String.
     */
    public static final int NONE = -1;
    public static final int REQUEST_FAIL = 2;
    public static final int REQUEST_SUCCESS = 1;
    /**
     * App lifecycle codes in order of events: download start 1, download success 2, install
     * success 3, app opened 4. They suit the int status parameter of downloadAppStatistis.
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;

    public static final int TYPE_APP_OPEN = 4;

    /**
     * Tag passed to the DebugLogUtil calls in the scroll and config reporters.
     */
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /**
     * With SOURCE retention these annotations exist only for compile-time lint checks. At runtime
     * any String or int passes through and is reported exactly as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
    public @interface ViewType {
        //bdhot = 百度热点，bdtopic = 百度专题
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ContentType.TYPE_CONTENT, ContentType.TYPE_AD, ContentType.TYPE_AD_SDK_VIEW, ContentType.TYPE_KS_ENTRY, ContentType.TYPE_TT_ENTRY, ContentType.TYPE_AD_SDK_NATIVE_AD})
    public @interface ContentType {
        /**
         * 普通内容
         */
        int TYPE_CONTENT = 2;
        /**
         * 百青藤等各种事件回调广告第三方SDK
         */
        int TYPE_AD = 1;
        int TYPE_AD_SDK_VIEW = 3;
        int TYPE_AD_SDK_NATIVE_AD = 6;
        int TYPE_KS_ENTRY = 4;
        int TYPE_TT_ENTRY = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {AdType.Feed, AdType.Banner})
    public @interface AdType {
        String Feed = "feed";
        String Banner = "banner";
    }

    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {AdEvent.load, AdEvent.loadSuccess, AdEvent.loadFailure, AdEvent.exposure, AdEvent.click, AdEvent.removeByUser})
    public @interface AdEvent {
        String load = "load";
        String loadSuccess = "loadSuccess";
        String loadFailure = "loadFailure";
        String exposure = "exposure";
        String click = "click";
        String removeByUser = "removeByUser";
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String preload = "preload";
    }

    /**
     * Values for the single scene key sent by start_hot_list, start_history and start_favorite.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {StartFavScene.detailPage, StartFavScene.homePage})
    public @interface StartFavScene {
        //开始浏览「历史」快捷入口 scene枚举：detailPage homePage
        String detailPage = "detailPage";
        String homePage = "homePage";
    }

    /**
     * Values for the scene key of favorite(). The text "detailPage" is the same as in
     * StartFavScene, so both interfaces produce identical strings for that case.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {FavScene.detailPage, FavScene.favList})
    public @interface FavScene {
        String detailPage = "detailPage";
        String favList = "favList";
    }

    /**
     * The reported value is the string, not the constant name: BarrageAd is sent as "barrageAd".
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {AdScene.fullscreenCornerAd, AdScene.fullscreenTop, AdScene.fullscreenBottom, AdScene.BarrageAd})
    public @interface AdScene {
        String fullscreenCornerAd = "fullscreenCornerAd";
        String fullscreenTop = "fullscreenTop";
        String fullscreenBottom = "fullscreenBottom";
        String BarrageAd = "barrageAd";
    }


    public static void info_load_ad(String adScene, String adId, @AdType String adType, @AdEvent String adEvent) {
        DataMap dataMap = DataMap.get()
                .append("adScene", adScene)
                .append("adId", adId)
                .append("adType", adType)
                .append("adEvent", adEvent)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", dataMap);
    }

    /**
     * banner广告
     */
    public static void banner_ad(@AdScene String scene, @AdEvent String event, String adId) {
        // Takes its context from PrireRaStream.getAppCtx(), so callers without a Context can
        // report banner ad events.
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", dataMap);
    }

    /**
     * flow广告
     *
     */
    public static void feed_ad(@AdScene String scene, @AdEvent String event, String adId) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("event", event)
                .append("adId", adId);

        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", dataMap);
    }

    /**
     * interstitial_ad广告
     */
    public static void interstitial_ad(@AdScene String scene, @AdEvent String event, String adId) {
        DataMap dataMap = DataMap.get().append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", dataMap);
    }

    /**
     * 预加载广告
     */
    public static void preload_ad(String scene, @AdEvent String event, String adId, String adType) {
        // scene is an unannotated String here. The record goes out under the same event name as
        // interstitial_ad, with adType as an extra fourth key.
        DataMap dataMap = DataMap.get().append("scene", scene)
                .append("event", event)
                .append("adId", adId)
                .append("adType", adType);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", dataMap);
    }

    /**
     * reward_ad激励广告
     */
    public static void reward_ad(@AdScene String scene, @AdEvent String event, String adId) {
        // Same three keys as the other scene/event/adId reporters, sent under info_reward_ad.
        DataMap dataMap = DataMap.get().append("scene", scene)
                .append("event", event)
                .append("adId", adId);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", dataMap);
    }


    /**
     * The three start_* reporters differ only in event name. Each sends one scene key taken from
     * StartFavScene.
     */
    public static void start_hot_list(@StartFavScene String startFavoriteScene) {
        DataMap dataMap = DataMap.get()
                .append("scene", startFavoriteScene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", dataMap);
    }

    public static void start_history(@StartFavScene String startFavoriteScene) {
        DataMap dataMap = DataMap.get()
                .append("scene", startFavoriteScene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", dataMap);
    }

    public static void start_favorite(@StartFavScene String startFavoriteScene) {
        DataMap dataMap = DataMap.get()
                .append("scene", startFavoriteScene);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", dataMap);
    }


    /**
     * bean must be non-null because getCpKey() is called on it. favStatus is sent as 1 when
     * isFavorite is true and 0 otherwise.
     */
    public static void favorite(InfoStreamNewsBean bean, @FavScene String scene, boolean isFavorite) {
        DataMap dataMap = DataMap.get()
                .append("scene", scene)
                .append("cpKey", bean.getCpKey())
                .append("favStatus", isFavorite ? 1 : 0);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", dataMap);
    }

    /**
     * 监测敏感词
     *
     * @param cid        cid
     * @param hitKeyWord 命中的敏感词
     */
    public static void sensitive_words(String cid, String hitKeyWord) {
        // cid and the matched word are sent as given; this method does no filtering of empty
        // values.
        DataMap dataMap = DataMap.get()
                .append("cid", cid)
                .append("word", hitKeyWord);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", dataMap);
    }

    /**
     * 内容流请求统计
     */
    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus
            , int retCount, int retCountNext, int insertCountApi, int imgTxtCount, int imgTxtCountRet, int videoCount, int videoCountRet) {
        // bean must be non-null. Several keys carry two counts joined by a comma. For example,
        // with retCount 8, retCountNext 10 and insertCountApi 2, retCount becomes "8,10" and
        // insertApi becomes "2,10", the second part being retCount plus inserted items.
        // mixedImgTxt pairs imgTxtCountRet with imgTxtCount, and mixedVideo pairs videoCountRet
        // with videoCount.
        DataMap dataMap = DataMap.get()
                .append("sv", "1.34.18")
                .append("pid", bean.getPositionId())//position id
                .append("cid", bean.getId())
                .append("cp", bean.getAccessCp())
                .append("cpKey", bean.getCpKey())
                .append("startTime", CommonUtils.format0(startTime, 2))
                .append("reqStatus", reqStatus)
                .append("retCount", retCount + "," + retCountNext)
                .append("insertApi", insertCountApi + "," + (retCount + insertCountApi))
                .append("mixedImgTxtToVideo", imgTxtCount + "," + videoCount)
                .append("mixedImgTxt", imgTxtCountRet + "," + imgTxtCount)
                .append("mixedVideo", videoCountRet + "," + videoCount)
                .append("mixedList", bean.getBaiduMixed() ? "mixedChannel" : "regChannel");
        // mixedList is "mixedChannel" when bean.getBaiduMixed() is true and "regChannel"
        // otherwise. Unlike most reporters here, the event name has no info_ prefix.
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", dataMap);
    }

    /**
     * 详情页浮层按钮曝光
     *
     * @param pid position id
     * @param cid cid
     */
    public static void detail_full_btn_exp(String pid, String cid) {
        // The exposure and click reporters for the detail floating button send the same pid and
        // cid keys and differ only in event name.
        DataMap dataMap = DataMap.get().append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", dataMap);
    }

    /**
     * 详情页浮层按钮点击
     */
    public static void detail_full_btn_click(String pid, String cid) {
        DataMap dataMap = DataMap.get().append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", dataMap);
    }


    /**
     * 全屏流列表中按钮曝光
     *
     * @param fullStyle 浮层样式
     * @param pid       position id
     * @param cid       cid
     */
    public static void list_full_btn_exp(int fullStyle, String pid, String cid) {
        // fullStyle is appended first as an int, followed by pid and cid; the click variant below
        // builds the identical record.
        DataMap dataMap = DataMap.get().append("fullStyle", fullStyle)
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", dataMap);
    }

    /**
     * 全屏流列表中按钮点击
     *
     * @param fullStyle 浮层样式
     * @param pid       position id
     * @param cid       cid
     */
    public static void list_full_btn_click(int fullStyle, String pid, String cid) {
        DataMap dataMap = DataMap.get().append("fullStyle", fullStyle)
                .append("pid", pid)
                .append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", dataMap);
    }


    /**
     * 全屏流后，第二个resume浮层广告
     *
     * @param pid           position id
     * @param cid           cid
     * @param repeatAdCount 为空时不上报
     */
    public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adId, String adType, @Nullable Integer repeatAdCount) {
        // adPos goes in first. repeatCount is appended only after the base record is built and
        // only when repeatAdCount is non-null, so a count of 0 is still reported while null leaves
        // the key out.
        DataMap dataMap = DataMap.get().append("adPos", adPos).append("pid", pid)
                .append("cid", cid)
                .append("adType", adType).append("adId", adId);
        if (repeatAdCount != null) {
            dataMap.append("repeatCount", repeatAdCount);
        }
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", dataMap);
    }

    /**
     * 全屏流后，第二个resume落地页按钮
     *
     * @param pid position id
     * @param cid cid
     */
    public static void full2_land_click(String pid, String cid) {
        DataMap dataMap = DataMap.get().append("pid", pid).append("cid", cid);
        StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", dataMap);
    }

    /**
     * Constant names are capitalised but their values are lower camel case; for example Top is
     * sent as "top" and VInner as "vInner".
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {Full2AdPos.fullTiny, Full2AdPos.Top, Full2AdPos.Bottom, Full2AdPos.VInner})
    public @interface Full2AdPos {
        String fullTiny = "fullTiny";
        String Top = "top";
        String Bottom = "bottom";
        String VInner = "vInner";
    }

    /**
     * Values for the playScene key of custom_detail_v_play_start.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {CustomDetailVPlayScene.Default, CustomDetailVPlayScene.Next, CustomDetailVPlayScene.Replay, CustomDetailVPlayScene.ListClick})
    public @interface CustomDetailVPlayScene {
        String Default = "default";
        String Next = "next";
        String Replay = "replay";
        String ListClick = "listClick";
    }

    /**
     * 由内容对象推出统计用的内容类型
     */
    @ContentType
    public static int getStatsContentType(IBaseNews news) {
        // The type checks run before isAd(), so NewsCardItemAd maps to 3 and NewsEntry to 5 even
        // if their isAd() would be true. A null news passes both instanceof tests and then fails
        // when isAd() is called on it.
        if (news instanceof NewsCardItemAd) {
            return ContentType.TYPE_AD_SDK_VIEW;
        }
        if (news instanceof NewsEntry) {
            return ContentType.TYPE_TT_ENTRY;
        }
        if (news.isAd()) {
            // Among ad items, only native ad type 3 becomes TYPE_AD_SDK_NATIVE_AD (6). Any other
            // value, for example 1, falls through to TYPE_AD (1).
            if (news.getNativeAdType() == 3) {
                return ContentType.TYPE_AD_SDK_NATIVE_AD;
            }
            return ContentType.TYPE_AD;
        }
        return ContentType.TYPE_CONTENT;
    }

    @Deprecated
    public static void info_click(MultiChannel channel, InfoStreamNewsBean newsBean, int pos) {
        // Kept only as a pass-through to PrireRaStatsUtils so callers of this class keep
        // compiling.
        PrireRaStatsUtils.info_click(channel, newsBean, pos);
    }

    /**
     * Forwards its arguments unchanged to PrireRaStatsUtils.info_exp, like info_click above.
     */
    @Deprecated
    public static void info_exp(MultiChannel channel, InfoStreamNewsBean newsBean, int pos, boolean isFavorite) {
        PrireRaStatsUtils.info_exp(channel, newsBean, pos, isFavorite);
    }

    /**
     * Uses the caller's context and a fixed sv string. cpAppId and bdSubChannelId are read from
     * the CpuManager singleton on every call, so they reflect whatever it holds when the event
     * fires.
     */
    public static void custom_detail_item_exposure(Context context, String pid, String cid, int cp, @ContentType int contentType) {
        // exp
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(context, "info_custom_detail_item_exp", dataMap);
    }

    /**
     * Builds exactly the same keys as custom_detail_item_exposure; only the event name differs.
     */
    public static void custom_detail_item_click(Context context, String pid, String cid, int cp, @ContentType int contentType) {
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("contentType", contentType)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent.onEvent(context, "info_custom_detail_item_click", dataMap);

    }

    /**
     * 自定义内容详情页 右边按钮点击
     *
     * @param button 被点击的按钮
     */
    public static void custom_detail_v_btn(Context context, String pid, String cid, String button) {
        // button is a free-form String; no annotation limits which names callers send.
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("button", button);
        StatsAgent.onEvent(context, "info_custom_detail_v_btn", dataMap);
    }

    /**
     * 自定义内容详情页广告 评论区下面
     */
    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);
        StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", dataMap);
    }

    /**
     * 自定义内容详情页广告，评论区上面
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene) {
        // adScene here is an int, unlike the String AdScene values used by the ad reporters above.
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("adScene", adScene)
                .append("adId", adId);
        StatsAgent.onEvent(context, "info_custom_detail_v_middle_ad_exp", dataMap);
    }

    /**
     * 自定义内容详情页广告，浮动窗口
     */
    public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("adId", adId);
        StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp", dataMap);
    }

    /**
     * 自定义内容详情页视频播放
     */
    public static void custom_detail_v_play_start(Context context, String pid, String cid, @CustomDetailVPlayScene String playScene) {
        DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid)
                .append("cid", cid)
                .append("playScene", playScene);
        StatsAgent.onEvent(context, "info_custom_detail_v_play_start", dataMap);
    }

    /**
     * 应用下载状态统计
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey,
            int status, String pkgName) {
        // sv comes from the caller instead of the fixed string used by the custom_detail
        // reporters. status is expected to be one of the TYPE_APP_* codes 1 to 4.
        DataMap dataMap = DataMap.get().append("sv", sv).append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("status", status)
                .append("pkgName", pkgName);
        StatsAgent.onEvent(context, "smart_info__app_download", dataMap);
    }


    /**
     * 信息流内容 卡片点击case
     *
     * @param context
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, MultiChannel currentChannelBean
            , String sv, String pid, String cid, Integer cp, String cpKey, String cpSrc, int contentType
            , @ViewType String viewType, int useScene) {
        // Passes "" as adCh, so callers of this older overload still produce an adCh key, just an
        // empty one.
        infosCardItemClickStatistics(context, currentChannelBean, sv, pid, cid, cp, cpKey, cpSrc, contentType, "", viewType, useScene);
    }

    /**
     * 信息流内容 卡片点击case
     *
     * @param context
     */
    @Deprecated
    public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel currentChannelBean
            , String sv, String pid, String cid, Integer cp, String cpKey, String cpSrc, @ContentType int contentType, String adCh
            , @ViewType String viewType, int useScene) {
        // The network type is reduced before the record is built. Only click records carry
        // netType; the exposure reporter below does not add it.
        int networkType = networkTypeForStatistic(context);
        DataMap dataMap = DataMap.get().append("sv", sv).append("pid", pid)
                .append("cid", cid)
                .append("cp", cp)
                .append("cpKey", cpKey)
                .append("cpSrc", cpSrc)
                .append("contentType", contentType)
                .append("netType", networkType)
                .append("adCh", adCh)
                .append("viewType", viewType)
                .append("useScene", useScene)
                .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
                .append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId())
                .append("location", currentChannelBean != null ? currentChannelBean.getCity() : null)
                .append("mixedList", currentChannelBean != null
                        && currentChannelBean.isBaiduMixed() ? "mixedChannel" : "regChannel");
        // currentChannelBean may be null. In that case location is appended as null and mixedList
        // falls back to "regChannel", the same result as a channel that is not mixed.
        StatsAgent.onEvent(context, "smart_info_click", dataMap);

    }

    /**
     * 信息流内容 卡片exposure case
     *
     * @param context
     */
    @Deprecated
    public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel currentChannelBean
            , String sv, String pid, String cid, Integer cp, String cpKey, String cpSrc, int contentType, String adCh
            , @ViewType String viewType, boolean isVisibleToUser, int useScene) {
        // Same keys as the click record except netType, plus isVisibleToUser sent as 1 or 0. A
        // null channel is handled the same way as in the click reporter.
        DataMap dataMap = DataMap.get().append("sv", sv).append("pid", pid)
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
                .append("location", currentChannelBean != null ? currentChannelBean.getCity() : null)
                .append("mixedList", currentChannelBean != null
                        && currentChannelBean.isBaiduMixed() ? "mixedChannel" : "regChannel");
        StatsAgent.onEvent(context, "smart_info_exposure", dataMap);
    }

    /**
     * 信息流详情页面滑动操作
     *
     * @param context
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String cid) {
        // Logs first, then sends a record holding only sv and pid.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        DataMap dataMap = DataMap.get().append("sv", sv).append("pid", pid);
        StatsAgent.onEvent(context, "smart_info_scroll_ver", dataMap);
    }

    /**
     * 信息流配置请求状态统计
     *
     * @param context
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        // The debug line is always written, but the record is built and sent only when
        // StatsAgent.support() is true. No other reporter in this class makes that check.
        DebugLogUtil.d(TAG, "信息流信息配置请求统计 " + sv + " " + reqStatus);
        if (StatsAgent.support()) {
            DataMap dataMap = DataMap.get().append("sv", sv).append("reqStatus", reqStatus);
            StatsAgent.onEvent(context, "smart_info_config_request", dataMap);
        }
    }

    // -1、0、1 原样上报，其余网络类型统一记为 2
    private static int networkTypeForStatistic(Context context) {
        // For example, a network type of 3 is reported as 2, while 0 stays 0 and -1 stays -1. The
        // folded value 2 equals TYPE_MOBILE_DATA.
        int networkType = NetWorkUtils.getNetworkType(context);
        return networkType != -1 && networkType != 0 && networkType != 1 ? 2 : networkType;
    }

}
