/*
 * Adapts one native feed ad from the ad SDK into the getters the feed UI reads: text, images,
 * video, compliance links and app download state, all read live from the wrapped AdBaseData except
 * the image list. registerViewForInteraction hands the SDK an internal interaction listener plus a
 * view-removal listener, and both forward SDK events to the single OnNewsStatusListener set by
 * setNewsStatusListener. The listener is checked for null at each event, so it can be set before
 * or after registration, but events that arrive while it is unset are dropped. The SDK's one
 * download-status integer is decoded two ways, as a progress value and as an AppDownStatus.
 */
package tibl.f.f.f.f.infostream.entity;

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

import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.lib.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {

    static final String TAG = "AdSdkNativeAd";
    /**
     * Fixed at construction; every ad getter and download action delegates to it.
     */
    @NonNull
    private final AdBaseData baseAdData;
    /**
     * Filled on the first getImageUrlList call and never cleared, so later changes to the SDK's
     * image fields are not picked up.
     */
    private List<String> mImageUrlList;
    /**
     * Only one listener is held; a new call to setNewsStatusListener replaces the old one.
     */
    private OnNewsStatusListener mOnNewsStatusListener;

    /**
     * Reaches the SDK only through registerViewForInteraction, so no click or status callbacks
     * arrive before that call.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // Status and progress are read at event time from the same SDK value; the package
                // argument is always null from this path.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null,
                        AdSdkNativeAd.this.getAppDownStatus(), getAppDownProgress());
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
     * app下载进度，状态值在0~100之外时为0
     */
    public int getAppDownProgress() {
        // Values 0 to 100 are passed through as a percentage, so 45 gives 45, while the state
        // codes such as 101 give 0.
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return status;
        }
        return 0;
    }

    /**
     * 由广告下载状态值得出app下载状态
     */
    public AppDownStatus getAppDownStatus() {
        // Worked cases: 37 gives Running, 102 gives DownPaused, and any value outside 0 to 104,
        // such as -1 or 105, falls through to Normal.
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return AppDownStatus.Running;
        } else if (status == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (status == 102) {
            return AppDownStatus.DownPaused;
        } else if (status == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (status == 104) {
            return AppDownStatus.DownFailed;
        }
        return AppDownStatus.Normal;
    }

    public String getAppFunctionUrl() {
        String result = null;
        // The SDK may have no compliance info; this getter and the other compliance getters then
        // return null.
        JJComplianceInfo item = baseAdData.getComplianceInfo();
        if (item != null) {
            result = item.getPermissionUrl();
        }
        return result;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getAppPermissionUrl() {
        String result = null;
        JJComplianceInfo item = baseAdData.getComplianceInfo();
        if (item != null) {
            result = item.getPermissionUrl();
        }
        return result;
    }

    public String getAppPrivacyUrl() {
        String result = null;
        JJComplianceInfo item = baseAdData.getComplianceInfo();
        if (item != null) {
            // Odd accessor name kept as the SDK spells it.
            result = item.getPrivacyUr();
        }
        return result;
    }

    public String getAppPublisher() {
        String result = null;
        JJComplianceInfo item = baseAdData.getComplianceInfo();
        if (item != null) {
            result = item.getDeveloperName();
        }
        return result;
    }

    public String getAppVersion() {
        String result = null;
        JJComplianceInfo item = baseAdData.getComplianceInfo();
        if (item != null) {
            result = item.getAppVersion();
        }
        return result;
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        // Example: style 1 with group images [a, b] and cover c gives [a, b, c]; any other style
        // gives [c, a, b]. An empty cover or group is skipped, and a URL present in both is kept
        // twice.
        int adStyle = baseAdData.getAdStyleType();
        String coverImage = baseAdData.getAdImageUrl();
        List<String> imageUrlList = baseAdData.getMultiPicUrls();

        //合并组图与封面图：组图样式时组图在前，其余样式封面图在前
        if (adStyle == 1) {
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(imageUrlList)) {
                mImageUrlList.addAll(imageUrlList);
            }
            if (!TextUtils.isEmpty(coverImage)) {
                mImageUrlList.add(coverImage);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(coverImage)) {
                mImageUrlList.add(coverImage);
            }
            if (!CommonUtils.isEmpty(imageUrlList)) {
                mImageUrlList.addAll(imageUrlList);
            }
        }
        // The cached list itself is returned, so a caller that edits it changes what later calls
        // see.
        return mImageUrlList;
    }

    /**
     * Null until setNativeAdView is called; this class only stores it.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;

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
     * Always true, since every instance wraps an SDK ad.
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
     * The view lists and binder go straight to the SDK together with the internal listener that
     * forwards clicks and download changes.
     */
    public void registerViewForInteraction(Activity activity, View view, List<View> clickViews,
                                           List<View> creativeViews, JJAdNativeBaseViewBinder viewBinder) {
        baseAdData.registerViewForInteraction(activity, view, clickViews, creativeViews, mAdInteractionListener, viewBinder);
        // Set after registration so that a removal requested from the feed view reaches
        // onClickRemoved on the current listener.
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

    public void setNativeAdView(AbsNativeAdView view) {
        nativeAdView = view;
    }

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    /**
     * Forwards the visibility flag to the SDK object unchanged.
     */
    public void setShowedOnScreen(boolean isShowed) {
        baseAdData.setShowedOnScreen(isShowed);
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * A class with empty default methods rather than an interface, so a subclass overrides only
     * the callbacks it needs.
     */
    public static class OnNewsStatusListener {

        public void onAdClick(@NonNull AdSdkNativeAd ad) {

        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String pkg,
                                               AppDownStatus status, int progress) {
        }

        public void onClickRemoved() {
        }
    }
}
