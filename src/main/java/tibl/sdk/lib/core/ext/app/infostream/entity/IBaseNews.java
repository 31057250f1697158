/*
 * Defines what one feed item must provide, whether it is plain news or an ad: text and image
 * getters, app-download state and controls, click and impression handling, and video fields.
 * Callers pass an OnNewsStatusListener to setNewsStatusListener to hear about clicks and download
 * changes. The string and int constants are values that implementations share.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

public interface IBaseNews {

    String TYPE_ONLY_IMAGE = "only_image";
    String TYPE_ONLY_TEXT = "only_text";
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    String TYPE_TEXT_VIDEO = "text_video";
    String TYPE_TEXT_HOT_WORD = "text_hot_word";//热搜词



    int NATIVE_AD_TYPE_FROM_JJ_API = 1;//来自 JJ后台API的广告；
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;//来自百度的广告；
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;//来自JJ广告SDK的广告

    String getJjChannelId();

    String getJjType();

    String getAppPackageName();

    boolean isAppDownload();


    String getClickUrl();
    String getCpChannelId();
    boolean isAd();
    boolean isInvalid();
    boolean isAdPlace();
    String getPositionId();
    String getTitle();
    String getAppDownloadUrl();
    AppDownStatus getAppDownStatus();
    String getLabel();
    String getAppNameOrBrandName();
    String getNewsAuthor();
    String getIconUrl();
    List<String> getImageUrlList();
    void setNewsStatusListener(OnNewsStatusListener listener);
    int getNativeAdType();
    /**
     * IntRange is a lint annotation: it states that the percentage lies in 0..100 but does not
     * enforce this at run time.
     */
    @IntRange(from = 0, to=100)
    int getAppDownProgress();

    void resumeAppDownload();
    void pauseAppDownload();

    String getHotWord();

    String getCustomId();
    int getAccessCp();

    /**
     * Takes the hosting Activity, the item's root view, two separate view lists and a
     * JJAdNativeBaseViewBinder. What each list triggers is left to the implementation.
     */
    void registerViewForInteraction(Activity activity,
                                             View rootView,
                                             List<View> clickableViews,
                                             List<View> creativeViews,
                                             JJAdNativeBaseViewBinder nativeViewBinder);
    void handleNewsClick(View view);
    void handleNewsImpression(View view);


    long getNewsUpdateTime();

    int getPlayCounts();

    /**
     * 视频地址
     */
    String getVideoUrl();

    /**
     * 视频封面图
     */
    String getVideoThumbUrl();

    /**
     * @return 视频时长
     */
    long getVideoDuration();

    /**
     * DrawableRes is a lint check only; the returned int must name a drawable resource.
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * This is a class rather than an interface, and both callbacks have empty bodies, so a
     * listener overrides only the events it cares about.
     */
    class OnNewsStatusListener {
        public void onAdClick(@NonNull IBaseNews news){

        }
        /**
         * The url may be null. The new status and the progress arrive together in a single call.
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String url, AppDownStatus downloadStatus, int progress){

        }
    }
}
