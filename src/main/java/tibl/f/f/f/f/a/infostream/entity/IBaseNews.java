/*
 * Sets the common contract for items in the news stream, whether articles or ads. The
 * NATIVE_AD_TYPE constants name three sources that getNativeAdType can be checked against. The
 * methods supply display data (title, images, author, video), app-download state with pause and
 * resume controls, and hooks for clicks and impressions. Callers bind views through
 * registerViewForInteraction and get event callbacks through the listener passed to
 * setNewsStatusListener.
 */
package tibl.f.f.f.f.a.infostream.entity;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * 文章新闻的统一接口
 */
public interface IBaseNews {

   /**
    * 新闻来自聚加接口返回文章
    */
   int NATIVE_AD_TYPE_FROM_JJ_API = 1;
   /**
    * 新闻来自百度
    */
   int NATIVE_AD_TYPE_FROM_BAIDU = 2;
   /**
    * 新闻来自聚加广告SDK
    */
   int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

   /**
    * 返回校验失败标识，true-无效；false-有效
    */
   boolean isInvalid();

   /**
    * 获取唯一ID标识
    */
   String getCustomId();

   /**
    * Compare the result with the NATIVE_AD_TYPE constants above. The int return type itself does
    * not limit the values an implementation can return.
    */
   int getNativeAdType();

   /**
    * 正文页访问来源
    */
   int getAccessCp();

   /**
    * 获取位置ID
    */
   String getPositionId();

   /**
    * 文章分类
    */
   String getLabel();

   /**
    * isAd and isAdPlace are separate methods, so an implementation answers each one on its own
    * terms.
    */
   boolean isAd();

   /**
    * These String constants name layout kinds. getJjType also returns a String, so it can be
    * compared with them using equals.
    */
   String TYPE_ONLY_TEXT = "only_text";
   String TYPE_ONLY_IMAGE = "only_image";
   String TYPE_TEXT_THREE_IMAGE = "text_three_image";
   String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
   String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
   String TYPE_TEXT_HOT_WORD = "text_hot_word";
   String TYPE_TEXT_VIDEO = "text_video";
   String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";

   String getJjType();

   String getTitle();

   List<String> getImageUrlList();

   String getHotWord();

   String getNewsAuthor();

   @DrawableRes int getAdDrawableResId();

   long getNewsUpdateTime();

   String getJjChannelId();

   String getCpChannelId();

   boolean isAdPlace();

   String getAppNameOrBrandName();

   String getIconUrl();

   AppDownStatus getAppDownStatus();

   @IntRange(from = 0, to = 100) int getAppDownProgress();

   boolean isAppDownload();

   String getClickUrl();

   String getAppDownloadUrl();

   String getAppPackageName();

   /**
    * Together with resumeAppDownload, this controls the download that getAppDownStatus and
    * getAppDownProgress report on.
    */
   void pauseAppDownload();

   void resumeAppDownload();

   /**
    * 视频时长
    */
   long getVideoDuration();

   String getVideoThumbUrl();

   int getPlayCounts();

   String getVideoUrl();

   /**
    * 处理外部点击行为
    */
   void handleNewsClick(View adContainerView);

   /**
    * 处理外部曝光行为
    */
   void handleNewsImpression(View adContainerView);

   /**
    * Takes the Activity, the container view, the lists of clickable and creative views, and a view
    * binder from the advertisement library, all in one call.
    */
   void registerViewForInteraction(Activity activity, View adContainerView, List<View> clickableViews,
                                   List<View> creativeViews, JJAdNativeBaseViewBinder adNativeBaseViewBinder);

   /**
    * OnNewsStatusListener is a class whose methods have empty bodies. A subclass overrides only
    * the callbacks it needs, and any callback left alone does nothing.
    */
   void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener);

   /**
    * 监听新闻的事件
    */
   class OnNewsStatusListener {
      /**
       * 广告点击监听
       */
      public void onAdClick(@NonNull IBaseNews adNews) {
      }

      /**
       * 下载状态更新监听
       */
      public void onAppDownloadStatusChanged(@NonNull IBaseNews adNews, @Nullable String packageName,
                                             AppDownStatus downStatus, int progress) {
      }
   }
}
