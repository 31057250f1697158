/*
 * Wraps one ad SDK data object for the feed UI. Most getters read title, description, images,
 * video and compliance fields straight from the wrapped AdBaseData. The SDK's single integer
 * download status is turned into both a progress percentage and an AppDownStatus.
 * registerViewForInteraction hands views to the SDK, and the SDK's click, status-change and
 * remove-view callbacks are forwarded to whichever OnNewsStatusListener is set when they fire.
 * Events that arrive while no listener is set are dropped, so set the listener before registering
 * views.
 */
package ticl.h.h.h.h.a.infostream.entity;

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

import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    /**
     * Built on the first getImageUrlList call and then reused, so later changes in the wrapped
     * data do not show up in it.
     */
    private List<String> mImageUrlList;
    /**
     * Read at the moment each SDK callback fires, so replacing or clearing it affects only later
     * events.
     */
    private OnNewsStatusListener mOnNewsStatusListener;

    @Nullable
    private AbsNativeAdView nativeAdView;

    @NonNull
    private final AdBaseData baseAdData;
    /**
     * A single instance is passed to the SDK on every registration; it reports this wrapper, not
     * the raw AdBaseData, to the feed listener.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onAdClick() {
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onAdClick(AdSdkNativeAd.this);
            }
        }

        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // The extra value is always null here; status and progress are recomputed from the
                // current raw status, e.g. a raw 40 gives Running with progress 40.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null, AdSdkNativeAd.this.getAppDownStatus(), AdSdkNativeAd.this.getAppDownProgress());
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
     * The raw status counts as progress only within 0 to 100; codes 101 to 104 and any other value
     * give 0, so a completed download reports 0 here, not 100.
     */
    public int getAppDownProgress() {
        int downloadStatus = baseAdData.getDownloadStatus();
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return downloadStatus;
        }
        return 0;
    }

    /**
     * Mapping of the raw code: 0 to 100 is Running, 101 DownSuccessful, 102 DownPaused, 103
     * InstallSuccessful, 104 DownFailed; negative or unknown codes, e.g. -1 or 200, fall back to
     * Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = baseAdData.getDownloadStatus();
        if (downloadStatus >= 0 && downloadStatus <= 100) {
            return AppDownStatus.Running;
        } else if (downloadStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (downloadStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (downloadStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (downloadStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    public String getAppFunctionUrl() {
        String permissionUrl = null;
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            permissionUrl = info.getPermissionUrl();
        }
        return permissionUrl;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    /**
     * Like the other compliance getters, returns null when the SDK supplies no compliance info.
     */
    public String getAppPermissionUrl() {
        String permissionUrl = null;
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            permissionUrl = info.getPermissionUrl();
        }
        return permissionUrl;
    }

    public String getAppPrivacyUrl() {
        String privacyUrl = null;
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            privacyUrl = info.getPrivacyUr();
        }
        return privacyUrl;
    }

    public String getAppPublisher() {
        String publisher = null;
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            publisher = info.getDeveloperName();
        }
        return publisher;
    }

    public String getAppVersion() {
        String version = null;
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            version = info.getAppVersion();
        }
        return version;
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    /**
     * Image order depends on the style type. Style 1 puts the multi-picture URLs first and the
     * main image last, while any other style puts the main image first. Empty strings and empty
     * lists are skipped, so the result may be empty but is never null. E.g. pictures [a, b] and
     * image c give [a, b, c] for style 1 and [c, a, b] for style 2.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }

        final int adStyleType = baseAdData.getAdStyleType();
        final String logoUrl = baseAdData.getAdImageUrl();
        final List<String> picUrls = baseAdData.getMultiPicUrls();

        if (adStyleType == 1) {
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(picUrls)) {
                mImageUrlList.addAll(picUrls);
            }
            if (!TextUtils.isEmpty(logoUrl)) {
                mImageUrlList.add(logoUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(logoUrl)) {
                mImageUrlList.add(logoUrl);
            }
            if (!CommonUtils.isEmpty(picUrls)) {
                mImageUrlList.addAll(picUrls);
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
     * Each call installs a new remove-view listener on the SDK data; it forwards to onClickRemoved
     * using the feed listener current when the view is removed, not the one set at registration.
     */
    public void registerViewForInteraction(Activity activity, View adIntractionView, List<View> viewList, List<View> helpViewList, JJAdNativeBaseViewBinder viewBinder) {
        baseAdData.registerViewForInteraction(activity, adIntractionView, viewList, helpViewList, mAdInteractionListener, viewBinder);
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

    public void setShowedOnScreen(boolean show) {
        baseAdData.setShowedOnScreen(show);
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * A class with empty default methods rather than an interface, so callers override only the
     * callbacks they need.
     */
    public static class OnNewsStatusListener {
        /**
         * app下载监听
         *
         * @param newStatus  下载状态
         * @param progress   下载进度
         */
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd mj, @Nullable String extraValue, AppDownStatus newStatus, int progress) {
        }

        public void onAdClick(@NonNull AdSdkNativeAd mj) {
        }

        public void onClickRemoved() {
        }
    }
}
