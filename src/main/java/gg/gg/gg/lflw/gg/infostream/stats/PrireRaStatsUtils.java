/*
 * Builds analytics events for the info stream and sends each one through StatsAgent.onEvent with
 * the app context from PrireRaStream. Each method uses a fixed event id and fills a DataMap
 * through chained append calls. The values come mostly from a MultiChannel or ChannelBean, plus
 * values the caller passes in. Most channel events carry sv, pid, cid and a mixedList tag. Only
 * info_exp and info_click check for null; the other methods dereference their channel or drama
 * argument directly, so callers must pass non-null values.
 */
package gg.gg.gg.lflw.gg.infostream.stats;

import androidx.annotation.Keep;

import com.bytedance.sdk.dp.DPDrama;

import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import com.news.feed.sdk.core.infostream.baiducpu.CpuManager;
import gg.gg.gg.lflw.gg.infostream.common.network.utils.NetWorkUtils;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.ChannelBean;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds no fields and every method is static, so calls share no state and can happen in any order.
 */
public class PrireRaStatsUtils {


  /**
   * Takes cp, cpKey, cpSrc, view type and use scene from the news item and delegates to the full
   * overload. Logs nothing when the channel or news item is null.
   */
  public static void info_exp(MultiChannel channel, InfoStreamNewsBean news, int status, boolean isVisibleToUser) {
    if (channel == null || news == null) {
      return;
    }
    info_exp(channel, news.getAccessCp(), news.getCpKey(), news.getCpSrc(), news.getItemViewType(), news.getUseScene(), status, isVisibleToUser);
  }

  /**
   * Logs smart_info_exposure. Unlike the click event, it also records isVisibleToUser as 1 or 0,
   * so the two payloads differ by that one field. The boxed Integer arguments may be null and are
   * appended as they are.
   */
  public static void info_exp(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int status, boolean isVisibleToUser) {
    if (channel == null) {
      return;
    }
    // mixedList is mixedChannel when channel.isBaiduMixed() is true and regChannel otherwise. The
    // same tag is built this way in every MultiChannel event below.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cName", channel.getName())
            .append("cp", cp)
            .append("cpKey", cpKey)
            .append("cpSrc", cpSrc)
            .append("contentType", status)
            .append("adCh", channel.getListADPlaceId())
            .append("viewType", viewType)
            .append("isVisibleToUser", isVisibleToUser ? 1 : 0)
            .append("useScene", useScene)
            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
            .append("location", channel.getCity())
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * Click counterpart of the news-based info_exp. It extracts the same fields but has no
   * visibility flag.
   */
  public static void info_click(MultiChannel channel, InfoStreamNewsBean news, int status) {
    if (channel == null || news == null) {
      return;
    }
    info_click(channel, news.getAccessCp(), news.getCpKey(), news.getCpSrc(), news.getItemViewType(), news.getUseScene(), status);
  }

  /**
   * Logs smart_info_click with the exposure fields except isVisibleToUser. A null channel is
   * ignored.
   */
  public static void info_click(MultiChannel channel, Integer cp, String cpKey, String cpSrc, Integer viewType, Integer useScene, int status) {
    if (channel == null) {
      return;
    }
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cName", channel.getName())
            .append("cp", cp)
            .append("cpKey", cpKey)
            .append("cpSrc", cpSrc)
            .append("contentType", status)
            .append("adCh", channel.getListADPlaceId())
            .append("viewType", viewType)
            .append("useScene", useScene)
            .append("cpAppId", CpuManager.getInstance().getBdCpuAppSid())
            .append("location", channel.getCity())
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }


  /**
   * Maps a detail page start scene to a SlowBtnScene string: 1 gives listDetailPage, 2 gives
   * favDetailPage and 3 gives hisDetailPage. Any other value, such as 0 or 4, returns null, and
   * fullscreen is never produced here.
   */
  private static String detailPageStartSceneToSlowBtnScene(int detailPageStartScene) {
    switch (detailPageStartScene) {
      case 1:
        return SlowBtnScene.listDetailPage;
      case 2:
        return SlowBtnScene.favDetailPage;
      case 3:
        return SlowBtnScene.hisDetailPage;
    }
    return null;
  }

  /**
   * Source-only annotation that marks String parameters expected to hold one of these scene
   * constants. It is dropped after compilation and checks nothing at run time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface SlowBtnScene {
    String listDetailPage = "listDetailPage";
    String favDetailPage = "favDetailPage";
    String hisDetailPage = "hisDetailPage";
    String fullscreen = "fullscreen";
  }

  /**
   * 慢加载按钮统计
   *
   * @param scene  场景
   * @param type   状态
   * @param chName 频道ID
   */
  public static void slow_btn_click(@SlowBtnScene String scene, int type, String chName) {
    // scene is null when this is reached from the int overload with an unmapped start scene. The
    // cid key receives chName.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_slowbtn_click", DataMap.get()
            .append("scene", scene)
            .append("status", type)
            .append("cid", chName)
    );
  }


