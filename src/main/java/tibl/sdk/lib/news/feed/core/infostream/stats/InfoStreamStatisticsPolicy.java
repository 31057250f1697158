/*
 * Static helpers that turn feed, ad, channel and page events into named analytics events. Each one
 * builds a DataMap of key/value pairs with chained append calls and passes it, with an event name,
 * to StatsAgent.onEvent. Methods that take a Context send through it, and the rest use the
 * application context from PrireRaStream.getAppCtx(). Shared helpers add to the payloads:
 * networkTypeForStatistic reduces the network state to a small code, getStatsContentType sorts a
 * feed item into the numeric content types, and CpuManager supplies app and sub-channel ids. The
 * class keeps no state, so calls need no order, and the nested annotations only limit, at compile
 * time, which literal values callers pass.
 */
package tibl.sdk.lib.news.feed.core.infostream.stats;

import android.content.Context;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.sdk.smart.news.feed.core.infostream.baiducpu2.CpuManager;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.a.infostream.common.network.utils.NetWorkUtils;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.IBaseNews;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsEntry;

/**
 * Every member is static. The int constants are codes sent as event values, and the same number
 * can mean different things in different groups.
 */
public class InfoStreamStatisticsPolicy {
   public static final String TAG = "InfoStreamStatisticsPolicy";
   /**
    * Has the same value as the -1 that networkTypeForStatistic keeps for an unknown or absent
    * network, so both read as one code.
    */
   public static final int NONE = -1;
   public static final int REQUEST_SUCCESS = 1;
   public static final int REQUEST_FAIL = 2;
   /**
    * Codes 1 and 2 recur in the request, switch, refresh, content and app groups, so a number only
    * has meaning together with the key it is sent under.
    */
   public static final int SWICTH_CHANNEL_SLIDE = 1;
   public static final int SWICTH_CHANNEL_CLICK = 2;
   public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;
   /**
    * Refresh triggers numbered 1 to 7; nothing in these helpers checks that a caller stays inside
    * that range.
    */
   public static final int VALUE_REFRESH_AUTO = 1;
   public static final int VALUE_REFRESH_CLICK_TOP = 2;
   public static final int VALUE_REFRESH_CLICK_TIP = 3;
   public static final int VALUE_REFRESH_TOP = 4;
   public static final int VALUE_REFRESH_BOTTOM = 5;
   public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;
   public static final int VALUE_REFRESH_CLICK_BACK = 7;
   /**
    * Codes returned by getStatsContentType and sent as contentType. Code 4 is declared here, but
    * that method never returns it.
    */
   public static final int TYPE_CONTENT = 2;
   public static final int TYPE_AD = 1;
   public static final int TYPE_AD_SDK_VIEW = 3;
   public static final int TYPE_KS_ENTRY = 4;
   public static final int TYPE_TT_ENTRY = 5;
   public static final int TYPE_AD_SDK_NATIVE_AD = 6;
   /**
    * App lifecycle steps numbered 1 to 4, from download start to open.
    */
   public static final int TYPE_APP_DOWNLOAD_START = 1;
   public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;
   public static final int TYPE_APP_INSTALL_SUCCESS = 3;
   public static final int TYPE_APP_OPEN = 4;
   /**
    * Equals the code networkTypeForStatistic gives every network type other than -1, 0 and 1.
    */
   public static final int TYPE_MOBILE_DATA = 2;

   /**
    * Forwards the arguments unchanged to PrireRaStatsUtils, which builds and sends the click event
    * itself.
    */
   @Deprecated
   public static void info_click(MultiChannel channel, InfoStreamNewsBean news, int useScene) {
      PrireRaStatsUtils.info_click(channel, news, useScene);
   }

   /**
    * Forwards the arguments unchanged to PrireRaStatsUtils, which builds and sends the exposure
    * event.
    */
   @Deprecated
   public static void info_exp(MultiChannel channel, InfoStreamNewsBean news, int useScene, boolean setFromUserVisibleHint) {
      PrireRaStatsUtils.info_exp(channel, news, useScene, setFromUserVisibleHint);
   }

