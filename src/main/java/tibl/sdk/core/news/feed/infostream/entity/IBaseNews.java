/*
 * Defines the common view of one feed item, whether ordinary news or an ad, so that layout and
 * click code can use it without knowing where it came from. The base getters describe any item,
 * and the ad group adds app download state and creative data. The handle and register methods pass
 * views back so that the item can record impressions and clicks. Status changes flow back through
 * an OnNewsStatusListener set with setNewsStatusListener.
 */
package tibl.sdk.core.news.feed.infostream.entity;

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
     * Values to compare with the result of getNativeAdType.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * Layout names kept as plain strings, so they must be compared with equals, not ==.
     */
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    String TYPE_ONLY_TEXT = "only_text";
    String TYPE_ONLY_IMAGE = "only_image";
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    String TYPE_TEXT_VIDEO = "text_video";
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    String TYPE_TEXT_HOT_WORD = "text_hot_word";
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";

    // base
    String getCustomId();

    String getTitle();

    String getClickUrl();

    String getLabel();

    boolean isAd();

    boolean isAdPlace();

    String getJjType();

    String getJjChannelId();

    boolean isInvalid();

    String getPositionId();

    // ad
    String getNewsAuthor();

    String getCpChannelId();

    String getIconUrl();

    List<String> getImageUrlList();

    String getHotWord();

    int getPlayCounts();

    String getAppDownloadUrl();

    long getVideoDuration();

    String getVideoUrl();

    String getVideoThumbUrl();

    String getAppNameOrBrandName();

    String getAppPackageName();

    long getNewsUpdateTime();

    @DrawableRes
    int getAdDrawableResId();

    boolean isAppDownload();

    AppDownStatus getAppDownStatus();

    /**
     * The annotated range is 0 to 100, so 50 means half done.
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    void resumeAppDownload();

    void pauseAppDownload();

    int getNativeAdType();

    void handleNewsImpression(View creativeView);

    void handleNewsClick(View clickView);

    void setNewsStatusListener(OnNewsStatusListener listener);

    void registerViewForInteraction(Activity activity, View clickView, List<View> clickViewList, List<View> creativeList, JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder);

    int getAccessCp();

    /**
     * A class with empty method bodies rather than an interface, so a listener overrides only the
     * callbacks it needs; appName may be null.
     */
    class OnNewsStatusListener {
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable final String appName, final AppDownStatus status, final int progress) {
        }

        public void onAdClick(@NonNull IBaseNews news) {
        }
    }
}
