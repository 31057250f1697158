/*
 * Wraps one AdBaseData from the ad SDK for the news feed. Getters pass its text, image, video and
 * compliance fields through, and the numeric download status is turned into a progress value and
 * an AppDownStatus. Calls such as registerViewForInteraction, pause and resume go straight to the
 * SDK object. SDK callbacks for status change, click and view removal all go to one
 * OnNewsStatusListener. That listener is read when each callback fires, so it can be set before or
 * after registration; callbacks that arrive while it is null are dropped.
 */
package ticl.c.c.c.c.a.infostream.entity;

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

import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {

    final static String TAG = AdSdkNativeAd.class.getSimpleName();

    /**
     * Never null and never replaced; every getter and action delegates to it.
     */
    @NonNull
    private final AdBaseData baseAdData;
    /**
     * Only stored and returned here; stays null until setNativeAdView is called.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Filled on the first getImageUrlList call and returned as is afterwards, so later changes in
     * the SDK data are not picked up.
     */
    private List<String> mImageUrlList;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData adBaseData) {
        baseAdData = adBaseData;
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * Uses the same status code as getAppDownStatus: 0 to 100 passes through as progress and
     * anything else yields 0, so 57 gives 57 and 102 gives 0.
     */
    public int getAppDownProgress() {
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return status;
        }
        return 0;
    }

    /**
     * The ranges checked here do not overlap, so their order does not matter; a code such as -1 or
     * 105 falls through to Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return AppDownStatus.Running;
        }
        if (status == 101) {
            return AppDownStatus.DownSuccessful;
        }
        if (status == 102) {
            return AppDownStatus.DownPaused;
        }
        if (status == 103) {
            return AppDownStatus.InstallSuccessful;
        }
        if (status == 104) {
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

    /**
     * Returns null when the ad carries no compliance info; the privacy, publisher and version
     * getters below follow the same rule.
     */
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
     * Builds the list once and caches it. Empty URLs and a null or empty multi-picture list are
     * skipped, so the result is never null but may be empty, and duplicates are kept. Callers get
     * the cached list itself, so changing it changes later results.
     */
    public List<String> getImageUrlList() {
        // >= 0 条
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int type = baseAdData.getAdStyleType();
        String url = baseAdData.getAdImageUrl();
        List<String> list = baseAdData.getMultiPicUrls();

        // Style type 1 puts the multi-picture URLs first and the single image last, and any other
        // type reverses that: for multi [a, b] and single c, type 1 gives [a, b, c] and type 2
        // gives [c, a, b].
        if (type == 1) {
            mImageUrlList = new ArrayList<String>();
            if (!CommonUtils.isEmpty(list)) {
                mImageUrlList.addAll(list);
            }
            if (!TextUtils.isEmpty(url)) {
                mImageUrlList.add(url);
            }
        } else {
            mImageUrlList = new ArrayList<String>();
            if (!TextUtils.isEmpty(url)) {
                mImageUrlList.add(url);
            }
            if (!CommonUtils.isEmpty(list)) {
                mImageUrlList.addAll(list);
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

    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    public boolean isAd() {
        return true;
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    /**
     * Hands the views and mAdInteractionListener to the SDK, then installs a remove-view listener
     * that forwards to onClickRemoved; each call installs a fresh remove listener on the same SDK
     * object.
     */
    public void registerViewForInteraction(Activity activity, View convertView, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder adNativeBaseViewBinder) {
        baseAdData.registerViewForInteraction(activity, convertView, clickViews, creativeViews, mAdInteractionListener, adNativeBaseViewBinder);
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

    public void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        this.mOnNewsStatusListener = onNewsStatusListener;
    }

    public void setShowedOnScreen(boolean isDisplayOnScreen) {
        baseAdData.setShowedOnScreen(isDisplayOnScreen);
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * Created once per instance and passed to the SDK on every registerViewForInteraction call.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // Status and progress are re-read from the SDK at callback time, and the package
                // name is always passed as null here.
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

    /**
     * A class with empty bodies rather than an interface, so a listener overrides only the
     * callbacks it needs.
     */
    public static class OnNewsStatusListener {
        public void onAdClick(@NonNull AdSdkNativeAd ad) {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String pkgName, AppDownStatus status, int progress) {
        }

        public void onClickRemoved() {
        }
    }
}
