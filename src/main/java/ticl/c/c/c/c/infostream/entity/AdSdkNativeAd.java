/*
 * Wraps one ad object from the ad SDK and exposes its text, image, video, compliance and download
 * data as plain getters that read straight from the wrapped AdBaseData. The SDK's single raw
 * download status number is turned into a progress percent by getAppDownProgress and into an
 * AppDownStatus by getAppDownStatus. The image list is assembled once and then cached. After
 * registerViewForInteraction has been called, SDK click, status-change and view-removal callbacks
 * pass through the inner listener field to whichever OnNewsStatusListener is set at that moment,
 * and are dropped if none is set.
 */
package ticl.c.c.c.c.infostream.entity;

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

import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.ui.ad.AbsNativeAdView;

/**
 * sdk原生广告
 */
public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";

    /**
     * Every getter and action reads or delegates to this one object; it is final, so a wrapper
     * always speaks for the same SDK ad.
     */
    @NonNull
    private final AdBaseData baseAdData;

    /**
     * Only stored and handed back here; it stays null until setNativeAdView is called.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;

    /**
     * Cache for getImageUrlList: null means not built yet. Once built, later changes in the SDK
     * data are not reflected.
     */
    private List<String> mImageUrlList;

    public AdSdkNativeAd(@NonNull ChannelBean bean, @NonNull AdBaseData baseAdData) {
        // Only the SDK data is stored; nothing from the channel argument is kept.
        this.baseAdData = baseAdData;
    }

    /**
     * 获取广告logo
     */
    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * 下载进度
     */
    public int getAppDownProgress() {
        // Values 0..100 are treated as a percent. Any other code gives 0, including the 101..104
        // result codes and negatives. For example, a paused download with status 102 reports 0,
        // not its last percent.
        final int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) {
            return status;
        }
        return 0;
    }

    /**
     * 获取下载状态
     */
    public AppDownStatus getAppDownStatus() {
        // Example trace: 55 maps to Running, 101 to DownSuccessful, 103 to InstallSuccessful, and
        // -1 or 105 fall through to Normal.
        final int status = baseAdData.getDownloadStatus();

        // 0-100 为下载进度, 101-104 为下载/安装结果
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

    /**
     * 获取应用功能页
     */
    public String getAppFunctionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
    }

    /**
     * 获取应用名/品牌名
     */
    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    /**
     * 获取应用权限页
     */
    public String getAppPermissionUrl() {
        // Each compliance getter returns null when the SDK gives no compliance info, instead of
        // dereferencing it.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPermissionUrl() : null;
    }

    /**
     * 获取应用隐私页
     */
    public String getAppPrivacyUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getPrivacyUr() : null;
    }

    /**
     * 获取应用开发者
     */
    public String getAppPublisher() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getDeveloperName() : null;
    }

    /**
     * 获取应用版本
     */
    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        return complianceInfo != null ? complianceInfo.getAppVersion() : null;
    }

    /**
     * 广告描述
     */
    public String getDesc() {
        return baseAdData.getDesc();
    }

    /**
     * 广告图标
     */
    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    /**
     * 广告图片地址
     */
    public List<String> getImageUrlList() {
        // Returns the same list object on every later call, so a caller that edits it changes what
        // all other callers see.
        if (this.mImageUrlList != null) return mImageUrlList;

        final int adStyle = baseAdData.getAdStyleType();
        final String imageUrl = baseAdData.getAdImageUrl();
        final List<String> imageUrlList = baseAdData.getMultiPicUrls();

        // 样式类型 1 时多图在前, 其余样式单图在前
        if (adStyle == 1) {
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(imageUrlList)) {
                mImageUrlList.addAll(imageUrlList);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
            if (!CommonUtils.isEmpty(imageUrlList)) {
                mImageUrlList.addAll(imageUrlList);
            }
        }
        return mImageUrlList;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * 标题
     */
    public String getTitle() {
        return baseAdData.getTitle();
    }

    /**
     * 视频时长
     */
    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    /**
     * 视频地址
     */
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    /**
     * 是否需要下载应用
     */
    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    /**
     * 注册广告交互
     */
    public void registerViewForInteraction(Activity activity, View container, List<View> clickViews,
                                           List<View> creativeViews, JJAdNativeBaseViewBinder nativeBaseViewBinder) {
        // Passes the inner interaction listener field, which is created when the object is, so SDK
        // clicks and status changes flow through it to the current OnNewsStatusListener.
        baseAdData.registerViewForInteraction(activity, container, clickViews, creativeViews, mAdInteractionListener, nativeBaseViewBinder);

        // When the SDK's feed view asks to remove itself, the request is reported as
        // onClickRemoved on the listener, if one is set.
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

    /**
     * Holds one listener at a time and starts as null; every callback checks for null, so events
     * that arrive before it is set are lost.
     */
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Built once per wrapper. It reads the listener field at callback time, so a listener set
     * after registration still receives events.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {

        @Override
        public void onADStatusChanged() {
            if (mOnNewsStatusListener != null) {
                // The status description is always null on this path. Status and progress are
                // recomputed from the SDK's current raw code on each change.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this,
                        null, getAppDownStatus(), getAppDownProgress());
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
     * Replaces any earlier listener; passing null silences all forwarded callbacks.
     */
    public void setNewsStatusListener(OnNewsStatusListener onNewsStatusListener) {
        this.mOnNewsStatusListener = onNewsStatusListener;
    }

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
     * Always true for this type.
     */
    public boolean isAd() {
        return true;
    }

    /**
     * A class with empty method bodies rather than an interface, so callers override only the
     * callbacks they need.
     */
    public static class OnNewsStatusListener {
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAdData, @Nullable String statusDesc,
                                               AppDownStatus downStatus, int downProgress) {

        }

        public void onAdClick(@NonNull AdSdkNativeAd adData) {

        }

        public void onClickRemoved() {

        }
    }


}
