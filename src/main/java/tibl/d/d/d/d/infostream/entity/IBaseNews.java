/*
 * Defines the contract each feed item implements, whether an article, image set, video, text or
 * ad: its layout type as one of the TYPE_* strings, display data such as title, images, video URL
 * and duration, ad and app-download data, and hooks for impression, click and ad view
 * registration. Download progress is reported back through an OnNewsStatusListener registered with
 * setNewsStatusListener. The interface holds no state; each implementation owns its own data,
 * status and listener.
 */
package tibl.d.d.d.d.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 通用新闻类型接口，比如新闻资讯、新闻大图、组图等；
 * 新增新闻类型，只需实现此IBaseNews接口即可；
 */
@SuppressWarnings({"unused", "BooleanMethodIsAlwaysInverted"})
public interface IBaseNews {
    // getJjType returns one of these strings, so compare with equals rather than ==.
    String TYPE_ONLY_IMAGE = "only_image";                      // 仅显示图片列表
    String TYPE_ONLY_TEXT = "only_text";                        // 仅显示文案列表
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";// 左文右图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";        // 文字（标题下）小图列表(2张)
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";          // 文字（标题下）小图列表(3张)
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";          // 文字（标题下）大图（不包括视频）
    String TYPE_TEXT_VIDEO = "text_video";                      // 文字（标题下）视频大图
    String TYPE_TEXT_HOT_WORD = "text_hot_word";                // 文字（标题下）关键词

    // The three source codes are distinct ints, 1 to 3, so a switch on getNativeAdType can tell
    // them apart.
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;     // 该广告数据是JJ API 调用返回的
    int NATIVE_AD_TYPE_FROM_BAIDU   = 2;     // 该广告数据是百度SDK调用返回的
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;   // 该广告数据是JJ广告SDK调用返回的

    /**
     * App应用下载状态监听器
     */
    class OnNewsStatusListener {
        /**
         * A class with empty method bodies rather than an interface, so a listener overrides only
         * the callbacks it needs; as a member of an interface it is implicitly public and static.
         */
        public void onAdClick(@NonNull IBaseNews news) {

        }

        /**
         * apkDownProgress is not checked here, while getAppDownProgress is annotated to stay
         * within 0 to 100; appName may be null.
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String appName, AppDownStatus appDownStatus, int apkDownProgress) {

        }
    }

    int getAccessCp();
    String getCpChannelId();

    // The NATIVE_AD_TYPE_* constants above name the ad sources an implementation can report.
    int getNativeAdType();

    /**
     * 获取该新闻的类型，取值为上方的 TYPE_* 常量
     */
    String getJjType();

    /**
     * JJ API 频道ID
     */
    String getJjChannelId();

    /**
     * 唯一标识
     */
    String getCustomId();

    /**
     * 新闻内容标题
     */
    String getTitle();

    /**
     * 新闻作者
     */
    String getNewsAuthor();

    /**
     * app应用的应用名称 or 品牌名称
     */
    String getAppNameOrBrandName();

    /**
     * 如果是应用，app应用图标
     */
    String getIconUrl();

    /**
     * 是否为应用下载
     */
    boolean isAppDownload();

    /**
     * 新闻内容的描述、摘要
     */
    String getLabel();

    /**
     * 获取新闻图片列表
     */
    List<String> getImageUrlList();

    // @DrawableRes lets lint check that implementations return a drawable resource ID and not some
    // other int.
    @DrawableRes
    int getAdDrawableResId();

    /**
     * 获取广告偏文案
     */
    String getHotWord();


    /**
     * 是否为广告
     */
    boolean isAd();

    /**
     * 信息流是否可广告位展示
     */
    boolean isAdPlace();

    /**
     * 视频封面图链接
     */
    String getVideoThumbUrl();

    // Paired with getVideoThumbUrl and getVideoDuration; the duration is given in milliseconds.
    String getVideoUrl();

    /**
     * 视频时长，单位ms
     */
    long getVideoDuration();

    /**
     * 阅读数or播放数
     */
    int getPlayCounts();

    /**
     * 新闻发布更新时间
     */
    long getNewsUpdateTime();

    /**
     * 处理新闻展示逻辑
     */
    void handleNewsImpression(View container);

    /**
     * 新闻点击回调，只有点击的元素才会触发此事件；
     * 若需打开网页，请用常规方法，取News中的getClickUrl（）url 进行打开，不要调用此方法；
     */
    void handleNewsClick(View clickView);

    /**
     * 此新闻对象，是否有效
     */
    boolean isInvalid();

    // ---[ 应用下载 ] 应用AppPackageName、AppDownloadUrl、AppDownStatus、AppDownProgress、OnNewsStatusListener---

    /**
     * 获取需要下载应用的包名
     */
    String getAppPackageName();

    /**
     * 获取应用下载链接
     */
    String getAppDownloadUrl();

    /**
     * 获取APK 下载状态
     */
    AppDownStatus getAppDownStatus();

    /**
     * 获取APK 下载进度
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * 设置应用下载状态事件监听者
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * 点击打开链接
     *
     * @return 打开网页链接
     */
    String getClickUrl();

    /**
     * 获取信息流广告的广告位ID
     */
    String getPositionId();

    /**
     * 注册广告View，设置View点击事件，才能使View产生广告
     *
     * @param containerView 包含需要注册View的容器 View
     * @param clickViews    需要点击产生广告的所有View
     * @param creativeViews 创意相关的所有View
     */
    void registerViewForInteraction(Activity activity,@NonNull View containerView, @Nullable List<View> clickViews,
                                    @Nullable List<View> creativeViews, JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder);

    /**
     * 恢复应用下载
     */
    void resumeAppDownload();

    /**
     * 停止应用下载
     */
    void pauseAppDownload();

}
