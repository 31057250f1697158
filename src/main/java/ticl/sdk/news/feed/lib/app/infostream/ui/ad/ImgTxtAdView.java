/*
 * Shows one native ad as a feed card with a rounded thumbnail on the left and text on the right.
 * Its bottom strip switches between an app-download box and a plain author-and-dislike strip.
 * fillAdData binds one AdSdkNativeAd once: it fills the title, image and logo, sets up the strip
 * for download or non-download ads, attaches mOnStatusListener and registers the views with the
 * ad. The download box's function, permission and privacy buttons are routed to onClick, which
 * opens the matching URL from the bound ad in BrowserActivity. setTextSize restyles the title and
 * author text, and destroy detaches the status listener.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaStream;
import ticl.h.h.h.h.a.infostream.browser.BrowserActivity;
import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.lib.core.sdk.base.app.infostream.newscard.combox.ComBoxDownload2;
import ticl.sdk.news.feed.lib.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    /**
     * After fillAdData, exactly one of mComBoxView and mComBoxDownload is visible, chosen by
     * whether the ad is an app download.
     */
    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    protected ComBoxDownload2 mComBoxDownload;
    /**
     * Set once by fillAdData and never reset here. It is both the guard against rebinding and the
     * source of the URLs that onClick opens.
     */
    private AdSdkNativeAd mNativeAd;

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mTitleSpace = findViewById(R.id.titleSpace);
        mVgThumb = findViewById(R.id.vgThumb);
        mIvThumb = findViewById(R.id.ivThumb);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mComBoxView = findViewById(R.id.comBox);
        mComBoxAuthor = findViewById(R.id.comBoxAuthor);
        mComBoxMisLike = findViewById(R.id.comBoxMisLike);
        mComBoxDownload = findViewById(R.id.comBoxDownload);

        // Rounds the thumbnail frame's corners with a radius of 8.
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // The label goes on the download box's button, which is also the call-to-action registered
        // with the ad.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Receives callbacks from the bound ad. Clicks and click removal are passed on to
     * mAdViewEventListener when one is set, and download changes rewrite the download button
     * label.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd newsInfo) {
            DebugLogUtil.d(TAG, "onAdClick " + newsInfo);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd newsInfo, @Nullable String url, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + downStatus + ", progress:" + progress);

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

    @Override
    public void destroy() {
        // Does nothing if no ad was ever bound. Only the listener is detached; mNativeAd stays
        // set.
        if (null != mNativeAd) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binds at most once. A second call, even with a different ad, returns without changing
        // anything.
        if (null != mNativeAd) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        // Only the first image URL is used. An empty or missing URL hides the thumbnail frame, but
        // that frame is still added to the click or creative list below.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLength = CommonUtils.getTextLength(title);
        int descLength = CommonUtils.getTextLength(desc);
        // A very short title is replaced by a longer description
        String finalTitle;
        // For example, a title of length 5 with a description of length 8 shows the description,
        // and so does an empty title with any non-empty description. A title of length 5 with a
        // description of length 5 keeps the title.
        if (titleLength <= 5 && descLength > titleLength) {
            finalTitle = desc;
        } else {
            finalTitle = title;
        }

        mTvTitle.setText(finalTitle);

        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
            // Download ads get the download box filled with the name, the version with a "V"
            // prefix (version 1.2 shows as "V1.2") and the publisher. Its three info buttons are
            // wired to onClick, and the plain strip and the title spacer are hidden.
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            // Non-download ads show the plain strip with a fixed author label and the spacer. The
            // download box is hidden, yet its name and button are still put in the click or
            // creative list below.
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            mComBoxAuthor.setText("精选推荐");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        // With the download confirm policy, views go to the creative list instead of the click list
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // Exactly one list gets these five views and the other stays empty. The policy flag is
        // read from the InfoStreamManager config response each time an ad is bound.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mComBoxDownload.geTvAppName());
            clickViews.add(mComBoxDownload.getBtnDownload());
        }
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId((isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    @Override
    public void onClick(View v) {
        // Matches by identity against the download box's buttons, and only those three are given
        // this listener. Each branch reads its URL from mNativeAd, which fillAdData sets before
        // attaching the listeners.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    @Override
    public void setTextSize(TextSize titleTextSize, TextSize abstractTextSize) {
        CommonUtils.setTextSize(mTvTitle, titleTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, abstractTextSize);
    }
}
