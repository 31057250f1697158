/*
 * A corner ad card that binds one native ad's thumbnail, title, action text and ad logo, and
 * registers its click views with that ad. Ad events come back through an AdSdkNativeAd status
 * listener: clicks and user closes go to the AbsNativeAdView listener, and download progress
 * updates the action button text. fillAdData binds only the first ad it receives, and destroy
 * detaches the status listener.
 */
package com.smart.system.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    /**
     * Width in dp; FullscreenCornerAdHelper uses it for the view's layout params.
     */
    public static final int AD_WIDTH_DP = 78;

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private RoundFrameLayout mVgThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;

    /**
     * Non-null after the first fillAdData, which turns every later call into a no-op.
     */
    private AdSdkNativeAd mNativeAd;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvThumb = (ImageView) findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = (ImageView) findViewById(R.id.ivAdLogo);
        mVgThumb = (RoundFrameLayout) findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Only clears the status listener, so the ad stops calling back into this view.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }


    /**
     * The close callback runs the base listener behaviour first, then notifies the helper's
     * listener, which removes the view.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {

            DebugLogUtil.d(TAG, "onClickRemoved ");
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

    };

    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;

        nativeAd.setNativeAdView(this);

        // Uses the first image URL. With none, the whole rounded thumbnail frame is hidden.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int contentLen = CommonUtils.getTextLength(desc);
        // A title of at most 5 units (as measured by getTextLength) is replaced by a longer
        // description. For example, a title of length 4 and a description of length 12 show the
        // description.
        if (titleLen <= 5 && contentLen > titleLen) {
            title = desc;
        }
        mTvTitle.setText(title);

        // Download ads take their button text from the current download state. All other ads show
        // a fixed label.
        boolean appDownload = nativeAd.isAppDownload();
        if (appDownload) {
            AppDownStatus appDownStatus = nativeAd.getAppDownStatus();
            int appDownProgress = nativeAd.getAppDownProgress();
            updateDownloadStatus(appDownStatus, appDownProgress);
        } else {
            mBtnAction.setText("查看详情");
        }
        nativeAd.setNewsStatusListener(mOnStatusListener);

        // Exactly one of the two lists is filled with the same four views. The app-download list
        // is used only for download ads under the confirm policy.
        List<View> clickViews = new ArrayList<>();
        List<View> appDownClickViews = new ArrayList<>();
        if (appDownload) {
            boolean downAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
            if (downAPPConfirmPolicy) {
                appDownClickViews.add(this);
                appDownClickViews.add(mTvTitle);
                appDownClickViews.add(mVgThumb);
                appDownClickViews.add(mBtnAction);
            } else {
                clickViews.add(this);
                clickViews.add(mTvTitle);
                clickViews.add(mVgThumb);
                clickViews.add(mBtnAction);
            }
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        JJAdNativeBaseViewBinder adNativeBaseViewBinder =
                new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                        .mainImageId(mIvThumb.getId())
                        .dislikeId(mBtnClose.getId())
                        .titleId(mTvTitle.getId())
                        .callToActionId(mBtnAction.getId())
                        .logoLayoutId(R.id.vgThumbAdLogo)
                        .build();

        // 有广告logo时展示，否则隐藏
        String adLogoUrl = nativeAd.getAdLogoUrl();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }
        // The context must be an Activity for this cast. The fourth argument is whichever list was
        // filled, so in the confirm-policy case the third argument is an empty list.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews,
                clickViews.isEmpty() ? appDownClickViews : clickViews, adNativeBaseViewBinder);
    }

    /**
     * Refills the button text on every download status callback, using AppDownStatus.getBtnText
     * with the status and progress.
     */
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }


}
