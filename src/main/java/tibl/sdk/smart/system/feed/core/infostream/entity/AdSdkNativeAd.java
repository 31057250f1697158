/*
 * Wraps one ad's AdBaseData and exposes its text, images, video, compliance and app download
 * details to feed UI code. Callers read display data through the getters, then call
 * registerViewForInteraction so the SDK can report clicks, download changes and view removal. Each
 * event goes to whichever OnNewsStatusListener is set at that moment through
 * setNewsStatusListener. Download state and download progress are both derived from the one
 * integer returned by getDownloadStatus, so a caller can turn a single status value into both a
 * state and a percentage.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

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

import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.a.infostream.ui.ad.AbsNativeAdView;

public class AdSdkNativeAd {

    /**
     * Used as the prefix in toString.
     */
    static final String TAG = "AdSdkNativeAd";

    @NonNull
    private final AdBaseData baseAdData;

    /**
     * Optional view that the feed binds to this ad; the wrapper stores it for callers and never
     * reads it.
     */
    @Nullable
    private AbsNativeAdView nativeAdView;
    private List<String> mImageUrlList;

    /**
     * Relays SDK events to the listener field, which is read when each event fires, so
     * setNewsStatusListener may be called before or after registration. A status change reports a
     * null apk path, with status and progress recomputed from the current download status.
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
                mOnNewsStatusListener.onAppDownloadStatusChanged(AdSdkNativeAd.this, null, getAppDownStatus(), getAppDownProgress());
            }
        }

    };
    private OnNewsStatusListener mOnNewsStatusListener;

    public AdSdkNativeAd(@NonNull ChannelBean channelBean, @NonNull AdBaseData adBaseData) {
        this.baseAdData = adBaseData;
    }

    /**
     * Returns true unconditionally for this wrapper.
     */
    public boolean isAd() {
        return true;
    }

    public String getTitle() {
        return baseAdData.getTitle();
    }

    public String getDesc() {
        return baseAdData.getDesc();
    }

    public String getIconUrl() {
        return baseAdData.getIconUrl();
    }

    public String getAdLogo() {
        return baseAdData.getAdLogoUrl();
    }

    /**
     * Built once and cached, so later changes in the ad data are not reflected, and every caller
     * shares the same mutable list. Style type 1 puts the multi-picture URLs before the cover;
     * every other type puts the cover first. Example: pictures [a, b] with cover c give [a, b, c]
     * for type 1 and [c, a, b] otherwise. Empty covers and empty picture lists are skipped.
     */
    public List<String> getImageUrlList() {
        if (mImageUrlList != null) {
            return mImageUrlList;
        }

        int type = baseAdData.getAdStyleType();
        String cover = baseAdData.getAdImageUrl();
        List<String> images = baseAdData.getMultiPicUrls();

        if (1 == type) {

            mImageUrlList = new ArrayList<String>();
            if (!CommonUtils.isEmpty(images)) {
                mImageUrlList.addAll(images);
            }
            if (!TextUtils.isEmpty(cover)) {
                mImageUrlList.add(cover);
            }
        } else {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(cover)) {
                mImageUrlList.add(cover);
            }

            if (!CommonUtils.isEmpty(images)) {
                mImageUrlList.addAll(images);
            }
        }
        return mImageUrlList;
    }

    public boolean isAppDownload() {
        return baseAdData.isNeedDownloadApp();
    }

    /**
     * Example: status 57 gives Running, 101 gives DownSuccessful, and -1 or 200 fall through to
     * Normal.
     */
    public AppDownStatus getAppDownStatus() {
        int status = baseAdData.getDownloadStatus();
        if (status >= 0 && status <= 100) { //0~100 为下载进度
            return AppDownStatus.Running;
        } else if (status == 101) { //下载完成
            return AppDownStatus.DownSuccessful;
        } else if (status == 102) { //暂停下载
            return AppDownStatus.DownPaused;
        } else if (status == 103) {//安装完成
            return AppDownStatus.InstallSuccessful;
        } else if (status == 104) {//下载失败
            return AppDownStatus.DownFailed;
        } else {
            return AppDownStatus.Normal;  //其他状态值代表未下载,点击下载
        }
    }

    /**
     * Reuses the download status value, since only 0 to 100 are percentages. So 57 returns 57,
     * while 101 returns 0 even though getAppDownStatus reports DownSuccessful for it.
     */
    public int getAppDownProgress() {
        int press = baseAdData.getDownloadStatus();
        if (press >= 0 && press <= 100) {
            return press;
        }
        return 0;
    }

    public String getAppNameOrBrandName() {
        return baseAdData.getBrandName();
    }

    public String getAppPrivacyUrl() {

        // Returns null when the ad carries no compliance info; the other compliance getters below
        // use the same guard.
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPrivacyUr();
        }
        return null;
    }

    public String getAppFunctionUrl() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return null;
    }

    public String getAppPublisher() {

        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getDeveloperName();
        }
        return null;
    }

    public String getAppVersion() {
        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getAppVersion();
        }
        return null;
    }

    public String getAppPermissionUrl() {

        JJComplianceInfo complianceInfo = baseAdData.getComplianceInfo();
        if (complianceInfo != null) {
            return complianceInfo.getPermissionUrl();
        }
        return null;
    }

    public AbsNativeAdView getNativeAdView() {
        return nativeAdView;
    }

    public void setNativeAdView(AbsNativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public String getVideoUrl() {
        return baseAdData.getVideoUrl();
    }

    public long getVideoDuration() {
        return baseAdData.getDuration();
    }

    /**
     * Must be called before any click, download or removal event can reach the status listener. It
     * hands the internal relay to the SDK and sets a feed-view operate listener whose onRemoveView
     * calls onClickRemoved.
     */
    public void registerViewForInteraction(Activity activity, View adRootView, List<View> clickViews, List<View> creativeViews,
                                           JJAdNativeBaseViewBinder nativeAdView) {
        baseAdData.registerViewForInteraction(activity, adRootView, clickViews, creativeViews, mAdInteractionListener, nativeAdView);
        baseAdData.setmFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
            @Override
            public void onRemoveView() {
                if (mOnNewsStatusListener != null) {
                    mOnNewsStatusListener.onClickRemoved();
                }
            }
        });
    }

    public void setShowedOnScreen(boolean status) {
        baseAdData.setShowedOnScreen(status);
    }

    public void setNewsStatusListener(OnNewsStatusListener listener) {
        this.mOnNewsStatusListener = listener;
    }

    public void pauseAppDownload() {
        baseAdData.pauseAppDownload();
    }

    public void resumeAppDownload() {
        baseAdData.resumeAppDownload();
    }

    @Override
    public String toString() {
        return TAG + "{" +
                "baseAdData=" + baseAdData +
                '}';
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class OnNewsStatusListener {

        public void onClickRemoved() {
        }

        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String apkPath, AppDownStatus appDownStatus, int press) {
        }

        public void onAdClick(@NonNull AdSdkNativeAd nativeAd) {

        }
    }
}
