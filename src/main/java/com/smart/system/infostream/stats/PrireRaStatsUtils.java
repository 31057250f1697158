/*
 * Turns info-stream activity (feed refreshes, exposures, clicks, video playback, search, detail
 * pages, ads, SDK errors) into analytics events. Most methods read fields from a MultiChannel,
 * ChannelBean, news item or plain arguments, put them into a fresh DataMap under fixed keys, and
 * pass it to the imported StatsAgent2.onEvent under a fixed event name. Several events are also
 * sent to com.smart.system.analysis.StatsAgent2 as a DataMap.copyOf copy with item ids added.
 * Shared builders assemble the exposure, click and detail-item maps, and small converters turn
 * content types, view types and orientations into strings. Counts are bucketed and URLs are
 * reduced to a limited character set before sending. reportVideoPlayerError instead sends a signed
 * request through ApiUtils, and nothing holds state between calls.
 */
package com.smart.system.infostream.stats;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.analysis.ErrorInfo;
import com.smart.system.commonlib.analysis.StatsAgent2;
import com.smart.system.commonlib.analysis.StatsUtils2;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.ApiUtils;
import com.smart.system.commonlib.network.bean.EventPayload;
import com.smart.system.commonlib.util.NetWorkUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.constants.VideoOrientation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All members are static and the class keeps no fields beyond constants, so calls can happen in
 * any order. The Context comes from PrireRaStream.getAppCtx(), CommonLibManager.getContext() or
 * the caller, depending on the method.
 */
