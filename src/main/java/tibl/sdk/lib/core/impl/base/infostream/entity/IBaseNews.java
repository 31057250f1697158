/*
 * Defines the contract that every feed item, whether news or ad, implements, so list code can
 * render it and react to it without knowing where it came from. It supplies layout type keys,
 * click and impression hooks, view registration with the ad SDK's binder, ad and app-download
 * state and control, media and click URLs, and source and channel tags. NATIVE_AD_TYPE constants
 * name three native ad sources as ints, and OnNewsStatusListener receives click and
 * download-status callbacks after being set through setNewsStatusListener.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 新闻item实体类接口，新闻实体类需要实现本接口
 */

public interface IBaseNews {

    /**
     * 新闻类型
     */
    String TYPE_ONLY_TEXT = "only_text"; // 纯文字
    /**
     * These layout keys are Strings, so they must be compared with equals rather than ==.
     */
    String TYPE_ONLY_IMAGE = "only_image";// 纯图，一张图片
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";// 左侧标题右侧图片
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";// 标题大图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";// 3图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";// 双图
    String TYPE_TEXT_VIDEO = "text_video";// 视频
    String TYPE_TEXT_HOT_WORD = "text_hot_word";// 热词

    /**
     * 处理新闻点击
     */
    void handleNewsClick(View view);

    /**
     * This is the impression counterpart of handleNewsClick and also receives the item's view.
     */
    void handleNewsImpression(View view);

    /**
     * Takes the activity, the root view, separate lists of clickable and creative views, and the
     * ad SDK's view binder in a single call.
     */
    void registerViewForInteraction(final Activity activity, final View view, final List<View> clickableViews, final List<View> creativeViews, final JJAdNativeBaseViewBinder viewBinder);

    /**
     * 是否是广告
     */
    boolean isAd();

    boolean isInvalid();

    String getAppPackageName();

    String getTitle();

    /**
     * 宣发广告是label
     */
    String getLabel();

    String getCustomId();

    /**
     * 获取广告位id
     */
    String getPositionId();

    /**
     * 获取视频时长
     */
    long getVideoDuration();

    /**
     * 视频播放次数
     */
    int getPlayCounts();

    /**
     * 热词
     */
    String getHotWord();

    /**
     * 是否是广告位
     */
    boolean isAdPlace();

    //----------------------------------------------点击动作-------------------------------------------------
    /**
     * 是否是应用下载
     */
    boolean isAppDownload();

    // 获取已下载百分比
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * pauseAppDownload and resumeAppDownload act on the same download whose state getAppDownStatus
     * and getAppDownProgress report, with progress constrained to 0 to 100.
     */
    void pauseAppDownload();

    void resumeAppDownload();

    AppDownStatus getAppDownStatus();

    String getAppNameOrBrandName();

    String getIconUrl();

    @DrawableRes
    int getAdDrawableResId();

    /**
     * 图片地址列表
     */
    List<String> getImageUrlList();

    /**
     * 接入类型
     */
    int getAccessCp();

    /**
     * 新闻更新时间
     */
    long getNewsUpdateTime();

    /**
     * 新闻的作者
     */
    String getNewsAuthor();

    /**
     * 原生广告类型
     */
    int getNativeAdType();
    //新闻类型
    String getJjType();
    /**
     * JJ渠道id
     */
    String getJjChannelId();

    /**
     * cp渠道id
     */
    String getCpChannelId();

    /**
     * 下载广告的应用下载链接
     */
    String getAppDownloadUrl();


    //----------------------------------------------视频动作-------------------------------------------------

    // 获取视频封面
    String getVideoThumbUrl();

    // 获取视频播放地址
    String getVideoUrl();

    /**
     * These values 1 to 3 distinguish native ad sources and match the int type returned by
     * getNativeAdType.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * 获取点击链接
     */
    String getClickUrl();

    /**
     * The listener set here is the one that receives onAdClick and onAppDownloadStatusChanged.
     */
    void setNewsStatusListener(OnNewsStatusListener listener);


    /**
     * As a member of an interface this class is implicitly public and static, and its empty
     * methods let a subclass override only the callbacks it needs.
     */
    class OnNewsStatusListener {

        /**
         * 广告的点击事件
         */
        public void onAdClick(@NonNull IBaseNews news) {

        }

        /**
         * 仅适用于下载应用的广告
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String msg, AppDownStatus status,
                                               int percent) {

        }
    }
}
