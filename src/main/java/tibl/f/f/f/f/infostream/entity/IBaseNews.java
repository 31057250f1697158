/*
 * Declares the contract for one item in the info stream, which may be plain news or an ad. It
 * carries layout tag constants, source codes, content and video accessors, app download state and
 * control, and hooks for registering views and handling clicks and impressions. Callers receive
 * download and click updates through an OnNewsStatusListener passed to setNewsStatusListener.
 */
package tibl.f.f.f.f.infostream.entity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

public interface IBaseNews {
    /**
     * The layout tags are Strings, so they must be compared with equals rather than ==.
     */
    String TYPE_ONLY_TEXT = "only_text";
    String TYPE_ONLY_IMAGE = "only_image";
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    String TYPE_TEXT_VIDEO = "text_video";
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    /**
     * 聚合广告api返回的新闻
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    /**
     * 百度联盟返回的新闻
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    /**
     * 通过聚合广告sdk返回的广告信息
     */
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    boolean isInvalid();

    String getCustomId();

    boolean isAd();
    /**
     * 是否广告位新闻，即是否为广告位返回的新闻条目
     */
    boolean isAdPlace();

    /**
     * The NATIVE_AD_TYPE constants above declare 1, 2 and 3 as source codes to compare this value
     * with.
     */
    int getNativeAdType();

    String getCpChannelId();

    /**
     * @return 聚合广告的渠道id
     */
    String getJjChannelId();

    /**
     * @return 聚合广告条目类型
     */
    String getJjType();

    // 新闻内容
    String getTitle();

    String getLabel();

    /**
     * 搜索热词
     */
    String getHotWord();

    int getAccessCp();

    String getClickUrl();

    List<String> getImageUrlList();

    String getIconUrl();

    /**
     * 获取新闻的更新时间
     */
    long getNewsUpdateTime();

    /**
     * 新闻作者
     */
    String getNewsAuthor();

    String getVideoUrl();

    /**
     * 视频缩略图
     */
    String getVideoThumbUrl();

    /**
     * 视频总播放次数，注意，是次数，不是时长
     */
    int getPlayCounts();

    /**
     * 视频总时长
     */
    long getVideoDuration();

    boolean isAppDownload();

    AppDownStatus getAppDownStatus();

    /**
     * IntRange lets lint flag values outside 0 to 100 at call sites; it does not clamp anything at
     * run time.
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    String getAppDownloadUrl();

    String getAppNameOrBrandName();

    String getAppPackageName();

    /**
     * Takes one main click view plus lists of extra click views and creative views, along with a
     * view binder from the ad SDK.
     */
    void registerViewForInteraction(Activity activity, View clickView, List<View> clickViews, List<View> creativeViews,
                                    JJAdNativeBaseViewBinder binder);

    void handleNewsClick(View clickView);

    /**
     * 内容展示的时候，进行广告的曝光
     */
    void handleNewsImpression(View creativeView);

    /**
     * 开始下载
     */
    void resumeAppDownload();

    /**
     * 暂停下载
     */
    void pauseAppDownload();

    /**
     * DrawableRes marks the result as a drawable resource id for lint checks.
     */
    @DrawableRes
    int getAdDrawableResId();

    String getPositionId();

    void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener);

    /**
     * Declared as a class with empty method bodies rather than an interface, so a listener
     * overrides only the callbacks it needs and the others do nothing.
     */
    class OnNewsStatusListener {
        /**
         * 广告的下载状态更新时的回调
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String curPkg,
                                               AppDownStatus appDownStatus, int appDownProgress) {

        }

        /**
         * 广告的点击状态的回调
         */
        public void onAdClick(@NonNull IBaseNews news) {

        }
    }
}
