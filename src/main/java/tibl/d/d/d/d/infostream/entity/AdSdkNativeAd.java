/*
 * Wraps one ad from the advertisement SDK as a feed item. Most getters read straight from the
 * wrapped AdBaseData, and compliance fields fall back to null when it has no compliance info.
 * registerViewForInteraction gives that data the views, an interaction listener and a remove-view
 * listener. SDK callbacks for status changes, clicks and view removal go to the one
 * OnNewsStatusListener set with setNewsStatusListener; while none is set, they are dropped. The
 * SDK's integer download status is read in two ways: 0 to 100 is a progress value, and 101 to 104
 * name other states.
 */
package tibl.d.d.d.d.infostream.entity;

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

import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.ad2.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";
    @NonNull
    private final AdBaseData baseAdData;
    @Nullable
    private AbsNativeAdView nativeAdView;
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Given to the SDK in registerViewForInteraction. It reads mOnNewsStatusListener when each
     * callback fires, so a listener set or replaced later still gets the events.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // appName is always passed as null here. Status and progress are read again from
                // the wrapped data at the moment of the change.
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
     * Filled on the first call to getImageUrlList and never rebuilt, so later changes to the ad's
     * image URLs are not seen.
     */
    private List<String> mImageUrlList;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData baseAdData) {
        this.baseAdData = baseAdData;
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * A raw status from 0 to 100 is returned as the percentage; any other value gives 0. Example:
     * 57 gives 57, and 103 gives 0.
     */
    public int getAppDownProgress() {
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return status;
        } else {
            return 0;
        }
    }

    /**
     * Example: 100 is still Running, 101 is DownSuccessful, 102 DownPaused, 103 InstallSuccessful
     * and 104 DownFailed. Negative values and anything above 104 give Normal.
     */
    public AppDownStatus getAppDownStatus() {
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
        } else {
            return AppDownStatus.Normal;
        }
    }

    public String getAppFunctionUrl() {
        JJComplianceInfo data = baseAdData.getComplianceInfo();
        return data != null ? data.getPermissionUrl() : null;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getAppPermissionUrl() {
        JJComplianceInfo data = baseAdData.getComplianceInfo();
        return data != null ? data.getPermissionUrl() : null;
    }

    public String getAppPrivacyUrl() {
        JJComplianceInfo data = baseAdData.getComplianceInfo();
        return data != null ? data.getPrivacyUr() : null;
    }

    public String getAppPublisher() {
        JJComplianceInfo data = baseAdData.getComplianceInfo();
        return data != null ? data.getDeveloperName() : null;
    }

    public String getAppVersion() {
        JJComplianceInfo data = baseAdData.getComplianceInfo();
        return data != null ? data.getAppVersion() : null;
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    /**
     * Never returns null, but the list can be empty when both sources are empty or null. Example:
     * image a with multi-pictures [b, c] gives [b, c, a] for style 1 and [a, b, c] for any other
     * style.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int styleType = baseAdData.getAdStyleType();
        String imgUrl = baseAdData.getAdImageUrl();
        List<String> multiPicUrls = baseAdData.getMultiPicUrls();
        // 样式类型 1：多图在前
        if (styleType == 1) {
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }

            if (!TextUtils.isEmpty(imgUrl)) {
                mImageUrlList.add(imgUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(imgUrl)) {
                mImageUrlList.add(imgUrl);
            }

            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }

        }
        return mImageUrlList;
    }

    /**
     * 关联关闭按钮，
     * 可能未初始化，需要判断是否为null
     */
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
     * Until this runs, the SDK has neither mAdInteractionListener nor the remove-view listener, so
     * no click, status or removal event can reach mOnNewsStatusListener.
     */
    public void registerViewForInteraction(Activity activity,
                                           View clickBtnView,
                                           final List<View> clickViews,
                                           List<View> creativeViews, JJAdNativeBaseViewBinder jjAdViewBinder) {
        baseAdData.registerViewForInteraction(activity, clickBtnView, clickViews, creativeViews, mAdInteractionListener, jjAdViewBinder);
        //无论点击任何按钮，统一需要去掉view
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                // Only notifies; taking the view out of the list is left to the listener.
                if (mOnNewsStatusListener != null) {
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });
    }

    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    /**
     * 关联关闭控件进行显示
     */
    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        this.mOnNewsStatusListener = listener;
    }

    /**
     * Only forwarded to the wrapped data; this class keeps no visibility state of its own.
     */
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
     * A concrete class with empty default methods, so callers override only the callbacks they
     * need.
     */
    public static class OnNewsStatusListener {
        public void onAdClick(@NonNull AdSdkNativeAd news) {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd news, @Nullable String appName, AppDownStatus status, int progress) {
        }

        public void onClickRemoved() {
        }
    }
}