  /**
   * 慢加载按钮统计
   */
  @Keep
  public static void slow_btn_click(int detailPageStartScene, int type, String chName) {
    // @Keep stops code shrinking from removing this entry point. The int scene goes through
    // detailPageStartSceneToSlowBtnScene first, so start scene 2 is logged as favDetailPage.
    slow_btn_click(detailPageStartSceneToSlowBtnScene(detailPageStartScene), type, chName);
  }


  /**
   * 数据请求完毕
   *
   * @param channel   频道
   * @param dataCount 数据数量
   * @param reqType   请求状态
   */
  public static void smart_info_request_1(ChannelBean channel, int dataCount, int reTry, String reqType) {
    // Takes a ChannelBean, so the mixed tag comes from getBaiduMixed. reTry is logged as
    // retryCount and reqType as reqStatus. channel must be non-null.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cpChannelId", channel.getSdkChannelId())
            .append("cpKey", channel.getCpKey())
            .append("reqStatus", reqType)
            .append("retCount", dataCount)
            .append("retryCount", reTry)
            .append("mixedList", channel.getBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * 下拉刷新
   */
  public static void smart_info_refresh(MultiChannel channel, int type) {
    // The network type is read once from NetWorkUtils before the map is built, then sent as
    // netType next to the refresh type.
    final int netWorkType = NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_refresh", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("refreshType", type)
            .append("netType", netWorkType)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * Logs a channel switch with the caller's switch type. There is no null check, so channel must
   * be non-null.
   */
  public static void smart_info_switch(MultiChannel channel, int type) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_switch", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("switchType", type)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * 计算播放时长
   *
   * @param channel 频道
   * @param cp      来源
   * @param cpKey   内容ID
   * @param viewer  是否全屏
   * @param dur     播放时长(毫秒)
   * @param scene   内容类型
   */
  public static void smart_info_video_playing(MultiChannel channel, int cp, String cpKey, boolean viewer, long dur, int scene) {
    // full is 2 when viewer is true and 1 otherwise. dur is in milliseconds, and integer division
    // by 1000 drops the remainder before format0, so 2500 ms becomes 2.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_playing", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cp", cp)
            .append("cpKey", cpKey)
            .append("full", viewer ? "2" : "1")
            .append("playDur", CommonUtils.format0(dur / 1000L, 1))
            .append("contentType", scene)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * 视频暂停
   *
   * @param channel 频道
   * @param cpKey   内容ID
   */
  public static void smart_info_video_paused(MultiChannel channel, String cpKey, int scene) {
    // The pause and complete events carry the same fields (pid, cid, cpKey, contentType and the
    // mixed tag) and no duration.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_paused", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cpKey", cpKey)
            .append("contentType", scene)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * 视频播放完成
   *
   * @param channel 频道
   * @param cpKey   内容ID
   */
  public static void smart_info_video_complete(MultiChannel channel, String cpKey, int scene) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_complete", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("cpKey", cpKey)
            .append("contentType", scene)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * 视频直接播放
   *
   * @param channel     频道
   * @param cpChannelId SDK频道ID
   */
  public static void smart_info_video_direct_play(MultiChannel channel, String cpChannelId, int cp) {
    // cpChannelId is reported under the key sdkCid, next to the numeric cp.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_direct_play", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("sdkCid", cpChannelId)
            .append("cp", cp)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * adId is the channel's video bottom ad id, and count is sent as repeatCount.
   */
  public static void smart_info_video_bottom_ad_impression(MultiChannel channel, int count) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_video_bottom_ad_impression", DataMap.get()
            .append("sv", "1.34.18")
            .append("pid", channel.getPositionId())
            .append("cid", channel.getId())
            .append("adId", channel.getVideoBottomAdId())
            .append("repeatCount", count)
            .append("mixedList", channel.isBaiduMixed() ? "mixedChannel" : "regChannel")
    );
  }

  /**
   * Takes no channel object: scene and pid come straight from the caller's strings.
   */
  public static void start_news_activity(String from, String positionId) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_start_activity", DataMap.get()
            .append("scene", from)
            .append("pid", positionId));
  }


  /**
   * 头条新闻视频播放
   *
   * @param channel 频道
   */
  public static void info_tt_news_video_play(ChannelBean channel) {
    // The tt_news events use the keys posId and chName instead of pid and cName, and carry no sv
    // or mixedList field.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", DataMap.get()
            .append("posId", channel.getPositionId())
            .append("cpKey", channel.getCpKey())
            .append("sdkChannel", channel.getSdkChannelId())
            .append("chName", channel.getName()));
  }

  /**
   * 头条新闻请求
   *
   * @param channel 频道
   * @param result  返回结果 0 失败 1 成功
   */
  public static void info_tt_news_req(ChannelBean channel, boolean result, int sucNum) {
    // result true is sent as ret 1 and false as ret 0; sucNum goes out as reqNum.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_req", DataMap.get()
            .append("posId", channel.getPositionId())
            .append("cpKey", channel.getCpKey())
            .append("sdkChannel", channel.getSdkChannelId())
            .append("chName", channel.getName())
            .append("ret", result ? 1 : 0)
            .append("reqNum", sucNum));
  }

