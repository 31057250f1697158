/*
 * Wraps one ad SDK data object as a feed item, exposing its text, image, video and compliance
 * fields through getters and relaying SDK callbacks to a single OnNewsStatusListener. A caller
 * sets the listener with setNewsStatusListener. Then registerViewForInteraction hands the SDK both
 * the internal interaction listener and a remove-view listener, and later SDK events reach the
 * caller through them. The download status and progress getters both decode the same SDK status
 * integer. The rendered view is only stored here for the caller to fetch back.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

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

import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import bundled.vendor.lib.core.feed.main.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;

    @Nullable
    private AbsNativeAdView nativeAdView;

    private OnNewsStatusListener mOnNewsStatusListener;

    private List<String> mImageUrlList;

    /**
     * Forwards SDK callbacks to whatever listener is set when the event arrives, so a listener set
     * or replaced after registration still takes effect; with no listener set, events are dropped.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // The info title is passed as null, and status and progress are read fresh from
                // the SDK at this point rather than from any cached value.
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

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData baseAdData) {
        this.baseAdData = baseAdData;
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    public int getAppDownProgress() {
        // Values 0 to 100 are read as a percent, and anything else gives 0, including the codes
        // above 100 that getAppDownStatus decodes; for example 57 gives 57 while 102 (paused)
        // gives 0.
        int progress = baseAdData.getDownloadStatus();
        return (progress >= 0 && progress <= 100) ? progress : 0;
    }

    public AppDownStatus getAppDownStatus() {
        // One SDK integer carries both progress and state: 0 to 100 means still downloading, 101
        // to 104 map to the four finished or paused states, and anything else, such as -1, falls
        // back to Normal.
        int appDownStatus = baseAdData.getDownloadStatus();
        if (appDownStatus >= 0 && appDownStatus <= 100) {
            return AppDownStatus.Running;
        } else if (appDownStatus == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (appDownStatus == 102) {
            return AppDownStatus.DownPaused;
        } else if (appDownStatus == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (appDownStatus == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    public String getAppFunctionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getAppPermissionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
    }

    public String getAppPrivacyUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPrivacyUr() : null;
    }

    public String getAppPublisher() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getDeveloperName() : null;
    }

    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getAppVersion() : null;
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    public List<String> getImageUrlList() {
        // The list is built once and reused, so later changes in the SDK data are not reflected
        // and every caller gets this same mutable list.
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int adStyleType = baseAdData.getAdStyleType();
        String adImageUrl = baseAdData.getAdImageUrl();
        List<String> multiPicUrls = baseAdData.getMultiPicUrls();
        // The order depends on the style: with single image "a" and multi-pictures ["b","c"],
        // style 1 gives [b, c, a] and any other style gives [a, b, c]. An empty single URL is
        // skipped, and when both sources are empty the result is an empty list, not null.
        if (adStyleType == 1) {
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

    public void registerViewForInteraction(Activity pActivity, View pContainer,
                                           List<View> pClickableViews,
                                           List<View> pCreativeViews,
                                           JJAdNativeBaseViewBinder pAdNativeViewBinder) {
        // Must run before SDK interaction callbacks can reach the listener, since this is where
        // the internal forwarding listener is handed to the SDK.
        baseAdData.registerViewForInteraction(pActivity, pContainer, pClickableViews, pCreativeViews, mAdInteractionListener, pAdNativeViewBinder);
        // Registers a second SDK hook so that a remove request from the feed view is reported as
        // onClickRemoved.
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

    public void setNewsStatusListener(OnNewsStatusListener pOnNewsStatusListener) {
        this.mOnNewsStatusListener = pOnNewsStatusListener;
    }

    public void setShowedOnScreen(boolean pIsShowed) {
        baseAdData.setShowedOnScreen(pIsShowed);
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
        public void onAdClick(@NonNull AdSdkNativeAd newsBase) {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd newsBase,
                                               @Nullable String infoTitle,
                                               AppDownStatus appDownStatus,
                                               int downloadPercent) {
        }

        public void onClickRemoved() {
        }
    }

}
