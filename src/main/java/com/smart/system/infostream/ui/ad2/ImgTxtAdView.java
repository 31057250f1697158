/*
 * Shows one native ad as a card with a rounded thumbnail, a title and a bottom row in one of two
 * forms. For app downloads the row is a download box with name, version, publisher, a download
 * button and three info links; otherwise it is an author row with a dislike control. fillAdData
 * binds one AdSdkNativeAd, picks the form from isAppDownload, installs mOnStatusListener and
 * registers the card with the ad. The listener then rewrites the download button text and forwards
 * click and close events to mAdViewEventListener, and onClick opens the info links in
 * BrowserActivity.
 */
package com.smart.system.infostream.ui.ad2;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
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
import com.smart.system.infostream.browser.BrowserActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.newscard.combox.ComBoxDownload2;

/**
 * 图文广告View
 */

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    /**
     * Installed on the bound ad by fillAdData and detached by destroy. Each callback null-checks
     * mAdViewEventListener because it may be unset.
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
    /**
     * Set by the first fillAdData call and never cleared, so later calls return early, even after
     * destroy.
     */
    private AdSdkNativeAd mNativeAd;
    private TextView mTvTitle;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;

    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private View mComBoxView;
    /**
     * The download button inside this box is the call-to-action view in both forms, even when the
     * box is hidden.
     */
    protected ComBoxDownload2 mComBoxDownload;

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        // Each findViewById below must match an id in this layout, or the field stays null and its
        // first use throws NullPointerException.
        FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTitleSpace = findViewById(R.id.titleSpace);
        mVgThumb = (RoundFrameLayout) findViewById(R.id.vgThumb);
        mIvThumb = (ImageView) findViewById(R.id.ivThumb);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = (ImageView) findViewById(R.id.ivAdLogo);

        mComBoxView = findViewById(R.id.comBox);
        mComBoxAuthor = (TextView) findViewById(R.id.comBoxAuthor);
        mComBoxMisLike = findViewById(R.id.comBoxMisLike);

        mComBoxDownload = (ComBoxDownload2) findViewById(R.id.comBoxDownload);

        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Called with the ad's initial status and from each download callback, with the text computed
     * by AppDownStatus.getBtnText.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        final String text = AppDownStatus.getBtnText(downStatus, progress);
        mComBoxDownload.getBtnDownload().setText(text);
    }

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Only the first call takes effect, and nativeAd must be non-null. Both branches set the
     * visibility of the download box, the author row and the title spacer, so the two row forms
     * never show together.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);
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
        // With a title length of 4 and a desc length of 12, the description is shown; with a title
        // of 4 and a desc of 3, or with any title longer than 5, the title stays.
        final String displayTitle = (titleLength <= 5 && descLength > titleLength) ? desc : title;
        mTvTitle.setText(displayTitle);

        final boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            final AppDownStatus downStatus = nativeAd.getAppDownStatus();
            final int progress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            // The version gets a "V" prefix, so "2.1" is shown as "V2.1".
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            // These three buttons route to this view's onClick; only this download branch wires
            // them.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        mNativeAd.setNewsStatusListener(mOnStatusListener);

        final ArrayList<View> clickViewList = new ArrayList<>();
        final ArrayList<View> creativeViewList = new ArrayList<>();
        // Same split as the click setup: all five views go either to the creative list, for a
        // download ad under the confirm policy, or to the click list.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData()
                .isDownAPPConfirmPolicy()) {
            creativeViewList.add(this);
            creativeViewList.add(mTvTitle);
            creativeViewList.add(mVgThumb);
            creativeViewList.add(mComBoxDownload.geTvAppName());
            creativeViewList.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mVgThumb);
            clickViewList.add(mComBoxDownload.geTvAppName());
            clickViewList.add(mComBoxDownload.getBtnDownload());
        }

        final JJAdNativeBaseViewBinder viewBinder =
                new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                        .mainImageId(R.id.ivThumb)
                        .dislikeId(isAppDownload ? mComBoxDownload.getBtnMisLike().getId() : mComBoxMisLike.getId())
                        .titleId(R.id.tvTitle)
                        .callToActionId(mComBoxDownload.getBtnDownload().getId())
                        .logoLayoutId(R.id.vgThumbAdLogo)
                        .build();

        final String adLogoUrl = nativeAd.getAdLogoUrl();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl)
                    .into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity, or this cast throws ClassCastException.
        mNativeAd.registerViewForInteraction((Activity) getContext(),
                this, clickViewList, creativeViewList, viewBinder);
    }

    /**
     * Only the three info buttons reach this. Their listeners are set after mNativeAd is assigned,
     * so it is non-null here; any other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Independent of fillAdData, so it can be called before or after binding.
     */
    public void setTextSize(TextSize titleTextSize, TextSize authorTextSize) {
        CommonUtils.setTextSize(mTvTitle, titleTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, authorTextSize);
    }
}
