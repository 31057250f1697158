/*
 * Shows one native ad as a small corner card with a thumbnail, a title line, an action button and
 * a close button, all inflated from a fixed layout in the constructor. fillAdData binds the ad
 * once: it picks the title text, sets the button text, attaches a status listener and registers
 * the card's views with the ad through a view binder. The listener then handles click and
 * download-progress callbacks. It refreshes the button text and forwards clicks and removal to the
 * event listener kept by the base view. destroy detaches the listener from the bound ad.
 */
package tibl.f.f.f.f.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.core.news.feed.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    private ImageView mIvThumb;
    private View mBtnClose;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private AdSdkNativeAd mNativeAd;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;


    public static final int AD_WIDTH_DP = 78;

    /**
     * Each shorter constructor passes defaults down the chain, so the inflation and child lookup
     * in the four-argument constructor run on every creation path.
     */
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
        // Converts 5 dp to pixels for the current density and uses that as equal padding on all
        // four sides of the inflated card.
        int padding = ViewUtils.dip2px(context, 5f);
        setPadding(padding, padding, padding, padding);
        // Inflates with this view as the parent, so the findViewById lookups below search the
        // card's own children and depend on these ids existing in that layout.
        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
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
     * The button text comes from AppDownStatus.getBtnText for the given state and progress; it is
     * used both on the first fill and on each later download callback.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int progress) {
        String text = AppDownStatus.getBtnText(downloadStatus, progress);
        mBtnAction.setText(text);
    }

    /**
     * Detaches the status listener so download callbacks no longer touch this view; mNativeAd
     * stays set, so a later fillAdData still returns early.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Only the first ad is bound: once mNativeAd is set, further calls do nothing, so a card shows
     * at most one ad in its life. The context must be an Activity, because it is cast for
     * registration at the end.
     */
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        List<String> imageUrlList = adSdkNativeAd.getImageUrlList();
        String imageUrl = CommonUtils.getListIndex(imageUrlList, 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail request uses the application context, so it is not tied to the hosting
            // screen's lifecycle, unlike the logo load below.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            // With no first image URL, the whole rounded thumbnail frame is removed from the
            // layout rather than left blank.
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        // Example: a title of length 3 with a description of length 12 shows the description. A
        // title of length 5 with a description of length 5 keeps the title, since the description
        // must be strictly longer. Any title longer than 5 is always kept.
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A very short title is replaced by a longer description
        String showTitle = (titleLen <= 5 && descLen > titleLen) ? desc : title;
        mTvTitle.setText(showTitle);
        boolean appDownload = adSdkNativeAd.isAppDownload();
        if (appDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
        } else {
            // Non-download ads get a fixed details label; download ads get the status-based text
            // from the branch above.
            mBtnAction.setText("查看详情");
        }
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // When the ad is an app download and the remote config asks for download confirmation, the
        // four views are passed as creative views; otherwise they are passed as click views. Each
        // view lands in exactly one list, and the other list stays empty.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(FullscreenCornerAdView.this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(FullscreenCornerAdView.this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // The binder maps the inflated layout's child ids to their ad roles, with the close button
        // acting as the dislike control.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad).
                mainImageId(mIvThumb.getId()).
                dislikeId(mBtnClose.getId()).
                titleId(mTvTitle.getId()).
                callToActionId(mBtnAction.getId()).
                logoLayoutId(R.id.vgThumbAdLogo).
                build();
        String adLogoUrl = adSdkNativeAd.getAdLogo();
        // The logo container is shown only when the ad carries a logo URL; otherwise it is hidden
        // so no empty slot remains.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    /**
     * Installed on the ad in fillAdData and cleared in destroy; click and removal events are
     * forwarded only if an event listener is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adSdkNativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + adSdkNativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String packageName, AppDownStatus downAppStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downAppStatus + ", progress:" + progress);
            updateDownloadStatus(downAppStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the listener base type's own removal handling before notifying the event
            // listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };
}
