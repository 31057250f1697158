/*
 * Base frame layout for native ad views. fillAdData ties an AdSdkNativeAd to the view by
 * installing one shared status listener. That listener forwards click and click-removed events to
 * an optional AdViewEventListener. It routes download progress into updateDownloadStatus, which
 * subclasses override to redraw their action button. The three download-info callbacks open
 * BrowserActivity on URLs taken from the bound ad, so they need fillAdData to have run first.
 */
package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.OnComboxDownClickListener;

public abstract class AbsNativeAdView extends SimulatedClickFrameLayout implements OnComboxDownClickListener, View.OnClickListener {

    @Nullable
    protected NativeNewsAdViewParams mNativeNewsAdViewParams;
    /**
     * The class name plus a hex hash keeps log lines from several ad views of the same type apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected AdSdkNativeAd mNativeAd;
    @Nullable
    protected NewsCardParams mNewsCardParams;
    protected AdViewEventListener mAdViewEventListener;
    protected SlideActionLayerView mSlideActionLayerView;

    /**
     * One final listener per view, installed on each ad passed to fillAdData. Because it reads
     * mSlideActionLayerView and mAdViewEventListener at call time, those may be set before or
     * after binding.
     */
    protected final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onAdClick %s", nativeAd);
            }
            if (mSlideActionLayerView != null) {
                // After a click the slide layer is hidden, so it no longer covers the ad.
                mSlideActionLayerView.setVisibility(View.GONE);
            }
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String downUrl, AppDownStatus downStatus, int progress) {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + downUrl + ", downStatus:" + downStatus + ", progress:" + progress);
            }
            // The default hook does nothing, so the status is dropped unless a subclass overrides
            // updateDownloadStatus.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    public interface AdViewEventListener {
        void onAdClick();

        void onClickRemoved();
    }

    public AbsNativeAdView(@NonNull Context context) {
        this(context, null);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Turning off clipping lets children draw past this view's bounds and into its padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * No-op here; subclasses override it to release what they attached to the ad.
     */
    public void destroy() {

    }

    /**
     * 填充广告数据
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        // nativeAd must not be null. The status listener is installed and the ad given a reference
        // back to this view. The inherited setDownUpPointsCloseTogether then receives the result
        // of isSourceKuaiShou. Subclasses call this first and then build their layout.
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        nativeAd.setNewsStatusListener(mOnStatusListener);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        setDownUpPointsCloseTogether(nativeAd.isSourceKuaiShou());
    }

    public String getTitle(AdSdkNativeAd nativeAd) {
        return nativeAd.getDisplayTitle();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 注意：不必重写这个方法
     */
    @Override
    public void onClickDownloadAppFunction() {
        // Reads mNativeAd without a null check, so this throws if it runs before fillAdData. The
        // same holds for the permissions and privacy handlers.
        Context context = getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(mNativeAd.getAppFunctionUrl());
        params.setTitle("产品功能");
        BrowserActivity.start(context, params);
    }

    /**
     * 可重写，或者保持默认实现
     */
    @Override
    public void onClickDownloadAppMisLike() {

    }

    /**
     * 注意：不必重写这个方法
     */
    @Override
    public void onClickDownloadAppPermissions() {
        Context context = getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(mNativeAd.getAppPermissionUrl());
        params.setTitle("权限列表");
        BrowserActivity.start(context, params);
    }

    /**
     * 注意：不必重写这个方法
     */
    @Override
    public void onClickDownloadAppPrivacy() {
        Context context = getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(mNativeAd.getAppPrivacyUrl());
        params.setTitle("隐私政策");
        BrowserActivity.start(context, params);
    }

    /**
     * Final, so subclasses cannot change how the one listener that the status callbacks forward to
     * is stored.
     */
    public final void setAdViewEventListener(AdViewEventListener adViewEventListener) {
        mAdViewEventListener = adViewEventListener;
    }

    public void setNativeAdViewParams(NativeNewsAdViewParams nativeNewsAdViewParams) {
        this.mNativeNewsAdViewParams = nativeNewsAdViewParams;
    }

    public void setNewsCardParams(@Nullable NewsCardParams newsCardParams) {
        this.mNewsCardParams = newsCardParams;
    }

    public void startAppearAnimation(String source) {

    }

    /**
     * Default does nothing; subclasses that show download progress override it.
     */
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {

    }
}
