/*
 * Shows one native ad as a card with the image on the left and text on the right. For app-download
 * ads the bottom row is a download box with app name, version, publisher, download button and
 * links to function, permission and privacy pages; for other ads it is an author row with a fixed
 * label. fillAdData binds the first ad it receives, registers a status listener that forwards
 * clicks and removal and updates the download button, and then registers the views for
 * interaction. onClick opens the three info links from that bound ad, destroy detaches the
 * listener, and setTextSize restyles the title and author text.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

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
import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaStream;
import tibl.sdk.base.core.lib.infostream.browser.BrowserActivity;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.TextSize;
import tibl.f.f.f.f.infostream.newscard.combox.ComBoxDownload2;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private TextView mTvTitle;
    private View mTitleSpace;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvNewsAdLogo;
    private TextView mComBoxAuthor;
    private View mComBoxView;
    private View mComBoxMisLike;
    protected ComBoxDownload2 mComBoxDownload;

    /**
     * Assigned once by fillAdData and never cleared. The link buttons get this view as their click
     * listener only after it is assigned, so onClick always finds an ad here.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * This is the only constructor; it inflates the layout into this view and rounds the corners
     * of the thumbnail frame.
     */
    public ImgTxtAdView(@NonNull Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_native_ad_left_img_right_txt, this);

        // 存放具体信息的布局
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
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * Writes to the download box's button, and does so even while that box is hidden for a
     * non-download ad.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Forwards clicks and removal to mAdViewEventListener when one is set, and keeps the download
     * button label in step with status callbacks.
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
            DebugLogUtil.d(TAG, "onClickRemoved");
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
     * Any call after the first is ignored. getContext() must be an Activity because
     * registerViewForInteraction receives it cast.
     */
    public void fillAdData(AdSdkNativeAd ad) {
        if (mNativeAd != null) return;
        DebugLogUtil.d(TAG, "fillAdData %s", ad);
        mNativeAd = ad;

        ad.setNativeAdView(this);

        // Only the first image URL is used; without one, the whole thumbnail frame is hidden.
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
        // Title length 5 with description 8 shows the description; title 5 with description 5
        // keeps the title, because the description must be strictly longer.
        if (titleLen <= 5 && descLen > titleLen) {
            showText = desc;
        } else {
            showText = title;
        }
        mTvTitle.setText(showText);


        boolean isAppDownload = ad.isAppDownload();
        // Download ads show the download box and hide the author row and title spacer. The version
        // is prefixed with "V", so version 2.1 reads V2.1. Non-download ads do the reverse and
        // show the fixed author label.
        if (isAppDownload) {
            AppDownStatus downStatus = ad.getAppDownStatus();
            int progress = ad.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(ad.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + ad.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(ad.getAppPublisher());
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
            mComBoxView.setVisibility(View.GONE);
            mTitleSpace.setVisibility(View.GONE);
        } else {
            mComBoxDownload.setVisibility(View.GONE);
            mComBoxView.setVisibility(View.VISIBLE);
            mTitleSpace.setVisibility(View.VISIBLE);
            mComBoxAuthor.setText("精选推荐");

        }

        ad.setNewsStatusListener(mOnStatusListener);
        final List<View> clickableViews = new ArrayList<>();
        final List<View> creativeViews = new ArrayList<>();
        // The five views go into creativeViews only for a download ad whose server config enables
        // the confirm policy; otherwise they all go into clickableViews. One of the two lists is
        // always empty.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mComBoxDownload.geTvAppName());
            creativeViews.add(mComBoxDownload.getBtnDownload());
        } else {
            clickableViews.add(this);
            clickableViews.add(mTvTitle);
            clickableViews.add(mVgThumb);
            clickableViews.add(mComBoxDownload.geTvAppName());
            clickableViews.add(mComBoxDownload.getBtnDownload());
        }

        // The dislike ID follows the row that is visible: the download box's dislike button for
        // download ads, otherwise the author row's. The call-to-action is always the download
        // button, even when its box is hidden.
        final JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId((isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogoUrl = ad.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo frame appears only when a logo URL exists.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        ad.registerViewForInteraction((Activity) getContext(), this, clickableViews, creativeViews, jjAdNativeBaseViewBinder);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the three link buttons and opens the
        // matching URL of the bound ad with a fixed page title; any other view is ignored.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Only touches the cached text views, so it works before or after fillAdData.
     */
    public void setTextSize(TextSize titleSize, TextSize authorSize) {
        CommonUtils.setTextSize(mTvTitle, titleSize);
        CommonUtils.setTextSize(mComBoxAuthor, authorSize);
    }

}
