package tibl.sdk.smart.system.feed.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 资讯需要实现的接口
 */

public interface IBaseNews {
    /**
     * These three values are what getNativeAdType is expected to return; any new source needs a
     * new constant here.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;//来自API服务器
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;//来自百度内容联盟
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;//来自广告SDK

    /**
     * The TYPE_ strings are the possible results of getJjType and decide how getImageUrlList is
     * read.
     */
    String TYPE_ONLY_IMAGE = "only_image";//纯图
    String TYPE_ONLY_TEXT = "only_text";//纯文字
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";//文字+大图
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";//左文字，右图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";//文字+双图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";//文字+三图
    String TYPE_TEXT_VIDEO = "text_video";//文字+视频
    
    String TYPE_TEXT_HOT_WORD = "text_hot_word";//文字+热词

    /**
     * 当该 {@link IBaseNews} 的状态（如：应用下载状态）发生改变时，会回调该接口
     */
    class OnNewsStatusListener {
        /**
         * The listener methods have empty bodies, so a subclass overrides only the callbacks it
         * needs.
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news,
                                               @Nullable final String appName,
                                               AppDownStatus newStatus,
                                               final int currentPercent) {
        }

        /**
         * 广告被点击时，会回调该方法
         */
        public void onAdClick(@NonNull IBaseNews ad) {
            
        }
    }

    /**
     * A single listener is held per news item; setting one is expected to replace any earlier one.
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * 获取该 news 的类型
     */
    String getJjType();

    /**
     * 获取 news 标题
     */
    String getTitle();

    /**
     * 获取新闻的热点词，当类型为 {@link IBaseNews#TYPE_TEXT_HOT_WORD} 时使用。
     */
    String getHotWord();
    
    /**
     * label，空字符串表示没有设置
     */
    String getLabel();

    /**
     * 获取新闻的图片地址，请参考 {#TYPE_ 系列}
     */
    List<String> getImageUrlList();

    /**
     * 获取新闻更新时间
     *
     * @return 新闻更新的时间戳
     */
    long getNewsUpdateTime();

    /**
     * 获取作者名字,用于信息流中显示
     *
     * @return 作者名字
     */
    String getNewsAuthor();

    /**
     * 获得视频时长
     */
    long getVideoDuration();

    /**
     * 获得视频播放次数
     */
    int getPlayCounts();

    /**
     * 获取小图的图片地址
     */
    String getIconUrl();

    /**
     * 获取广告的应用包名，当为应用广告的时候使用
     */
    String getAppPackageName();

    /**
     * 获得应用的名字或厂商名
     */
    String getAppNameOrBrandName();
    
    /**
     * 注册需要交互的View
     * @param activity  Activity
     * @param containerView   广告容器View
     * @param clickableViews   点击响应View
     * @param creativeViews   曝光上报View
     * @param binder  广告视图绑定参数
     */
    void registerViewForInteraction(Activity activity,
                                    View containerView,
                                    List<View> clickableViews,
                                    List<View> creativeViews,
                                    JJAdNativeBaseViewBinder binder);

    /**
     * 获取广告点击地址
     */
    String getClickUrl();

    /**
     * 获取应用的下载地址，当为应用广告的时候才适用
     */
    String getAppDownloadUrl();

    /**
     * 获取APP下载状态
     */
    AppDownStatus getAppDownStatus();

    /**
     * 获取APP下载进度
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * 从API返回的广告数据中获取。
     */
    String getCustomId();

    /**
     * 获取广告位id
     */
    String getPositionId();

    /**
     * 判断是否是应用下载
     */
    boolean isAppDownload();

    /**
     * 该 IBaseNews 是否是广告信息
     */
    boolean isAd();

    /**
     * 判断是否是广告位
     */
    boolean isAdPlace();

    /**
     * 该news是否已经失效
     *
     * @return 返回true：该news已经失效，建议将它直接从新闻流中移除掉
     * 返回false: 该news未失效
     */
    boolean isInvalid();

    /**
     * 处理广告显示
     */
    void handleNewsImpression(View adContainer);

    /**
     * 处理广告点击
     */
    void handleNewsClick(View adView);

    /**
     * 暂停下载
     */
    void pauseAppDownload();

    /**
     * 恢复下载
     */
    void resumeAppDownload();

    /**
     * 获取当前缓存原生广告的类型，返回值参考该 interface 中定义的 NATIVE_AD_TYPE_ 常量
     */
    int getNativeAdType();

    /**
     * 获取广告角标的背景图片
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * The meaning of the returned int is not given by any constant in this interface.
     */
    int getAccessCp();
    
    String getJjChannelId();

    String getCpChannelId();
}
