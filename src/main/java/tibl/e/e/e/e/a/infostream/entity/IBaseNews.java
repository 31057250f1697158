/*
 * Defines one item in the info stream, which can be news or an ad. The item exposes its content
 * fields, its app-download state with resume and pause actions, and hooks that report clicks and
 * impressions and register ad views. The constants name the layout type strings and the numeric
 * native-ad source codes that getNativeAdType documents. Callers receive status changes through an
 * OnNewsStatusListener passed to setNewsStatusListener.
 */
package tibl.e.e.e.e.a.infostream.entity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

public interface IBaseNews {

    /* 以下字符串为信息流广告类型字符串定义 */
    /* 一个大图的广告*/
    String TYPE_ONLY_IMAGE = "only_image";
    /* 一个小图（右）的广告*/
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    /* 三个小图的广告*/
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    /* 两个小图的广告*/
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    /* 一个大图的广告*/
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    /* 视频广告*/
    String TYPE_TEXT_VIDEO = "text_video";
    /* 仅仅纯文本的广告*/
    String TYPE_ONLY_TEXT = "only_text";
    /* 需要有热词的广告 */
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    /**
     * 原生广告来源：1-API广告；2-百度广告；3-广告SDK；
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    /**
     * The codes 1 to 3 match the values documented on getNativeAdType. Any other returned value
     * means the source is unknown.
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * A class with empty method bodies, not an interface, so a subclass overrides only the
     * callbacks it needs and inherits no-ops for the others.
     */
    class OnNewsStatusListener{

        /**
         * The item itself is never null, but appName may be null. The progress argument goes with
         * status, in the same 0 to 100 sense as getAppDownProgress.
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String appName, AppDownStatus status, int progress){ }

        /**
         * Reports a click on an ad item. The default body does nothing.
         */
        public void onAdClick(@NonNull IBaseNews baseNews){}
    }

    /**
     * 设置监听事件
     */
    void setNewsStatusListener(OnNewsStatusListener statusListener);

    /**
     * Kept separate from isAdPlace, so an item can be queried both as an ad and as an ad
     * placeholder.
     */
    boolean isAd();

    /**
     * 自定义Id
     */
    String getCustomId();

    /**
     *  是否是广告位
     */
    boolean isAdPlace();

    /**
     * 是否无效
     */
    boolean isInvalid();

    /**
     * 渠道id
     */
    String getJjChannelId();

    /**
     * 接入CP的信息流渠道id
     */
    String getCpChannelId();

    String getJjType();

    /**
     * 获取接入的CP
     */
    int getAccessCp();

    /**
     * 获取广告定位Id
     */
    String getPositionId();

    /**
     * 新闻标题
     */
    String getTitle();

    /**
     * 新闻封面
     */
    List<String> getImageUrlList();

    /**
     * 新闻Icon
     */
    String getIconUrl();

    /**
     * 新闻作者
     */
    String getNewsAuthor();

    /**
     * 新闻标签
     */
    String getLabel();

    /**
     * 新闻更新时间
     */
    long getNewsUpdateTime();

    /**
     * 获取广告跳转Url
     */
    String getClickUrl();

    /**
     * 获取播放视频地址
     */
    String getVideoUrl();

    /**
     * 获取视频封面地址
     */
    String getVideoThumbUrl();

    /**
     * 获取视频时长
     */
    long getVideoDuration();

    /**
     * 获取App的包名
     */
    String getAppPackageName();

    /**
     * 获取app名称或者品牌名
     */
    String getAppNameOrBrandName();

    /**
     * 获取App的下载地址
     */
    String getAppDownloadUrl();

    /**
     * 是否是App下载广告，下载广告可以获取下载进度
     */
    boolean isAppDownload();

    /**
     * 获取App下载状态
     */
    AppDownStatus getAppDownStatus();

    /**
     * 获取App下载进度
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * 继续App下载事件（用于App下载广告）
     */
    void resumeAppDownload();

    /**
     * 暂停App下载事件（用于App下载广告）
     */
    void pauseAppDownload();

    /**
     * 获取广告图标资源
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * 如果是热门搜索的广告，获取热搜词
     */
    String getHotWord();

    /**
     * 获取播放次数
     */
    int getPlayCounts();

    /**
     * 获取原生广告来源
     * @return 1-API广告；2-百度广告；3-广告SDK；其他-未知
     */
    int getNativeAdType();

    /**
     * 处理新闻点击，在点击时调用，用于点击统计
     */
    void handleNewsClick(View clickView);

    /**
     * 处理新闻展示，用于展示统计
     */
    void handleNewsImpression(View clickView);

    /**
     * 为原生广告注册交互视图
     * @param activity
     * @param containerView 容器view
     * @param clickViews UI全部View
     * @param creativeViews UI中可点击创意区域View列表
     * @param viewBinder 原生广告渲染指定视图参数
     */
    void registerViewForInteraction(final Activity activity, View containerView, List<View> clickViews,
                                    List<View> creativeViews, JJAdNativeBaseViewBinder viewBinder);
}