public class PrireRaStatsUtils {
    /**
     * Allowed values for the adPos argument of full2_ad_exp. SOURCE retention means only lint
     * checks them; at runtime they are plain Strings and any text can be passed.
     */
    @StringDef ({Full2AdPos.Top, Full2AdPos.Bottom, Full2AdPos.VInner, Full2AdPos.fullTiny})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        // Interface fields are implicitly static and final, so these strings are compile-time
        // constants and are written into events exactly as shown.
        public String Top = "top";
        public String Bottom = "bottom";
        public String VInner = "vInner";
        public String fullTiny = "fullTiny";
    }

    @StringDef ({ViewType.ViewTypeBdHot, ViewType.ViewTypeBdTopic})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        public String ViewTypeBdHot = "bdhot";
        public String ViewTypeBdTopic = "bdtopic";
    }

    /**
     * Allowed values for the action argument of slow_btn_click. The chosen value is sent under the
     * "scene" key.
     */
    @StringDef ({SlowBtnScene.hisDetailPage, SlowBtnScene.favDetailPage, SlowBtnScene.fullscreen, SlowBtnScene.listDetailPage})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SlowBtnScene {
        public String hisDetailPage = "hisDetailPage";
        public String favDetailPage = "favDetailPage";
        public String fullscreen = "fullscreen";
        public String listDetailPage = "listDetailPage";
    }

    /**
     * Values for the "contentRepeatedResult" key that build_info_exp writes. They are normally
     * read from InfoStreamNewsBean.getRepeatedExpUnReplaceReason() in the exposure overloads.
     */
    @StringDef(value = {
            RepeatedExpUnReplaceReason.NoApiChannel,
            RepeatedExpUnReplaceReason.NoAvailableData,
            RepeatedExpUnReplaceReason.SwitchTurnedOff,
            RepeatedExpUnReplaceReason.Other
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RepeatedExpUnReplaceReason {
        public String NoApiChannel = "no_api_channel";
        public String NoAvailableData = "no_available_data";
        public String SwitchTurnedOff = "switch_turned_off";
        // build_info_exp falls back to this value when a repeated exposure has no recorded reason.
        public String Other = "other";
    }

    public static final String SCENE_INPUT_WORD = "input_word";
    public static final String SCENE_HISTORY_WORD = "history_word";
    public static final String SCENE_RELATED_WORD = "related_word";
    public static final String SCENE_HOT_LIST = "hot_list";
    public static final String SCENE_HOME_SEARCH_BOX = "home_search_box";
    public static final String SCENE_SUG_WORD = "sug_word";
    public static final String SCENE_INPUT_WORD_HOT = "input_word_hot";

    /**
     * Allowed values for the adType argument of full2_ad_exp. The value is sent unchanged under
     * "adType".
     */
    @StringDef ({
            AdType.Banner,
            AdType.Feed
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        public String Banner = "banner";
        public String Feed = "feed";

    }

    /**
     * multiChannel is dereferenced at once, so it must not be null. refreshType is passed through
     * as an int without interpretation.
     */
    public static void smart_info_refresh(MultiChannel multiChannel, int type) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        // Uses the infostream package's own NetWorkUtils, named in full because the commonlib
        // NetWorkUtils imported above has the same simple name. The result is sent as an int under
        // "netType".
        int netType = com.smart.system.infostream.common.network.utils.NetWorkUtils.getNetworkType(PrireRaStream.getAppCtx());

        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        // Every method that puts "sv" repeats this same literal on its own line. Changing the
        // value means editing each of those lines.
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putInt("refreshType", type);
        dataMap.putInt("netType", netType);
        StatsAgent2.onEvent(context, "smart_info_refresh", dataMap);
    }

    /**
     * Same pid and cid fields as smart_info_refresh, with the caller's switchType added and no
     * network type.
     */
    public static void smart_info_switch(MultiChannel multiChannel, int type) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();

        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putInt("switchType", type);
        StatsAgent2.onEvent(context, "smart_info_switch", dataMap);
    }

    /**
     * entryId is sent as "sdkCid" and cp as "cp". multiChannel must be non-null.
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String entryId, int cp) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putString("sdkCid", entryId);
        dataMap.putInt("cp", cp);
        StatsAgent2.onEvent(context, "smart_info_video_direct_play", dataMap);
    }

    /**
     * The sdk argument goes to "cp" and entryId goes to "cpKey". The names differ from the keys,
     * so a caller must match arguments by position.
     */
    public static void smart_info_video_playing(MultiChannel multiChannel, int sdk, String entryId, boolean isFull, long playTimeMs, String contentType) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putInt("cp", sdk);
        dataMap.putString("cpKey", entryId);
        // Fullscreen is encoded as the string "2" and non-fullscreen as "1", not as a boolean.
        dataMap.putString("full", isFull ? "2" : "1");
        // playTimeMs / 1000 is long integer division that runs before format0. For example, 2500
        // ms becomes 2 and 999 ms becomes 0, so the fraction of a second is dropped.
        dataMap.putLong("playDur", CommonUtils.format0(playTimeMs / 1000, 1));
        dataMap.putString("contentType", contentType);
        StatsAgent2.onEvent(context, "smart_info_video_playing", dataMap);
    }

    /**
     * Pause event with the same shape as smart_info_video_complete below. It has no cp or
     * duration, only channel ids, cpKey and contentType.
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String entryId, String contentType) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putString("cpKey", entryId);
        dataMap.putString("contentType", contentType);
        StatsAgent2.onEvent(context, "smart_info_video_paused", dataMap);
    }

    /**
     * Completion event. Its keys are identical to the pause event, so the two differ only by event
     * name.
     */
    public static void smart_info_video_complete(MultiChannel multiChannel, String entryId, String contentType) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putString("cpKey", entryId);
        dataMap.putString("contentType", contentType);
        StatsAgent2.onEvent(context, "smart_info_video_complete", dataMap);
    }

    /**
     * The ad id is read from the channel's getVideoBottomAdId() rather than from an argument.
     * repeatCount is sent as an int.
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int repeatCount) {
        String channelId = multiChannel.getId();
        String positionId = multiChannel.getPositionId();
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", positionId);
        dataMap.putString("cid", channelId);
        dataMap.putString("adId", multiChannel.getVideoBottomAdId());
        dataMap.putInt("repeatCount", repeatCount);
        StatsAgent2.onEvent(context, "smart_info_video_bottom_ad_impression", dataMap);
    }

    /**
     * Request-result event for one channel. channel must be non-null. The int counters are passed
     * through unchanged under their keys, for example ret under "retCount" and sensitiveCount
     * under "filterSensWords".
     */
    public static void smart_info_request_1(ChannelBean channel, int ret, int retryCount, boolean isNoContentRet, int expCount, int sensitiveCount, int sensitiveAdCount, int filterClickUrl, @Nullable ErrorInfo errorInfo) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", channel.getPositionId());
        dataMap.putString("cid", channel.getId());
        dataMap.putString("cpChannelId", channel.getSdkChannelId());
        dataMap.putString("cpKey", channel.getCpKey());
        // reqStatus is "success" exactly when isNoContentRet is true, and "failure" otherwise.
        dataMap.putString("reqStatus", isNoContentRet ? "success" : "failure");
        dataMap.putInt("retCount", ret);
        dataMap.putInt("retryCount", retryCount);
        dataMap.putInt("expNewsCount", expCount);
        dataMap.putInt("filterSensWords", sensitiveCount);
        dataMap.putInt("filterSensWordsAd", sensitiveAdCount);
        dataMap.putInt("filterClickUrl", filterClickUrl);
        // The error code and message are added only when errorInfo is given. Successful requests
        // carry neither key.
        if (errorInfo != null) {
            dataMap.putString("errorCode", errorInfo.code);
            dataMap.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_request_1", dataMap);
    }

    /**
     * The long cid is sent as a decimal string under "ksContentPosId", and sdkSceneId as a string
     * under "materialType". The same layout is used by info_ks_video_completed.
     */
    public static void info_ks_video_play(String channelPid, long cid, String cpKey, int sdkSceneId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channelPid);
        dataMap.putString("ksContentPosId", String.valueOf(cid));
        dataMap.putString("materialType", String.valueOf(sdkSceneId));
        dataMap.putString("chName", cpKey);
        StatsAgent2.onEvent(context, "info_ks_video_play", dataMap);
    }

    /**
     * Same fields as info_ks_video_play, sent under the completion event name.
     */
    public static void info_ks_video_completed(String channelPid, long cid, String cpKey, int sdkSceneId) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channelPid);
        dataMap.putString("ksContentPosId", String.valueOf(cid));
        dataMap.putString("materialType", String.valueOf(sdkSceneId));
        dataMap.putString("chName", cpKey);
        StatsAgent2.onEvent(context, "info_ks_video_completed", dataMap);
    }

    /**
     * Like the two methods above but without materialType. The event name sent is
     * "info_exit_ks_activity", not the method name.
     */
    public static void exit_ks_activity(String pid, long cid, String cName) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", pid);
        dataMap.putString("ksContentPosId", String.valueOf(cid));
        dataMap.putString("chName", cName);
        StatsAgent2.onEvent(context, "info_exit_ks_activity", dataMap);
    }

    /**
     * The boolean result is sent as the int 1 or 0 under "ret", and count is sent as "reqNum".
     */
    public static void info_tt_news_req(ChannelBean channel, boolean result, int count) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channel.getPositionId());
        dataMap.putString("cpKey", channel.getCpKey());
        dataMap.putString("sdkChannel", channel.getSdkChannelId());
        dataMap.putString("chName", channel.getName());
        dataMap.putInt("ret", result ? 1 : 0);
        dataMap.putInt("reqNum", count);
        StatsAgent2.onEvent(context, "smart_info_tt_news_req", dataMap);
    }

    /**
     * clickCount is a boxed Integer and is passed to putIntegerObject, so the caller may supply a
     * nullable value. The other fields repeat the channel layout of info_tt_news_ad_show.
     */
    public static void info_tt_news_ad_click(ChannelBean channel, String id, String adType, Integer clickCount) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channel.getPositionId());
        dataMap.putString("cpKey", channel.getCpKey());
        dataMap.putString("sdkChannel", channel.getSdkChannelId());
        dataMap.putString("chName", channel.getName());
        dataMap.putString("ttAdType", adType);
        dataMap.putString("adId", id);
        dataMap.putIntegerObject("clickCount", clickCount);
        StatsAgent2.onEvent(context, "smart_info_tt_news_ad_click", dataMap);
    }

    /**
     * Channel fields, the ad type under "ttAdType" and the ad id. channel must be non-null.
     */
    public static void info_tt_news_ad_show(ChannelBean channel, String id, String adType) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channel.getPositionId());
        dataMap.putString("cpKey", channel.getCpKey());
        dataMap.putString("sdkChannel", channel.getSdkChannelId());
        dataMap.putString("chName", channel.getName());
        dataMap.putString("ttAdType", adType);
        dataMap.putString("adId", id);
        StatsAgent2.onEvent(context, "smart_info_tt_news_ad_show", dataMap);
    }

    /**
     * Same fields as info_tt_news_ad_show under the play event name.
     */
    public static void info_tt_news_ad_play(ChannelBean channel, String id, String adType) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("posId", channel.getPositionId());
        dataMap.putString("cpKey", channel.getCpKey());
        dataMap.putString("sdkChannel", channel.getSdkChannelId());
        dataMap.putString("chName", channel.getName());
        dataMap.putString("ttAdType", adType);
        dataMap.putString("adId", id);
        StatsAgent2.onEvent(context, "smart_info_tt_news_ad_play", dataMap);
    }

    /**
     * Unlike the other tt methods, channel may be null. In that case only "page" and "cpKey" are
     * set and the channel keys are skipped.
     */
    public static void info_tt_news_video_play(String channelPosId, @Nullable String cpInfo, @Nullable ChannelBean channel) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("page", channelPosId);
        dataMap.putString("cpKey", cpInfo);
        if (channel != null) {
            dataMap.putString("posId", channel.getPositionId());
            dataMap.putString("sdkChannel", channel.getSdkChannelId());
            dataMap.putString("chName", channel.getName());
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_tt_news_video_play", dataMap);
    }

    /**
     * The event name sent is "smart_info_start_activity". scene and pid are passed through
     * unchanged.
     */
    public static void start_news_activity(String scene, String pid) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", scene);
        dataMap.putString("pid", pid);
        StatsAgent2.onEvent(context, "smart_info_start_activity", dataMap);
    }

    /**
     * requestTime is stored under the "codeId" key as a long. Error fields are added only when
     * errorInfo is not null.
     */
    public static void info_load_video_card(@EntryCpId String entryCp, long requestTime, ErrorInfo errorInfo) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("entryCp", entryCp);
        dataMap.putLong("codeId", requestTime);
        if (errorInfo != null) {
            dataMap.putString("errorCode", errorInfo.code);
            dataMap.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_load_video_card", dataMap);
    }


    /**
     * adViewScene goes to "adScene", and the ad id comes from the channel's
     * getInterstitialADPlaceId().
     */
    public static void info_video_interstitial_ad_exp(MultiChannel multiChannel, int adViewScene) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", multiChannel.getPositionId());
        dataMap.putString("cid", multiChannel.getId());
        dataMap.putInt("adScene", adViewScene);
        dataMap.putString("adId", multiChannel.getInterstitialADPlaceId());
        StatsAgent2.onEvent(context, "info_video_interstitial_ad_exp", dataMap);
    }


    /**
     * Despite its name, multiChannel here is a ChannelBean and may be null, which leaves pid, cid
     * and cName unset. Items that are not InfoStreamNewsBean keep cp = -1 and null cpKey and
     * cpSrc.
     */
    public static void info_video_card_item_exp(ChannelBean multiChannel, NewsCardItem itemBean, int curPos) {
        int sdk = -1;
        String cpKey = null;
        String cpInfo = null;
        if (itemBean instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) itemBean;
            sdk = newsCardItem.getCpId();
            cpKey = newsCardItem.getCpKey();
            cpInfo = newsCardItem.getCpSrc();
        }

        String channelId = null;
        String sChannelId = null;
        String channelName = null;
        if (multiChannel != null) {
            sChannelId = multiChannel.getPositionId();
            channelId = multiChannel.getId();
            channelName = multiChannel.getName();
        }

        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", sChannelId);
        dataMap.putString("cid", channelId);
        dataMap.putString("cName", channelName);
        dataMap.putInt("cp", sdk);
        dataMap.putString("cpKey", cpKey);
        dataMap.putString("cpSrc", cpInfo);
        // viewType is always the string "1" for this event. order is the list position converted
        // with String.valueOf, so position 3 becomes "3".
        dataMap.putString("viewType", "1");
        dataMap.putString("order", String.valueOf(curPos));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_video_card_item_exp", dataMap);
    }

    /**
     * Same field collection as info_video_card_item_exp. Only the event name differs, and index
     * fills "order" in place of curPos.
     */
    public static void info_video_card_item_click(ChannelBean multiChannel, NewsCardItem itemBean, int index) {
        int sdk = -1;
        String cpKey = null;
        String cpInfo = null;
        if (itemBean instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsCardItem = (InfoStreamNewsBean) itemBean;
            sdk = newsCardItem.getCpId();
            cpKey = newsCardItem.getCpKey();
            cpInfo = newsCardItem.getCpSrc();
        }

        String channelId = null;
        String sChannelId = null;
        String channelName = null;
        if (multiChannel != null) {
            sChannelId = multiChannel.getPositionId();
            channelId = multiChannel.getId();
            channelName = multiChannel.getName();
        }

        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("pid", sChannelId);
        dataMap.putString("cid", channelId);
        dataMap.putString("cName", channelName);
        dataMap.putInt("cp", sdk);
        dataMap.putString("cpKey", cpKey);
        dataMap.putString("cpSrc", cpInfo);
        dataMap.putString("viewType", "1");
        dataMap.putString("order", String.valueOf(index));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_video_card_item_click", dataMap);
    }

    /**
     * 记录敏感词过滤的情况
     *
     * @param word           命中的敏感词
     * @param nativeAdWord   原生广告中的屏蔽词, 可以为空
     * @param matcherCase    正则表达式里命中了哪个 case
     * @param matcherKeyword 命中的具体值, 非字母数字字符会被替换为下划线
     */
    public static void sensitive_words(String cid, String word, String nativeAdWord, InfoStreamNewsBean bean, String matcherCase, String matcherKeyword) {
        // Every character that is not an ASCII letter, digit or dot becomes an underscore. For
        // example, "a-b c.d" becomes "a_b_c.d". A null keyword is left null and then skipped by
        // putStringIfNotNull.
        if (matcherKeyword != null) {
            matcherKeyword = matcherKeyword.replaceAll("[^A-Za-z0-9.]", "_");
        }
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        dataMap.putString("cid", cid);
        dataMap.putStringIfNotNull("word", word);
        // bean is dereferenced without a check, so callers must pass a non-null item. cid,
        // however, is taken from the argument rather than the bean.
        dataMap.putInt("cp", bean.getCpId());
        dataMap.putString("cpKey", bean.getCpKey());
        dataMap.putString("cpSrc", bean.getCpSrc());
        dataMap.putStringIfNotNull("nativeAdWord", nativeAdWord);
        dataMap.putStringIfNotNull("filterCase", matcherCase);
        dataMap.putStringIfNotNull("filterValue", matcherKeyword);
        StatsAgent2.onEvent(context, "info_sensitive_words", dataMap);
    }

    /**
     * 视频错误
     *
     * @param videoPlayerName 播放器的名字
     * @param what            错误编号
     * @param extra           错误编号
     * @param bufferProgress  当前缓冲进度
     * @param playUrl         播放的视频 Url
     */
    public static void video_player_error(
            String videoPlayerName, int what, int extra,
            int bufferProgress, String playUrl, String cpKey,
            DataMap otherDataMap) {
        if (playUrl != null) {
            playUrl = playUrl.replaceAll("[^A-Za-z0-9.]", "_");
        }
        String sBufferProgress;
        // bufferLevel buckets the progress. 0 gives "0" and 100 gives "100", 1 to 99 all give "1",
        // and anything outside 0 to 100 gives "-1". For example, 45 gives "1", while -5 and 150
        // both give "-1".
        if (bufferProgress == 0 || bufferProgress == 100) {
            sBufferProgress = String.valueOf(bufferProgress);
        } else if (bufferProgress > 0 && bufferProgress < 100) {
            sBufferProgress = "1";
        } else {
            sBufferProgress = "-1";
        }

        DataMap dataMap = DataMap.create();
        dataMap.putString("videoPlayer", videoPlayerName);
        dataMap.putInt("what", what);
        dataMap.putInt("extra", extra);
        dataMap.putString("playUrl", playUrl);
        dataMap.putString("cpSrc", cpKey);
        // The numeric field is clamped separately. 150 becomes 100 and -5 becomes 0, so the raw
        // out-of-range value shows only through bufferLevel "-1".
        dataMap.putInt("bufferProgress", Math.min(100, Math.max(0, bufferProgress)));
        dataMap.putString("bufferLevel", sBufferProgress);
        // Network state is taken from CommonLibManager's context, while the event itself is sent
        // with PrireRaStream's context.
        dataMap.putString("networkState", StatsUtils2.getNetworkStateName(CommonLibManager.getContext()));

        // Caller-supplied extras are merged after all fixed keys have been put.
        if (otherDataMap != null) {
            dataMap.putAll(otherDataMap);
        }

        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_video_player_error", dataMap);
    }

    /**
     * Convenience overload that passes a null extras map to the full version below.
     */
    public static void video_player_event(String videoPlayerName, String event, String playUrl, Long prepareDuration, String cpKey) {
        video_player_event(videoPlayerName, event, playUrl, prepareDuration, cpKey, null);
    }

    /**
     * 播放器的事件
     *
     * @param videoPlayerName 播放器的名字
     * @param event           事件名字
     * @param playUrl         播放的视频 Url
     * @param prepareDuration 准备耗时的毫秒数
     */
    public static void video_player_event(String videoPlayerName, String event, String playUrl, Long prepareDuration, String cpKey, DataMap otherDataMap) {
        if (playUrl != null) {
            playUrl = playUrl.replaceAll("[^A-Za-z0-9.]", "_");
        }
        // 负数不上报
        Long duration = null;
        // Prepare time is bucketed, and a null input stays null. For example, 90000 becomes 60000
        // (the cap), 5001 becomes 6000 (rounded up to whole seconds), and 1234 becomes 1300
        // (rounded up to 100 ms). Negative values match no branch, so duration stays null.
        if (prepareDuration != null) {
            if (prepareDuration > 60 * 1000) {
                duration = 60 * 1000L;
            } else if (prepareDuration > 5 * 1000) {
                // prepareDuration / 1000f divides in float before Math.ceil. For example, 7200
                // gives 7.2, which rounds up to 8.0 and then becomes 8000. Exactly 6000 stays
                // 6000.
                duration = (long) (Math.ceil(prepareDuration / 1000f) * 1000);
            } else if (prepareDuration >= 0) {
                // This covers 0 to 5000 inclusive. 0 stays 0, 50 becomes 100, and 5000 stays 5000.
                duration = (long) (Math.ceil(prepareDuration / 100f) * 100);
            }
        }
        DataMap dataMap = DataMap.create();
        dataMap.putString("videoPlayer", videoPlayerName);
        dataMap.putString("event", event);
        dataMap.putString("playUrl", playUrl);
        dataMap.putString("cpSrc", cpKey);
        // The key is left out when duration is null, which covers both a null input and a negative
        // input.
        dataMap.putLongIfNotNull("prepareDuration", duration);
        // Network state is attached only when the event string is exactly "onError". The
        // comparison is case-sensitive and null-safe because equals is called on the literal.
        if ("onError".equals(event)) {
            dataMap.putString("networkState", StatsUtils2.getNetworkStateName(CommonLibManager.getContext()));
        }

        if (otherDataMap != null) {
            dataMap.putAll(otherDataMap);
        }

        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_video_player_event", dataMap);
    }

    /**
     * 上报视频播放错误
     *
     * @param playUrl        视频播放地址
     * @param bufferProgress 缓冲百分比
     * @param errWhat        错误码
     */
    public static void reportVideoPlayerError(String playUrl, int bufferProgress, int errWhat) {
        // A remote config switch gates the whole report. When it is off, nothing is built or sent.
        if (!InfoStreamManager.getConfig().isReportVideoPlayerError()) {
            return;
        }
        // Everything after the config check is inside the try block. An exception from the network
        // check, payload building or the request is caught and dropped, so the caller never sees a
        // failure.
        try {
            // Skips the report when the commonlib NetWorkUtils says no network is available,
            // rather than attempting a request.
            if (!NetWorkUtils.isNetworkAvailable(CommonLibManager.getContext())) {
                return;
            }

            // This path does not use StatsAgent2. It sends a raw EventPayload named
            // "VideoPlayerError" through ApiUtils.reportSignedRequest, and playUrl is sent as
            // given, without the sanitizing used in video_player_error.
            EventPayload payload = new EventPayload<>();
            payload.setEvent("VideoPlayerError");

            CustomArrayMap dataMap = new CustomArrayMap<>();
            dataMap.addEntry("playUrl", playUrl);
            dataMap.addEntry("bufferedPercent", bufferProgress);
            dataMap.addEntry("errWhat", errWhat);
            payload.setData(dataMap);

            ApiUtils.reportSignedRequest(payload);
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    /**
     * Maps a ContentType constant to a readable label. Each equals is called on the constant, so a
     * null input falls through to "unknown". TYPE_NOVEL has no branch, so a novel item from
     * getStatsContentType is also labeled "unknown".
     */
    private static String toContentTypeString(String contentType) {
        return ContentType.TYPE_AD.equals(contentType) ? "ad" :
                (ContentType.TYPE_CONTENT.equals(contentType) ? "content" :
                        (ContentType.TYPE_AD_SDK_VIEW.equals(contentType) ? "ad_sdk_view" :
                                (ContentType.ENTRY_XSP.equals(contentType) ? "entry_xsp" :
                                        (ContentType.TYPE_AD_SDK_NATIVE_AD.equals(contentType) ? "ad_sdk_native_ad" :
                                                (ContentType.TYPE_VIDEO_CARD.equals(contentType) ? "compSmallVideo" :
                                                        "unknown"
                                                )
                                        )
                                )
                        )
                );
    }

    /**
     * item must be non-null, but its channel may be null, in which case cid and cName are omitted.
     * The raw content type and its label are sent side by side.
     */
    public static void info_content_fill_failed(NewsCardItem item) {
        ChannelBean channel = item.getChannelBean();
        String contentType = getStatsContentType(item);
        String contentTypeValue = toContentTypeString(contentType);

        DataMap dataMap = DataMap.create();
        dataMap.putString("cpSrc", item.getCpSrc());
        dataMap.putString("contentType", contentType);
        dataMap.putString("contentTypeDesc", contentTypeValue);
        if (channel != null) {
            dataMap.putString("cid", channel.getId());
            dataMap.putString("cName", channel.getName());
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_content_fill_failed", dataMap);
    }

    /**
     * Gathers exposure fields from an item and forwards them to the public info_exp with
     * isVisibleToUser set to true. When channelBean is null, nothing from a channel is read.
     */
    public static void info_exp(
            final MultiChannel channelBean, NewsCardItem item
    ) {
        String srcType = item.getCpSrc();
        String viewType = viewTypeToString(item.getRealItemViewType());
        String contentType = getStatsContentType(item);
        int expCount = item.getExpCount();

        String id = null;
        Integer cpId = null;
        String sdkChnnelId = null;
        String cpKey = null;
        String sdkNewsChannelId = null;
        Integer useScene = null;
        boolean fromCache = false;
        String contentRepeatedResult = null;
        Long expTime = null;

        // The channel's first ChannelBean supplies default cp and cpKey. getFirstChannel() is
        // dereferenced without a check.
        if (channelBean != null) {
            ChannelBean channel = channelBean.getFirstChannel();
            cpId = channel.getCpId();
            cpKey = channel.getCpKey();
        }
        // For news items, the item's own cpId and cpKey overwrite the channel defaults. For ads
        // and other item types, the channel values remain.
        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean _item = ((InfoStreamNewsBean) item);
            id = _item.getId();
            cpId = _item.getCpId();
            sdkChnnelId = _item.getCpChannelId();
            cpKey = _item.getCpKey();
            sdkNewsChannelId = _item.getCpNewsChannelId();
            useScene = _item.getUseScene();
            // fromCache and expTime together drive the repeatedExp fields in build_info_exp. A
            // non-null exposure time marks a repeated exposure unless the item came from cache.
            fromCache = _item.isFromCache();
            contentRepeatedResult = _item.getRepeatedExpUnReplaceReason();
            ExpNewsBean bean = ((InfoStreamNewsBean) item).getExpNewsBean();
            if (bean != null) {
                expTime = bean.getExpTime();
            }
        }

        info_exp(
                channelBean,
                id,
                cpId,
                sdkChnnelId,
                cpKey,
                srcType,
                sdkNewsChannelId,
                viewType,
                useScene,
                contentType,
                true,
                expCount,
                fromCache,
                expTime,
                contentRepeatedResult
        );
    }

    /**
     * Collects exactly the same fields as the info_exp overload above. Only the call target
     * differs, and that target reports to two agents.
     */
    public static void info_strict_exp(
            final MultiChannel channelBean, NewsCardItem item
    ) {
        String srcType = item.getCpSrc();
        String viewType = viewTypeToString(item.getRealItemViewType());
        String contentType = getStatsContentType(item);
        int expCount = item.getExpCount();

        String id = null;
        Integer cpId = null;
        String sdkChnnelId = null;
        String cpKey = null;
        String sdkNewsChannelId = null;
        Integer useScene = null;
        boolean fromCache = false;
        String contentRepeatedResult = null;
        Long expTime = null;

        if (channelBean != null) {
            ChannelBean channel = channelBean.getFirstChannel();
            cpId = channel.getCpId();
            cpKey = channel.getCpKey();
        }
        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean _item = ((InfoStreamNewsBean) item);
            id = _item.getId();
            cpId = _item.getCpId();
            sdkChnnelId = _item.getCpChannelId();
            cpKey = _item.getCpKey();
            sdkNewsChannelId = _item.getCpNewsChannelId();
            useScene = _item.getUseScene();
            fromCache = _item.isFromCache();
            contentRepeatedResult = _item.getRepeatedExpUnReplaceReason();
            ExpNewsBean bean = ((InfoStreamNewsBean) item).getExpNewsBean();
            if (bean != null) {
                expTime = bean.getExpTime();
            }
        }

        info_strict_exp(
                channelBean,
                id,
                cpId,
                sdkChnnelId,
                cpKey,
                srcType,
                sdkNewsChannelId,
                viewType,
                useScene,
                contentType,
                true,
                expCount,
                fromCache,
                expTime,
                contentRepeatedResult
        );
    }

    /**
     * Convenience overload with no click mode. It passes null so "clickMode" is sent empty.
     */
    public static void info_click(MultiChannel channelBean, NewsCardItem item) {
        info_click(channelBean, item, null);
    }

    /**
     * @param channelBean 栏目
     * @param item        新闻内容
     * @param clickMode   点击方式
     */
    public static void info_click(MultiChannel channelBean, NewsCardItem item, String clickMode) {
        // Collects click fields the same way info_exp collects exposure fields, taking channel
        // defaults first and letting the item override them. It also adds the item's click count
        // and jump page, and omits cache and repeat data.
        String srcType = item.getCpSrc();
        String viewType = viewTypeToString(item.getRealItemViewType());
        String contentType = getStatsContentType(item);
        int clickCount = item.getClickCount();
        String jumpPage = item.getClickJumpPage();

        String id = null;
        Integer sdkId = null;
        String sdkChannelId = null;
        String cpKey = null;
        String sdkNewsChannelId = null;
        Integer useScene = null;

        // channelBean.getFirstChannel() is assumed non-null whenever channelBean is given.
        if (channelBean != null) {
            ChannelBean channel = channelBean.getFirstChannel();
            sdkId = channel.getCpId();
            cpKey = channel.getCpKey();
        }
        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean _item = ((InfoStreamNewsBean) item);
            id = _item.getId();
            sdkId = _item.getCpId();
            sdkChannelId = _item.getCpChannelId();
            cpKey = _item.getCpKey();
            sdkNewsChannelId = _item.getCpNewsChannelId();
            useScene = _item.getUseScene();
        }

        info_click(
                channelBean,
                id,
                sdkId,
                sdkChannelId,
                cpKey,
                srcType,
                sdkNewsChannelId,
                viewType,
                useScene,
                contentType,
                clickCount,
                jumpPage,
                clickMode
        );
    }

    /**
     * 内容点击, 不带跳转页面
     *
     * @param clickMode 点击方式
     */
    public static void info_click(
            MultiChannel channel,
            String id,
            Integer sdk,
            String sdkChannelId,
            String cpKey,
            String srcType,
            String sdkNewsChannelId,
            String viewType,
            Integer useScene,
            String contentType,
            int bdHotClickCount,
            String clickMode
    ) {
        // Public overload without a jump page. bdHotClickCount simply fills the clickCount
        // parameter of the private version.
        info_click(channel, id, sdk, sdkChannelId, cpKey, srcType, sdkNewsChannelId, viewType, useScene, contentType, bdHotClickCount, null, clickMode);
    }


    /**
     * Private builder shared by the click overloads. It sends smart_info_click to the imported
     * StatsAgent2, then a copy with the news id to the second analytics agent.
     */
    private static void info_click(
            MultiChannel channelBean,
            String id,
            Integer cpId,
            String cpChnnelId,
            String cpKey,
            String cpSrc,
            String cpNewsChannelId,
            String viewType,
            Integer useScene,
            String contentType,
            int clickCount,
            String jumpPage,
            String clickMode) {
        DataMap dataMap = DataMap.create();
        if (channelBean != null) {
            ChannelBean channel = channelBean.getFirstChannel();
            dataMap.putString("pid", channelBean.getPositionId());
            dataMap.putString("cid", channelBean.getId());
            dataMap.putString("cName", channelBean.getName());
            dataMap.putString("adCh", channelBean.getListADPlaceId());
            dataMap.putString("location", channelBean.getCity());
            // cp and cpKey fall back to the first channel's values only when the caller passed
            // null. A non-null argument always wins.
            if (cpId == null) {
                cpId = channel.getCpId();
            }
            if (cpKey == null) {
                cpKey = channel.getCpKey();
            }
        }
        dataMap.putString("sv", "2.66.6");
        dataMap.putIntegerObject("cp", cpId);
        dataMap.putString("cpChannelId", cpChnnelId);
        dataMap.putString("cpKey", cpKey);
        dataMap.putString("cpSrc", cpSrc);
        dataMap.putString("cpSrcChannelId", cpNewsChannelId);
        dataMap.putString("contentType", contentType);
        dataMap.putString("viewType", viewType);
        // Counts above 500 are capped to a label. For example, 500 gives "500" and 501 gives
        // "500+".
        dataMap.putString("clickCount", clickCount > 500 ? "500+" : (String.valueOf(clickCount)));
        dataMap.putIntegerObject("useScene", useScene);
        // The app sid and sub-channel id are read from the CpuManager singleton on every call, not
        // from the item or channel.
        dataMap.putString("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        dataMap.putString("jumpPage", jumpPage);
        dataMap.putString("clickMode", clickMode);
        dataMap.putString("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_click", dataMap);
        // "id" is put only on the DataMap.copyOf result, after the first onEvent call has already
        // been made. Only the second agent's event therefore carries the news id.
        DataMap dataMap1 = DataMap.copyOf(dataMap);
        dataMap1.putStringIfNotNull("id", id);
        com.smart.system.analysis.StatsAgent2.onEvent("smart_info_click", dataMap1);
    }


    /**
     * Non-strict exposure goes only to the imported StatsAgent2 as "smart_info_exposure". Unlike
     * info_strict_exp, it does not send an id-bearing copy to the second agent.
     */
    public static void info_exp(
            MultiChannel channel,
            String id,
            Integer cpId,
            String cpChnnelId,
            String cpKey,
            String srcType,
            String cpNewsChannelId,
            String viewType,
            Integer useScene,
            String contentType,
            boolean isVisibleToUser,
            int expCount,
            boolean fromCache,
            Long expTime, String contentRepeatedResult) {
        DataMap dataMap = build_info_exp(channel,
                id,
                cpId,
                cpChnnelId,
                cpKey,
                srcType,
                cpNewsChannelId,
                viewType,
                useScene,
                contentType,
                isVisibleToUser,
                expCount,
                fromCache,
                expTime, contentRepeatedResult);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "smart_info_exposure", dataMap);
    }

    /**
     * The imported agent receives this exposure as "smart_info_strict_exp". The second agent
     * receives the same map, plus the id, under the name "smart_info_exposure".
     */
    private static void info_strict_exp(
            MultiChannel channel,
            String id,
            Integer cpId,
            String cpChnnelId,
            String cpKey,
            String srcType,
            String cpNewsChannelId,
            String viewType,
            Integer useScene,
            String contentType,
            boolean isVisibleToUser,
            int expCount,
            boolean fromCache,
            Long expTime, String contentRepeatedResult) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = build_info_exp(channel,
                id,
                cpId,
                cpChnnelId,
                cpKey,
                srcType,
                cpNewsChannelId,
                viewType,
                useScene,
                contentType,
                isVisibleToUser,
                expCount,
                fromCache,
                expTime, contentRepeatedResult);
        StatsAgent2.onEvent(context, "smart_info_strict_exp", dataMap);
        DataMap dataMap1 = DataMap.copyOf(dataMap);
        dataMap1.putStringIfNotNull("id", id);
        com.smart.system.analysis.StatsAgent2.onEvent("smart_info_exposure", dataMap1);
    }

    /**
     * Shared exposure map builder. It returns the map unsent so that each caller chooses the event
     * name and destination agent.
     */
    public static DataMap build_info_exp(MultiChannel channelBean,
                                          String id,
                                          Integer cpId,
                                          String cpChnnelId,
                                          String cpKey,
                                          String srcType,
                                          String cpNewsChannelId,
                                          String viewType,
                                          Integer useScene,
                                          String contentType,
                                          boolean isVisibleToUser,
                                          int expCount,
                                          boolean fromCache,
                                          Long expTime, String contentRepeatedResult) {
        Context context = PrireRaStream.getAppCtx();
        DataMap dataMap = DataMap.create();
        // Channel fields and the cp and cpKey fallbacks follow the same rules as the private
        // info_click. "startSource" appears only in exposure maps.
        if (channelBean != null) {
            ChannelBean channel = channelBean.getFirstChannel();
            dataMap.putString("pid", channelBean.getPositionId());
            dataMap.putString("cid", channelBean.getId());
            dataMap.putString("cName", channelBean.getName());
            dataMap.putString("adCh", channelBean.getListADPlaceId());
            dataMap.putString("startSource", channelBean.getStartSource());
            dataMap.putString("location", channelBean.getCity());
            if (cpId == null) {
                cpId = channel.getCpId();
            }
            if (cpKey == null) {
                cpKey = channel.getCpKey();
            }
        }

        // Items served from cache always report repeatedExp as false, whatever expTime holds. The
        // contentRepeated keys are then never written.
        if (!fromCache) {
            // repeatedExp is true exactly when an exposure time was recorded for the item.
            dataMap.putBoolean("repeatedExp", (expTime != null ? true : false));
            if (contentType == "7" || contentType == "2") {
                dataMap.putBoolean("contentRepeatedExp", (expTime != null ? true : false));
                if (expTime != null) {
                    // A repeated exposure with no recorded reason is labeled
                    // RepeatedExpUnReplaceReason.Other, so "contentRepeatedResult" is always
                    // present when expTime is set in this branch.
                    if (contentRepeatedResult == null) {
                        contentRepeatedResult = PrireRaStatsUtils.RepeatedExpUnReplaceReason.Other;
                    }
                    dataMap.putStringIfNotNull("contentRepeatedResult", contentRepeatedResult);
                }
            }
        } else {
            dataMap.putBoolean("repeatedExp", false);
        }

        dataMap.putString("sv", "2.66.6");
        dataMap.putIntegerObject("cp", cpId);
        dataMap.putString("cpChannelId", cpChnnelId);
        dataMap.putString("cpKey", cpKey);
        dataMap.putString("cpSrc", srcType);
        dataMap.putString("cpSrcChannelId", cpNewsChannelId);
        dataMap.putString("contentType", contentType);
        dataMap.putString("viewType", viewType);
        // Same cap as clicks. For example, 1000 exposures are sent as "500+".
        dataMap.putString("expCount", expCount > 500 ? "500+" : (String.valueOf(expCount)));
        // The visibility flag is sent as the int 1 or 0, not as a boolean.
        dataMap.putInt("isVisibleToUser", isVisibleToUser ? 1 : 0);
        dataMap.putIntegerObject("useScene", useScene);
        dataMap.putBoolean("fromCache", fromCache);
        dataMap.putString("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        dataMap.putString("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        return dataMap;
    }

    /**
     * orientation is a primitive int. Any value other than VideoOrientation.Landscape is reported
     * as "port", unlike videoOrientationToString, which returns null for unknown values.
     */
    public static void full_video_land_click(int orientation, String from, IBaseNews baseNews, String channelId) {
        DataMap dataMap = DataMap.create();
        String type = (orientation == VideoOrientation.Landscape) ? "land" : "port";
        dataMap.putString("type", type);
        dataMap.putString("from", from);
        // "cid" falls back to from when channelId is null or empty. For example, channelId "" with
        // from "detail" sends cid "detail".
        dataMap.putString("cid", TextUtils.isEmpty(channelId) ? from : channelId);
        if (baseNews != null) {
            dataMap.putString("cp", baseNews.getCpKey());
            dataMap.putString("cpSrc", baseNews.getCpSrc());
        }

        // These fullscreen video events use CommonLibManager's context rather than
        // PrireRaStream's.
        StatsAgent2.onEvent(CommonLibManager.getContext(), "full_video_land_click", dataMap);
    }

    //feed
    public static void full_video_play(Integer videoOrientation, String from, IBaseNews baseNews, String channelId) {
        // The orientation is boxed and converted by videoOrientationToString, so a null or
        // unrecognized value leaves "type" as null instead of "port".
        DataMap dataMap = DataMap.create();
        String type = videoOrientationToString(videoOrientation);
        dataMap.putString("type", type);
        dataMap.putString("from", from);
        dataMap.putString("cid", TextUtils.isEmpty(channelId) ? from : channelId);
        if (baseNews != null) {
            dataMap.putString("cp", baseNews.getCpKey());
            dataMap.putString("cpSrc", baseNews.getCpSrc());
        }
        StatsAgent2.onEvent(CommonLibManager.getContext(), "full_video_play", dataMap);
    }

    //draw
    public static void full_video_play_draw(Integer videoOrientation, String from, IBaseNews baseNews, String channelId) {
        // Same fields and conversion as full_video_play, sent under the draw-variant event name.
        DataMap dataMap = DataMap.create();
        String type = videoOrientationToString(videoOrientation);
        dataMap.putString("type", type);
        dataMap.putString("from", from);
        dataMap.putString("cid", TextUtils.isEmpty(channelId) ? from : channelId);
        if (baseNews != null) {
            dataMap.putString("cp", baseNews.getCpKey());
            dataMap.putString("cpSrc", baseNews.getCpSrc());
        }
        StatsAgent2.onEvent(CommonLibManager.getContext(), "full_video_play_draw", dataMap);
    }

    /**
     * Same layout as full_video_land_click, including the "port" default for any non-landscape
     * orientation.
     */
    public static void full_video_related_btn_click(int orientation, String from, IBaseNews baseNews, String channelId) {
        DataMap dataMap = DataMap.create();
        String type = (orientation == VideoOrientation.Landscape) ? "land" : "port";
        dataMap.putString("type", type);
        dataMap.putString("from", from);
        dataMap.putString("cid", TextUtils.isEmpty(channelId) ? from : channelId);
        if (baseNews != null) {
            dataMap.putString("cp", baseNews.getCpKey());
            dataMap.putString("cpSrc", baseNews.getCpSrc());
        }

        StatsAgent2.onEvent(CommonLibManager.getContext(), "full_video_related_btn_click", dataMap);
    }

    /**
     * Exposure counterpart of full_video_related_btn_click, with identical keys.
     */
    public static void full_video_related_btn_exp(int orientation, String from, IBaseNews baseNews, String channelId) {
        DataMap dataMap = DataMap.create();
        String type = (orientation == VideoOrientation.Landscape) ? "land" : "port";
        dataMap.putString("type", type);
        dataMap.putString("from", from);
        dataMap.putString("cid", TextUtils.isEmpty(channelId) ? from : channelId);
        if (baseNews != null) {
            dataMap.putString("cp", baseNews.getCpKey());
            dataMap.putString("cpSrc", baseNews.getCpSrc());
        }

        StatsAgent2.onEvent(CommonLibManager.getContext(), "full_video_related_btn_exp", dataMap);
    }

    /**
     * Parameter names do not match keys. feed goes to "sort", sdk to "cpSrc", isVisibleToUser to
     * "repeated", and ret to "method".
     */
    public static void info_imageviewer_exp(String feed, String ret, String sdk, boolean isVisibleToUser) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("sort", feed);
        dataMap.putString("cpSrc", sdk);
        dataMap.putBoolean("repeated", isVisibleToUser);
        dataMap.putString("method", ret);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_imageviewer_exp", dataMap);
    }

    /**
     * SDK initialization result. The error code and message are present only on failure, when
     * errorInfo is not null.
     */
    public static void info_sdk_initialize(String sdk, ErrorInfo errorInfo) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("sdk", sdk);
        if (errorInfo != null) {
            dataMap.putString("errorCode", errorInfo.code);
            dataMap.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_sdk_initialize", dataMap);
    }

    /**
     * A null bean sends nothing. The fields come from the bean itself rather than from a channel.
     */
    public static void detail_full_btn_exp(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean != null) {
            DataMap dataMap = DataMap.create();
            dataMap.putString("pid", infoStreamNewsBean.getPositionId());
            dataMap.putString("cpSrc", infoStreamNewsBean.getCpSrc());
            dataMap.putString("cid", infoStreamNewsBean.getChannelId());
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_exp", dataMap);
        }
    }

    /**
     * Same fields as detail_full_btn_exp, but accepts any IBaseNews.
     */
    public static void detail_full_btn_click(IBaseNews news) {
        if (news != null) {
            DataMap dataMap = DataMap.create();
            dataMap.putString("pid", news.getPositionId());
            dataMap.putString("cpSrc", news.getCpSrc());
            dataMap.putString("cid", news.getChannelId());
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_detail_fullbtn_click", dataMap);
        }
    }

    /**
     * Same null rule, with the caller's action name added under "action".
     */
    public static void enter_full_v(IBaseNews news, String actionName) {
        if (news != null) {

            DataMap dataMap = DataMap.create();
            dataMap.putString("action", actionName);
            dataMap.putString("pid", news.getPositionId());
            dataMap.putString("cpSrc", news.getCpSrc());
            dataMap.putString("cid", news.getChannelId());
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_enter_full_v", dataMap);
        }


    }

    /**
     * Only news beans are accepted, and null sends nothing.
     */
    public static void full2_land_click(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean != null) {
            DataMap dataMap = DataMap.create();
            dataMap.putString("pid", infoStreamNewsBean.getPositionId());
            dataMap.putString("cpSrc", infoStreamNewsBean.getCpSrc());
            dataMap.putString("cid", infoStreamNewsBean.getChannelId());
            StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_full2_land_click", dataMap);
        }
    }

    /**
     * adPos and adType should use the Full2AdPos and AdType constants. "repeatCount" is added only
     * when the boxed count is not null.
     */
    public static void full2_ad_exp(String pid, String cid, @Full2AdPos String adPos, String adId, @AdType String adType, @Nullable Integer repeatCount) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("adPos", adPos);
        dataMap.putString("pid", pid);
        dataMap.putString("cid", cid);
        dataMap.putString("adType", adType);
        dataMap.putString("adId", adId);
        if (repeatCount != null) {
            dataMap.putIntegerObject("repeatCount", repeatCount);
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_full2_ad_exp", dataMap);
    }

    /**
     * Search events take the Context from the caller instead of PrireRaStream.
     */
    public static void search_enter(Context context, String scene) {
        DataMap extra = DataMap.create();
        extra.putString("scene", scene);
        StatsAgent2.onEvent(context, "search_enter", extra);
    }

    public static void search_box_exp(Context context, String scene) {
        DataMap extra = DataMap.create();
        extra.putString("scene", scene);
        StatsAgent2.onEvent(context, "search_box_exp", extra);
    }

    public static void search_box_click(Context context, String scene, String action) {
        DataMap extra = DataMap.create();
        extra.putString("action", action);
        extra.putString("scene", scene);
        StatsAgent2.onEvent(context, "search_box_click", extra);
    }

    /**
     * Sends the search result exposure to both agents. Unlike the click and exposure paths above,
     * it adds no id to the copy.
     */
    public static void search_result_exp(Context context, String scene, NewsCardItem item) {
        DataMap extra = toSearchResultExpOrClickDataMap(item, null);
        extra.putString("scene", scene);
        StatsAgent2.onEvent(context, "search_result_exp", extra);
        DataMap _extra = DataMap.copyOf(extra);
        com.smart.system.analysis.StatsAgent2.onEvent("search_result_exp", _extra);
    }

    /**
     * item is dereferenced for its click count, so it must be non-null here, while the builder
     * itself tolerates other item types.
     */
    public static void search_result_click(Context context, String scene, NewsCardItem item, String from) {
        DataMap extra = toSearchResultExpOrClickDataMap(item, from);
        int clickCount = item.getClickCount();
        extra.putString("scene", scene);
        // Search clicks are capped far lower than feed clicks. For example, 20 gives "20", and 21
        // gives "20+".
        extra.putString("clickCount", clickCount > 20 ? "20+" : String.valueOf(clickCount));
        StatsAgent2.onEvent(context, "search_result_click", extra);
        DataMap _extra = DataMap.copyOf(extra);
        com.smart.system.analysis.StatsAgent2.onEvent("search_result_click", _extra);
    }

    /**
     * Builds fields shared by search result exposure and click. Only SearchResultItemBean fills
     * viewType, searchSource, detailType, cpKey and cpSrc. Ads get only contentType, and any other
     * item leaves every field null.
     */
    private static DataMap toSearchResultExpOrClickDataMap(NewsCardItem item, String from) {
        DataMap extra = DataMap.create();
        String viewType = null;
        String searchSource = null;
        String contentType = null;
        String detailType = null;
        String cpKey = null;
        String cpSrc = null;
        if (item instanceof SearchResultItemBean) {
            SearchResultItemBean searchItem = (SearchResultItemBean) item;
            searchSource = searchItem.getSource();
            // The viewType label depends only on whether CommonUtils2.isEmpty reports the image
            // URL list as empty.
            if (CommonUtils2.isEmpty(searchItem.getImageUrls())) {
                viewType = "title_left_img_desc";
            } else {
                viewType = "title_desc";
            }
            // Search results are always reported with content type "2", without going through
            // getStatsContentType.
            contentType = "2";
            String intent = searchItem.getIntent();
            // detailType starts as "web_detail" and changes only when the intent begins with one
            // of the two prefixes below. A null intent keeps the default.
            String _detailType = "web_detail";
            if (intent != null) {
                if (intent.startsWith("smartapp://prirera/searchdetail")) {
                    _detailType = "search_detail";
                } else if (intent.startsWith("smartapp://prirera/drawvideo")) {
                    _detailType = "draw_video";
                }
            }
            // A from value that differs from the base type is appended. For example,
            // "search_detail" with from "list" gives "search_detail_list", while from
            // "search_detail" or null leaves "search_detail".
            if (from != null && !_detailType.equals(from)) {
                detailType = _detailType + "_" + from;
            } else {
                detailType = _detailType;
            }
            cpKey = searchItem.getCpKey();
            cpSrc = searchItem.getCpSrc();
        } else if (item instanceof NewsCardItemAd) {
            contentType = getStatsContentType(item);
        }

        extra.putString("viewType", viewType);
        extra.putString("searchSource", searchSource);
        extra.putString("contentType", contentType);
        // These three keys are optional and are skipped whenever the item was not a search result.
        extra.putStringIfNotNull("detailType", detailType);
        extra.putStringIfNotNull("cpKey", cpKey);
        extra.putStringIfNotNull("cpSrc", cpSrc);
        return extra;
    }

    /**
     * The exposure count uses the 500 cap on top of the shared search-detail fields.
     */
    public static void search_detail_item_exp(String detailPageType, @NonNull SearchResultItemBean topNewsItemBean, NewsCardItem item, int expCount, String from) {
        DataMap map = build_search_detail_item_exp_click(detailPageType, topNewsItemBean, item, from);
        map.putString("expCount", expCount > 500 ? "500+" : String.valueOf(expCount));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "search_detail_item_exp", map);
    }

    /**
     * Click counterpart, also capped at "500+".
     */
    public static void search_detail_item_click(String detailPageType, @NonNull SearchResultItemBean topNewsItemBean, NewsCardItem item, int clickCount, String from) {
        DataMap map = build_search_detail_item_exp_click(detailPageType, topNewsItemBean, item, from);
        map.putString("clickCount", clickCount > 500 ? "500+" : String.valueOf(clickCount));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "search_detail_item_click", map);
    }

    //特殊处理： 相关文章暴露
    public static void info_related_strict_exp(String detailPageType, @NonNull InfoStreamNewsBean topNewsItemBean, NewsCardItem item, String pid, String cid, int expCount, String from, int pageDepth, String firstCpSrc, Integer viewType) {
        // The imported agent gets "info_related_strict_exp". The second agent gets the same map
        // plus the top article id and the related item id, under "info_custom_detail_item_exp".
        DataMap map = build_info_related_exp_click(detailPageType, topNewsItemBean, item, pid, cid, from, pageDepth, firstCpSrc, viewType);
        map.putString("expCount", expCount > 500 ? "500+" : String.valueOf(expCount));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_related_strict_exp", map);
        DataMap _map = DataMap.copyOf(map);
        _map.putStringIfNotNull("id", topNewsItemBean.getId());
        // item.getId() is called directly, so item must be non-null.
        _map.putStringIfNotNull("relatedNewsId", item.getId());
        com.smart.system.analysis.StatsAgent2.onEvent("info_custom_detail_item_exp", _map);
    }

    /**
     * cpId is boxed and may be null. dpErrorMessage is sent only when present.
     */
    public static void info_enter_detail(String from, String detailPageType, Integer cpId, String cpKey, String cpSrc, @Nullable String dpErrorMessage) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.66.6");
        map.putString("from", from);
        map.putString("detailPageType", detailPageType);
        map.putIntegerObject("cp", cpId);
        map.putString("cpKey", cpKey);
        map.putString("cpSrc", cpSrc);
        map.putStringIfNotNull("dpErrorMessage", dpErrorMessage);
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_enter_detail", map);
    }

    /**
     * srcType is sent under "pid". cpId is a primitive int, and the click count uses the 500 cap.
     */
    public static void info_detail_all_click(String detailPageType, String srcType, int cpId, String cpKey, String cpSrc, String from, boolean expandAllAtOnce, int allClickCount, boolean expandAllThisTime) {
        Context context = PrireRaStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("sv", "2.66.6");
        map.putString("detailPageType", detailPageType);
        map.putString("pid", srcType);
        map.putInt("cp", cpId);
        map.putString("from", from);
        map.putString("cpKey", cpKey);
        map.putString("cpSrc", cpSrc);
        map.putBoolean("expandAllAtOnce", expandAllAtOnce);
        map.putBoolean("expandAllThisTime", expandAllThisTime);
        map.putString("clickCount", allClickCount > 500 ? "500+" : String.valueOf(allClickCount));
        StatsAgent2.onEvent(context, "info_detail_all_click", map);
    }

    /**
     * channelBean must be non-null, and only its name is sent.
     */
    public static void drama_enter_history(ChannelBean channelBean) {
        Context context = PrireRaStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("chName", channelBean.getName());
        StatsAgent2.onEvent(context, "info_drama_enter_history", map);
    }

    /**
     * The tab index is sent as a string, so 2 becomes "2".
     */
    public static void drama_tab_changed(String scene, int tab) {
        Context context = PrireRaStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        map.putString("tab", String.valueOf(tab));
        StatsAgent2.onEvent(context, "info_drama_tab_change", map);
    }

    /**
     * last and cur are passed through unchanged. success becomes "changed" as 1 or 0.
     */
    public static void toggle_font_scale(String scene, String last, String cur, boolean success) {
        Context context = PrireRaStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        map.putString("last", last);
        map.putString("cur", cur);
        map.putInt("changed", success ? 1 : 0);
        StatsAgent2.onEvent(context, "toggle_font_scale", map);
    }

    /**
     * action should be a SlowBtnScene constant and is sent under "scene". status is passed as an
     * int.
     */
    public static void slow_btn_click(@SlowBtnScene String action, int status, String cid) {
        Context context = PrireRaStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", action);
        map.putInt("status", status);
        map.putString("cid", cid);
        StatsAgent2.onEvent(context, "info_slowbtn_click", map);
    }

    /**
     * key becomes "label". The error fields are present only when info is not null.
     */
    public static void request_api_monitor(String host, String key, ErrorInfo info) {
        DataMap map = DataMap.create();
        map.putString("label", key);
        map.putString("host", host);
        if (info != null) {
            map.putString("errorCode", info.code);
            map.putString("errorMessage", info.message);
        }
        StatsAgent2.onEvent(CommonLibManager.getContext(), "request_api_monitor", map);
    }

    //content/ad
    public static void info_custom_detail_item_exp(String detailPageType, @NonNull InfoStreamNewsBean topNewsItemBean, NewsCardItem item, String pid, String cid, int expCount, String from, int pageDepth, String firstCpSrc, Integer viewType) {
        // Same map as info_related_strict_exp, but sent only to the imported agent, with no
        // id-bearing copy.
        DataMap map = build_info_related_exp_click(detailPageType, topNewsItemBean, item, pid, cid, from, pageDepth, firstCpSrc, viewType);
        map.putString("expCount", expCount > 500 ? "500+" : String.valueOf(expCount));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_custom_detail_item_exp", map);
    }

    //特殊处理： 相关文章点击
    public static void info_custom_detail_item_click(String detailPageType, @NonNull InfoStreamNewsBean topNewsItemBean, NewsCardItem item, String pid, String cid, int clickCount, String from, int pageDepth, String firstCpSrc, Integer viewType) {
        // Click on a related item. Both agents receive it under the same event name, and the
        // second copy adds the top article id and related item id.
        DataMap map = build_info_related_exp_click(detailPageType, topNewsItemBean, item, pid, cid, from, pageDepth, firstCpSrc, viewType);
        map.putString("clickCount", clickCount > 500 ? "500+" : String.valueOf(clickCount));
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_custom_detail_item_click", map);
        DataMap _map = DataMap.copyOf(map);
        _map.putStringIfNotNull("id", topNewsItemBean.getId());
        _map.putStringIfNotNull("relatedNewsId", item.getId());
        com.smart.system.analysis.StatsAgent2.onEvent("info_custom_detail_item_click", _map);
    }

    /**
     * Shared detail-item builder. item must be non-null because its view type is read before any
     * type check. Ads contribute only adId, while news items contribute cp fields.
     */
    public static DataMap build_info_related_exp_click(String detailPageType, @NonNull InfoStreamNewsBean topNewsItemBean, NewsCardItem item, String pid, String cid, String from, int pageDepth, String firstCpSrc, Integer viewType) {
        String pSrcId = null, cpKey = null, cpSrc = null;
        String contentType = getStatsContentType(item), adId = null;
        // cp stays -1 for anything that is not an InfoStreamNewsBean, including ads.
        int cpId = -1;
        int nViewType = item.getRealItemViewType();
        if (item instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean itemCast = (InfoStreamNewsBean) item;
            cpId = itemCast.getCpId();
            cpKey = itemCast.getCpKey();
            cpSrc = itemCast.getCpSrc();
            pSrcId = itemCast.getCpNewsChannelId();
        } else if (item instanceof NewsCardItemAd) {
            NewsCardItemAd itemCast = (NewsCardItemAd) item;
            adId = itemCast.getAdId();
        }
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putString("detailPageType", detailPageType);
        dataMap.putString("pid", pid);
        dataMap.putString("cid", cid);
        dataMap.putStringIfNotNull("adId", adId);
        dataMap.putInt("cp", cpId);
        dataMap.putString("cpKey", cpKey);
        dataMap.putString("cpSrc", cpSrc);
        dataMap.putString("cpSrcChannelId", pSrcId);
        dataMap.putString("contentType", contentType);
        dataMap.putString("contentTypeDesc", toContentTypeString(contentType));
        // An explicit viewType argument overrides the item's real view type. For example, passing
        // null uses getRealItemViewType(), while passing 5 sends 5 regardless of the item.
        dataMap.putInt("viewType", (viewType != null) ? viewType : nViewType);
        dataMap.putString("from", from);
        dataMap.putInt("pageDepth", pageDepth);
        dataMap.putString("firstCpSrc", firstCpSrc);
        // The video orientation of the top article becomes "land", "port" or null.
        dataMap.putString("preVideoType", videoOrientationToString(topNewsItemBean.getVideoOrientation()));
        dataMap.putString("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        dataMap.putString("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());
        // The top article's source is included only from page depth 2 upward. At depths 0 and 1,
        // "preCpSrc" is absent.
        if (pageDepth >= 2) {
            dataMap.putString("preCpSrc", topNewsItemBean.getCpSrc());
        }
        return dataMap;
    }

    /**
     * Search-detail counterpart of the related-item builder. Only search results set searchSource
     * and detailType, and only ads set adId.
     */
    private static DataMap build_search_detail_item_exp_click(String detailPageType, @NonNull SearchResultItemBean searchResultItemBean, NewsCardItem item, String from) {
        String searchSrcId = null, adId = null, detailType = null;
        String contentType = getStatsContentType(item);
        int nViewType = item.getRealItemViewType();
        if (item instanceof SearchResultItemBean) {
            SearchResultItemBean itemCast = (SearchResultItemBean) item;
            searchSrcId = itemCast.getSource();
            String intent = itemCast.getIntent();
            // detailType records whether the result opens by intent or by URL. TextUtils.isEmpty
            // treats both null and "" as "url".
            detailType = TextUtils.isEmpty(intent) ? "url" : "intent";
        } else if (item instanceof NewsCardItemAd) {
            NewsCardItemAd itemCast = (NewsCardItemAd) item;
            adId = itemCast.getAdId();
        }
        DataMap dataMap = DataMap.create();
        dataMap.putString("detailPageType", detailPageType);
        dataMap.putString("searchSource", searchSrcId);
        dataMap.putStringIfNotNull("adId", adId);
        dataMap.putStringIfNotNull("detailType", detailType);
        dataMap.putString("contentType", contentType);
        dataMap.putString("contentTypeDesc", toContentTypeString(contentType));
        dataMap.putInt("viewType", nViewType);
        dataMap.putString("from", from);
        return dataMap;
    }

    /**
     * bean must be non-null. Its channel is optional, and when present it adds "pid" and
     * "channelName".
     */
    public static void info_content_feedback(InfoStreamNewsBean bean, String feedback, ErrorInfo info) {
        ChannelBean channelBean = bean.getChannelBean();
        DataMap dataMap = DataMap.create();
        dataMap.putString("sv", "2.66.6");
        dataMap.putInt("cp", bean.getCpId());
        dataMap.putString("cpKey", bean.getCpKey());
        dataMap.putString("cpSrc", bean.getCpSrc());
        dataMap.putStringIfNotNull("feedbackTitle", feedback);
        if (info != null) {
            dataMap.putString("errorCode", info.code);
            dataMap.putString("errorMessage", info.message);
        }
        if (channelBean != null) {
            dataMap.putString("pid", channelBean.getPositionId());
            dataMap.putString("channelName", channelBean.getName());
        }
        StatsAgent2.onEvent(PrireRaStream.getAppCtx(), "info_content_feedback", dataMap);
    }

    /**
     * Error fields are present only when errorInfo is not null, so a successful request sends an
     * empty map.
     */
    public static void info_widget_api_req(ErrorInfo errorInfo) {
        DataMap map = DataMap.create();
        if (errorInfo != null) {
            map.putString("errorCode", errorInfo.code);
            map.putString("errorMessage", errorInfo.message);
        }
        StatsAgent2.onEvent(CommonLibManager.getContext(), "info_widget_api_req", map);
    }

    /**
     * Only the listed video-card constants get readable names. Any other value v is sent as
     * String.valueOf(v).
     */
    static String viewTypeToString(int viewType) {
        if (ItemViewType.TT_XSP_HORI_SCROLL_CARD_LARGE == viewType) {
            return "tt_xsp_hori_scroll_card_large";
        }
        if (ItemViewType.TT_XSP_HORI_SCROLL_CARD_SMALL == viewType) {
            return "tt_xsp_hori_scroll_card_small";
        }
        if (ItemViewType.TT_XSP_SINGLE_CARD == viewType) {
            return "tt_xsp_single_card";
        }
        if (ItemViewType.TT_XSP_SINGLE_CARD_CUSTOM_HEIGHT == viewType) {
            return "tt_xsp_single_card_custom_height";
        }
        if (ItemViewType.DY_XSP_HORI_SCROLL_CARD == viewType) {
            return "dy_xsp_hori_scroll_card";
        }
        if (ItemViewType.DY_XSP_SINGLE_CARD == viewType) {
            return "dy_xsp_single_card";
        }
        if (ItemViewType.DY_XSP_SINGLE_PORTRAIT_CARD == viewType) {
            return "dy_xsp_single_portrait_card";
        }
        return String.valueOf(viewType);
    }

    /**
     * The null check comes before comparing to the int constants, so a null Integer is never
     * unboxed. Unmatched values also give null.
     */
    private static String videoOrientationToString(Integer videoOrientation) {
        String ret = null;
        if (videoOrientation != null) {
            if (videoOrientation == VideoOrientation.Landscape) {
                ret = "land";
            } else if (videoOrientation == VideoOrientation.Portrait) {
                ret = "port";
            }
        }
        return ret;
    }

    /**
     * 数据内容类型
     *
     * @param bean 新闻内容
     * @return 1表示普通广告；2表示内容；3、6表示广告 SDK；entry_xsp 表示入口；7、compSmallVideo 按新闻类型区分
     */
    public static String getStatsContentType(Object bean) {
        // Anything not matched below, including null, reports TYPE_CONTENT. Hot words are set to
        // TYPE_CONTENT explicitly.
        String ret = ContentType.TYPE_CONTENT;
        if (bean instanceof NewsCardItemAd) {
            // Ads are split by render type. NativeAd gives TYPE_AD_SDK_NATIVE_AD, and every other
            // render type gives TYPE_AD_SDK_VIEW.
            ret = (((NewsCardItemAd) bean).getRenderType() == NewsCardItemAd.RenderType.NativeAd) ? ContentType.TYPE_AD_SDK_NATIVE_AD : ContentType.TYPE_AD_SDK_VIEW;
        } else if (bean instanceof NewsEntryBean) {
            ret = ContentType.ENTRY_XSP;
        } else if (bean instanceof BdHotWord) {
            ret = ContentType.TYPE_CONTENT;
        } else if (bean instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsCardItemBean = (InfoStreamNewsBean) bean;
            int newsType = newsCardItemBean.getNewsType();
            // The isAd flag is checked before the news type, so an ad-flagged item with newsType
            // NOVEL still reports TYPE_AD.
            if (newsCardItemBean.isAd()) {
                ret = ContentType.TYPE_AD;
            } else if (newsType == NewsType.NOVEL) {
                // TYPE_NOVEL is returned here, but toContentTypeString has no branch for it, so
                // its description becomes "unknown".
                ret = ContentType.TYPE_NOVEL;
            } else if (newsType == NewsType.VIDEO_CARD) {
                ret = ContentType.TYPE_VIDEO_CARD;
            } else {
                ret = ContentType.TYPE_CONTENT;
            }
        }

        return ret;
    }

}
