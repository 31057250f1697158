/*
 * Wraps one native ad object from the external ad library, passing most calls straight to it, and
 * turns its integer download status into a progress value plus an AppDownStatus. The image list is
 * built once from the single and multi-picture URLs and then cached. Clicks, download status
 * changes and view removal come back from the library through the callbacks installed in
 * registerViewForInteraction and are forwarded to the one OnNewsStatusListener held here. That
 * listener is read when each event fires, so it can be set or replaced at any time, including
 * after registration.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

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

import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.vendor.sdk.lib.module.core.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";
    /**
     * Backing ad object for every getter and download call; it is final and never null.
     */
    @NonNull
    private final AdBaseData baseAdData;
    /**
     * Null until setNativeAdView is called; nothing here sets it otherwise.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;
    /**
     * Cache for getImageUrlList; once filled it is returned as is, so later changes in the ad data
     * are not picked up.
     */
    private List<String> mImageUrlList;
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Passed into the ad library by registerViewForInteraction, so these methods only fire after
     * that call; each checks the listener for null at event time.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {

        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // The status text is always passed as null; status and progress are read fresh
                // from the ad data, e.g. a raw status of 57 reports Running with progress 57.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null,
                        getAppDownStatus(), getAppDownProgress());
            }
        }

        @Override
        public void onAdClick() {
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onAdClick(AdSdkNativeAd.this);
            }
        }
    };


    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData baseAdData) {
        this.baseAdData = baseAdData;
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * Values 0 to 100 are treated as a percentage and returned as is; any other code, such as 102
     * for paused, reports 0.
     */
    public int getAppDownProgress() {
        int downloadStatus = baseAdData.getDownloadStatus();
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return downloadStatus;
        }
        return 0;
    }

    /**
     * Same integer as the progress: 0 to 100 means Running, 101 to 104 map to DownSuccessful,
     * DownPaused, InstallSuccessful and DownFailed, and anything else, e.g. -1, gives Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = baseAdData.getDownloadStatus();
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return AppDownStatus.Running;
        }
        if (downloadStatus == 101) {
            return AppDownStatus.DownSuccessful;
        }
        if (downloadStatus == 102) {
            return AppDownStatus.DownPaused;
        }
        if (downloadStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        }
        if (downloadStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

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
     * With multi-picture URLs [a, b] and main image m, style 1 yields [a, b, m] and any other
     * style yields [m, a, b]. Empty entries are skipped and nothing is de-duplicated. The result
     * is never null but may be an empty list.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int adStyleType = baseAdData.getAdStyleType();
        String adImageUrl = baseAdData.getAdImageUrl();
        List<String> multiUrl = baseAdData.getMultiPicUrls();
        if (adStyleType == 1) {    //组图样式
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(multiUrl)) {
                mImageUrlList.addAll(multiUrl);
            }
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
            }
            if (!CommonUtils.isEmpty(multiUrl)) {
                mImageUrlList.addAll(multiUrl);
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

    /**
     * Always true for this wrapper.
     */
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
     * Hands the library the views and the shared interaction listener, then installs a fresh
     * remove-view callback on each call, which forwards to onClickRemoved when a listener is set.
     */
    public void registerViewForInteraction(Activity activity, View parent, List<View> clickedViews, List<View> creativeViews, JJAdNativeBaseViewBinder baseViewBinder) {
        baseAdData.registerViewForInteraction(activity, parent, clickedViews, creativeViews, mAdInteractionListener, baseViewBinder);
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (mOnNewsStatusListener != null) {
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

    public void setShowedOnScreen(boolean isDisplay) {
        baseAdData.setShowedOnScreen(isDisplay);
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * A class with empty default methods rather than an interface, so a caller overrides only the
     * events it needs.
     */
    public static class OnNewsStatusListener {

        public void onAdClick(@NonNull AdSdkNativeAd nativeAd) {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String statusText, AppDownStatus status, int progress) {

        }

        public void onClickRemoved() {

        }
    }


}
