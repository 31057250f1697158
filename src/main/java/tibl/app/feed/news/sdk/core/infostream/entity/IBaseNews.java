/*
 * Declares the contract for one feed item, which may be a news article or an ad. It covers the
 * item's layout type, text, images, video and source fields, plus ad behaviour: view registration,
 * click and impression reporting, and app download status and control. Click and download changes
 * reach callers through an OnNewsStatusListener set on the item.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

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
     * These are the values getJjType is documented to return; each string names a text, image or
     * video arrangement.
     */
    String TYPE_ONLY_TEXT = "only_text";
    String TYPE_TEXT_VIDEO = "text_video";
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    String TYPE_ONLY_IMAGE = "only_image";
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";//左右图片
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    int getAccessCp();

    /**
     * @see #TYPE_ONLY_TEXT
     * @see #TYPE_TEXT_VIDEO
     * @see #TYPE_TEXT_LARGE_IMAGE
     * @see #TYPE_TEXT_THREE_IMAGE
     * @see #TYPE_ONLY_IMAGE
     * @see #TYPE_LEFT_TEXT_RIGHT_IMAGE
     * @see #TYPE_TEXT_DOUBLE_IMAGE
     * @see #TYPE_TEXT_HOT_WORD
     */
    String getJjType();

    /**
     * 来源name/广告品牌名/CpChannelName
     *
     */
    String getLabel();

    String getTitle();

    List<String> getImageUrlList();

    String getVideoUrl();

    String getVideoThumbUrl();

    long getVideoDuration();

    int getPlayCounts();

    String getCustomId();

    String getNewsAuthor();

    String getJjChannelId();

    String getCpChannelId();

    /**
     * @see #NATIVE_AD_TYPE_FROM_JJ_API 1
     * @see #NATIVE_AD_TYPE_FROM_BAIDU 2
     * @see #NATIVE_AD_TYPE_FROM_JJ_AD_SDK 3
     */
    int getNativeAdType();

    /**
     * 新闻更新时间
     */
    long getNewsUpdateTime();

    /**
     * 是否是一条广告位
     */
    boolean isAdPlace();

    /**
     * 是否为广告数据
     */
    boolean isAd();

    /**
     * 热词
     */
    String getHotWord();

    /**
     * 获取的广告类型来源
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    /**
     * These are the values for getNativeAdType, matching the 1, 2 and 3 listed in its doc comment.
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * Receives the host activity, the root view, the views that take clicks, the creative views
     * and a view binder from the ad library, so an implementation can attach ad interaction to
     * those views.
     */
    void registerViewForInteraction(Activity activity, View rootView, List<View> clickViews,
                                    List<View> creativeViews, JJAdNativeBaseViewBinder jjAdViewBinder);

    /**
     * 广告告诉cp点击
     */
    void handleNewsClick(View view);

    /**
     * 广告数据展现曝光 状态回调给cp
     */
    void handleNewsImpression(View view);

    /**
     *
     * @return 广告的下载状态
     */
    AppDownStatus getAppDownStatus();

    /**
     *
     * @return 获取app下载的进度, 已下载进度（0~100）
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    String getClickUrl();


    /**
     * 广告的应用名/广告品牌名
     */
    String getAppNameOrBrandName();

    @DrawableRes
    int getAdDrawableResId();

    String getAppDownloadUrl();

    String getAppPackageName();

    String getIconUrl();

    /**
     * 是否是app下载
     */
    boolean isAppDownload();

    /**
     * Sets the callback that receives onAdClick and onAppDownloadStatusChanged for this item.
     */
    void setNewsStatusListener(OnNewsStatusListener newsStatusListener);

    /**
     * Pauses the app download whose state getAppDownStatus and getAppDownProgress report;
     * resumeAppDownload is its counterpart.
     */
    void pauseAppDownload();

    void resumeAppDownload();

    /**
     * 是否为无效数据
     */
    boolean isInvalid();


    /**
     * Declared as a class with empty method bodies rather than an interface, so a subclass
     * overrides only the callbacks it needs.
     */
    class OnNewsStatusListener {
        public void onAdClick(@NonNull IBaseNews baseNews) {
        }

        /**
         * The url may be null, and progress is passed together with the new status.
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String url, AppDownStatus appDownStatus, int progress) {
        }
    }

}
