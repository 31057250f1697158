package ticl.h.h.h.h.a.infostream.entity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * Constants declared here are implicitly public static final and are shared by every
 * implementation.
 */
public interface IBaseNews {
    /**
     * These are the only values getNativeAdType is documented to return: 1, 2 or 3.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1; // JJ API接口广告数据
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;  // 百度广告
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3; // JJ 广告SDK数据

    // 新闻条目布局类型
    String TYPE_TEXT_VIDEO = "text_video";  // 沉浸式视频
    /**
     * Layout types are plain string keys matched against getJjType(), so the exact spelling
     * matters.
     */
    String TYPE_ONLY_TEXT = "only_text";  // 纯文字新闻
    String TYPE_ONLY_IMAGE = "only_image";  // 图片新闻
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";  // 左文字右图片新闻
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";  // 文字大图新闻
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";  // 文字双图新闻
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";  // 文字三图新闻
    String TYPE_TEXT_HOT_WORD = "text_hot_word";  // 热词条目

    /**
     * @return 获取Ad类型 {@link #NATIVE_AD_TYPE_FROM_JJ_API}, {@link #NATIVE_AD_TYPE_FROM_BAIDU}
     * 或 {@link #NATIVE_AD_TYPE_FROM_JJ_AD_SDK}
     */
    int getNativeAdType();

    /**
     * @return 是否是广告
     */
    boolean isAd();

    /**
     * @return 信息是否无效
     */
    boolean isInvalid();

    /**
     * 插屏类型
     */
    boolean isAdPlace();

    /**
     * Both handlers take the view the impression or click happened on; the contract for a null
     * view is left to implementations.
     */
    void handleNewsImpression(View creativeView);

    void handleNewsClick(View clickView);

    // 设置外部状态监听器
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * @return 新闻标题
     */
    String getTitle();

    /**
     * @return 获取展示类型, TYPE_* 常量之一
     */
    String getJjType();

    /**
     * @return 获取热词
     */
    String getHotWord();

    /**
     * @return 作者
     */
    String getNewsAuthor();

    /**
     * @return 获取更新时间
     */
    long getNewsUpdateTime();

    /**
     * @return 单图url
     */
    String getIconUrl();

    /**
     * @return 获取视频地址
     */
    String getVideoUrl();

    /**
     * @return 获取视频封面图地址
     */
    String getVideoThumbUrl();

    /**
     * @return 获取图片url地址, 个数参照类型: {@link #getJjType()}
     */
    List<String> getImageUrlList();

    /**
     * @return 获取应用名或品牌名
     */
    String getAppNameOrBrandName();

    /**
     * @return 获取url跳转地址
     */
    String getClickUrl();

    /**
     * 广告
     *
     * @return 获取对应广告角标的drawableResId
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * @return 获取信息标签
     */
    String getLabel();

    /**
     * @return 获取自定义ID
     */
    String getCustomId();

    /**
     * @return JJ 频道ID
     */
    String getJjChannelId();

    /**
     * @return CP 频道ID
     */
    String getCpChannelId();

    /**
     * 获取广告位id
     */
    String getPositionId();

    /**
     * @return 接入的CP
     */
    int getAccessCp();

    // 视频时长
    long getVideoDuration();

    // 播放次数
    int getPlayCounts();

    // APP 下载相关
    boolean isAppDownload();  // 是否需要下载

    String getAppDownloadUrl(); // 下载地址

    AppDownStatus getAppDownStatus(); // 获取下载当前状态

    /**
     * The 0 to 100 range is a lint annotation only; nothing at runtime clamps the value.
     */
    @IntRange(from = 0, to = 100) int getAppDownProgress(); // APP 当前下载进度

    String getAppPackageName();  // APP 包名

    void pauseAppDownload(); // 暂停下载

    void resumeAppDownload(); // 恢复下载

    void registerViewForInteraction(final Activity context, final View clickView,
                                    final List<View> clickViews,
                                    final List<View> creativeViews,
                                    final JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder);


    // 状态监听
    class OnNewsStatusListener {
        /**
         * This is a class with empty bodies rather than an interface, so a listener overrides only
         * the callbacks it needs. Nested in an interface, it is implicitly public static.
         */
        public void onAdClick(@NonNull final IBaseNews news) {

        }

        public void onAppDownloadStatusChanged(@NonNull final IBaseNews news,
                                               @Nullable final String desc,
                                               AppDownStatus appStatus,
                                               int progress) {

        }
    }

}
