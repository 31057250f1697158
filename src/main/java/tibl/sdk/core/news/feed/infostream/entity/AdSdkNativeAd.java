/*
 * Wraps one native ad object from the advertising SDK and exposes its content, compliance details
 * and app-download state to the feed UI. Most getters read straight through to the wrapped
 * AdBaseData. Download status and progress are both derived from a single integer that the SDK
 * reports. registerViewForInteraction gives the SDK a fixed interaction listener and a remove-view
 * listener, and both forward events to whatever OnNewsStatusListener is set when the event fires.
 * The image URL list is built on first request and then cached, and the rendered AbsNativeAdView
 * is only stored so callers can fetch it back.
 */
package tibl.sdk.core.news.feed.infostream.entity;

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

import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.lib.sdk.feed.core.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {
    static final String TAG = "AdSdkNativeAd";
    @NonNull
    private final AdBaseData baseAdData;
    @Nullable
    private AbsNativeAdView nativeAdView;
    /**
     * Null until setNewsStatusListener is called; every forwarding callback checks for null, so
     * events that arrive earlier are dropped.
     */
    private OnNewsStatusListener mOnNewsStatusListener;
    /**
     * Cache filled by the first getImageUrlList call and never rebuilt afterwards.
     */
    private List<String> mImageUrlList;
    // 把广告SDK的交互回调转发给外部监听
    private final AdBaseData.AdInteractionListener mAdInteractionListener = new AdBaseData.AdInteractionListener() {
        @Override
        public void onADStatusChanged() {
            // Status and progress are both recomputed from the current download value, so the
            // listener receives a matching pair; the ad network argument is always null from this
            // class.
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

    public AdSdkNativeAd(@NonNull ChannelBean channel, @NonNull AdBaseData adBaseData) {
        this.baseAdData = adBaseData;
    }

    // 第三方SDK Logo水印图的URL。
    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    // 如果是应用下载类型，表示当前的下载进度
    // @return 下载进度百分比，数值为0~100
    public int getAppDownProgress() {
        // The SDK reports one integer that is either a 0..100 percentage or a status code; any
        // value outside 0..100 reports progress 0. For example, 101 gives progress 0 here and
        // DownSuccessful from getAppDownStatus.
        int pro = baseAdData.getDownloadStatus();
        if (pro < 0 || pro > 100) {
            pro = 0;
        }
        return pro;
    }

    // 判断当前的应用状态，只有是在广告是应用下载类型时，这个返回状态才有意义
    // @return 应用下载状态
    public AppDownStatus getAppDownStatus() {
        // Same integer as getAppDownProgress, split into ranges: 55 gives Running, 102 gives
        // DownPaused, and -1 or 105 fall through to Normal.
        int pro = baseAdData.getDownloadStatus();
        if (pro >= 0 && pro <= 100) {
            return AppDownStatus.Running;
        } else if (pro == 101) {
            return AppDownStatus.DownSuccessful;
        } else if (pro == 102) {
            return AppDownStatus.DownPaused;
        } else if (pro == 103) {
            return AppDownStatus.InstallSuccessful;
        } else if (pro == 104) {
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;
        }
    }

    // 该应用的功能介绍的跳转链接
    public String getAppFunctionUrl() {
        String appFunUrl = null;
        // Returns null when the ad carries no compliance info.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            appFunUrl = complianceInfo.getPermissionUrl();
        }
        return appFunUrl;
    }

    // 应用的名称或品牌名
    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    // 该应用获取的权限信息
    public String getAppPermissionUrl() {
        String ppUrl = null;
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            ppUrl = complianceInfo.getPermissionUrl();
        }
        return ppUrl;
    }

    // 该应用的隐私协议
    public String getAppPrivacyUrl() {
        String ppUrl = null;
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            ppUrl = complianceInfo.getPrivacyUr();
        }
        return ppUrl;
    }

    // 应用的开发者名称，没有合规信息时返回null
    public String getAppPublisher() {
        String appPup = null;
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            appPup = complianceInfo.getDeveloperName();
        }
        return appPup;
    }

    // 应用的版本号，没有合规信息时返回null
    public String getAppVersion() {
        String version = null;
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            version = complianceInfo.getAppVersion();
        }
        return version;
    }

    // 此信息流内容的描述信息
    // @return 返回信息流的描述信息
    public String getDesc() {
        return baseAdData.getDesc();
    }

    // 此信息流内容的Icon图URL
    // @return Icon图片的URL
    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    // @return 返回图片列表的URL
    @NonNull
    public List<String> getImageUrlList() {
        // After the first call the same list object is returned, so later changes to the ad data
        // are not reflected, and a caller that mutates the list changes what later callers see.
        if (mImageUrlList != null) {
            return mImageUrlList;
        }
        int adStyleType = baseAdData.getAdStyleType();
        String adImgUrl = baseAdData.getAdImageUrl();
        List<String> apiPicUrl = baseAdData.getMultiPicUrls();
        // Both branches gather the same URLs and differ only in order. With multi-picture URLs [a,
        // b] and main image c, style 1 gives [a, b, c] and any other style gives [c, a, b]. Empty
        // main images and empty lists are skipped; duplicates are kept.
        if (adStyleType == 1) {
            // 多图
            mImageUrlList = new ArrayList<>();
            if (!CommonUtils.isEmpty(apiPicUrl)) {
                mImageUrlList.addAll(apiPicUrl);
            }
            if (!TextUtils.isEmpty(adImgUrl)) {
                mImageUrlList.add(adImgUrl);
            }
        } else {
            // 一图
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(adImgUrl)) {
                mImageUrlList.add(adImgUrl);
            }
            if (!CommonUtils.isEmpty(apiPicUrl)) {
                mImageUrlList.addAll(apiPicUrl);
            }
        }
        return mImageUrlList;
    }

    /**
     * Null until setNativeAdView is called.
     */
    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    // 内容的标题
    // @return 标题
    public String getTitle() {
        return baseAdData.getTitle();
    }

    // 如果广告内容是视频类型，返回该视频的播放时长
    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    // 如果广告内容是视频类型，返回该视频的地址
    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    // 判断该条内容是否是应用下载类型
    // @return true：该广告是应用下载类型；false：该广告是非应用下载类型
    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    // 判断该条内容是否是广告内容
    // @return true：是广告；false：非广告
    public boolean isAd() {
        // Every instance wraps an SDK ad, so this returns true unconditionally.
        return true;
    }

    // 如果App正在下载中，可以调用该方法暂停下载
    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    // 用于注册自渲染广告容器和交互View与接口回调的API
    // @param activity           上下文
    // @param nativeAdContainer  注册容器
    // @param clickViewList      可点击View列表，广告所在区域的可点击View
    // @param creativeViewList   创意View列表，作为创意出现的View
    // @param nativeViewRenderer 用于渲染不同样式自渲染广告的实现类
    public void registerViewForInteraction(Activity activity,
                                           View nativeAdContainer,
                                           List<View> clickViewList,
                                           List<View> creativeViewList,
                                           JJAdNativeBaseViewBinder nativeViewRenderer) {
        // The listener passed here reads mOnNewsStatusListener each time an event fires, so
        // setNewsStatusListener may be called before or after registration.
        baseAdData.registerViewForInteraction(activity, nativeAdContainer, clickViewList, creativeViewList, mAdInteractionListener, nativeViewRenderer);
        // Removal requests from the SDK's feed view are forwarded as onClickRemoved, with the same
        // null check on the listener.
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (mOnNewsStatusListener != null) {
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });
    }

    // 如果App在之前被暂停下载，可以调用该方法重新开始下载
    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        mOnNewsStatusListener = listener;
    }

    // 设置广告是否显示在屏幕上
    public void setShowedOnScreen(boolean isShowedOnScreen) {
        this.baseAdData.setShowedOnScreen(isShowedOnScreen);
    }

    @Override
    @NonNull
    public String toString() {
        // Only the wrapped ad data is printed; the view and the listener are left out.
        return "AdSdkNativeAd{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * A class with empty default methods rather than an interface, so a subclass overrides only
     * the events it needs.
     */
    public static class OnNewsStatusListener {
        public void onAdClick(@NonNull AdSdkNativeAd adData) {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adData, @Nullable String adNetwork, AppDownStatus downStatus, int downProcess) {
        }

        public void onClickRemoved() {
        }
    }
}
