/*
 * Wraps one ad-SDK data object for the feed, turning its raw fields, its compliance info and its
 * integer download code into plain getters and the AppDownStatus enum. Events flow the other way:
 * registerViewForInteraction hooks an internal interaction listener and a view-removal listener
 * into the data object. Both forward to whatever OnNewsStatusListener is set, and they read it
 * when the event fires, so the listener can be set before or after registration. The image list is
 * built once and then cached.
 */
package ticl.h.h.h.h.infostream.entity;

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

import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.ui.ad.AbsNativeAdView;

/**
 * 广告sdk提供的Native信息类
 */
public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;
    /**
     * Filled lazily by getImageUrlList and never rebuilt, so later changes in the underlying ad
     * data are not reflected.
     */
    private List<String> mImageUrlList;
    @Nullable
    private AbsNativeAdView nativeAdView;

    private OnNewsStatusListener mOnNewsStatusListener;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData baseAdData) {
        this.baseAdData = baseAdData;
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    public int getAppDownProgress() {
        // The same raw code also drives getAppDownStatus; only values 0..100 are percentages, so
        // any other code reports 0 progress, e.g. 102 (paused) gives 0.
        final int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return status;
        }
        return 0;
    }

    public AppDownStatus getAppDownStatus() {
        final int status = baseAdData.getDownloadStatus();
        // Every code from 0 to 100 means a download in progress, 101 to 104 map to fixed states,
        // and any other value, such as -1 or 105, falls back to Normal.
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
        final JJComplianceInfo able = baseAdData.getComplianceInfo();
        // Compliance info may be absent; this getter and the ones below it then return null rather
        // than an empty string.
        if (able != null) {
            return able.getPermissionUrl();
        }
        return null;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getAppPermissionUrl() {
        final JJComplianceInfo able = baseAdData.getComplianceInfo();
        if (able != null) {
            return able.getPermissionUrl();
        }
        return null;
    }

    public String getAppPrivacyUrl() {
        final JJComplianceInfo able = baseAdData.getComplianceInfo();
        if (able != null) {
            return able.getPrivacyUr();
        }
        return null;
    }

    public String getAppPublisher() {
        final JJComplianceInfo able = baseAdData.getComplianceInfo();
        if (able != null) {
            return able.getDeveloperName();
        }
        return null;
    }

    public String getAppVersion() {
        final JJComplianceInfo able = baseAdData.getComplianceInfo();
        if (able != null) {
            return able.getAppVersion();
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
     * 获取多张图片
     */
    public List<String> getImageUrlList() {
        // After the first call the same mutable list instance is returned every time.
        if (mImageUrlList != null) {
            return mImageUrlList;
        }

        final int adStyleType = baseAdData.getAdStyleType();
        final String adImageUrl = baseAdData.getAdImageUrl();
        final List<String> multiPicUrls = baseAdData.getMultiPicUrls();

        // 样式1时组图在前，其余样式单图在前
        if (adStyleType == 1) {
            // Example: multi-pictures [a, b] with single image c give [a, b, c] for style 1 and
            // [c, a, b] for any other style; null or empty parts are skipped, so the result may be
            // empty but is never null.
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(adImageUrl)) {
                mImageUrlList.add(adImageUrl);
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

    /**
     * 短视频
     */
    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    /**
     * 短视频
     */
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    /**
     * Always true, because every instance wraps ad data.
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
     * Must be called for clicks, download-state changes and removals to reach the status listener;
     * mAdInteractionListener is set by a field initializer, so it already exists when this runs.
     */
    public void registerViewForInteraction(Activity activity, View view, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder binder) {
        // 为该View注册点击事件
        baseAdData.registerViewForInteraction(activity, view, clickViews, creativeViews, mAdInteractionListener, binder);

        // A removal reported by the SDK's feed view becomes onClickRemoved; if no listener is set
        // at that moment, nothing happens.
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
     * On each change, status and progress are recomputed from the current download code, and the
     * url is passed as null because this callback supplies none.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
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

    /**
     * A plain class with empty methods rather than an interface, so a caller overrides only the
     * callbacks it needs.
     */
    public static class OnNewsStatusListener {
        public void onAdClick(@NonNull AdSdkNativeAd bean) {

        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd bean,
                                               @Nullable String url, AppDownStatus status, int progress) {

        }

        /**
         * 广告视图被移除
         */
        public void onClickRemoved() {

        }
    }

}
