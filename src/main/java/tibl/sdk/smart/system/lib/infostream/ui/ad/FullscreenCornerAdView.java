/*
 * Shows one native ad as a small corner card with thumbnail, text, action button and ad logo. The
 * constructor inflates the layout and caches its child views, and fillAdData then binds a single
 * AdSdkNativeAd into them and hands the views to the ad for interaction registration. An anonymous
 * status listener forwards clicks and removal to mAdViewEventListener and rewrites the action
 * label as the download status changes. destroy detaches that listener from the bound ad.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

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
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.app.news.feed.sdk.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";

    public static final int AD_WIDTH_DP = 78;

    private View mBtnClose;
    private TextView mTvTitle;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvNewsAdLogo;
    private TextView mBtnAction;

    /**
     * Assigned by the first fillAdData call and never cleared, so it blocks any rebinding and lets
     * destroy find the ad whose listener it must clear.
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

    /**
     * Every shorter constructor chains here; the layout is inflated into this view itself, so the
     * findViewById calls below search that content.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

        // 存放具体信息的布局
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
     * The label comes from AppDownStatus.getBtnText for the status and progress pair; fillAdData
     * uses it for the first state and the listener uses it for each later change.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Set on the ad in fillAdData and removed in destroy; with no mAdViewEventListener, clicks and
     * removals are only logged.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String packageName, AppDownStatus downStatus, int progress) {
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

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Any call after the first is ignored, even with a different ad. getContext() must be an
     * Activity because the final registration casts it.
     */
    public void fillAdData(AdSdkNativeAd ad) {
        if (mNativeAd != null) return;
        mNativeAd = ad;

        ad.setNativeAdView(this);

        // Only the first image URL is used; an empty or missing one hides the whole thumbnail
        // frame rather than leaving a blank image.
        String imageUrl = CommonUtils.getListIndex(ad.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String showText;
        String title = ad.getTitle();
        String desc = ad.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description: title length 4 with description 20
        // shows the description, title 4 with description 3 keeps the title, and a title of 6 or
        // more is always kept.
        if (titleLen <= 5 && descLen > titleLen) {
            showText = desc;
        } else {
            showText = title;
        }
        mTvTitle.setText(showText);

        boolean isAppDownload = ad.isAppDownload();

        if (isAppDownload) {
            AppDownStatus downStatus = ad.getAppDownStatus();
            int progress = ad.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBtnAction.setText("查看详情");
        }

        // 注册状态监听
        ad.setNewsStatusListener(mOnStatusListener);
        // For a download ad with the confirm policy enabled in the server config, the four views
        // go into creativeViews and clickableViews stays empty; otherwise it is the reverse.
        final List<View> clickableViews = new ArrayList<>();
        final List<View> creativeViews = new ArrayList<>();
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickableViews.add(this);
            clickableViews.add(mTvTitle);
            clickableViews.add(mVgThumb);
            clickableViews.add(mBtnAction);
        }
        // The binder names the same layout that the constructor inflated, and it reuses the IDs of
        // the views cached from it.
        final JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = ad.getAdLogo();
        // The logo frame is shown only when a logo URL exists, so an ad without one gets no empty
        // badge.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        ad.registerViewForInteraction((Activity) getContext(), this, clickableViews, creativeViews, jjAdNativeBaseViewBinder);
    }

}
