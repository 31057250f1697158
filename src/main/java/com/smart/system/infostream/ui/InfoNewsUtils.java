/*
 * Converts feed items from the Baidu content SDK (IBasicCPUData) and from the server API
 * (InfoNewsApiBean) into InfoStreamNewsBean objects, then classifies, validates and opens them.
 * Each builder fills the shared bean fields and attaches a source-specific extra plus its JSON
 * copy. The accessors read that extra back through instanceof checks and fall back to null or
 * config defaults for the other source. checkNewsCardStyleType and filterNotValid drop items whose
 * layout lacks a needed title or images, changing the lists they are given. handleNewsClick and
 * getNewsWidgetOpenIntent turn a tapped item into a detail screen or a deep-link intent, trying
 * destinations in a fixed order.
 */
package com.smart.system.infostream.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.FeedbackOptionBean;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoNewsApiExtra;
import com.smart.system.infostream.entity.InfoNewsBdExtra;
import com.smart.system.infostream.entity.InfoNewsExtra;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.DrawWidgetParams;
import com.smart.system.infostream.module.draw.helper.DrawWidgetFactory;
import com.smart.system.infostream.ui.imgTxtDetail.CustomImgTextDetailActivity;
import com.smart.system.infostream.ui.newscard.NewsCipherTextTool;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.webNativeDetail.WebNativeDetailActivity;
import com.smart.system.videoplayer.videocache.VideoUrl;
import com.smart.system.videoplayer.videoplayer.cache.ProxyVideoCacheManager;
import com.smart.system.infostream.constants.ItemViewType;
import com.smart.system.infostream.constants.UseScene;
import com.smart.system.infostream.constants.NewsType;
import com.smart.system.infostream.constants.NewsLayoutType;
import com.smart.system.infostream.constants.NewsDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers. The only field is the log tag, so calls share no state here beyond
 * the global InfoStreamManager and PrireRaStream configuration they read.
 */
public class InfoNewsUtils {
    static final String TAG = "InfoNewsUtils";

