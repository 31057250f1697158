/*
 * Sets the contract that a news or ad item must meet before the feed's card renderers can show it.
 * Implementations must supply only nine methods: getId, getNewsType, getTitle, getSummary,
 * getAuthor, getRealVideoUrl, getImageUrls, getClickUrl and getNewsUpdateTime. Every other method
 * has a default that returns null, false or 0 or does nothing, so a plain item works with no
 * video, app-download, favourite or temp-data support. The TYPE_ strings name card layouts, and
 * the NATIVE_AD_TYPE_ ints tag where an ad came from.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.constants.VideoOrientation;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;

import java.util.List;

/**
 * 新闻实体基类，传入到渲染新闻的类型方法中
 */
public interface IBaseNews {
    String TYPE_ONLY_TEXT = "only_text";
    /**
     * 文本在左图片在右
     */
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";

    /**
     * 上面文本，下面是左右的图片
     */
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";

    /**
     * 文本下方是 大图
     */
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";

    /**
     * 文本下方是 视频
     */
    String TYPE_TEXT_VIDEO = "text_video";

    /**
     * 只有图片
     */
    String TYPE_ONLY_IMAGE = "only_image";

    /**
     * 上部 文本在上，下部是三张图片
     */
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";

    /**
     * 文本上部有上升下降热词指针动画布局
     */
    String TYPE_TEXT_HOT_WORD = "text_hot_word";


    /**
     * Values that getNewsAdType can return; its default of 0 matches none of them.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1; //来自JJApi的广告
    int NATIVE_AD_TYPE_FROM_BAIDU = 2; //来自百度的广告
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3; //来自JJAdSdk的广告

    String getId();

    int getNewsType();

    String getTitle();

    /**
     * An implementation may return a styled CharSequence here; the default falls back to the plain
     * getTitle string.
     */
    default CharSequence getTitleCharSequence() {
        return getTitle();
    }

    default boolean isFavStatus() {
        return false;
    }

    default boolean isRead() {
        return false;
    }

    default void setRead(boolean read) {
    }

    String getSummary();

    default CharSequence getSummaryCharSequence() {
        return getSummary();
    }

    String getAuthor();

    default String getAuthorIconUrl() {
        return null;
    }

    default String getVideoUrl() {
        return null;
    }

    @NonNull
    VideoUrlBean getRealVideoUrl();

    /**
     * 视频新闻实体，视频播放总时长
     */
    default long getvDuration() {
        return 0;
    }

    @Nullable
    default Integer getVideoOrientation() {
        return null;
    }

    /**
     * 视频方向为 2 时是竖屏视频
     */
    default boolean isPortraitVideo() {
        Integer orientation = getVideoOrientation();
        // A null orientation, or any value other than Portrait, counts as not portrait.
        return orientation != null && orientation == VideoOrientation.Portrait;
    }

    /**
     * 视频新闻实体，视频播放总时长
     */
    default long getVDuration() {
        return 0;
    }

    default int getPlayCounts() {
        return 0;
    }

    default String getVThumbUrl() {
        return null;
    }

    List<String> getImageUrls();

    default boolean isAd() {
        return false;
    }

    default int getNewsAdType() {
        return 0;
    }

    String getClickUrl();

    default boolean isAppDownload() {
        return false;
    }

    default String getAppDownloadUrl() {
        return null;
    }

    @Deprecated
    default String getCustomId() {
        return null;
    }

    default int getCpId() {
        return 0;
    }

    default String getCpKey() {
        return null;
    }

    default String getCpNewsId() {
        return null;
    }

    default String getCpChannelId() {
        return null;
    }

    default String getCpSrc() {
        return null;
    }

    default String getChannelId() {
        return null;
    }

    default String getPositionId() {
        return null;
    }

    /**
     * The default does nothing, so clicks and impressions are only handled by implementations that
     * override these.
     */
    default void handleNewsClick(View view) {
    }

    default void handleNewsImpression(View view) {
    }

    default void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener l) {
    }

    default boolean isPlayingVideo() {
        return false;
    }

    long getNewsUpdateTime();

    /**
     * The default does nothing and never runs UIUpdateRunnable, so callers cannot count on the
     * callback unless the implementation overrides this method.
     */
    default void handleNewsUpdateFavStatus(Context context, boolean isFavByUser, final Runnable UIUpdateRunnable) {
    }

    default int getAppDownProgress() {
        return 0;
    }

    default AppDownStatus getAppDownStatus() {
        return null;
    }

    default String getAppName() {
        return null;
    }

    default String getAppPackageName() {
        return null;
    }

    default String getAppVersion() {
        return null;
    }

    default String getAppPublisher() {
        return null;
    }

    default String getAppPermissionUrl() {
        return null;
    }

    default String getAppPrivacyUrl() {
        return null;
    }

    default String getAppFunctionUrl() {
        return null;
    }

    default String getLabel() {
        return null;
    }

    default String getCustomIntent() {
        return null;
    }

    default boolean isHasPlayTitleVoice() {
        return false;
    }

    default void setHasPlayTitleVoice(boolean hasPlayTitleVoice) {
    }

    @Nullable
    default BaseNewsTempData getTempData() {
        return null;
    }

    default void notifyCpNewsImpression(View view) {
    }

    default List<String> getRelatedWords() {
        return null;
    }

    default void putExtraTemp(String key, Object value) {
        // With the default getTempData this is a no-op: the key and value are dropped and nothing
        // is thrown.
        BaseNewsTempData tempData = getTempData();
        if (tempData != null) {
            tempData.putExtra(key, value);
        }
    }
}
