/*
 * Shows one native ad as a small corner card with a rounded thumbnail, an optional ad-logo badge,
 * a title and an action button. The constructor inflates the layout and caches its child views.
 * fillAdData then binds one AdSdkNativeAd to them, installs mOnStatusListener on it and registers
 * the card with the ad. After that, the listener rewrites the button text as download status
 * changes and forwards click and close events to mAdViewEventListener, while destroy detaches it.
 */
package com.smart.system.infostream.ui.ad2;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.widget.ViewUtils;

/**
 * 角标广告View
 */

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;
    /**
     * The bound ad calls these once fillAdData installs them. Each one null-checks
     * mAdViewEventListener because no listener may have been set on the view.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad,
                @Nullable String appNameOrBrandName,
                AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appNameOrBrandName + ", downStatus:"
                    + downStatus + ", progress:" + progress);
            // Download progress only changes the action button's text.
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
    /**
     * Set by the first fillAdData call and never cleared, so later calls return early, even after
     * destroy.
     */
    private AdSdkNativeAd mNativeAd;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        final int padding = ViewUtils.dip2px(context, 5.0f);
        setPadding(padding, padding, padding, padding);

        // The layout is inflated into this view. Each findViewById below must match an id in it,
        // or the field stays null and its first use throws NullPointerException.
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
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
     * Used for the initial status and for each download callback, so the button shows whatever
     * status was passed in last.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        final String text = AppDownStatus.getBtnText(downStatus, progress);
        mBtnAction.setText(text);
    }

    /**
     * This only unhooks the status listener; mNativeAd stays set, so this view cannot be filled
     * with another ad afterwards.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Only the first call takes effect, and nativeAd must be non-null because it is dereferenced
     * at once. The status listener is installed only after the button holds its initial text, so a
     * later callback replaces that text rather than being overwritten by it.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);
        // Null or empty URLs hide the whole rounded thumbnail container instead of loading an
        // image.
        final String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);

        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        final String title = nativeAd.getTitle();
        final String desc = nativeAd.getDesc();
        final int titleLength = CommonUtils.getTextLength(title);
        final int descLength = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description. With a title length of 4 and a desc
        // length of 12, the description is shown; with a title of 4 and a desc of 3, or with any
        // title longer than 5, the title stays.
        final String displayTitle = (titleLength <= 5 && descLength > titleLength) ? desc : title;
        mTvTitle.setText(displayTitle);

        final boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            final AppDownStatus downStatus = nativeAd.getAppDownStatus();
            final int progress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBtnAction.setText("查看详情");
        }

        mNativeAd.setNewsStatusListener(mOnStatusListener);

        final ArrayList<View> clickViewList = new ArrayList<>();
        final ArrayList<View> creativeViewList = new ArrayList<>();
        // For an app download with the confirm policy on in InfoStreamManager's config, the four
        // views go into the creative list. Otherwise the same four go into the click list, so
        // exactly one list is filled.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData()
                .isDownAPPConfirmPolicy()) {
            creativeViewList.add(this);
            creativeViewList.add(mTvTitle);
            creativeViewList.add(mVgThumb);
            creativeViewList.add(mBtnAction);
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mVgThumb);
            clickViewList.add(mBtnAction);
        }
        // Maps the main image, dislike, title, call-to-action and logo roles to view ids inside
        // the inflated layout.
        final JJAdNativeBaseViewBinder viewBinder =
                new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                        .mainImageId(mIvThumb.getId())
                        .dislikeId(mBtnClose.getId())
                        .titleId(mTvTitle.getId())
                        .callToActionId(mBtnAction.getId())
                        .logoLayoutId(R.id.vgThumbAdLogo)
                        .build();

        final String adLogo = nativeAd.getAdLogoUrl();
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        mNativeAd.registerViewForInteraction((Activity) getContext(),
                this, clickViewList, creativeViewList, viewBinder);
    }
}
