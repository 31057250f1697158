/*
 * Wraps one native ad's AdBaseData and derives display data from it once, at construction: a
 * display title and source line, an ordered list of image URLs, and a source code guessed from the
 * hosts in the ad's resource URLs. Most getters delegate straight to the wrapped data. The source
 * code selects the ad mark drawable, and numeric download statuses are mapped to AppDownStatus.
 * registerViewForInteraction gives the SDK a private listener that forwards status changes, clicks
 * and closes to whichever OnNewsStatusListener is set at that moment, so the listener can be set
 * or replaced after registration.
 */
package com.smart.system.infostream.entity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.JJComplianceInfo;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class AdSdkNativeAd {
    /**
     * Source codes chosen in init from resource URLs; mAdSource keeps -1 when no URL matched.
     */
    private static final int AD_SOURCE_KS = 1;
    private static final int AD_SOURCE_BAIDU = 2;
    private static final int AD_SOURCE_CHUANSHANJIA = 3;
    private static final int AD_SOURCE_GDT = 4;

    public static final String STYLE_2ND_1 = "1";
    public static final String STYLE_2ND_2 = "2";

    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;

    /**
     * Callback base whose methods are all empty, so a caller overrides only the events it needs;
     * all three are invoked from mAdInteractionListener.
     */
    public static class OnNewsStatusListener {
        /**
         * App下载状态变化
         */
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkAd, @Nullable String appBrandName, AppDownStatus appDownStatus, int progress) {

        }

        /**
         * 广告关闭时调用
         */
        public void onClickRemoved() {
        }

        /**
         * 广告点击
         */
        public void onAdClick(@NonNull AdSdkNativeAd adSdkAd) {

        }

    }

    /**
     * Filled only in init; getImageUrlList returns this list itself, so changes a caller makes to
     * it show up here too.
     */
    private List<String> mImageUrlList = new ArrayList<>();
    private String mDisplayTitle;
    private String mDisplaySourceTitle;
    private int mAdSource = -1;
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Stays -1 until setReqElapsedTime is called.
     */
    private long reqElapsedTime = -1;
    /**
     * Set by onDestroy; only toString reads it.
     */
    private boolean mIsDestroyed = false;
    /**
     * Cache for getThirdParteAdContainer; once set, it is returned without asking the ad data
     * again.
     */
    private ViewGroup mThirdParteAdContainer;
    @Nullable
    private AbsNativeAdView nativeAdView;
    /**
     * Handed to the ad data on registration; each callback is dropped silently while no
     * OnNewsStatusListener is set.
     */
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {

        @Override
        public void onADStatusChanged() {
            DebugLogUtil.d(TAG, "onADStatusChanged");
            if (mOnNewsStatusListener != null) {
                // The brand name is passed as null; status and progress are read fresh from the ad
                // data at the moment of the callback.
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null, getAppDownStatus(), getAppDownProgress());
            }
        }

        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "onAdClick");
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onAdClick(AdSdkNativeAd.this);
            }
        }

        @Override
        public void onAdClosed() {
            DebugLogUtil.d(TAG, "onAdClosed");
            DebugLogUtil.d(TAG, "onRemoveView");
            if (mOnNewsStatusListener != null) {
                mOnNewsStatusListener.onClickRemoved();
            }
        }
    };

    public AdSdkNativeAd(@NonNull AdBaseData adBaseData) {
        // Must be assigned before init runs, because init reads titles and URLs through getters
        // that use this field.
        this.baseAdData = adBaseData;
        init(adBaseData);
    }

    private void init(AdBaseData data) {
        String mainTitle = getTitle();
        String subTitle = getDesc();
        final int titleWordLength = CommonUtils.getTextLength(mainTitle);
        final int subTitleWordLength = CommonUtils.getTextLength(subTitle);

        // The longer text, measured by CommonUtils.getTextLength, becomes the display title and
        // the other becomes the source line, and a tie keeps the title as the title. For example,
        // a title of length 4 and a description of length 12 make the description the display
        // title.
        if (titleWordLength >= subTitleWordLength) {
            mDisplayTitle = mainTitle;
            mDisplaySourceTitle = subTitle;
        } else {
            mDisplayTitle = subTitle;
            mDisplaySourceTitle = mainTitle;
        }

        // An empty source line falls back to a fixed label, which also happens when both texts are
        // empty, since the tie branch puts the empty description here.
        if (TextUtils.isEmpty(mDisplaySourceTitle)) {
            mDisplaySourceTitle = "精选推荐";
        }

        int adStyleType = data.getAdStyleType();
        String imageUrl = data.getAdImageUrl();
        List<String> multiPicUrls = data.getMultiPicUrls();

        // Style type 1 lists the multi-picture URLs first and the single image last; every other
        // style puts the single image, when present, at index 0.
        if (adStyleType == 1) {
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                mImageUrlList.add(imageUrl);
            }
            if (!CommonUtils.isEmpty(multiPicUrls)) {
                mImageUrlList.addAll(multiPicUrls);
            }
        }

        String adLogoUrl = data.getAdLogoUrl();
        String sourcelogoUrl = data.getSourcelogoUrl();
        String iconUrl = data.getIconUrl();
        String appFunctionUrl = getAppFunctionUrl();
        String appPermissionUrl = getAppPermissionUrl();
        String appPrivacyUrl = getAppPrivacyUrl();

        // Images come first, then logos, icon and compliance URLs; this order decides which URL
        // the loop below tests first.
        List<String> resourceUrlList = new ArrayList<>();
        // 将所有资源放在其中
        if (!CommonUtils2.isEmpty(mImageUrlList)) {
            resourceUrlList.addAll(mImageUrlList);
        }
        if (!TextUtils.isEmpty(adLogoUrl)) {
            resourceUrlList.add(adLogoUrl);
        }
        if (!TextUtils.isEmpty(sourcelogoUrl)) {
            resourceUrlList.add(sourcelogoUrl);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            resourceUrlList.add(iconUrl);
        }
        if (!TextUtils.isEmpty(appFunctionUrl)) {
            resourceUrlList.add(appFunctionUrl);
        }
        if (!TextUtils.isEmpty(appPermissionUrl)) {
            resourceUrlList.add(appPermissionUrl);
        }
        if (!TextUtils.isEmpty(appPrivacyUrl)) {
            resourceUrlList.add(appPrivacyUrl);
        }

        // The first URL that contains a known host fragment sets mAdSource and ends the loop, so
        // an earlier URL wins over a later one; when nothing matches, mAdSource stays -1. The
        // second branch needs both of its substrings in the same URL.
        for (int i = 0; i < resourceUrlList.size(); i++) {
            String url = resourceUrlList.get(i);
            if (url == null) {
                continue;
            }
            if (url.contains(".adkwai.com/") || url.contains(".adukwai.com/")) {
                mAdSource = AD_SOURCE_KS;
                break;
            } else if (url.contains("ads_channel=mrk_ks") && url.contains(".pinduoduo.com/")) {
                mAdSource = AD_SOURCE_KS;
                break;
            } else if (url.contains(".baidustatic.com/") || url.contains("feed-image.baidu.com/")) {
                mAdSource = AD_SOURCE_BAIDU;
                break;
            } else if (url.contains(".ugdtimg.com/") || url.contains(".gdt.qq.com/")) {
                mAdSource = AD_SOURCE_GDT;
                break;
            } else if (url.contains("-toutiao.com/") || url.contains(".toutiao.com/")) {
                mAdSource = AD_SOURCE_CHUANSHANJIA;
                break;
            }
        }
    }


    /**
     * 是否使用缓存
     */
    public boolean isUseCache() {
        return baseAdData.useCache;
    }

    public AdBaseData getData() {
        return baseAdData;
    }

    /**
     * Maps the numeric style to a name; types 4 and 5, and any other value not listed, give
     * unknown.
     */
    public String getAdStyleTypeString() {
        String result = "unknown";
        final int type = getAdStyleType();
        if (type == 1) {
            result = "GROUP_PIC";
        } else if (type == 0) {
            result = "TOP_TEXT_BOTTOM_PIC";
        } else if (type == 2) {
            result = "LEFT_PIC";
        } else if (type == 3) {
            result = "RIGHT_PIC";
        } else if (type == 6) {
            result = "PORTRAIT";
        } else if (type == 7) {
            result = "TOP_PIC_BOTTOM_TXT";
        }
        return result;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    /**
     * Codes 5, 4, 7, 6 and 2 each map to their own state; any other code, including 0, yields
     * Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int status = baseAdData.getDownloadStatus();

        if (status == 5) {
            return AppDownStatus.DownSuccessful;
        } else if (status == 4) {
            return AppDownStatus.Running;
        } else if (status == 7) {
            return AppDownStatus.DownPaused;
        } else if (status == 6) {
            return AppDownStatus.DownFailed;
        } else if (status == 2) {
            return AppDownStatus.InstallSuccessful;
        } else {
            return AppDownStatus.Normal;
        }
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    @Nullable
    public String getAdLogoUrl() {
        return baseAdData.getAdLogoUrl();
    }

    @Nullable
    public Bitmap getAdLogo() {
        return baseAdData.getAdLog();
    }

    /**
     * Every branch returns a drawable, so this never returns null; an unmatched source, including
     * -1, gets the generic mark.
     */
    @Nullable
    public Integer getAdLogoResId() {
        if (mAdSource == AD_SOURCE_KS) {
            return R.drawable.smart_info_ad_mark_ks;
        } else if (mAdSource == AD_SOURCE_BAIDU) {
            return R.drawable.smart_info_ad_mark_bqt;
        } else if (mAdSource == AD_SOURCE_CHUANSHANJIA) {
            return R.drawable.smart_info_ad_mark_chuanshanjia;
        } else if (mAdSource == AD_SOURCE_GDT) {
            return R.drawable.smart_info_ad_mark_gdt;
        } else {
            return R.drawable.smart_info_ad_mark;
        }
    }

    @NonNull
    public int getAdLogoResId2() {
        // Unboxes the result of getAdLogoResId and falls back to the generic mark if it is null.
        Integer res = getAdLogoResId();
        return res != null ? res : R.drawable.smart_info_ad_mark;
    }

    /**
     * 应用信息，开发者
     */
    public String getAppPublisher() {
        // Like the other compliance getters, this returns null when the ad carries no compliance
        // info.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getDeveloperName();
        }
        return null;
    }

    /**
     * 应用信息
     */
    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getAppVersion();
        }
        return null;
    }

    /**
     * 隐私
     */
    public String getAppPrivacyUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPrivacyUr();
        }
        return null;
    }

    /**
     * 权限
     */
    public String getAppPermissionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return null;
    }

    /**
     * 功能
     */
    public String getAppFunctionUrl() {
        // This URL, the permission URL and the privacy URL are also fed into the source detection
        // in init.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getFunctionDescUrl();
        }
        return null;
    }

    /**
     * 获取广告样式
     *
     * @return 广告容器类型：0:上标题下图样式,1：组图样式
     */
    public int getAdStyleType() {
        return baseAdData.getAdStyleType();
    }

    /**
     * 获取第2层广告样式
     */
    public String getAdStyleType2nd() {
        return baseAdData.getAdStyleType2nd();
    }

    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    /**
     * @return 视频广告的视图
     */
    public View getVideoView() {
        return baseAdData.getVideoView();
    }

    public boolean isAnimStyle() {
        return baseAdData.isAnimStyle();
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getTitle() {
        return baseAdData.getTitle();
    }

    public String getDisplaySourceTitle() {
        return mDisplaySourceTitle;
    }

    public String getDisplayTitle() {
        return mDisplayTitle;
    }

    /**
     * @return 是否是下载应用类的广告，例如：apk类
     */
    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    public String getNetType() {
        return baseAdData.getNetType();
    }

    public boolean isNeedThirdAdContainer() {
        return baseAdData.isNeedThirdAdContainer();
    }

    @Nullable
    public ViewGroup getThirdParteAdContainer(Context context) {
        // A cached container is returned even when a different context is passed later.
        if (mThirdParteAdContainer != null) {
            return mThirdParteAdContainer;
        }
        // Without an Activity context nothing is created, and null comes back until a later call
        // passes an Activity.
        if (context instanceof Activity) {
            mThirdParteAdContainer = baseAdData.getThirdParteAdContainer((Activity) context);
        }
        return mThirdParteAdContainer;
    }

    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    public int getAppDownProgress() {
        return baseAdData.getDownloadProgress();
    }

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    public boolean isAd() {
        return true;
    }

    public void setReqElapsedTime(long elapsedTime) {
        // The format arguments, including the request id lookup, are evaluated only when logcat
        // logging is enabled.
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "setReqElapsedTime: %d, reqId:%s", elapsedTime, getReqId());
        }
        reqElapsedTime = elapsedTime;
    }

    /**
     * @return 资讯请求到结果后的耗时
     */
    public long getReqElapsedTime() {
        return reqElapsedTime;
    }

    public void onDestroy() {
        mIsDestroyed = true;
        baseAdData.onDestory();
    }

    /**
     * 设置是否已显示在屏幕上
     */
    public void setShowedOnScreen(boolean isShowed) {
        baseAdData.setShowedOnScreen(isShowed);
    }

    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    /**
     * 获取视频链接地址
     */
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    public String getReqId() {
        return baseAdData.getReqId();
    }

    /**
     * 注册广告点击区域
     */
    public void registerViewForInteraction(Activity activity, View rootView, List<View> clickViewList, List<View> creativeViewList, JJAdNativeBaseViewBinder viewBinder) {
        // The private listener is always passed, so SDK events reach the caller only through
        // OnNewsStatusListener.
        baseAdData.registerViewForInteraction(activity, rootView, clickViewList, creativeViewList, mAdInteractionListener, viewBinder);
    }

    /**
     * 是否是快手广告
     */
    public boolean isSourceKuaiShou() {
        // Based on the URL match made in init, not on any field of the ad data.
        return mAdSource == AD_SOURCE_KS;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAdView(AbsNativeAdView absNativeAdView) {
        this.nativeAdView = absNativeAdView;
    }

    @Override
    public String toString() {
        // Calls the compliance getters, so each of them reads the compliance info again.
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                ", adStyleType=" + getAdStyleType() +
                ", appPublisher=" + getAppPublisher() +
                ", appNameOrBrandName=" + getAppNameOrBrandName() +
                ", appVersion=" + getAppVersion() +
                ", appPrivacyUrl=" + getAppPrivacyUrl() +
                ", appPermissionUrl=" + getAppPermissionUrl() +
                ", appFunctionUrl=" + getAppFunctionUrl() +
                ", adLogoUrl=" + getAdLogoUrl() +
                ", adLogo=" + getAdLogo() +
                ", videoView=" + getVideoView() +
                ", iconUrl=" + getIconUrl() +
                ", mAdSource=" + mAdSource +
                ", mIsDestroyed=" + mIsDestroyed +
                '}';
    }
}
