/*
 * Defines the contract every feed item meets, whether news or ad: content accessors such as title,
 * images, video URL and click URL, ad metadata such as position id and download package, and
 * interaction hooks for click, impression and view registration. App-download ads also expose
 * pause, resume, status and a progress value limited to 0 to 100. Status changes travel back to
 * the UI through the OnNewsStatusListener that callers register with setNewsStatusListener; its
 * onAppDownloadStatusChanged passes status and progress together. OnNewsStatusListener is a class
 * with empty bodies rather than an interface, so a subclass overrides only the callbacks it cares
 * about.
 */
package app.news.feed.sdk.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * Implementations are expected to answer every accessor even for items where a field does not
 * apply, such as the video getters on a text-only item; the interface itself gives no default
 * values.
 */
public interface IBaseNews {
    /**
     * Three distinct int codes under the NATIVE_AD_TYPE prefix; keep them unique when adding more,
     * since the only way to tell them apart is by value.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * Layout type names are plain string constants, so any comparison against them must use equals
     * and match the exact spelling, including underscores.
     */
    String TYPE_ONLY_TEXT = "only_text";//纯文本
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image"; // 左文本右图
    String TYPE_ONLY_IMAGE = "only_image"; // 单图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";  // 文本双图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image"; // 文本三图
    String TYPE_TEXT_VIDEO = "text_video"; //视频
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image"; // 大图
    String TYPE_TEXT_HOT_WORD = "text_hot_word";//热词

    /*
     * 新闻类型
     */
    String getJjType();

    /**
     * 新闻来源
     */
    String getNewsAuthor();

    /**
     * 新闻来源图标
     */
    String getIconUrl();


    /*
     * 新闻标题
     */
    String getTitle();

    /*
     * 新闻图片列表
     */
    List<String> getImageUrlList();

    /*
     * 视频URL
     */
    String getVideoUrl();

    /**
     * 视频时长
     */
    long getVideoDuration();

    /**
     * 视频封面url
     */
    String getVideoThumbUrl();

    /*
     * 新闻点击URL
     */
    String getClickUrl();

    /*
     * 新闻标记
     */
    String getLabel();

    /**
     * 热词
     */
    String getHotWord();

    /*
     * 新闻提供方的id
     */
    int getAccessCp();

    /*
     * 自有频道id
     */
    String getJjChannelId();

    String getCpChannelId();

    /*
     * 广告的posId
     */
    String getPositionId();

    /*
     * app下载广告的点击地址
     */
    String getAppDownloadUrl();

    /*
     * app广告的名称
     */
    String getAppNameOrBrandName();

    /*
     * app下载广告的packageName
     */
    String getAppPackageName();

    /*
     * 表示是广告还是新闻资讯， 资讯是false，广告是true
     */
    boolean isAd();

    /**
     * 分发新闻的来源
     */
    int getNativeAdType();

    /**
     * 广告标识图片资源
     */
    @DrawableRes
    int getAdDrawableResId();

    /*
     * 点击事件是否是下载app
     */
    boolean isAppDownload();

    /**
     * 新闻是否失效
     */
    boolean isInvalid();

    /*
     * 新闻返回的更新时间
     */
    long getNewsUpdateTime();

    /**
     * 返回新闻是否是广告位的广告
     */
    boolean isAdPlace();

    /**
     * 播放量
     */
    int getPlayCounts();

    /**
     * 处理新闻点击
     *  @param view : 点击事件view的父view
     */
    void handleNewsClick(View view);

    /**
     * 新闻曝光时调用
     * @param view  曝光的view
     */
    void handleNewsImpression(View view);

    /**
     * 设置新闻状态监听
     *
     * @param listener 监听器
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * 注册点击事件
     */
    void registerViewForInteraction(Activity activity, View parent, List<View> clickViews,
                                    List<View> creativeViews, JJAdNativeBaseViewBinder binder);

    /***********************************APP广告下载*******************************************/

    /**
     * 暂停App下载广告
     */
    void pauseAppDownload();

    /**
     * 继续下载APP广告
     */
    void resumeAppDownload();

    /**
     * APP广告下载状态
     * @return   AppDownStatus
     */
    AppDownStatus getAppDownStatus();

    /**
     * APP广告下载进度值，progress取值 [0-100]
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /*********************************************************************************************/

    /**
     * 新闻自定义id
     */
    String getCustomId();


    //----------------------------News广告状态接口-------------------------------//
    class OnNewsStatusListener {
        /**
         * app广告 下载 状态回调
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews newsModelBase, @Nullable String packageName, AppDownStatus status, int progress) {
        }

        /**
         * ad点击
         */
        public void onAdClick(@NonNull IBaseNews newsModelBase) {
        }
    }
}
