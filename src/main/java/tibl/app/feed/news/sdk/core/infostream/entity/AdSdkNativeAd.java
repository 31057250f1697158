/*
 * Wraps one native ad object from the ad library for the feed UI, exposing its text, image, video
 * and compliance fields and turning its single numeric download value into a progress percentage
 * and an AppDownStatus. Callers hand their views to registerViewForInteraction, which gives the ad
 * library one shared interaction listener and a removal callback. Both forward events to whatever
 * OnNewsStatusListener is current at the moment of the event, so the listener may be set before or
 * after registration, and events with no listener are dropped. The rendered AbsNativeAdView is
 * only stored here for callers to read back.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;

import java.util.ArrayList;
import java.util.List;

import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.sdk.feed.news.base.app.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";
    
    /**
     * Every getter and action delegates to this ad object, fixed at construction.
     */
    @NonNull
    private final AdBaseData baseAdData;
    /**
     * Cache for getImageUrlList, built on the first call and returned as is afterwards, so later
     * changes in the ad object are not reflected.
     */
    private List<String> mImageUrlList;
    @Nullable
    private AbsNativeAdView nativeAdView;
    
    /**
     * One listener instance shared by all registrations; it reads mOnNewsStatusListener at each
     * event rather than capturing it.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (null != mOnNewsStatusListener) {
                // The app name is passed as null; status and progress are recomputed from the ad's
                // current download value.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null,
                        getAppDownStatus(), getAppDownProgress());
            }
        }
        
        @Override
        public void onAdClick() {
            if (null != mOnNewsStatusListener) {
                mOnNewsStatusListener.onAdClick(AdSdkNativeAd.this);
            }
        }
    };
    /**
     * Receiver of click, download and removal events; null until setNewsStatusListener is called.
     */
    private OnNewsStatusListener mOnNewsStatusListener;
    
    public AdSdkNativeAd(@NonNull ChannelBean adChannel, @NonNull AdBaseData feedBaseAd) {
        this.baseAdData = feedBaseAd;
    }
    
    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }
   
    /**
     * Reads the same combined value as getAppDownStatus, where 0 to 100 is a percentage and higher
     * values are state codes; anything outside 0..100 yields 0, so 57 gives 57 but 101 (finished)
     * gives 0.
     */
    public int getAppDownProgress() {
        int downloadProgress = baseAdData.getDownloadStatus();
        if (downloadProgress < 0 || downloadProgress > 100) {
            downloadProgress = 0;
        }
        return downloadProgress;
    }
    
    /**
     * Maps the combined value: 0 to 100 is still downloading, 101 finished, 102 paused, 103
     * installed, 104 failed, and anything else, negatives included, is Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int downloadProgress = baseAdData.getDownloadStatus();
        if (downloadProgress >= 0 && downloadProgress <= 100) {
            return AppDownStatus.Running;
        } else if (downloadProgress == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downloadProgress == 102) {
            return AppDownStatus.DownPaused;
        } else if (downloadProgress == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downloadProgress == 104) {
            return AppDownStatus.DownFailed;
        }
        
        return AppDownStatus.Normal;
    }
    
    /**
     * Each compliance getter below returns null when the ad carries no compliance info.
     */
    public String getAppFunctionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return null;
    }
    
    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }
    
    public String getAppPermissionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return null;
    }
    
    public String getAppPrivacyUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPrivacyUr();
        }
        return null;
    }
    
    public String getAppPublisher() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getDeveloperName();
        }
        return null;
    }
    
    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getAppVersion();
        }
        return null;
    }
    
    public String getDesc() {
        return baseAdData.getDesc();
    }
    
    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }
    
    /**
     * Order depends on the style type: style 1 puts the extra picture URLs first and the main
     * image last, any other style puts the main image first. Example: extras [a,b] and image c
     * give [a,b,c] for style 1 and [c,a,b] otherwise. Empty parts are skipped, so the list may be
     * empty but is never null.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        
        int multiPicStyle = baseAdData.getAdStyleType();
        String imageUrl = baseAdData.getAdImageUrl();
        List<String> multiPicUrls = baseAdData.getMultiPicUrls();
        
        if (multiPicStyle == 1) {
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }
            
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
       
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
            
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }
        }
        
        return mImageUrlList;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }
    
    public String getTitle() {
        return baseAdData.getTitle();
    }
    
    public long getVideoDuration() {
        return baseAdData.getDuration();
    }
    
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }
    
    public boolean isAd() {
        return true;
    }

    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }
    
    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }
    
    /**
     * Passes the views, the shared listener and the binder to the ad object, then installs a
     * removal callback that forwards to onClickRemoved.
     */
    public void registerViewForInteraction(Activity owner, View adRootView, List<View> clickViews, List<View> creativeViews,
                                           JJAdNativeBaseViewBinder viewBinder) {
        baseAdData.registerViewForInteraction(owner, adRootView, clickViews, creativeViews, mAdInteractionListener,
                viewBinder);
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (null != mOnNewsStatusListener) {
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });
    }

    
    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }
    
    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }
    
    public void setShowedOnScreen(boolean showedOnScreen) {
        baseAdData.setShowedOnScreen(showedOnScreen);
    }
    
    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }
    
    /**
     * Base class with empty handlers, so a subclass overrides only the events it needs.
     */
    public static class OnNewsStatusListener {
        public void onAdClick(@NonNull AdSdkNativeAd adNews) {
        }
        
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adNews, @Nullable String appName,
                AppDownStatus status, int progress) {
        }
    
        public void onClickRemoved() {
            
        }
    }
}
