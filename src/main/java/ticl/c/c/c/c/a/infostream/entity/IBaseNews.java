package ticl.c.c.c.c.a.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 资讯数据接口，方便管理其他额外的数据业务，例如 JJ 的一些API
 */
public interface IBaseNews
{
    /**
     * Values returned by getNativeAdType; callers compare against these three codes.
     */
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;  // JJ根据CP配置产生的广告原生新闻
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;   // 百度cpu（百度联盟）广告类型
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3; //  JJ通过接入第三方广告sdk的方式获取的原生广告


    /**
     * String values of getJjType; each names a layout of the news item.
     */
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image"; //左文右图
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";           //文字上、下大图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";           //文字+3图
    String TYPE_ONLY_TEXT = "only_text";                         /* 纯文字 */
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";         /* 文字+双图 */
    String TYPE_ONLY_IMAGE = "only_image";                       /* 纯图片 */
    String TYPE_TEXT_VIDEO = "text_video";                       // 视频
    String TYPE_TEXT_HOT_WORD = "text_hot_word";                 //热点挑战 新闻流



    /**
     * 获取接入的CP
     */
    int getAccessCp();


    /**
     * 获取CP分类id
     */
    String getCpChannelId();


    /**
     *  获取资讯ID
     */
    String getCustomId();


    /**
     * 获取新闻作者（某些新闻资讯可能为null，具体由CP提供）
     */
    String  getNewsAuthor();


    /**
     * 获取标题
     */
    String getTitle();


    /* 获取新闻的更新时间 */
    long getNewsUpdateTime();


    /* 返回分类id */
    String getJjChannelId();


    /* 获取此条新闻数据的类型 */
    String getJjType();


    /* 获取图片集合 */
    List<String> getImageUrlList();


    /* 获取视频封面 */
    String getVideoThumbUrl();


    /* 返回视频链接地址 */
    String  getVideoUrl();


    /* 获取视频时长 */
    long getVideoDuration();


    /**
     *  是：说明此条新闻是广告
     *  否：说明此条新闻不是广告
     */
    boolean isAd();


    /**
     * 是否为广告位
     */
    boolean isAdPlace();


    /**
     * 获取应用下载地址
      */
    String getAppDownloadUrl();


    /**
     * 获取广告的 图标URL地址
     */
    String getIconUrl();


    /**
     * 获取广告的 下载进度
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();


    /**
     * 获取广告的 下载状态
     */
    AppDownStatus getAppDownStatus();


    /**
     * 获取广告的 下载包名
     */
    String getAppPackageName();


    /**
     * 获取广告的 应用名/品牌名 的其中一个
     */
    String getAppNameOrBrandName();


    /**
     * 获取视频播放次数
     */
    int getPlayCounts();


    /**
     * 获取广告的 热词
     */
    String getHotWord();


    /**
     * 获取广告位ID
     */
    String getPositionId();


    /**
     * 获取广告标签.
     * 例如："广告"、"赞助"等词语
     */
    String getLabel();


    /**
     * 该新闻是否有下载类型
     */
    boolean isAppDownload();


    /**
     * 获取点击跳转地址
     */
    String getClickUrl();


    /**
     * Carries no doc; callers only see the boolean, and the conditions that make it true live in
     * each implementation.
     */
    boolean isInvalid();


    /**
     * 注册广告曝光统计
     */
    void handleNewsImpression(View adView);


    /**
     * 当资讯条目被点击时，调用此方法
     */
    void handleNewsClick(View clickedView);


    /**
     * 设置资讯状态监听（广告点击、下载状态变化）
     */
    void setNewsStatusListener(OnNewsStatusListener listener);


    /**
     * Must return a drawable resource id, as the annotation requires.
     */
    @DrawableRes
    int getAdDrawableResId();

    /**
     * 注册点击区域
     *
     * @param activity
     * @param adportnerView
     * @param clickViews 指定特定区域的view被响应为点击行为
     * @param creativeViews  指定特定区域的view 可以产生点击行为
     * @param nativeAdBaseBinder
     */
    void registerViewForInteraction(Activity activity,
                                           View adportnerView, List<View> clickViews,
                                           List<View> creativeViews, JJAdNativeBaseViewBinder nativeAdBaseBinder);


    /**
     * Expected to be one of the NATIVE_AD_TYPE_* constants above.
     */
    int getNativeAdType();


    /**
     * 暂停广告下载
     */
    void pauseAppDownload();


    /**
     * 恢复广告下载
     */
    void resumeAppDownload();


    /**
     * A class with empty bodies, not an interface, so a listener overrides only the callbacks it
     * needs.
     */
    class OnNewsStatusListener {
        /**
         * 广告点击回调
         * @param baseNews 点击的资讯对象
         */
        public void onAdClick(@NonNull IBaseNews baseNews) {
        }

        /**
         * app 下载状态回调
         * @param baseNews 点击的资讯对象
         * @param url
         * @param appDownStatus
         * @param progress
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String url
                , AppDownStatus appDownStatus, int progress) {
        }
    }

}
