/*
 * Shows a news-feed ad with a rounded thumbnail and a title, above one of two bottom bars.
 * App-download ads get a download bar with the app's name, version and publisher, plus function,
 * permission and privacy links that open in BrowserActivity through onClick. Other ads get a
 * generic bar with a fixed author label. fillAdData binds a single AdSdkNativeAd, sets up views,
 * listener and click lists, then registers with the ad SDK. A listener held in a field passes
 * click events on and updates the download button text. Only the first fill has any effect,
 * destroy detaches the listener, and setTextSize resizes the title and author text.
 */
package ticl.c.c.c.c.infostream.ui.ad;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.browser.BrowserActivity;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.infostream.entity.TextSize;
import ticl.c.c.c.c.infostream.newscard.combox.ComBoxDownload2;

/**
 * 左图右文新闻广告
 */
public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";

    private TextView mTvTitle;
    private View mTitleSpace;
    private RoundFrameLayout mVgThumb;
    private ImageView mIvThumb;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;

    private View mComBoxView;
    private TextView mComBoxAuthor;
    private View mComBoxMisLike;
    /**
     * Even for ads that are not downloads, the app-name view and download button of this bar are
     * put in the click list, and the button's id is the call-to-action id, though the bar itself
     * is hidden.
     */
    protected ComBoxDownload2 mComBoxDownload;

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

        // Enables rounded clipping of the thumbnail frame with a corner radius of 8.
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    private void updateDownloadStatus(AppDownStatus status, int downloadProgress) {
        String text = AppDownStatus.getBtnText(status, downloadProgress);
        // The label goes on the download bar's button, so it only shows while that bar is visible.
        mComBoxDownload.getBtnDownload().setText(text);
    }

    /**
     * 监听新闻广告主体(包括跳转和下载)的状态变化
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
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved");
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String targetUrl, AppDownStatus downStatus, int downloadProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + targetUrl + ", downStatus:" + downStatus + ", progress:" + downloadProgress);
            updateDownloadStatus(downStatus, downloadProgress);
        }
    };

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binds only the first ad. Later calls are ignored, so the view cannot be reused for
        // another ad.
        if (this.mNativeAd != null) {
            return;
        }

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        this.mNativeAd = nativeAd;

        mNativeAd.setNativeAdView(this);

        // Uses the first image URL only. When it is empty, the thumbnail frame is hidden.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            // 不显示图片
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String description = nativeAd.getDesc();
        // 如果主标题比副标题少，则将副标题作为主标题展示
        int titleTextLength = CommonUtils.getTextLength(title);
        int descTextLength = CommonUtils.getTextLength(description);
        // The description replaces the title only when the title is 5 or shorter and the
        // description is longer. A title of length 4 with a description of length 20 shows the
        // description, while a title of length 8 is always kept.
        if (titleTextLength <= 5 && descTextLength > titleTextLength) {
            title = description;
        }
        mTvTitle.setText(title);

        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            // Sets the button from the ad's current download state before any callback, so
            // progress already made is shown at once.
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(nativeAd.getAppNameOrBrandName());
            // The version is shown with a "V" prefix, so "2.1" is displayed as "V2.1".
            mComBoxDownload.getTvAppVersion().setText("V" + nativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(nativeAd.getAppPublisher());
            // The three link buttons are wired only in the download branch. Only they reach
            // onClick, and each time they do the ad is already bound.
            mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
            mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
            mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);

            // The download bar takes the place of both the generic bar and the spacer under the
            // title.
            mComBoxView.setVisibility(GONE);
            mTitleSpace.setVisibility(GONE);
        } else {
            mComBoxDownload.setVisibility(GONE);
            mComBoxView.setVisibility(VISIBLE);
            mTitleSpace.setVisibility(VISIBLE);
            // Ads that are not downloads show a fixed author label instead of any value taken from
            // the ad.
            mComBoxAuthor.setText("精选推荐");
        }

        // 添加监听，监听后可主动移除
        mNativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> viewsToClick = new ArrayList<>();
        ArrayList<View> viewsToConfirmClick = new ArrayList<>();
        // The same five views go either to the confirm list, when the ad is a download and the
        // config's confirm policy is on, or to the plain click list. The other list is left empty.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            viewsToConfirmClick.add(this);
            viewsToConfirmClick.add(mTvTitle);
            viewsToConfirmClick.add(mVgThumb);
            viewsToConfirmClick.add(mComBoxDownload.geTvAppName());
            viewsToConfirmClick.add(mComBoxDownload.getBtnDownload());
        } else {
            viewsToClick.add(this);
            viewsToClick.add(mTvTitle);
            viewsToClick.add(mVgThumb);
            viewsToClick.add(mComBoxDownload.geTvAppName());
            viewsToClick.add(mComBoxDownload.getBtnDownload());
        }
        // The dislike id is taken from whichever bar is visible, the download bar's button for
        // downloads and the generic bar's button otherwise.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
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
        // Registers last, after every view is filled. The view's context must be an Activity for
        // the cast.
        mNativeAd.registerViewForInteraction((Activity) getContext(), this, viewsToClick, viewsToConfirmClick, viewBinder);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the three link buttons. Each opens the ad's
        // matching URL in BrowserActivity under a fixed page title, and any other view is ignored.
        if (v == mComBoxDownload.getBtnAppPrivacy()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPrivacyUrl(), "隐私协议");
        } else if (v == mComBoxDownload.getBtnAppFunction()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppFunctionUrl(), "产品功能");
        } else if (v == mComBoxDownload.getBtnAppPermission()) {
            BrowserActivity.start(getContext(), mNativeAd.getAppPermissionUrl(), "权限列表");
        }
    }

    /**
     * Resizes the title and the generic bar's author text only. None of the download bar's text is
     * touched.
     */
    public void setTextSize(TextSize titleSize, TextSize summarySize) {
        CommonUtils.setTextSize(mTvTitle, titleSize);
        CommonUtils.setTextSize(mComBoxAuthor, summarySize);
    }
}
