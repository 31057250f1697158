/*
 * Defines what every item in an information feed must provide, whether it is a news story or an ad
 * from one of three native sources. Views report clicks and impressions to the item, and the item
 * exposes app-download controls and status. Read-only accessors supply its display content, source
 * IDs and ad details. A listener set with setNewsStatusListener receives click and download-status
 * callbacks.
 */
package tibl.e.e.e.e.infostream.entity;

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
     * The three ad-source codes are distinct ints 1, 2 and 3, so they can be compared with ==.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;//JJ API的广告

    int NATIVE_AD_TYPE_FROM_BAIDU = 2;//百度的广告

    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;//JJ 广告SDK的广告

    /**
     * Layout type names are plain strings, so they must be compared with equals, not ==.
     */
    String TYPE_ONLY_TEXT = "only_text"; //纯文本新闻

    String TYPE_TEXT_HOT_WORD = "text_hot_word"; //热词新闻

    String TYPE_ONLY_IMAGE = "only_image"; //纯图片

    String TYPE_TEXT_VIDEO = "text_video"; //视频

    String TYPE_TEXT_LARGE_IMAGE = "text_large_image"; //大图

    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image"; //左标题，右图

    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image"; //双图

    String TYPE_TEXT_THREE_IMAGE = "text_three_image"; //三图

    /**
     * 点击动作，跳到广告落地页或详情页
     *
     * @param trackingTouchView 追踪点击视图
     */
    void handleNewsClick(View trackingTouchView);

    /**
     * 信息流曝光的回调
     */
    void handleNewsImpression(View trackingImpressionView);

    /**
     * 暂停APP下载
     */
    void pauseAppDownload();

    /**
     * 继续APP下载
     */
    void resumeAppDownload();

    /**
     * Stores the callback that OnNewsStatusListener defines for ad clicks and download-status
     * changes.
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    int getAccessCp();

    /**
     * 注册点击和曝光的Views
     * @param activity
     *
     * @param trackingImpressionLayout  曝光视图
     *
     * @param impressionViews     曝光视图列表
     *
     * @param trackingClickViews  点击视图列表
     *
     * @param jjAdViewBinder      视图绑定信息
     */
    void registerViewForInteraction(Activity activity, View trackingImpressionLayout, List<View> impressionViews, List<View> trackingClickViews, JJAdNativeBaseViewBinder jjAdViewBinder);

    String getJjChannelId();

    String getCpChannelId();

    String getAppNameOrBrandName();

    boolean isAdPlace();

    long getNewsUpdateTime();

    String getNewsAuthor();

    String getTitle();

    String getIconUrl();

    String getJjType();

    String getVideoUrl();

    String getPositionId();

    String getVideoThumbUrl();

    /**
     * 标签，如广告或新闻来源
     * @return
     */
    String getLabel();

    long getVideoDuration();

    /**
     * 多图类广告，返回图片列表
     */
    List<String> getImageUrlList();

    /**
     * 是否是广告类，包含API与SDK
     * @return
     */
    boolean isAd();

    /**
     * 是否无效的新闻
     * @return
     */
    boolean isInvalid();

    /**
     * 自定义广告位ID或第三方渠道的广告位ID
     * @return
     */
    String getCustomId();

    /**
     * APP包名
     * @return
     */
    String getAppPackageName();

    int getNativeAdType();

    /**
     * app下载状态
     * @return {@link AppDownStatus}
     */
    AppDownStatus getAppDownStatus();

    /**
     * @return 是否为APP下载类
     */
    boolean isAppDownload();


    /**
     * Returned as an int count, so it cannot hold a fraction.
     */
    int getPlayCounts();

    /**
     * 一些特殊标识
     * @return
     */
    String getHotWord();

    String getClickUrl();

    /**
     * IntRange only drives lint checks; nothing at run time stops an implementation from returning
     * a value outside 0 to 100.
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    @DrawableRes
    int getAdDrawableResId();

    /**
     * A class with empty method bodies rather than an interface, so a subclass overrides only the
     * callbacks it needs and inherits no-ops for the rest.
     */
    class OnNewsStatusListener {

        /**
         * 广告点击监听事件.
         */
        public void onAdClick(@NonNull IBaseNews news) {

        }

        /**
         * @param news
         * @param appPackageName
         * @param appDownloadStatus
         * @param appDownloadProgress 0-100的整数
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String appPackageName, AppDownStatus appDownloadStatus, int appDownloadProgress) {

        }
    }

}