   /**
    * A null channel is allowed: location is then sent as null and mixedList falls back to
    * "regChannel". viewVisible becomes isVisibleToUser 1 or 0. Unlike the click variant, this
    * event carries no netType.
    */
   @Deprecated
   public static void infosCardItemExposureStatistics(Context context, @Nullable MultiChannel currentChannel, String sv, String pid, String cid, Integer cp, String cpKey, String resource, int newsType, String adCh, String viewType, boolean viewVisible, int isListPage) {
      StatsAgent.onEvent(context, "smart_info_exposure", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp).append("cpKey", cpKey).append("cpSrc", resource).append("contentType", newsType).append("adCh", adCh).append("viewType", viewType).append("isVisibleToUser", viewVisible ? 1 : 0).append("useScene", isListPage).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()).append("location", currentChannel != null ? currentChannel.getCity() : null).append("mixedList", currentChannel != null && currentChannel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
   }

   /**
    * Maps the raw value from NetWorkUtils.getNetworkType to a statistics code. -1, 0 and 1 pass
    * through and anything else becomes 2. For example, a raw 4 is sent as 2 and a raw 0 stays 0.
    */
   private static int networkTypeForStatistic(Context context) {
      int state = NetWorkUtils.getNetworkType(context);
      // NONE is also -1, so this branch leaves the value as it is and only keeps it out of the
      // collapse below.
      if (state == -1) {
         state = NONE;
      } else if (state != 0 && state != 1) {
         state = 2;
      }

      return state;
   }

