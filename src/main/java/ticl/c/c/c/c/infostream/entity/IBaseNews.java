/*
 * Defines the contract for one item in the info stream, which may be news content or an ad: text,
 * images, video and app-download data, ad flags and source type, plus calls to register views,
 * report clicks and impressions, and pause or resume an app download. The int constants name ad
 * sources, and the string constants name the layout types documented as getJjType results. Status
 * changes reach callers through an OnNewsStatusListener passed to setNewsStatusListener.
 */
package ticl.c.c.c.c.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

public interface IBaseNews {
    /**
     * API原生
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    /**
     * 百度联盟原生
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    /**
     * 接入SDK原生广告
     */
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * Each layout type is a String, so comparing it with getJjType needs equals rather than ==.
     */
    String TYPE_ONLY_TEXT = "only_text";
    String TYPE_ONLY_IMAGE = "only_image";
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    String TYPE_TEXT_VIDEO = "text_video";
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener);

    /**
     * This is a class rather than an interface, and its methods have empty bodies, so a listener
     * overrides only the callbacks it needs; both callbacks receive the item they concern.
     */
    class OnNewsStatusListener {
        public void onAppDownloadStatusChanged(@NonNull IBaseNews nativeAd, @Nullable String appNameOrBrandName, AppDownStatus appDownloadStatus, int appDownProgress) {}
        public void onAdClick(@NonNull IBaseNews nativeAd) {}
    }

    String getNewsAuthor();

    long getNewsUpdateTime();

    int getPlayCounts();

    String getAppPackageName();

    String getCpChannelId();

    String getJjChannelId();

    int getAccessCp();

    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    AppDownStatus getAppDownStatus();

    /**
     * @return App名称，或者品牌名称
     */
    String getAppNameOrBrandName();

    /**
     * {@link #TYPE_ONLY_TEXT}<br/>{@link #TYPE_ONLY_IMAGE}<br/>{@link #TYPE_LEFT_TEXT_RIGHT_IMAGE}<br/>{@link #TYPE_TEXT_LARGE_IMAGE}<br/>
     * {@link #TYPE_TEXT_DOUBLE_IMAGE}<br/>{@link #TYPE_TEXT_THREE_IMAGE}<br/>{@link #TYPE_TEXT_VIDEO}<br/>{@link #TYPE_TEXT_HOT_WORD}
     * @return 新闻模式的类型
     */
    String getJjType();

    /**
     * @return 标题
     */
    String getTitle();

    /**
     * @return 是否是广告，true 为广告，false 内容非广告
     */
    boolean isAd();

    int getNativeAdType();

    boolean isAdPlace();

    boolean isInvalid();

    /**
     * @return 自定义ID
     */
    String getCustomId();

    /**
     * @return 热词
     */
    String getHotWord();

    /**
     * @return 角标的图标ID
     */
    @DrawableRes int getAdDrawableResId();

    String getLabel();

    /**
     * @return 图片的url
     */
    List<String> getImageUrlList();

    long getVideoDuration();

    String getIconUrl();

    /**
     * @return 视频的URL
     */
    String getVideoUrl();

    /**
     * @return 视频的预览图URL
     */
    String getVideoThumbUrl();

    String getPositionId();

    String getAppDownloadUrl();

    String getClickUrl();

    boolean isAppDownload();

    void pauseAppDownload();

    void resumeAppDownload();

    void registerViewForInteraction(Activity activity, View adView,
                                    List<View> clickViews, List<View> creativeViews,
                                    JJAdNativeBaseViewBinder viewBinder);

    void handleNewsClick(View view);

    void handleNewsImpression(View view);
}