  /**
   * 头条新闻广告展示
   *
   * @param channel 频道
   * @param adId    广告ID
   * @param adType  广告类型
   */
  public static void info_tt_news_ad_show(ChannelBean channel, String adId, String adType) {
    // The show and play events send the same six fields, with adType keyed as ttAdType.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_show", DataMap.get()
            .append("posId", channel.getPositionId())
            .append("cpKey", channel.getCpKey())
            .append("sdkChannel", channel.getSdkChannelId())
            .append("chName", channel.getName())
            .append("ttAdType", adType)
            .append("adId", adId));
  }

  /**
   * 头条新闻广告播放
   *
   * @param channel 频道
   * @param adId    广告ID
   * @param adType  广告类型
   */
  public static void info_tt_news_ad_play(ChannelBean channel, String adId, String adType) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_play", DataMap.get()
            .append("posId", channel.getPositionId())
            .append("cpKey", channel.getCpKey())
            .append("sdkChannel", channel.getSdkChannelId())
            .append("chName", channel.getName())
            .append("ttAdType", adType)
            .append("adId", adId));
  }

  /**
   * 头条新闻广告点击
   *
   * @param channel 频道
   * @param adId    广告ID
   * @param adType  广告类型
   */
  public static void info_tt_news_ad_click(ChannelBean channel, String adId, String adType, Integer clickType) {
    // clickType is logged under clickCount and may be null because it is boxed.
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_ad_click", DataMap.get()
            .append("posId", channel.getPositionId())
            .append("cpKey", channel.getCpKey())
            .append("sdkChannel", channel.getSdkChannelId())
            .append("chName", channel.getName())
            .append("ttAdType", adType)
            .append("adId", adId)
            .append("clickCount", clickType));
  }

  ////短剧////

  /**
   * 短剧Tab切换
   *
   * @param channelName 场景
   * @param tabId       短剧Tab ID
   */
  public static void drama_tab_changed(String channelName, int tabId) {
    // tabId is turned into a string before it is appended, so tab 3 is sent as "3".
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_tab_change", DataMap.get()
            .append("scene", channelName)
            .append("tab", String.valueOf(tabId)));
  }

  /**
   * Records only the channel name; channelBean must be non-null.
   */
  public static void drama_enter_history(ChannelBean channelBean) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_enter_history", DataMap.get()
            .append("chName", channelBean.getName()));
  }

  /**
   * Records only the drama's type field; drama must be non-null.
   */
  public static void drama_history_exp(DPDrama drama) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_exp", DataMap.get()
            .append("dramaType", drama.type));
  }

  public static void drama_history_click(DPDrama drama) {
    StatsAgent.onEvent(PrireRaStream.getAppCtx(), "info_drama_history_click", DataMap.get()
            .append("dramaType", drama.type));
  }

  ////短剧////
}