   /**
    * The network code is worked out before the payload is built so that netType is added to the
    * click event. Channel handling matches the exposure method: a null channel gives a null
    * location and "regChannel".
    */
   @Deprecated
   public static void infosCardItemClickStatistics(Context context, @Nullable MultiChannel currentChannel, String sv, String pid, String cid, Integer cp, String cpKey, String resource, int newsType, String adCh, String viewType, int isListPage) {
      int networkState = networkTypeForStatistic(context);
      StatsAgent.onEvent(context, "smart_info_click", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp).append("cpKey", cpKey).append("cpSrc", resource).append("contentType", newsType).append("netType", networkState).append("adCh", adCh).append("viewType", viewType).append("useScene", isListPage).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId()).append("location", currentChannel != null ? currentChannel.getCity() : null).append("mixedList", currentChannel != null && currentChannel.isBaiduMixed() ? "mixedChannel" : "regChannel"));
   }

   /**
    * Overload for callers without an ad channel. It passes an empty string as adCh, so the key is
    * still sent, with an empty value.
    */
   @Deprecated
   public static void infosCardItemClickStatistics(Context context, MultiChannel currentChannel, String sv, String pid, String cid, Integer cp, String cpKey, String resource, int newsType, String viewType, int isListPage) {
      infosCardItemClickStatistics(context, currentChannel, sv, pid, cid, cp, cpKey, resource, newsType, "", viewType, isListPage);
   }

   /**
    * Only sv and pid reach the payload. cp is accepted but is not appended.
    */
   public static void infosPageScrollStatistics(Context context, String sv, String pid, String cp) {
      DebugLogUtil.d("InfoStreamStatisticsPolicy", "信息流页面滑动统计");
      StatsAgent.onEvent(context, "smart_info_scroll_ver", DataMap.get().append("sv", sv).append("pid", pid));
   }

   public static void infosRequestConfigSstatistics(Context context, String sv, int status) {
      DebugLogUtil.d("InfoStreamStatisticsPolicy", "信息流信息配置请求统计 " + sv + " " + status);
      // Alone among these helpers, this one is gated on StatsAgent.support(). When that returns
      // false, the call only writes the debug log.
      if (StatsAgent.support()) {
         StatsAgent.onEvent(context, "smart_info_config_request", DataMap.get().append("sv", sv).append("reqStatus", status));
      }

   }

   /**
    * status is meant to carry one of the TYPE_APP_* codes, and pkgName identifies the app being
    * downloaded or opened.
    */
   public static void downloadAppStatistis(Context context, String sv, String pid, String cid, int cp, String cpKey, int status, String pkgName) {
      StatsAgent.onEvent(context, "smart_info__app_download", DataMap.get().append("sv", sv).append("pid", pid).append("cid", cid).append("cp", cp).append("cpKey", cpKey).append("status", status).append("pkgName", pkgName));
   }

   /**
    * Sends its values under the keys adScene, adType and adEvent, while the interstitial, banner,
    * feed and reward helpers below use scene and event. Consumers must match the key set to the
    * event name.
    */
   public static void info_load_ad(@AdScene String adScene, String adID, @AdType String adType, @AdEvent String adEvent) {
      DataMap dataMap = DataMap.get().append("adScene", adScene).append("adId", adID).append("adType", adType).append("adEvent", adEvent).append("adId", adID);
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_load_ad", dataMap);
   }

   /**
    * An interstitial ad event keyed by scene, event and adId, sent through the application
    * context.
    */
   public static void interstitial_ad(@AdScene String adScene, @AdEvent String adEvent, String adID) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get().append("scene", adScene).append("event", adEvent).append("adId", adID));
   }

   /**
    * Sends under the same info_interstitial_ad event name as interstitial_ad. The only difference
    * is the added adType key.
    */
   public static void preload_ad(@AdScene String adScene, @AdEvent String adEvent, String adID, String adType) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_interstitial_ad", DataMap.get().append("scene", adScene).append("event", adEvent).append("adId", adID).append("adType", adType));
   }

   /**
    * Builds exactly the same event name and payload as feed_ad.
    */
   public static void banner_ad(@AdScene String adScene, @AdEvent String adEvent, String adID) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get().append("scene", adScene).append("event", adEvent).append("adId", adID));
   }

   public static void feed_ad(@AdScene String adScene, @AdEvent String adEvent, String adID) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_feed_ad", DataMap.get().append("scene", adScene).append("event", adEvent).append("adId", adID));
   }

   /**
    * The reward-ad event uses the same three keys as the interstitial and feed helpers.
    */
   public static void reward_ad(@AdScene String adScene, @AdEvent String adEvent, String adID) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_reward_ad", DataMap.get().append("scene", adScene).append("event", adEvent).append("adId", adID));
   }

   /**
    * Records a click on the full2 landing page, identified by pid and cid.
    */
   public static void full2_land_click(String pid, String cid) {
      DataMap dataMap = DataMap.get().append("pid", pid).append("cid", cid);
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", dataMap);
   }

   /**
    * Appends the keys one call at a time rather than chaining, which gives the same payload.
    */
   public static void sensitive_words(String cid, String word) {
      DataMap dataMap = DataMap.get();
      dataMap.append("cid", cid);
      dataMap.append("word", word);
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_sensitive_words", dataMap);
   }

   /**
    * repeatCount is optional. When it is null, the key is left out entirely rather than being sent
    * with a null value.
    */
   public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adID, String adType, @Nullable Integer repeatCount) {
      DataMap list = DataMap.get().append("adPos", adPos).append("pid", pid).append("cid", cid).append("adType", adType).append("adId", adID);
      if (repeatCount != null) {
         list.append("repeatCount", repeatCount);
      }

      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", list);
   }

   /**
    * The custom-detail helpers send a fixed sv string literal instead of a caller-supplied one.
    * This one also attaches the CpuManager app id and sub-channel id, like the card events.
    */
   public static void custom_detail_item_exposure(Context context, String pid, String cid, int cp, int feedType) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("cp", cp).append("contentType", feedType).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
      StatsAgent.onEvent(context, "info_custom_detail_item_exp", dataMap);
   }

   /**
    * Same payload as the exposure helper above; only the event name differs.
    */
   public static void custom_detail_item_click(Context context, String pid, String cid, int cp, int feedType) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("cp", cp).append("contentType", feedType).append("cpAppId", CpuManager.getInstance().getBdCpuAppSid()).append("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
      StatsAgent.onEvent(context, "info_custom_detail_item_click", dataMap);
   }

   /**
    * playScene is expected to be one of the CustomDetailVPlayScene values: default, list click,
    * replay or next.
    */
   public static void custom_detail_v_play_start(Context context, String pid, String cid, @CustomDetailVPlayScene String playScene) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("playScene", playScene);
      StatsAgent.onEvent(context, "info_custom_detail_v_play_start", dataMap);
   }

   /**
    * The float-ad and bottom-ad exposures carry only the fixed sv, pid, cid and adId.
    */
   public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("adId", adId);
      StatsAgent.onEvent(context, "info_custom_detail_float_ad_exp", dataMap);
   }

   public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("adId", adId);
      StatsAgent.onEvent(context, "info_custom_detail_v_bottom_ad_exp", dataMap);
   }

   /**
    * The int argument is sent under the key adScene, while the ad id goes under adId.
    */
   public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId,int event){
      DataMap dataMap=DataMap.get().append("sv","1.34.18").append("pid",pid).append("cid",cid).append("adScene",event).append("adId",adId);
      StatsAgent.onEvent(context,"info_custom_detail_v_middle_ad_exp",dataMap);
   }

   /**
    * position is sent under the key button.
    */
   public static void custom_detail_v_btn(Context context, String pid, String cid, String position) {
      DataMap dataMap = DataMap.get().append("sv", "1.34.18").append("pid", pid).append("cid", cid).append("button", position);
      StatsAgent.onEvent(context, "info_custom_detail_v_btn", dataMap);
   }

   /**
    * stype is sent as fullStyle. The exposure twin below uses the same keys.
    */
   public static void list_full_btn_click(int stype, String pid, String cid) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_click", DataMap.get().append("fullStyle", stype).append("pid", pid).append("cid", cid));
   }

   public static void list_full_btn_exp(int stype, String pid, String cid) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_list_fullbtn_exp", DataMap.get().append("fullStyle", stype).append("pid", pid).append("cid", cid));
   }

   public static void detail_full_btn_exp(String pid, String cid) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", DataMap.get().append("pid", pid).append("cid", cid));
   }

   public static void detail_full_btn_click(String pid, String cid) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", DataMap.get().append("pid", pid).append("cid", cid));
   }

   public static void start_history(@StartFavScene String scene) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_history", DataMap.get().append("scene", scene));
   }

   /**
    * bean must not be null, because its cpKey is read directly. The boolean status is sent as
    * favStatus 1 or 0.
    */
   public static void favorite(InfoStreamNewsBean bean, @FavScene String scene, boolean status) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_favorite", DataMap.get().append("scene", scene).append("cpKey", bean.getCpKey()).append("favStatus", status ? 1 : 0));
   }

   public static void start_favorite(@StartFavScene String scene) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_favorite", DataMap.get().append("scene", scene));
   }

   /**
    * Classifies a feed item into the content-type codes. Card ads give 3, entries give 5, other
    * ads give 6 when their native ad type is 3 and 1 otherwise, and anything else gives 2.
    * feedItem must not be null, because a null fails both instanceof tests and then reaches
    * isAd().
    */
   public static int getStatsContentType(IBaseNews feedItem) {
      if (feedItem instanceof NewsCardItemAd) {
         return 3;
      } else if (feedItem instanceof NewsEntry) {
         return 5;
      } else if (feedItem.isAd()) {
         int nativeAdType = feedItem.getNativeAdType();
         return nativeAdType == 3 ? 6 : 1;
      } else {
         return 2;
      }
   }

   public static void start_hot_list(String scene) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_start_hot_list", DataMap.get().append("scene", scene));
   }

   /**
    * bean must not be null. Count pairs are joined as "a,b" strings. With newsRetCount 10,
    * putCount 8 and apiNewCount 3, retCount is "10,8" and insertApi is "3,13". The parentheses
    * make the insertApi sum arithmetic; without them, the digits would be concatenated.
    */
   public static void smart_info_request(ChannelBean bean, long costTime, String reqStatus, int newsRetCount, int putCount, int apiNewCount, int apiOldCount, int mixedImgTxtNewCount, int mixedVideoNewCount, int mixedVideoOldCount) {
      StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request", DataMap.get().append("sv", "1.34.18").append("pid", bean.getPositionId()).append("cid", bean.getId()).append("cp", bean.getAccessCp()).append("cpKey", bean.getCpKey()).append("startTime", CommonUtils.format0(costTime, 2)).append("reqStatus", reqStatus).append("retCount", newsRetCount + "," + putCount).append("insertApi", apiNewCount + "," + (newsRetCount + apiNewCount)).append("mixedImgTxtToVideo", apiOldCount + "," + mixedVideoNewCount).append("mixedImgTxt", mixedImgTxtNewCount + "," + apiOldCount).append("mixedVideo", mixedVideoOldCount + "," + mixedVideoNewCount).append("mixedList", bean.getBaiduMixed() ? "mixedChannel" : "regChannel"));
   }

   /**
    * Source retention means these annotations exist only for lint checks at compile time. The
    * String constants inside stay usable at runtime as plain constants.
    */
   @Retention(RetentionPolicy.SOURCE)
   @StringDef({AdScene.fullscreenTop, AdScene.fullscreenBottom, AdScene.FullscreenCornerAd, AdScene.BarrageAd})
   public @interface AdScene {
      String fullscreenTop = "fullscreenTop";
      String fullscreenBottom = "fullscreenBottom";
      String BarrageAd = "barrageAd";
      String FullscreenCornerAd = "fullscreenCornerAd";
   }

   /**
    * Limits adType arguments annotated with it to the values banner and feed.
    */
   @Retention(RetentionPolicy.SOURCE)
   @StringDef({AdType.Banner, AdType.Feed})
   public @interface AdType {
      String Banner = "banner";
      String Feed = "feed";
   }

   @Retention(RetentionPolicy.SOURCE)
   @StringDef({AdEvent.load, AdEvent.loadSuccess, AdEvent.loadFailure, AdEvent.click, AdEvent.exposure, AdEvent.preload, AdEvent.removeByUser, AdEvent.loadSuccessExp})
   public @interface AdEvent {
      String load = "load";
      String loadSuccess = "loadSuccess";
      String loadFailure = "loadFailure";
      @Deprecated
      String loadSuccessExp = "loadSuccessExp";
      String click = "click";
      String exposure = "exposure";
      String preload = "preload";
      String removeByUser = "removeByUser";
   }

   @Retention(RetentionPolicy.SOURCE)
   @StringDef({Full2AdPos.Top, Full2AdPos.Bottom, Full2AdPos.VInner})
   public @interface Full2AdPos {
      String Top = "top";
      String Bottom = "bottom";
      String VInner = "vInner";
      String fullTiny = "fullTiny";
   }

   /**
    * Play-start scenes for the custom detail video event.
    */
   @Retention(RetentionPolicy.SOURCE)
   @StringDef({CustomDetailVPlayScene.Default, CustomDetailVPlayScene.ListClick, CustomDetailVPlayScene.Replay, CustomDetailVPlayScene.Next})
   public @interface CustomDetailVPlayScene {
      String Default = "default";
      String ListClick = "listClick";
      String Replay = "replay";
      String Next = "next";
   }

   /**
    * Entry points sent as scene when the history or favorites list is opened.
    */
   @Retention(RetentionPolicy.SOURCE)
   @StringDef({StartFavScene.detailPage, StartFavScene.homePage})
   public @interface StartFavScene {
      String detailPage = "detailPage";
      String homePage = "homePage";
   }

   /**
    * Places where a favorite can be toggled, sent as scene by favorite().
    */
   @Retention(RetentionPolicy.SOURCE)
   @StringDef({FavScene.detailPage, FavScene.favList})
   public @interface FavScene {
      String detailPage = "detailPage";
      String favList = "favList";
   }

   @Retention(RetentionPolicy.SOURCE)
   @StringDef({ViewType.ViewTypeBdTopic, ViewType.ViewTypeBdHot})
   public @interface ViewType {
      String ViewTypeBdTopic = "bdtopic";  //百度热词
      String ViewTypeBdHot = "bdhot";   //百度热搜
   }

   @Retention(RetentionPolicy.SOURCE)
   @IntDef({TYPE_CONTENT, TYPE_AD, TYPE_AD_SDK_VIEW, TYPE_KS_ENTRY, TYPE_TT_ENTRY, TYPE_AD_SDK_NATIVE_AD})
   public @interface ContentType {
      int TYPE_CONTENT = 2;
      int TYPE_AD = 1;
      int TYPE_AD_SDK_VIEW = 3;
      int TYPE_KS_ENTRY = 4;
      int TYPE_TT_ENTRY = 5;
      int TYPE_AD_SDK_NATIVE_AD = 6;
   }
}
