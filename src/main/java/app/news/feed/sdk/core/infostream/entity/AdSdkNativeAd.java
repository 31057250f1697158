/*
 * Wraps one ad SDK data object (AdBaseData) as a feed item, reads its text, images, video and
 * compliance fields, and turns its single download-status number into an AppDownStatus and a
 * progress value. SDK callbacks reach the feed through one OnNewsStatusListener: status changes,
 * clicks and view removal. These are wired only once registerViewForInteraction has run. Each
 * callback reads the listener field when it fires, so the listener may be set before or after
 * registration. The image URL list is built on first request and cached for the object's lifetime.
 */
package app.news.feed.sdk.core.infostream.entity;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;

import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.infostream.ui.ad.AbsNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class AdSdkNativeAd {

    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;
    @Nullable
    private AbsNativeAdView nativeAdView;
    /**
     * Holds at most one listener; setting again replaces it, and every relay checks for null
     * first.
     */
    private OnNewsStatusListener mOnNewsStatusListener;

    /**
     * Filled on the first getImageUrlList call and returned as-is afterwards, so later changes in
     * the SDK data are not picked up.
     */
    private List<String> mImageUrlList;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData baseAdData) {
        this.baseAdData = baseAdData;
    }

    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        mOnNewsStatusListener = onNewsStatusListener;
    }

    /**
     * Empty default bodies let callers override only the callbacks they need.
     */
    public static class OnNewsStatusListener {
        /**
         * The relay in this class passes null for url, with status and progress re-derived from
         * the SDK status number.
         */
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd baseNews, @Nullable String url, AppDownStatus status, int progress) {
        }

        public void onAdClick(@NonNull AdSdkNativeAd baseNews) {
        }

        public void onClickRemoved() {
        }
    }

    public String getTitle() {
        return baseAdData.getTitle();
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    public String getAppPublisher() {
        // Each compliance getter returns null when the SDK supplies no compliance info.
        JJComplianceInfo itemDetailInfo = baseAdData.getComplianceInfo();
        if (itemDetailInfo != null) {
            return itemDetailInfo.getDeveloperName();
        }
        return null;
    }

    public String getAppVersion() {
        JJComplianceInfo itemDetailInfo = baseAdData.getComplianceInfo();
        if (itemDetailInfo != null) {
            return itemDetailInfo.getAppVersion();
        }
        return null;
    }

    public String getAppPrivacyUrl() {
        JJComplianceInfo itemDetailInfo = baseAdData.getComplianceInfo();
        if (itemDetailInfo != null) {
            return itemDetailInfo.getPrivacyUr();
        }
        return null;
    }

    public String getAppPermissionUrl() {
        JJComplianceInfo itemDetailInfo = baseAdData.getComplianceInfo();
        if (itemDetailInfo != null) {
            return itemDetailInfo.getPermissionUrl();
        }
        return null;
    }

    public String getAppFunctionUrl() {
        // 返回的是权限说明链接
        JJComplianceInfo itemDetailInfo = baseAdData.getComplianceInfo();
        if (itemDetailInfo != null) {
            return itemDetailInfo.getPermissionUrl();
        }
        return null;
    }

    /**
     * The returned list is the cached instance itself, so a caller that edits it changes what
     * later calls return.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }

        int adStyleType = baseAdData.getAdStyleType();
        String adImageUrl = baseAdData.getAdImageUrl();

        List<String> imageUrls = baseAdData.getMultiPicUrls();
        // Style 1 puts the multi-picture URLs before the main image, for example [a, b] and m give
        // [a, b, m]; any other style gives [m, a, b]; empty or null entries are skipped.
        if (adStyleType == 1) {
            // 先放组图，再放主图
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(imageUrls)) {
                mImageUrlList.addAll(imageUrls);
            }
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
            }
        } else {
            // 先放主图，再放组图
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
            }
            if (!CommonUtils.isEmpty(imageUrls)) {
                mImageUrlList.addAll(imageUrls);
            }
        }
        return mImageUrlList;
    }

    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        baseAdData.setShowedOnScreen(showedOnScreen);
    }

    /**
     * Passes mAdInteractionListener so SDK status changes and clicks are forwarded, then hooks the
     * SDK's remove-view event to onClickRemoved.
     */
    public void registerViewForInteraction(Activity activity, View rootView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder viewBinder) {
        baseAdData.registerViewForInteraction(activity,rootView, clickViews, creativeViews, mAdInteractionListener, viewBinder);
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (mOnNewsStatusListener != null) {
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });

    }

    /**
     * Field initializer, so it exists before any registration; AdSdkNativeAd.this is handed to the
     * listener as the ad item.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null, getAppDownStatus(), getAppDownProgress());
            }
        }

        @Override
        public void onAdClick() {
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onAdClick(AdSdkNativeAd.this);
            }
        }
    };

    public AppDownStatus getAppDownStatus() {
        // One int encodes both state and progress: 0 to 100 means downloading at that percent, 101
        // to 104 are fixed states, and anything else, negative or above 104, is Normal. For
        // example 37 gives Running and 102 gives DownPaused.
        int value = baseAdData.getDownloadStatus();
        if (value >= 0 && value <= 100) {
            return AppDownStatus.Running;
        } else if (value == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (value == 102) {
            return AppDownStatus.DownPaused;
        } else if (value == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (value == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

    public int getAppDownProgress() {
        // Reads the same status number, so 37 gives 37 while 101 or -1 give 0.
        int value = baseAdData.getDownloadStatus();
        if (value >= 0 && value <= 100) {
            return value;
        } else {
            return 0;
        }
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    public boolean isAd() {
        return true;
    }

    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }
}