    /**
     * Null-safe read of the item's custom intent string: a null bean yields null instead of
     * throwing.
     */
    @Nullable
    public static String getNewsApiCustomIntent(@Nullable InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean != null) {
            return infoStreamNewsBean.getCustomIntent();
        }
        return null;
    }

    /**
     * Writes only into an API-sourced extra. For Baidu items, or when no extra is attached, the
     * call does nothing. The bean itself must be non-null.
     */
    public static void setNewsApiCustomIntent(InfoStreamNewsBean infoStreamNewsBean, String customIntent) {
        InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            ((InfoNewsApiExtra) newsExtra).setCustomIntent(customIntent);
        }
    }

    /**
     * Parses the intent as a URI and returns its video_id query parameter, so null means either no
     * intent or no such parameter.
     */
    @Nullable
    private static String getVideoIdFromIntent(@Nullable String intent) {
        if (intent != null) {
            Uri uri = Uri.parse(intent);
            return uri.getQueryParameter("video_id");
        }
        return null;
    }

    public static String getYilanVideoId(InfoStreamNewsBean newsBean) {
        return InfoNewsUtils.getVideoIdFromIntent(InfoNewsUtils.getNewsApiCustomIntent(newsBean));
    }

    /**
     * Returns the item's own orientation when it reports one. A null item or a null orientation
     * leaves the caller's default; for example, default 0 with an item reporting 1 gives 1.
     */
    public static int getVideoOrientation(IBaseNews iBaseNews, int defaultOrientation) {
        if (iBaseNews != null) {
            Integer videoOrientation = iBaseNews.getVideoOrientation();
            if (videoOrientation != null) {
                defaultOrientation = videoOrientation;
            }
        }
        return defaultOrientation;
    }

    /**
     * Per-item options win only when the item carries an API extra with a non-empty list. An empty
     * or absent list falls back to the global config's options, which may themselves be null.
     */
    @Nullable
    public static List<FeedbackOptionBean> getFeedbackOptions(InfoStreamNewsBean infoStreamNewsBean) {
        InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
        List<FeedbackOptionBean> options = null;
        if (newsExtra instanceof InfoNewsApiExtra) {
            options = ((InfoNewsApiExtra) newsExtra).getFeedbackOptions();
        }
        if (CommonUtils2.isEmpty(options)) {
            options = InfoStreamManager.getConfig().getFeedbackOptions();
        }
        return options;
    }

    /**
     * Debug label for the scene an item was inserted under. Scenes other than the three listed
     * give null, so callers must accept a null label.
     */
    public static String getDebugUseSceneDesc(int useScene) {
        switch (useScene) {
            case UseScene.REPLACE_REPEATED_EXP:
                return "[替换重复内容]";
            case UseScene.FILL:
                return "[补充填充]";
            case UseScene.INSERT_INTO_BAIDU:
                return "[BD混排API]";
            default:
                break;
        }
        return null;
    }

    /**
     * Only InfoStreamNewsBean has a title here; any other card kind yields the empty string.
     */
    public static String getDebugItemTitle(NewsCardItem newsCardItem) {
        String title = "";
        if (newsCardItem instanceof InfoStreamNewsBean) {
            title = ((InfoStreamNewsBean) newsCardItem).getTitle();
        }
        return title;
    }

    /**
     * Checks run in a fixed order: small-video entries first (split by their entry CP), then ad
     * slots, then hot words, and finally news beans split into ad, video layout and image-text.
     * Anything else keeps the unknown label.
     */
    public static String getDebugItemViewLabel(NewsCardItem newsCardItem) {
        String label = "[未知]";
        if (newsCardItem instanceof NewsEntryBean) {
            NewsEntryBean entryBean = (NewsEntryBean) newsCardItem;
            if ("kuaishou".equals(entryBean.getEntryCp())) {
                label = "[KS小视频入口]";
            } else if ("chuanshanjia".equals(entryBean.getEntryCp())) {
                label = "[CSJ小视频入口]";
            } else {
                label = "[" + "小视频入口" + "]";
            }
        } else if (newsCardItem instanceof NewsCardItemAd) {
            label = "[" + "广告位" + "]";
        } else if (newsCardItem instanceof BdHotWord) {
            label = "[" + "热榜" + "]";
        } else if (newsCardItem instanceof InfoStreamNewsBean) {
            if (((InfoStreamNewsBean) newsCardItem).isAd()) {
                label = "[" + "广告" + "]";
            } else {
                // The video/image-text split goes by the layout type, not by newsType, so a video
                // news item laid out as a big image is labelled image-text.
                if (newsCardItem.getItemViewType() == ItemViewType.VIDEO) {
                    label = "[视频内容]";
                } else {
                    label = "[图文内容]";
                }
            }
        }
        return label;
    }

    /**
     * Compares the API's raw newsType with NewsType.NEWS_VIDEO; the layout chosen from display
     * plays no part.
     */
    public static boolean isVideoTypeJJApiNews(@NonNull InfoNewsApiBean infoNewsApiBean) {
        return infoNewsApiBean.newsType == NewsType.NEWS_VIDEO;
    }

    /**
     * Compares the raw dataSource field with 2, while isJijiaNews below compares it with 1. These
     * two tests gate the branches of handleNewsClick.
     */
    public static boolean isBaiduNews(@NonNull InfoStreamNewsBean infoStreamNewsBean) {
        return infoStreamNewsBean.dataSource == 2;
    }

    public static boolean isJijiaNews(@NonNull InfoStreamNewsBean infoStreamNewsBean) {
        return infoStreamNewsBean.dataSource == 1;
    }

    /**
     * Returns the API extra only when both the data source and the extra's runtime type agree.
     * Either mismatch gives null rather than a cast failure.
     */
    private static InfoNewsApiExtra getInfoNewsApiExtra(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean.getDataSource() == NewsDataSource.jijia) {
            InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
            if (newsExtra instanceof InfoNewsApiExtra) {
                return (InfoNewsApiExtra) newsExtra;
            }
        }
        return null;
    }

    /**
     * Same double check for Baidu items. Returns the SDK object held inside the extra, or null.
     */
    @Nullable
    private static IBasicCPUData getIBasicCPUData(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean.getDataSource() == NewsDataSource.baidu) {
            InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
            if (newsExtra instanceof InfoNewsBdExtra) {
                return ((InfoNewsBdExtra) newsExtra).getNewsBdBean();
            }
        }
        return null;
    }

    /**
     * True only for dataSource 1 with "elad" as CP source or CP key, or with "yilan" as CP source.
     * Other bean types and all other values give false.
     */
    public static boolean isYilan(@NonNull IBaseNews iBaseNews) {
        boolean r = false;
        if (iBaseNews instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) iBaseNews;
            r = bean.dataSource == 1
                    && ("elad".equals(bean.getCpSrc())
                    || "elad".equals(bean.getCpKey())
                    || "yilan".equals(bean.getCpSrc()));
        }
        return r;
    }

    /**
     * The && binds tighter than ||, so this reads as: type "video" in any letter case, or type
     * "ad" with a non-empty video URL. An ad without a video URL, or a type such as "image", gives
     * false.
     */
    public static boolean isVideoTypeBaiduNews(IBasicCPUData iBasicCPUData) {
        String type = iBasicCPUData.getType();
        return type.equalsIgnoreCase("video")
                || type.equalsIgnoreCase("ad")
                && !TextUtils.isEmpty(iBasicCPUData.getVUrl());
    }

    /**
     * Recognises novel content purely by the click URL's prefix; a null click URL gives false.
     */
    public static boolean isBaiduNovel(@NonNull IBasicCPUData iBasicCPUData) {
        String contentClickUrl = iBasicCPUData.getContentClickUrl();
        return contentClickUrl != null && contentClickUrl.startsWith("https://boxnovel.baidu.com/boxnovel/detail");
    }

    /**
     * Reads the bean's newsType, which the Baidu builder derives from the SDK item and the API
     * builder copies from the API.
     */
    public static boolean isVideoTypeNews(@NonNull IBaseNews iBaseNews) {
        return iBaseNews.getNewsType() == NewsType.NEWS_VIDEO;
    }

    /**
     * Ad keys exist only on API extras, so Baidu items and items without an extra give null. The
     * same holds for getAdKeyAfter below.
     */
    @Nullable
    public static String getAdKeyBefore(InfoStreamNewsBean infoStreamNewsBean) {
        InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getAdKeyBefore();
        }
        return null;
    }

    @Nullable
    public static String getAdKeyAfter(InfoStreamNewsBean infoStreamNewsBean) {
        InfoNewsExtra newsExtra = infoStreamNewsBean.getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getAdKeyAfter();
        }
        return null;
    }

    /**
     * True only for an InfoStreamNewsBean reporting isAd. Ad slots (NewsCardItemAd) and other card
     * kinds give false.
     */
    public static boolean isAdNews(NewsCardItem newsCardItem) {
        if (newsCardItem instanceof InfoStreamNewsBean) {
            if (((InfoStreamNewsBean) newsCardItem).isAd()) {
                return true;
            }
        }
        return false;
    }

    /**
     * When video caching is enabled in config, the raw URL is routed through the local caching
     * proxy. Otherwise it is wrapped unchanged with the "rawUrl" label.
     */
    public static VideoUrl getVideoPlayUrl(String rawUrl) {
        if (InfoStreamManager.getConfig().isVideoCacheEnabled()) {
            ProxyVideoCacheManager proxy = ProxyVideoCacheManager.getProxy(CommonLibManager.getContext());
            return proxy.getProxyUrl(rawUrl);
        } else {
            return new VideoUrl(rawUrl, "rawUrl");
        }
    }

    /**
     * Builds a hot-word card from a Baidu SDK item. The numeric hot id is stored as its decimal
     * string, and the creation time is taken from the wall clock at build time.
     */
    public static BdHotWord newBdHotWord(IBasicCPUData iBasicCPUData) {
        BdHotWord hotWord = new BdHotWord();
        hotWord.hotWordId = String.valueOf(iBasicCPUData.getHotId());
        hotWord.hotWord = iBasicCPUData.getHotWord();
        hotWord.score = iBasicCPUData.getScore();
        // the image address comes without a scheme
        hotWord.thumbUrl = "https:" + iBasicCPUData.getImage();
        hotWord.setCreateTime(System.currentTimeMillis());
        return hotWord;
    }

    /**
     * Delegates to the full builder with no CP id, no CP channel id and no cipher tool, so only
     * the API's own CP values and the channel's values apply.
     */
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull InfoNewsApiBean api, @Nullable ChannelBean channelBean, boolean fromCache) {
        return newInfoStreamNewsBean(api, channelBean, null, null, null);
    }

    /**
     * Maps one Baidu SDK item onto the common bean and wraps the SDK object in an InfoNewsBdExtra,
     * so later click and ad handling can call back into the SDK through that extra.
     */
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull IBasicCPUData iBasicCPUData, @Nullable ChannelBean channelBean) {
        InfoStreamNewsBean newsBean = new InfoStreamNewsBean();
        String type = iBasicCPUData.getType();
        // The id is the MD5 of title, author and type concatenated, so the same story returned
        // twice gets the same id, while a different author or type gives a different one. For
        // example, title "A", author "B" and type "news" hash the string "ABnews".
        String idSrc = iBasicCPUData.getTitle() + iBasicCPUData.getAuthor() + type;
        newsBean.id = MD5Util.getMD5String(idSrc);
        newsBean.dataSource = NewsDataSource.baidu;
        newsBean.title = iBasicCPUData.getTitle();
        newsBean.summary = iBasicCPUData.getDesc();
        newsBean.label = iBasicCPUData.getLabel();
        newsBean.author = iBasicCPUData.getAuthor();
        newsBean.clickUrl = iBasicCPUData.getContentClickUrl();
        newsBean.itemViewType = checkBdItemViewType(iBasicCPUData);
        newsBean.tagList = null;
        newsBean.videoUrl = iBasicCPUData.getVUrl();
        // The SDK's duration is multiplied by 1000 in long arithmetic, so a large value cannot
        // overflow int.
        newsBean.vDuration = iBasicCPUData.getDuration() * 1000L;
        newsBean.vThumbUrl = iBasicCPUData.getThumbUrl();
        newsBean.imageUrls = new ArrayList<>();
        // Ads and image items list large images before small ones, and all other types put small
        // images first, so the first URL a layout picks depends on the type.
        if ("ad".equals(type) || "image".equals(type)) {
            CommonUtils2.addAllIfNotNull(newsBean.imageUrls, iBasicCPUData.getImageUrls());
            CommonUtils2.addAllIfNotNull(newsBean.imageUrls, iBasicCPUData.getSmallImageUrls());
        } else {
            CommonUtils2.addAllIfNotNull(newsBean.imageUrls, iBasicCPUData.getSmallImageUrls());
            CommonUtils2.addAllIfNotNull(newsBean.imageUrls, iBasicCPUData.getImageUrls());
        }
        newsBean.adLogoUrl = iBasicCPUData.getAdLogoUrl();
        newsBean.exposureMonitorList = null;
        newsBean.clickMonitorList = null;
        newsBean.appName = iBasicCPUData.getBrandName();
        newsBean.appVersion = iBasicCPUData.getAppVersion();
        newsBean.appPackageName = iBasicCPUData.getAppPackageName();
        newsBean.appPublisher = iBasicCPUData.getAppPublisher();
        newsBean.appPrivacyUrl = iBasicCPUData.getAppPrivacyUrl();
        newsBean.appPermissionUrl = iBasicCPUData.getAppPermissionUrl();
        newsBean.appSize = 0L;
        newsBean.appDownloadUrl = null;
        newsBean.playCounts = iBasicCPUData.getPlayCounts();
        newsBean.authorIconUrl = iBasicCPUData.getIconUrl();
        // createTime is when this bean was built, not when the story was published.
        // handleNewsClick compares it with the Baidu video URL lifetime.
        newsBean.setCreateTime(TimeUtils.currentTimeMillis());
        String updateTime = iBasicCPUData.getUpdateTime();
        // The SDK's update time is parsed with the minute-precision format. A null or unparseable
        // value sets the update time to 0.
        Date date = DateUtils2.parseDate(DateUtils2.minuteFormat.get(), updateTime);
        if (date != null) {
            newsBean.setNewsUpdateTime(date.getTime());
        } else {
            newsBean.setNewsUpdateTime(0);
        }
        // Novel detection is checked first, so a novel item gets 101 even if it would also pass
        // the video test. Otherwise video items get 1 and the rest get 0.
        newsBean.setNewsType(isBaiduNovel(iBasicCPUData)
                ? 101
                : (isVideoTypeBaiduNews(iBasicCPUData)
                ? 1
                : 0
        ));
        // Ad kind on the same scale as the API builder: 2 for ads that need an app download, 1 for
        // other ads, 0 for content.
        if ("ad".equals(type)) {
            if (iBasicCPUData.isNeedDownloadApp()) {
                newsBean.newsAdType = 2;
            } else {
                newsBean.newsAdType = 1;
            }
        } else {
            newsBean.newsAdType = 0;
        }
        newsBean.setCpSrc("baidu-yuansheng");
        // Without a channel, the CP id, key, channel id, position and channel id are left unset by
        // this builder.
        if (channelBean != null) {
            newsBean.setCpId(channelBean.getCpId());
            newsBean.cpKey = channelBean.getCpKey();
            newsBean.cpChannelId = channelBean.getSdkChannelId();
            newsBean.setChannelBean(channelBean);
            newsBean.setPositionId(channelBean.getPositionId());
            newsBean.setChannelId(channelBean.getId());
        }

        // When there is no image list but a video thumbnail exists, the thumbnail becomes the
        // single image, so image-based layouts and checkNewsCardStyleType still have something to
        // show. addIfAbsent keeps it from being added twice.
        if (CommonUtils2.isEmpty(newsBean.imageUrls) && !TextUtils.isEmpty(newsBean.vThumbUrl)) {
            if (newsBean.imageUrls == null) {
                newsBean.imageUrls = new ArrayList<>();
            }
            CommonUtils2.addIfAbsent(newsBean.imageUrls, newsBean.vThumbUrl);
        }

        // The extra links back to the bean and keeps the SDK object. extraJson is serialized last
        // so it reflects every extra field set above.
        InfoNewsBdExtra newsBdExtra = new InfoNewsBdExtra();
        newsBdExtra.setInfoNewsBean(newsBean);
        newsBdExtra.setNewsBdBean(iBasicCPUData);
        newsBdExtra.setType(iBasicCPUData.getType());
        newsBdExtra.setChannelId(iBasicCPUData.getChannelId());
        newsBdExtra.setChannelName(iBasicCPUData.getChannelName());
        newsBean.extra = newsBdExtra;
        newsBean.extraJson = JsonUtils.toJson(newsBdExtra);
        return newsBean;
    }

    @Nullable
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull String json, @NonNull ChannelBean channelBean, boolean fromCache) {
        InfoStreamNewsBean newsBean = JsonUtils.fromJsonSafe(json, InfoStreamNewsBean.class);
        if (newsBean != null) {
            newsBean.setChannelBean(channelBean);
            newsBean.setFromCache(fromCache);
        }
        return newsBean;
    }

    /**
     * Maps one API item onto the common bean and an InfoNewsApiExtra, recursing into api.list for
     * child items. Later steps override earlier ones: first the API's CP values, then the cpId
     * argument, then the channel's key and SDK channel id, then the cpChannelId argument.
     */
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull InfoNewsApiBean api, @Nullable ChannelBean channelBean, Integer cpId, String cpChannelId
            , @Nullable NewsCipherTextTool newsCipherTextTool) {
        InfoStreamNewsBean newsBean = new InfoStreamNewsBean();
        newsBean.dataSource = NewsDataSource.jijia;
        newsBean.id = api.id;
        newsBean.title = api.title;
        newsBean.summary = api.summary;
        newsBean.label = api.label;
        newsBean.author = api.origin;
        newsBean.clickUrl = api.clickUrl;
        newsBean.itemViewType = checkApiItemViewType(api);
        newsBean.tagList = api.tagList;
        newsBean.videoUrl = api.video;
        newsBean.vDuration = api.videoDuration;
        // The first API image doubles as the video thumbnail. The image list is the API's own list
        // object, assigned by reference, not a new list.
        newsBean.vThumbUrl = CommonUtils2.getListItem(api.images, 0);
        newsBean.imageUrls = api.images;
        newsBean.adLogoUrl = api.adLogo;
        newsBean.exposureMonitorList = api.exposureMonitorList;
        newsBean.clickMonitorList = api.clickMonitorList;
        newsBean.appName = api.appName;
        newsBean.appPackageName = api.packageName;
        newsBean.appSize = api.appSize;
        newsBean.appDownloadUrl = api.appDownloadUrl;
        newsBean.playCounts = api.playCounts;
        newsBean.authorIconUrl = api.iconUrl;
        newsBean.setCreateTime(TimeUtils.currentTimeMillis());
        newsBean.setNewsUpdateTime(api.newsUpdateTime);
        newsBean.setNewsType(api.newsType);

        // Flag 1 maps to ad kind 1, flags 2 and 3 both map to 2, and any other flag means content
        // (0).
        if (api.flag == 1) {
            newsBean.newsAdType = 1;
        } else if (api.flag == 2 || api.flag == 3) {
            newsBean.newsAdType = 2;
        } else {
            newsBean.newsAdType = 0;
        }
        newsBean.reportUrlsVEnd = api.reportUrlsVEnd;
        newsBean.appDownloadStart = api.appDownloadStart;
        newsBean.appDownloadSuccess = api.appDownloadSuccess;
        newsBean.appInstallStart = api.appInstallStart;
        newsBean.appInstallSuccess = api.appInstallSuccess;
        newsBean.cpHint = api.cpHint;
        newsBean.setCpSrc(api.cpSrc);
        newsBean.setCpKey(api.cpKey);
        newsBean.setCpId(api.cpId);
        // The cpId argument applies only when the API left cpId at -1. For example, API cpId -1
        // with argument 7 gives 7, while API cpId 3 stays 3.
        if (cpId != null && newsBean.getCpId() == -1) {
            newsBean.setCpId(cpId);
        }

        // The channel's CP key replaces the API's cpKey set just above. The channel's SDK channel
        // id becomes the CP channel id unless the cpChannelId argument below replaces it again.
        if (channelBean != null) {
            newsBean.cpKey = channelBean.getCpKey();
            newsBean.cpChannelId = channelBean.getSdkChannelId();
            newsBean.setChannelBean(channelBean);
            newsBean.setPositionId(channelBean.getPositionId());
            newsBean.setChannelId(channelBean.getId());
        }
        if (cpChannelId != null) {
            newsBean.setCpChannelId(cpChannelId);
        }
        newsBean.adText = api.adText;
        newsBean.deepLink = api.deepLink;
        newsBean.vDirectPlay = api.directPlay;

        // Same thumbnail fallback as the Baidu builder. Because imageUrls may be the API's own
        // list, an empty API list receives the thumbnail in place.
        if (CommonUtils2.isEmpty(newsBean.imageUrls) && !TextUtils.isEmpty(newsBean.vThumbUrl)) {
            if (newsBean.imageUrls == null) {
                newsBean.imageUrls = new ArrayList<>();
            }
            CommonUtils2.addIfAbsent(newsBean.imageUrls, newsBean.vThumbUrl);
        }

        InfoNewsApiExtra newsApiExtra = new InfoNewsApiExtra();
        newsApiExtra.setInfoNewsBean(newsBean);
        newsApiExtra.setFlag(api.flag);
        newsApiExtra.setDisplay(api.display);
        newsApiExtra.setCustomIntent(api.customIntent);
        newsApiExtra.setVideoUrlSource(api.videoUrlSource);
        newsApiExtra.setVideoUrlSourceExpiryDate(api.videoUrlSourceExpiryDate);
        newsApiExtra.setMonitorUrlsVideoStart(api.monitorUrlsVideoStart);
        newsApiExtra.setMonitorUrlsDetailStayDur(api.monitorUrlsDetailStayDur);
        newsApiExtra.setMonitorReqHeaders(api.monitorReqHeaders);
        newsApiExtra.setQuote(api.quote);
        newsApiExtra.setCpNewsId(api.cpNewsId);
        newsApiExtra.setCpNewsChannelId(api.cpNewsChannelId);
        newsApiExtra.setCustomCpLog(api.customCpLog);
        newsApiExtra.setFeedbackOptions(api.feedbackOptions);
        newsApiExtra.setAdKeyBefore(api.adKeyBefore);
        newsApiExtra.setAdKeyAfter(api.adKeyAfter);
        newsApiExtra.setHexLabel(api.hexLabel);

        // An explicit API videoType wins. Otherwise the videoType query parameter of the custom
        // intent is used, so "...?videoType=2" gives 2. A missing or non-numeric value maps to -1
        // and leaves the extra's video type unset, and any parsing exception is swallowed.
        if (api.videoType != null) {
            newsApiExtra.setVideoType(api.videoType);
        } else {
            String intent = api.customIntent;
            if (intent != null) {
                try {
                    Uri uri = Uri.parse(intent);
                    int videoType = CommonUtils2.parseIntOrDefault(uri.getQueryParameter("videoType"), -1);
                    if (videoType != -1) {
                        newsApiExtra.setVideoType(videoType);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        newsApiExtra.setDestination(api.destination);
        newsApiExtra.setRelatedWords(api.relatedWords);

        // Each child is built with the same channel and cipher tool but without the cpId and
        // cpChannelId overrides, so children keep the API's own CP id and the channel's SDK
        // channel id. The recursion depth follows the nesting in the API data.
        if (api.list != null) {
            List<InfoStreamNewsBean> childList = new ArrayList<>();
            for (int i = 0; i < api.list.size(); i++) {
                childList.add(newInfoStreamNewsBean(api.list.get(i), channelBean, null, null, newsCipherTextTool));
            }
            newsApiExtra.setChildNewsList(childList);
        }
        // extraJson is serialized only after every extra field is set. The cipher bean is looked
        // up last, by the item's hex label, and only when a tool is given.
        newsBean.extra = newsApiExtra;
        newsBean.extraJson = JsonUtils.toJson(newsApiExtra);
        if (newsCipherTextTool!=null){
            newsBean.setCiphertextBean(newsCipherTextTool.getCiphertextBean(newsBean.getHexLabel()));
        }
        return newsBean;
    }

    @Deprecated
    public static int checkApiItemViewType(InfoNewsApiBean api) {
        return checkApiItemViewType(api.display);
    }

    /**
     * Maps the API's display code onto the card layout. Each of the eleven NewsLayoutType cases
     * has its own ItemViewType, and any other code gives INVALID.
     */
    public static int checkApiItemViewType(int display) {
            switch (display) {
                case NewsLayoutType.ONLY_TEXT:
                    return ItemViewType.PURE_TEXT;
                case NewsLayoutType.TITLE_BIG_IMAGE:
                    return ItemViewType.TITLE_BIG_IMAGE;
                case NewsLayoutType.TITLE_DOUBLE_IMAGE:
                    return ItemViewType.TITLE_DOUBLE_IMAGE;
                case NewsLayoutType.TITLE_THREE_IMAGE:
                    return ItemViewType.TITLE_THREE_IMAGE;
                case NewsLayoutType.ONLY_IMAGE:
                    return ItemViewType.PURE_IMAGE;
                case NewsLayoutType.LEFT_TEX_RIGHT_IMG:
                    return ItemViewType.LEFT_TEX_RIGHT_IMG;
                case NewsLayoutType.VIDEO:
                    return ItemViewType.VIDEO;
                case NewsLayoutType.LEFT_IMG_RIGHT_TEX:
                    return ItemViewType.LEFT_IMG_RIGHT_TXT;
                case NewsLayoutType.TOP_TXT_BOTTOM_SMALL_IMG:
                    return ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG;
                case NewsLayoutType.PORTRAIT:
                    return ItemViewType.PORTRAIT;
                case NewsLayoutType.VIDEO_CARD:
                    return ItemViewType.VIDEO_CARD;
            }

        return ItemViewType.INVALID;
    }

    /**
     * Video is decided first. Otherwise three or more small images, then three or more large
     * images, give the three-image layout. Every remaining case, including no images at all, falls
     * back to left text with a right image; for example, two small and two large images give
     * LEFT_TEX_RIGHT_IMG.
     */
    public static int checkBdItemViewType(IBasicCPUData iBasicCPUData) {
        String type = iBasicCPUData.getType();
        List<String> imageUrls = iBasicCPUData.getImageUrls();
        List<String> smallImageUrls = iBasicCPUData.getSmallImageUrls();

        if (isVideoTypeBaiduNews(iBasicCPUData)) {
            return ItemViewType.VIDEO;
        }
        if (smallImageUrls != null && smallImageUrls.size() >= 3) {
            return ItemViewType.TITLE_THREE_IMAGE;
        } else if (imageUrls != null && imageUrls.size() >= 3) {
            return ItemViewType.TITLE_THREE_IMAGE;
        } else if (smallImageUrls != null && smallImageUrls.size() == 1) {
            return ItemViewType.LEFT_TEX_RIGHT_IMG;
        } else if (imageUrls != null && imageUrls.size() == 1) {
            return ItemViewType.LEFT_TEX_RIGHT_IMG;
        } else {
            return ItemViewType.LEFT_TEX_RIGHT_IMG;
        }
    }

    @Nullable
    public static Intent getNewsWidgetOpenIntent(InfoStreamNewsBean news, int widgetKeyId, String widgetName
            , String style, String from) {
        String newsApiCustomIntent = InfoNewsUtils.getNewsApiCustomIntent(news);
        String appScheme = PrireRaStream.getInfoGlobalSettings().getAppScheme();
        if (newsApiCustomIntent != null && newsApiCustomIntent.startsWith("smartapp://prirera/webnativedetail")) {
            Intent intent = new Intent();

            String uriString = newsApiCustomIntent;
            // replaceFirst takes a regular expression. These prefixes contain no special
            // characters, and since startsWith matched above, only the leading prefix is replaced.
            uriString = uriString.replaceFirst("smartapp://prirera/webnativedetail", appScheme + "://internal/webnativedetail");

            Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
            uriBuilder.appendQueryParameter("newsId", news.getId());
            uriBuilder.appendQueryParameter("widgetNewsId", news.getId());
            uriBuilder.appendQueryParameter("widgetId", String.valueOf(widgetKeyId));
            uriBuilder.appendQueryParameter("widgetName", widgetName);
            uriBuilder.appendQueryParameter("cp", String.valueOf(news.getCpId()));
            uriBuilder.appendQueryParameter("cpKey", news.getCpKey());
            uriBuilder.appendQueryParameter("cpSrc", news.getCpSrc());
            uriBuilder.appendQueryParameter("newsType", String.valueOf(news.getNewsType()));
            // "from" carries the widget style and "from2" carries the caller's from value.
            uriBuilder.appendQueryParameter("from", style);
            uriBuilder.appendQueryParameter("from2", from);
            uriBuilder.appendQueryParameter("cpChId", news.getCpChannelId());
            uriBuilder.appendQueryParameter("url", news.getClickUrl());

            String uri = uriBuilder.build().toString();
            DebugLogUtil.d(TAG, "getNewsWidgetOpenIntent 火山图文详情页 uri:%s ", uri);
            intent.setData(Uri.parse(uri));
            return intent;
        } else if (newsApiCustomIntent != null && newsApiCustomIntent.startsWith("smartapp://prirera/customdetail")) {
            Intent intent = new Intent();

            String uriString = newsApiCustomIntent;
            uriString = uriString.replaceFirst("smartapp://prirera/customdetail", appScheme + "://internal/customdetail");

            Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
            uriBuilder.appendQueryParameter("newsId", news.getId());
            uriBuilder.appendQueryParameter("widgetNewsId", news.getId());
            uriBuilder.appendQueryParameter("widgetId", String.valueOf(widgetKeyId));
            uriBuilder.appendQueryParameter("widgetName", widgetName);
            uriBuilder.appendQueryParameter("cp", String.valueOf(news.getCpId()));
            uriBuilder.appendQueryParameter("cpKey", news.getCpKey());
            uriBuilder.appendQueryParameter("cpSrc", news.getCpSrc());
            uriBuilder.appendQueryParameter("newsType", String.valueOf(news.getNewsType()));
            uriBuilder.appendQueryParameter("from", style);
            uriBuilder.appendQueryParameter("from2", from);
            uriBuilder.appendQueryParameter("cpChId", news.getCpChannelId());
            // The video detail link also carries the news id as video_id, together with the title,
            // play URL, play count and duration, all as strings.
            uriBuilder.appendQueryParameter("video_id", news.getId());
            uriBuilder.appendQueryParameter("v_title", news.getTitle());
            uriBuilder.appendQueryParameter("v_play_url", news.getVideoUrl());
            uriBuilder.appendQueryParameter("v_play_counts", String.valueOf(news.getPlayCounts()));
            uriBuilder.appendQueryParameter("v_dur", String.valueOf(news.getVDuration()));

            String uri = uriBuilder.build().toString();
            DebugLogUtil.d(TAG, "getNewsWidgetOpenIntent 火山视频详情页 uri:%s ", uri);
            intent.setData(Uri.parse(uri));
            return intent;
        } else if (newsApiCustomIntent != null && newsApiCustomIntent.startsWith("smartapp://prirera/imgtxtdetail")) {
            Intent intent = new Intent();

            String uriString = newsApiCustomIntent;
            uriString = uriString.replaceFirst("smartapp://prirera/imgtxtdetail", appScheme + "://internal/imgtxtdetail");

            Uri.Builder uriBuilder = Uri.parse(uriString).buildUpon();
            uriBuilder.appendQueryParameter("newsId", news.getId());
            uriBuilder.appendQueryParameter("widgetNewsId", news.getId());
            uriBuilder.appendQueryParameter("widgetId", String.valueOf(widgetKeyId));
            uriBuilder.appendQueryParameter("widgetName", widgetName);
            uriBuilder.appendQueryParameter("cp", String.valueOf(news.getCpId()));
            uriBuilder.appendQueryParameter("cpKey", news.getCpKey());
            uriBuilder.appendQueryParameter("cpSrc", news.getCpSrc());
            uriBuilder.appendQueryParameter("newsType", String.valueOf(news.getNewsType()));
            uriBuilder.appendQueryParameter("from", style);
            uriBuilder.appendQueryParameter("from2", from);
            uriBuilder.appendQueryParameter("cpChId", news.getCpChannelId());

            String uri = uriBuilder.build().toString();
            DebugLogUtil.d(TAG, "getNewsWidgetOpenIntent 广电详情页 uri:%s ", uri);
            intent.setData(Uri.parse(uri));
            return intent;
        } else {
            // Items without a recognised custom intent open the image-text page, using the
            // built-in path with the click URL as a parameter instead of a rewritten intent.
            String clickUrl = news.getClickUrl();
            if (!TextUtils.isEmpty(clickUrl)) {
                Intent intent = new Intent();

                Uri.Builder uriBuilder = Uri.parse(appScheme + "://internal/imgtxtdetail").buildUpon();
                uriBuilder.appendQueryParameter("newsId", news.getId());
                uriBuilder.appendQueryParameter("widgetNewsId", news.getId());
                uriBuilder.appendQueryParameter("widgetId", String.valueOf(widgetKeyId));
                uriBuilder.appendQueryParameter("widgetName", widgetName);
                uriBuilder.appendQueryParameter("cp", String.valueOf(news.getCpId()));
                uriBuilder.appendQueryParameter("cpKey", news.getCpKey());
                uriBuilder.appendQueryParameter("cpSrc", news.getCpSrc());
                uriBuilder.appendQueryParameter("newsType", String.valueOf(news.getNewsType()));
                uriBuilder.appendQueryParameter("from", style);
                uriBuilder.appendQueryParameter("from2", from);
                uriBuilder.appendQueryParameter("cpChId", news.getCpChannelId());
                uriBuilder.appendQueryParameter("url", news.getClickUrl());

                String uri = uriBuilder.build().toString();
                DebugLogUtil.d(TAG, "getNewsWidgetOpenIntent Web详情页 uri:%s ", uri);
                intent.setData(Uri.parse(uri));
                return intent;

            } else {
                // With neither a recognised custom intent nor a click URL there is nothing to
                // open, so the widget gets null.
                return null;
            }
        }
    }

    /**
     * 处理新闻点击事件
     * @return "ad_detail" -> 打开广告详情页<br>
     *         "baidu_detail" -> 打开百度新闻详情页<br>
     *         "custom_detail" -> 打开视频详情页<br>
     *         "imgtxt_detail" -> 打开图文详情页<br>
     *         "web_detail" -> 打开Web页面详情页<br>
     *         "web_native_detail" -> 打开WebNative页面详情页<br>
     *         "draw_video" -> 打开沉浸式视频页面
     */
    @Nullable
    public static String handleNewsClick(Context context, View view, InfoStreamNewsBean newsBean
            , @Nullable MultiChannel multiChannel, @Nullable PrireRaWidgetParams widgetParams, @Nullable Map<String, Object> customData
            , @Nullable NewsJumpParams jumpParams) {
        // Destinations are tried in order: Baidu ad or Baidu content handling, then, for API
        // items, the WebNative, video, draw video and image-text pages, and finally the generic
        // WebView page. Each successful start returns its tag at once. A Baidu content item that
        // opens nothing falls through to the WebView step, and null means nothing was opened.
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "handleNewsClick %s", newsBean);
        }

        ChannelBean channelBean = newsBean.getChannelBean();
        Bundle extra = null;
        // Extras from the widget's event callback, when present, are forwarded to whichever detail
        // page opens.
        if (widgetParams != null && widgetParams.getPrireRaEventCallback() != null) {
            extra = widgetParams.getPrireRaEventCallback().getExtra();
        }
        String positionId = newsBean.getPositionId();

        InfoNewsExtra newsExtra = newsBean.getNewsExtra();
        if (isBaiduNews(newsBean) && newsExtra instanceof InfoNewsBdExtra) {
            // 点击百度CPU
            InfoNewsBdExtra bdNewsExtra = (InfoNewsBdExtra) newsExtra;
            if (newsBean.isAd()) {// 百度广告点击
                DebugLogUtil.d(TAG, "handleNewsClick 点击了百度广告");
                // App-download ads follow the download state. A running download is paused.
                // Paused, downloaded, installed or failed states go to the SDK's creative-view
                // handler. A download not yet started goes through the confirmation dialog only
                // when the server config requires it.
                if (newsBean.isAppDownload()) {// 百度应用广告
                    int downProgress = newsBean.getAppDownProgress();
                    AppDownStatus downStatus = newsBean.getAppDownStatus();
                    DebugLogUtil.d(TAG, "handleNewsClick downStatus:" + downStatus + ", downProgress:" + downProgress);
                    if (AppDownStatus.Running == downStatus) {
                        bdNewsExtra.pauseAppDownload();
                    } else if (AppDownStatus.DownPaused == downStatus) {
                        bdNewsExtra.handleCreativeView(view);
                    } else if (AppDownStatus.DownSuccessful == downStatus) {
                        bdNewsExtra.handleCreativeView(view);
                    } else if (AppDownStatus.InstallSuccessful == downStatus) {
                        bdNewsExtra.handleCreativeView(view);
                    } else if (AppDownStatus.DownFailed == downStatus) {
                        bdNewsExtra.handleCreativeView(view);
                    } else {// 开始下载
                        boolean isConfirmDownloadApp = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                        if (isConfirmDownloadApp) {// 需要授权弹框
                            bdNewsExtra.handleCanClickView(view);
                        } else {
                            bdNewsExtra.handleCreativeView(view);
                        }
                    }
                } else {
                    bdNewsExtra.handleCanClickView(view);
                }
                // Every Baidu ad tap returns "ad_detail" and marks the position as having left the
                // page, whatever the SDK handler did.
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "ad_detail";
            } else {
                boolean isVideoTypeNews = InfoNewsUtils.isVideoTypeNews(newsBean);
                boolean isBaiduNewsNativeOpen = InfoStreamManager.getConfig().isBaiduNewsNativeOpen();
                long baiduVideoUrlDuration = InfoStreamManager.getConfig().getBaiduVideoUrlDuration();
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                long elapsedTime = currentTimeMillis - newsBean.getCreateTime();
                int percent = InfoStreamManager.getConfig().getBaiduNewsNativeOpenPercent();
                if (DebugLogUtil.isLogcatEnable()) {
                    DebugLogUtil.d(TAG, "handleNewsClick 百度视频播 isVideoTypeNews:%s, isBaiduNewsNativeOpen:%s" +
                                    ", percent:%d, 有效期:%d, 当前时间%d - 创建时间:%d = elapsedTime:%d "
                            , isVideoTypeNews, isBaiduNewsNativeOpen
                            , percent, baiduVideoUrlDuration, currentTimeMillis, newsBean.getCreateTime(), elapsedTime);
                }

                // The native video page is considered only when all of these hold: a CP channel
                // id, a positive percent, video type, native opening enabled, a known creation
                // time, and an item younger than the Baidu video URL lifetime. For example,
                // created at 1000 and now 5000 with a lifetime of 3000: the age 4000 is not below
                // 3000, so this path is skipped.
                if (!TextUtils.isEmpty(newsBean.getCpChannelId())
                        && percent > 0
                        && isVideoTypeNews
                        && isBaiduNewsNativeOpen
                        && newsBean.getCreateTime() > 0
                        && currentTimeMillis - newsBean.getCreateTime() < baiduVideoUrlDuration) {
                    // The random draw makes native opening a sampled share: with percent 30, only
                    // draws up to 30 pass. If the activity fails to start, the Baidu page and
                    // WebView steps still follow.
                    int random = CommonUtils2.randomInt(1, 99);
                    DebugLogUtil.d(TAG, "handleNewsClick 百度视频播 percent:%d, random:%d"
                            , percent, random);
                    if (random <= percent) {
                        if (CustomDetailActivity.start(context, positionId, newsBean.getChannelId()
                                , newsBean, false, true, extra
                                , channelBean != null && channelBean.isOnlyVideo(), jumpParams)) {
                            DebugLogUtil.d(TAG, "handleNewsClick 使用视频详情页打开百度内容");
                            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                            return "custom_detail";
                        }
                    }
                }

                // A non-null widget setting takes precedence over the global PrireRa setting.
                // Either way, the remote config must also allow it at 761.
                boolean isUseBaiduNewsPage = widgetParams != null && widgetParams.getUseBaiduNewsDetailPage() != null
                        ? widgetParams.getUseBaiduNewsDetailPage()
                        : PrireRaStream.getPrireRaConfig().isUseBaiduNewsDetailPage();

                // The white action bar theme is set before the click is handed to the SDK, so its
                // page opens with that theme. If the SDK reports that it did not handle the click,
                // control falls through to the WebView step.
                if (isUseBaiduNewsPage && InfoStreamManager.getConfig().isUseBaiduNewsDetailPage()) {
                    AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
                    if (bdNewsExtra.handleCanClickView(view)) {
                        return "baidu_detail";
                    }
                }
            }
        }

        // API items try pages in order. WebNative detail comes first. Next comes the video detail
        // for destination 0, or the draw video page for destination 1 when the caller allows it
        // and the custom intent is a customdetail link. Whatever fails falls to the image-text
        // detail.
        if (InfoNewsUtils.isJijiaNews(newsBean)) {
            // 点击API新闻
            if (WebNativeDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean
                    , "0", extra, jumpParams)) {
                DebugLogUtil.d(TAG, "handleNewsClick 打开WebNative详情页");
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "web_native_detail";
            } else if (newsBean.getDestination() == 0) {
                if (CustomDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, false, true, extra
                        , false, jumpParams)) {
                    DebugLogUtil.d(TAG, "handleNewsClick 打开视频详情页");
                    InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                    return "custom_detail";
                }
            } else if (jumpParams != null && jumpParams.isCanUseDrawVideoDetail() && newsBean.getDestination() == 1) {
                String customIntent = getNewsApiCustomIntent(newsBean);
                if (customIntent != null && customIntent.startsWith("smartapp://prirera/customdetail")) {
                    FullscreenVideoConfigBean configBean = InfoStreamManager.getConfig().getFullscreenVideoConfigBean();
                    // For a video card component, no root news or original data is passed, so the
                    // draw page loads its own list. Load-more is off in app-market audit mode
                    // regardless of config. The draw ad position id has the form
                    // drawAd_<cpSrc>_<from>, so cpSrc "v" with from "home" gives "drawAd_v_home".
                    DrawWidgetFactory.createDraw(context, new DrawWidgetParams()
                            .setRootBaseNews(!jumpParams.isVideoCardComponent() ? newsBean : null)
                            .setActivityIntentData(customIntent)
                            .setUserActionPath(jumpParams.getUserActionPath())
                            .setOriginalData(!jumpParams.isVideoCardComponent() ? Collections.singletonList(newsBean) : null)
                            .setLoadDataEnteringPage(true)
                            .setSupportSearchBox(true)
                            .setLoadMoreEnabled(!PrireRaStream.isAppMarketAuditMode() && InfoStreamManager.getConfig().isDrawVideoLoadMoreEnabled())
                            .setDrawWidgetConfigBean(new DrawWidgetConfigBean(InfoStreamManager.getConfig().getDrawVideoRulesConfigBean())
                                    .setBottomAdId(configBean.getBottomAdId())
                                    .setPortBarrageAdId(configBean.getBarrageAdId())
                                    .setLandBarrageAdId(configBean.getLandBarrageAdId())
                                    .setDrawAdId(configBean.getDrawAdId())
                                    .setDrawAdPosId(String.format("drawAd_%s_%s", newsBean.getCpSrc(), jumpParams.getFrom()))
                                    .setRollAdId(configBean.getRollAdId())
                                    .setFrom(jumpParams.getFrom())
                                    .setChannelId(multiChannel != null ? multiChannel.getId() : "")
                                    .setSupportRelatedNews(true)
                                    .setCpId(channelBean != null ? channelBean.getCpId() : null)
                                    .setCpChannelId(channelBean != null ? channelBean.getSdkChannelId() : null)
                            )
                    ).startActivity();
                    return "draw_video";
                }

            }
            // Reached when WebNative failed and no destination branch returned, including when the
            // video detail failed to start.
            if (CustomImgTextDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, extra, jumpParams)) {
                DebugLogUtil.d(TAG, "handleNewsClick 打开图文详情页");
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "imgtxt_detail";
            }
        }

        // Last resort for every source: any item with a click URL opens the generic detail
        // activity through an explicit action and data URI limited to this app's package. With no
        // click URL nothing opens and null is returned.
        if (!TextUtils.isEmpty(newsBean.getClickUrl())) {
            // 点击内容 - 打开WebView页面
            DebugLogUtil.d(TAG, "handleNewsClick 打开WebView详情页");
            Intent intent = new Intent();
            intent.putExtra("intent_pos_id", positionId);
            if (jumpParams != null) {
                intent.putExtra("intent_channel_id", jumpParams.getInfoChannelId());
                intent.putExtra("pageDepth", jumpParams.getPageDepth());
                intent.putExtra("firstCpSrc", jumpParams.getFirstCpSrc());
                intent.putExtra("from", jumpParams.getFrom());
            }
            // The widget callback extras are added after the news and jump parameters, so on a key
            // clash the callback's value wins.
            DetailActivityIntentParams.putExtra(intent, newsBean);
            if (extra != null) {
                intent.putExtras(extra);
            }
            intent.setAction("com.smart.system.infostream.ACTION_NEWS_DETAIL");
            intent.setData(Uri.parse("smartapp://prirera/detail"));
            intent.setPackage(context.getPackageName());
            // Starting an activity from a non-Activity context requires NEW_TASK. An Activity
            // instead starts it for a result with request code 1.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity) context).startActivityForResult(intent, 1);
            }
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return "web_detail";
        } else {
            return null;
        }
    }

    /**
     * Decides whether an item has what its layout needs. Pure text needs a title, the single-image
     * layouts need one image, and the double and three-image layouts need two and three images.
     * Video needs a thumbnail or any image, and PORTRAIT passes as is. A null item or a type
     * outside isValidStyle fails.
     */
    public static boolean checkNewsCardStyleType(InfoStreamNewsBean infoNewsBean) {
        if (infoNewsBean == null) {
            return false;
        }
        int viewType = infoNewsBean.getItemViewType();
        if (!isValidStyle(viewType)) {
            return false;
        }
        List<String> imageUrls = infoNewsBean.getImageUrls();
        switch (viewType) {
            case ItemViewType.PURE_TEXT:
                return !TextUtils.isEmpty(infoNewsBean.getTitle());
            case ItemViewType.TITLE_BIG_IMAGE:
                // Fall through
            case ItemViewType.LEFT_TEX_RIGHT_IMG:
                // Fall through
            case ItemViewType.LEFT_IMG_RIGHT_TXT:
                // Fall through
            case ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG:
                return !CommonUtils2.isEmpty(imageUrls);
            case ItemViewType.TITLE_DOUBLE_IMAGE:
                return CommonUtils2.getListSize(imageUrls) >= 2;
            case ItemViewType.TITLE_THREE_IMAGE:
                return CommonUtils2.getListSize(imageUrls) >= 3;
            case ItemViewType.VIDEO:
                return !TextUtils.isEmpty(infoNewsBean.getVThumbUrl()) || !CommonUtils2.isEmpty(imageUrls);
            case ItemViewType.VIDEO_CARD:
                // A video card is valid only when its newsType is VIDEO_CARD. It keeps only its
                // portrait video children, removing the rest from the bean's own list, and needs
                // at least two left; for example, three children with one landscape leave two and
                // pass. Walking backward keeps unvisited indexes stable during removal, and a null
                // child list counts as zero and fails.
                if (infoNewsBean.getNewsType() == NewsType.VIDEO_CARD) {
                    // keep only portrait videos among the child news
                    List<InfoStreamNewsBean> childNewsList = infoNewsBean.getChildNewsList();
                    int childNewsSize = CommonUtils2.getListSize(childNewsList);
                    for (int i = childNewsSize - 1; i >= 0; i--) {
                        InfoStreamNewsBean childNewsBean = childNewsList.get(i);
                        if (childNewsBean.getNewsType() == NewsType.NEWS_VIDEO && childNewsBean.isPortraitVideo()) {
                            continue;
                        } else {
                            childNewsList.remove(i);
                        }
                    }
                    return CommonUtils2.getListSize(childNewsList) >= 2;
                } else {
                    return false;
                }
            default:
                return true;
        }
    }

    /**
     * Removes in place every InfoStreamNewsBean that fails checkNewsCardStyleType, walking from
     * the end so removals do not shift items still to be visited. Other card kinds are always
     * kept, and a null or empty list is left alone. The list must support removal, and video cards
     * also lose their invalid children as a side effect.
     */
    public static void filterNotValid(List<? extends NewsCardItem> list) {
        int size = CommonUtils2.getListSize(list);
        if (size == 0) {
            return;
        }
        for (int i = size - 1; i >= 0; i--) {
            NewsCardItem item = list.get(i);
            if (item instanceof InfoStreamNewsBean && !checkNewsCardStyleType((InfoStreamNewsBean) item)) {
                list.remove(i);
            }
        }
    }

    /**
     * The ten layouts a card may use. checkNewsCardStyleType rejects any other view type before
     * looking at the content.
     */
    public static boolean isValidStyle(int itemViewType) {
        return ItemViewType.PURE_TEXT == itemViewType
                || ItemViewType.TITLE_BIG_IMAGE == itemViewType
                || ItemViewType.TITLE_DOUBLE_IMAGE == itemViewType
                || ItemViewType.TITLE_THREE_IMAGE == itemViewType
                || ItemViewType.LEFT_TEX_RIGHT_IMG == itemViewType
                || ItemViewType.VIDEO == itemViewType
                || ItemViewType.LEFT_IMG_RIGHT_TXT == itemViewType
                || ItemViewType.TOP_TXT_BOTTOM_SMALL_IMG == itemViewType
                || ItemViewType.PORTRAIT == itemViewType
                || ItemViewType.VIDEO_CARD == itemViewType
                ;
    }

    /**
     * Both the cipher text and the hex key must be non-empty. The text is decrypted with the key
     * and the plaintext parsed as JSON into a CiphertextBean. Any failure in decryption or parsing
     * is logged and gives null, as do empty inputs.
     */
    public static CiphertextBean parseCipherText(String cipherText, String hexKey) {
        try {
            if (!TextUtils.isEmpty(cipherText) && !TextUtils.isEmpty(hexKey)) {
                String plaintext = DecodeUtils.decrypt(cipherText, hexKey);
                return JsonUtils.fromJson(plaintext, CiphertextBean.class);
            }
        } catch (Exception ex) {
            DebugLogUtil.d(TAG, "parseCipherText", ex);
        }
        return null;
    }

    public static void changeRenderItemViewTypeIfNeed(InfoStreamNewsBean infoNewsBean, List<Integer> disabledInfoStreamItemViewTypes) {
    }
}
