package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.app.Activity;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.List;

/**
 * News list item entry
 */
public interface IBaseNews {
    /*only text*/
    String TYPE_ONLY_TEXT = "only_text";
    /*left-text right-image*/
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    /*only image*/
    String TYPE_ONLY_IMAGE = "only_image";
    /*text and two image*/
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    /*text and three image*/
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    /*text and video*/
    String TYPE_TEXT_VIDEO = "text_video";
    /*text and large image*/
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";

    /*text with hot word*/
    String TYPE_TEXT_HOT_WORD = "text_hot_word";

    /*native ad sources*/
    int NATIVE_AD_TYPE_FROM_JJ_API = 1;
    /**
     * Values returned by getNativeAdType; 1, 2 and 3 are the only sources declared here.
     */
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;
    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    /**
     * Get news custom id
     */
    String getCustomId();

    /**
     * Paired with the TYPE_ constants above, which name the item layouts.
     */
    String getJjType();

    /**
     * 获取新闻的作者
     */
    String getNewsAuthor();

    String getIconUrl();

    /**
     * Get news title
     */
    String getTitle();

    /**
     * Get news image url list
     */
    List<String> getImageUrlList();

    /**
     * Get news video url
     */
    String getVideoUrl();

    /** 
     * Get news video duration
     */
    long getVideoDuration();

    /** 
     * Get news video thumb url
     */
    String getVideoThumbUrl();

    /** 
     * Get news click url
     */
    String getClickUrl();
    
    /** 
     * Get news label
     */
    String getLabel();
    
    /** 
     * Whether a ad news
     */
    boolean isAd();

    /**
     * 获取来源SDK CP的类型
     */
    int getAccessCp();

    /**
     * 获取渠道id
     */
    String getJjChannelId();

    /**
     * 获取SDK CP渠道id
     */
    String getCpChannelId();

    /**
     * 获取广告位id
     */
    String getPositionId();

    /**
     * 获取广告类型
     */
    int getNativeAdType();

    /**
     * 获取广告类型对应的ICON
     */
    @DrawableRes
    int getAdDrawableResId();

    /** 
     * Whether an app download ad 
     */
    boolean isAppDownload();
    
    /**
     * Read alongside isAppDownload.
     */
    String getAppDownloadUrl();

    /**
     * Used by items of type TYPE_TEXT_HOT_WORD.
     */
    String getHotWord();

    /** 
     * Get app or brand 's name
     */
    String getAppNameOrBrandName();
    
    /** 
     * Get app package name
     */
    String getAppPackageName();

    /**
     * 新闻是否无效
     */
    boolean isInvalid();

    /** 
     * Set news status listener
     */
    void setNewsStatusListener(OnNewsStatusListener listener);

    /**
     * register view for interaction
     */
    void registerViewForInteraction(Activity activity, View rootView, List<View> clickViews, List<View> creativeViews,
                                    JJAdNativeBaseViewBinder adViewBinder);

    /**
     * Handle news click event
     */
    void handleNewsClick(View v);

    /**
     * Handle news impression event
     */
    void handleNewsImpression(View v);

    /**
     * pause the download
     */
    void pauseAppDownload();

    /**
     * resume the downloading
     */
    void resumeAppDownload();

    /**
     * Get download status
     */
    AppDownStatus getAppDownStatus();

    /**
     * Get downloading progress
     */
    @IntRange(from = 0, to = 100)
    int getAppDownProgress();

    /**
     * Get the update timestamp of this IBaseNews item
     */
    long getNewsUpdateTime();

    /**
     * Is ad place for news list stream
     */
    boolean isAdPlace();

    /**
     * Get video play count
     */
    int getPlayCounts();

    /** 
     * Listener for news status changes
     */
    class OnNewsStatusListener {
        /** 
         * Update app download status
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, 
                @Nullable String pkg, AppDownStatus downStatus, int progress) {}

        /**
         * On news action click
         */
        public void onAdClick(@NonNull IBaseNews baseNews){}

    }

}
