/*
 * Adapter over an ad SDK's AdBaseData that the info stream reads for titles, images, video and app
 * compliance details. Compliance getters return null when the SDK has no compliance info. Download
 * state comes from a single SDK integer, which getAppDownStatus and getAppDownProgress split into
 * an AppDownStatus and a percentage. registerViewForInteraction hooks the SDK to one internal
 * listener, which forwards clicks, status changes and view removal to whatever
 * OnNewsStatusListener is set when each callback fires.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;

import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.a.infostream.ui.ad.AbsNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;


    /**
     * Optional view bound to this ad; stored here only for callers to read back.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;
    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }


    /**
     * Built lazily by getImageUrlList and cached; null until the first call.
     */
    private List<String> mImageUrlList;

    public AdSdkNativeAd(@NonNull ChannelBean mChannel, @NonNull AdBaseData data) {
        baseAdData = data;
    }


    /**
     * Read at callback time, so it may be set before or after registerViewForInteraction; while it
     * is null, SDK events are dropped.
     */
    private OnNewsStatusListener mOnNewsStatusListener;

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    /**
     * A class with empty methods rather than an interface, so a listener overrides only the
     * callbacks it needs.
     */
    public static class OnNewsStatusListener {
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd newsEntity, @Nullable String appName, AppDownStatus status, int progress) {
        }

        public void onAdClick(@NonNull AdSdkNativeAd newsEntity) {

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
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            return info.getDeveloperName();
        }
        return null;
    }


    public String getAppVersion() {
        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            return info.getAppVersion();
        }
        return null;
    }

    public String getAppPrivacyUrl() {

        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            return info.getPrivacyUr();
        }
        return null;
    }

    public String getAppPermissionUrl() {

        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            return info.getPermissionUrl();
        }
        return null;
    }

    public String getAppFunctionUrl() {

        JJComplianceInfo info = baseAdData.getComplianceInfo();
        if (info != null) {
            return info.getPermissionUrl();
        }
        return null;
    }


    public List<String> getImageUrlList() {
        // After the first call the same list is returned, so later changes in the SDK data are not
        // picked up, and edits by a caller change the cached list.
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int adStyle = baseAdData.getAdStyleType();
        String imageUrl = baseAdData.getAdImageUrl();

        List<String> urlList = baseAdData.getMultiPicUrls();

        // Style 1 puts the multi-picture URLs before the single image; other styles put the single
        // image first. Multi [a, b] and image c give [a, b, c] for style 1 and [c, a, b]
        // otherwise; empty sources are skipped, so the result can be empty but is not null.
        if (adStyle == 1) {
            mImageUrlList = new ArrayList<>();

            if (!CommonUtils.isEmpty(urlList)) {
                mImageUrlList.addAll(urlList);
            }

            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }

            if (!CommonUtils.isEmpty(urlList)) {
                mImageUrlList.addAll(urlList);
            }
        }
        return mImageUrlList;
    }

    public long getVideoDuration() {
        return baseAdData.getDuration();
    }


    public void setShowedOnScreen(boolean value) {
        baseAdData.setShowedOnScreen(value);
    }


    public void registerViewForInteraction(Activity activity, View nativeView, List<View> clickViewList, List<View> creativeViewList, JJAdNativeBaseViewBinder baseViewBinder) {
        // The same field listener is passed on every registration, so all SDK callbacks route
        // through mOnNewsStatusListener.
        baseAdData.registerViewForInteraction(activity, nativeView,
                clickViewList, creativeViewList, mAdInteractionListener, baseViewBinder);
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
     * Status changes report a null app name and read the SDK status again at call time.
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

    public AppDownStatus getAppDownStatus() {
        int status = baseAdData.getDownloadStatus();
        // One SDK integer encodes both: 0 to 100 is a running download at that percent, 101 to 104
        // are the finished, paused, installed and failed states, and any other value maps to
        // Normal. 42 gives Running, 103 gives InstallSuccessful, -1 gives Normal.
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

    public int getAppDownProgress() {
        int status = baseAdData.getDownloadStatus();
        // The raw value is progress only in the running range; every other state yields 0, so 101
        // reports 0 rather than 101.
        if (status >= 0 && status <= 100) {
            return status;
        }
        return 0;
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }


    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    /**
     * Constant true, since every instance wraps an ad.
     */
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
