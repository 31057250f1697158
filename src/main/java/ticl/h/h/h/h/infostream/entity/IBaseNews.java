package ticl.h.h.h.h.infostream.entity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * A single feed item, which may be news content or an ad. Ad-only members such as download state
 * and view registration sit beside the news fields, so every implementation must answer all of
 * them.
 */
public interface IBaseNews {

    /**
     * The TYPE_ strings are layout keys held as plain text. Changing a value breaks every string
     * comparison made against the old one.
     */
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image"; //1小图
    String TYPE_ONLY_TEXT = "only_text";//表示仅文字模式
    String TYPE_ONLY_IMAGE = "only_image";//表示仅图片类型
    String TYPE_TEXT_VIDEO = "text_video";//图文混排视频
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";//大图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";//3小图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";//双图
    String TYPE_TEXT_HOT_WORD = "text_hot_word";//热词

    /**
     * @return 广告唯一标志, 方便日志排查
     */
    String getCustomId();

    /**
     * @return 新闻来源类型
     */
    String getJjType();

    /**
     * @return 新闻来源渠道id
     */
    String getJjChannelId();

    /**
     * @return 新闻实际渠道id
     */
    String getCpChannelId();

    int getAccessCp();

    /**
     * 右下角文字
     * @return
     */
    String getLabel();

    String getNewsAuthor();

    long getNewsUpdateTime();

    String getTitle();

    /**
     * 本广告是否为原生广告
     * @return
     */
    boolean isAd();

    /**
     * 是否是信息流广告位
     * @return
     */
    boolean isAdPlace();

    //获取样式
    int getNativeAdType();

    /**
     * 图标
     * @return
     */
    String getIconUrl();

    String getPositionId();

    /**
     * @return 当前广告是否已经失效
     */
    boolean isInvalid();

    /**
     * @return 获取当前广告的打底图片资源ID
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * 获取 广告的热词信息
     * @return
     */
    String getHotWord();
    /**
     * 获取appDownloadUrl
     * @return
     */
    String getAppDownloadUrl();
    /**
     * 获取appPackageName
     * @return
     */
    String getAppPackageName();
    /**
     * 获取appName
     * @return
     */
    String getAppNameOrBrandName();
    /**
     * 获取app下载进度
     * @return
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();
    /**
     * 获取应用下载状态
     * @return
     */
    AppDownStatus getAppDownStatus();
    /**
     *  播放次数;
     * @return
     */
    int getPlayCounts();
    /**
     * 视频时长；
     * @return
     */
    long getVideoDuration();
    /**
     * 视频图片；
     * @return
     */
    String getVideoThumbUrl();
    String getVideoUrl();

    /**
     * 新闻点击链接，例如 文章网址， 视频网址
     * @return
     */
    String getClickUrl();

    /**
     * 是否有多张图片
     * @return
     */
    List<String> getImageUrlList();

    /**
     * Tells whether this item leads to an app download. The package, progress and status getters
     * below belong to that case.
     */
    boolean isAppDownload();

    /**
     * 处理app下载暂停
     */
    void pauseAppDownload();

    /**
     * 处理app下载恢复
     */
    void resumeAppDownload();


    /**
     * 设置消息状态回调。
     * @param OnNewsStatusListener
     */
    void setNewsStatusListener(IBaseNews.OnNewsStatusListener OnNewsStatusListener);

    /**
     * 处理新闻点击
     */
    void handleNewsClick(View clickView);

    /**
     * 处理新闻曝光
     */
    void handleNewsImpression(View clickView);

    /**
     * 注册 广告点击，曝光事件
     */
    void registerViewForInteraction(Activity context,
                                    View clickView,
                                    List<View> clickViews,
                                    List<View> creativeViews,
                                    JJAdNativeBaseViewBinder viewBinder);

    /**
     * This is a class with empty default bodies, not an interface. Callers override only the
     * callbacks they need, so it cannot be written as a lambda.
     */
    class OnNewsStatusListener {
        /**
         * 广告点击
         */
        public void onAdClick(@NonNull IBaseNews baseNews) {
        }

        /**
         * @param packageName   应用包名
         * @param downloadStatus app下载状态
         * @param progress      app下载百分比
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String packageName, AppDownStatus downloadStatus, int progress) {

        }
    }

    /**
     * These three values name where a native ad came from. They are the values expected from
     * getNativeAdType().
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;
}
