/*
 * Shows one native ad as a compact card with a thumbnail, a title, an action button, a close
 * button and an ad-source logo, and hands the card to the ad SDK. The constructor inflates the
 * layout and caches its child views. fillAdData then binds a single AdSdkNativeAd once: it fills
 * the views, installs mOnStatusListener and registers the views for interaction. After that, the
 * listener forwards clicks and removals to mAdViewEventListener and rewrites the button text as
 * the download status changes. destroy detaches the listener from the ad.
 */
package ticl.h.h.h.h.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.sdk.lib.base.feed.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaStream;
import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.sdk.lib.base.feed.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    public static final int AD_WIDTH_DP = 78;
    static final String TAG = "FullscreenCornerAdView";

    /**
     * Holds the ad bound by the first fillAdData call. It is never cleared, so it also serves as
     * the "already filled" flag.
     */
    private AdSdkNativeAd mNativeAd;
    private View mVgThumbAdLogo;

    private TextView mTvTitle;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private ImageView mIvNewsAdLogo;
    private TextView mBtnAction;
    private View mBtnClose;


    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * Every shorter constructor funnels here. It applies 5dp padding on each side, converted to
     * pixels by dip2px, then inflates the layout, caches the children and rounds the thumbnail
     * container.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

        // The children must be inflated before the findViewById calls below can find them, and the
        // binder in fillAdData reuses their ids.
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);


        mVgThumb = findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }


    /**
     * Both the initial fill and the status callback call this, so the button always shows
     * AppDownStatus.getBtnText for the latest status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Only unhooks the status listener. mNativeAd stays set, so a later fillAdData on this view
     * still returns early.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Binds the ad to the views exactly once, and any later call returns immediately, even with a
     * different ad. The view's context must be an Activity, because the final registration casts
     * it.
     */
    public void fillAdData(AdSdkNativeAd newsData) {
        if (mNativeAd != null) {
            return;
        }
        final AdSdkNativeAd adData = newsData;

        mNativeAd = adData;

        newsData.setNativeAdView(this);

        // Only the first image URL is used. With no URL, the whole thumbnail container is hidden
        // rather than left as an empty frame.
        String imageUrl = CommonUtils.getListIndex(adData.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loading through the application context means this request is not tied to the host
            // activity's lifecycle, unlike the logo load below.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }


        String title = adData.getTitle();
        String desc = adData.getDesc();
        int titleTextLen = CommonUtils.getTextLength(title);
        int descTextLen = CommonUtils.getTextLength(desc);

        // A very short title gives way to a longer description. A title of length 3 with a
        // description of length 12 shows the description, and a title of length 6 is kept whatever
        // the description. If both lengths are 0, the title stays.
        if (titleTextLen <= 5 && descTextLen > titleTextLen) {
            title = desc;
        }

        mTvTitle.setText(title);

        boolean isAppDownload = adData.isAppDownload();

        // App-download ads show their current status text at once, and other ads show a fixed
        // label.
        if (isAppDownload) {
            updateDownloadStatus(adData.getAppDownStatus(), adData.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Set before registration so that status callbacks raised by the SDK reach this view.
        adData.setNewsStatusListener(mOnStatusListener);


        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // For app ads with the download-confirm policy on, the same four views go into the
        // creative list and the click list stays empty. Otherwise they all go into the click list.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Tells the SDK which ids in this layout play each role, with the close button as the
        // dislike target and the logo container as the logo layout.
        JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();


        String adLogoUrl = adData.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);

            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }


        // A non-Activity context throws ClassCastException here, after the views have already been
        // filled.
        adData.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, binder);
    }

    /**
     * Forwards SDK events to the listener inherited from the base view, and forwards nothing when
     * no listener is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adData) {
            DebugLogUtil.d(TAG, "onAdClick " + adData);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }

        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adData, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName
                    + ", downStatus:" + downStatus
                    + ", progress:" + progress
            );
            // Re-renders the action button text for each status change.
            FullscreenCornerAdView.this.updateDownloadStatus(downStatus, progress);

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


}
