/*
 * Wraps one ad data object from the ad SDK and exposes its fields to the feed UI. It splits the
 * SDK's single integer download status into a progress value and an AppDownStatus. Compliance
 * fields are read through the optional compliance info and come back null when it is absent.
 * registerViewForInteraction hands the views and a fixed interaction listener to the SDK. That
 * listener and the remove callback pass events to whichever OnNewsStatusListener is set when they
 * fire, so the status listener may be set before or after registration.
 */
package tibl.g.g.g.g.infostream.entity;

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

import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.ui.ad.AbsNativeAdView;

/**
 * 聚加sdk 原生广告数据
 */
public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    /**
     * Every getter reads through this object; it is set once in the constructor and never
     * replaced.
     */
    @NonNull
    private final AdBaseData baseAdData;

    /**
     * This class only stores and returns the view, and never reads it itself.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData adBaseData) {
        this.baseAdData = adBaseData;
    }

    /**
     * 获取广告平台logo
     *
     * @return logo的url
     */
    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * APP 广告下载进度.
     */
    public int getAppDownProgress() {
        // The SDK packs progress and state into one value: 0 to 100 is a percentage, larger codes
        // are states. Anything outside 0..100 reports progress 0, so 57 gives 57 and 101 gives 0.
        int downloadStatus = baseAdData.getDownloadStatus();
        if (downloadStatus < 0 || downloadStatus > 100) {
            return 0;
        } else {
            return downloadStatus;
        }
    }

    /**
     * APP广告下载状态.
     */
    public AppDownStatus getAppDownStatus() {
        int downloadStatus = baseAdData.getDownloadStatus();
        // 0..100 means still downloading. Codes 101 to 104 map to downloaded, paused, installed
        // and failed. Any other value, such as -1, falls through to Normal.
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
        } else {
            return AppDownStatus.Normal;
        }
    }

    /**
     * 功能介绍页面地址.
     */
    public String getAppFunctionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return null == complianceInfo ? null : complianceInfo.getPermissionUrl();
    }

    /**
     * 对于应用广告，对应应用名称。对于营销广告，对应品牌名.
     */
    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    /**
     * 获取动态权限信息页的H5地址.
     */
    public String getAppPermissionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return null == complianceInfo ? null : complianceInfo.getPermissionUrl();
    }

    /**
     * 隐私政策页面url.
     */
    public String getAppPrivacyUrl() {
        // As in the other compliance getters, a missing compliance object gives null rather than
        // an exception.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return null == complianceInfo ? null : complianceInfo.getPrivacyUr();
    }

    /**
     * 应用发布者.
     */
    public String getAppPublisher() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return null == complianceInfo ? null : complianceInfo.getDeveloperName();
    }

    /**
     * 应用版本.
     */
    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return null == complianceInfo ? null : complianceInfo.getAppVersion();
    }

    /**
     * 获取描述.
     */
    public String getDesc() {
        return baseAdData.getDesc();
    }

    /**
     * 应用程序图标的URL.
     */
    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    /**
     * Cache for getImageUrlList; null until the first call.
     */
    private List<String> mImageUrlList;

    /**
     * 获取图片URL列表.
     */
    public List<String> getImageUrlList() {
        // Built on the first call and cached, so later calls return the same mutable list even if
        // the SDK data changes.
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int adStyleType = baseAdData.getAdStyleType();
        String adImageUrl = baseAdData.getAdImageUrl();
        List<String> multiPicUrls = baseAdData.getMultiPicUrls();
        // Style type 1 puts the gallery images first and the single image last; any other type
        // puts the single image first. For example, image A with gallery [B, C] gives [B, C, A]
        // for type 1 and [A, B, C] otherwise. Empty sources are skipped, so the list can be empty
        // but is never null.
        if(adStyleType == 1){ //图集优先
            mImageUrlList = new ArrayList<>();
            if(!CommonUtils.isEmpty(multiPicUrls)){
                mImageUrlList.addAll(multiPicUrls);
            }
            if(!TextUtils.isEmpty(adImageUrl)){
                mImageUrlList.add(adImageUrl);
            }
        }else{
            mImageUrlList = new ArrayList<>();
            if(!TextUtils.isEmpty(adImageUrl)){
                mImageUrlList.add(adImageUrl);
            }
            if(!CommonUtils.isEmpty(multiPicUrls)){
                mImageUrlList.addAll(multiPicUrls);
            }
        }
        return mImageUrlList;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * 获取广告标题.
     */
    public String getTitle() {
        return baseAdData.getTitle();
    }

    /**
     * 获取视频播放长度.
     */
    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    /**
     * 获取视频地址.
     */
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    /**
     * 是否是广告.
     */
    public boolean isAd() {
        return true;
    }

    /**
     * 是否是应用类广告，即需要激活下载的类型广告.
     */
    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    /**
     * 暂停下载APP 应用.
     */
    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    public void registerViewForInteraction(Activity activity, View adContainer, List<View> clickViews, List<View> creativeViews, JJAdNativeBaseViewBinder adBaseViewBinder) {
        // The shared listener field is passed here, so clicks and status changes reach the status
        // listener that is current when they happen.
        baseAdData.registerViewForInteraction(activity, adContainer, clickViews, creativeViews, mAdInteractionListener, adBaseViewBinder);
        // When the SDK view asks to remove the feed item, the request is passed on as
        // onClickRemoved.
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (mOnNewsStatusListener != null){
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });
    }

    /**
     * One instance per ad. Each callback checks the status listener for null, so events that
     * arrive before setNewsStatusListener are dropped. Status changes are reported with a null
     * tag, and the status and progress are read again at that moment.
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

    /**
     * 恢复下载APP 应用.
     */
    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    /**
     * Replacing it redirects all later callbacks without registering the views again.
     */
    private OnNewsStatusListener mOnNewsStatusListener;

    public void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        this.mOnNewsStatusListener = onNewsStatusListener;
    }

    public void setShowedOnScreen(boolean isShowedOnScreen) {
        baseAdData.setShowedOnScreen(isShowedOnScreen);
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * All callbacks have empty default bodies, so a subclass overrides only the events it needs.
     */
    public static class OnNewsStatusListener {
        /**
         * APP下载安装状态改变.
         *
         * @param adSdkNativeAd 产生回调的广告.
         */
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd , @Nullable String tag, AppDownStatus appDownStatus, int progress) {
        }

        /**
         * 广告被点击.
         *
         * @param adSdkNativeAd 产生回调的广告.
         */
        public void onAdClick(@NonNull AdSdkNativeAd adSdkNativeAd) {
        }

        public void onClickRemoved() {
        }
    }
}
