/*
 * Builds a small padded card with a thumbnail, a title and an action button, and binds one native
 * ad to it. fillAdData fills the views from the ad, decides whether the views count as plain
 * clicks or as download-confirm taps, and passes them with a view binder to
 * registerViewForInteraction. The ad then reports back through mOnStatusListener. That listener
 * rewrites the action button as the download state changes and forwards clicks and onClickRemoved
 * events to the inherited mAdViewEventListener.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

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
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaStream;
import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.AppDownStatus;
import tibl.sdk.news.feed.core.main.infostream.widget.ViewUtils;
import tibl.sdk.shared.lib.core.infostream.R;

/**
 * 全屏底部角落的广告视图 <br>
 */
public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    public static final int AD_WIDTH_DP = 78;

    /**
     * The one ad bound to this view. fillAdData sets it once and this class never clears it, so it
     * also marks the view as already filled.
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

        // Puts 5dp of padding on every side, converted to pixels for the screen density.
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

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
     * 解除广告状态监听
     */
    public void destroy() {
        // Removes only the listener. mNativeAd stays set, so a later fillAdData on this view still
        // returns early.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Only the first call binds an ad. Any later call returns without touching the views, even
        // when it passes a different ad.
        if (mNativeAd != null) {
            return;
        }

        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(FullscreenCornerAdView.this);

        // Only the entry at index 0 of the image list is shown. A null or empty URL hides the
        // whole thumbnail container.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description. With a title length of 4 and a
        // description length of 12, the description is shown. With 4 and 3, the title stays. Any
        // title longer than 5 is kept. Lengths come from CommonUtils.getTextLength.
        String showTitle = titleLen <= 5 && descLen > titleLen ? desc : title;
        mTvTitle.setText(showTitle);

        boolean isAppDownload = nativeAd.isAppDownload();

        // For download ads, the button shows the current download state and progress right away,
        // before any status callback arrives.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> downloadConfirmViews = new ArrayList<>();

                // Only one list gets filled. For a download ad with the remote confirm policy on,
                // the card, title, thumbnail and button become download-confirm views. Otherwise
                // the same four views are plain click views.
                if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                    downloadConfirmViews.add(FullscreenCornerAdView.this);
                    downloadConfirmViews.add(mTvTitle);
                    downloadConfirmViews.add(mVgThumb);
                    downloadConfirmViews.add(mBtnAction);
                } else {
                    clickViews.add(FullscreenCornerAdView.this);
                    clickViews.add(mTvTitle);
                    clickViews.add(mVgThumb);
                    clickViews.add(mBtnAction);
                }
        // Tells the ad SDK which view IDs in this layout serve as the main image, dislike button,
        // title, call-to-action and ad logo container.
        JJAdNativeBaseViewBinder nativeAdViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // The ad source logo appears only when the ad supplies a URL; otherwise its container is
        // hidden.
        String adLogoUrl = nativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // getContext() is cast to Activity, so this view must be built with an Activity context or
        // this call throws ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(), FullscreenCornerAdView.this, clickViews, downloadConfirmViews, nativeAdViewBinder);
    }


    private void updateDownloadStatus(AppDownStatus appDownStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }


    /**
     * Links ad callbacks to this view. Clicks and onClickRemoved go to mAdViewEventListener when
     * one is set, and download changes rewrite the button text.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String apkName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + apkName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the inherited onClickRemoved before notifying mAdViewEventListener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };
}
