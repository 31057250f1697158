/*
 * Shows one native ad as a left-image, right-text feed card and binds that card to the ad SDK. The
 * constructor inflates the layout and caches its views, including a download box and a plain
 * author box. fillAdData binds one ad, only once, and shows exactly one of the two boxes depending
 * on whether the ad is an app download. The status listener keeps the download button text in step
 * with progress and passes clicks on. onClick opens the privacy, function and permission pages in
 * a browser screen, and setTextSize resizes the title and author labels.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaStream;
import ticl.sdk.core.base.lib.impl.infostream.browser.BrowserActivity;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.TextSize;
import ticl.h.h.h.h.a.infostream.newscard.combox.ComBoxDownload2;
import ticl.h.h.h.h.infostream.R;

public class ImgTxtAdView extends AbsNativeAdView implements View.OnClickListener {
    static final String TAG = "LeftImgRightTxtView";
    private AdSdkNativeAd mNativeAd;
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);

            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String appPkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appPkgName + ", " + "downStatus:" + downStatus + ", progress:" + progress);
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
     * Provides the download button, the app name, version and publisher labels, the three info
     * links and its own dislike button.
     */
    protected ComBoxDownload2 mComBoxDownload;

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
        mVgThumb.setCornerRadius(8);
        mVgThumb.setRoundShapeEnable(true);
    }

    /**
     * This button is also the call-to-action view given to the SDK, so status changes update the
     * label the user taps.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        TextView btnDownLoad = mComBoxDownload.getBtnDownload();
        String text = AppDownStatus.getBtnText(downStatus, progress);
        btnDownLoad.setText(text);
    }

    /**
     * Only the listener is removed. mNativeAd stays set, so this instance cannot be filled again.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // One-shot binding: any later call is ignored, even for a different ad.
        if (mNativeAd != null) {
            return;
        }
        DebugLogUtil.d(TAG, "fillAdData %s", adSdkNativeAd);
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        // Without a first image URL, the rounded thumbnail frame is hidden.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }
        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A 4-character title with a 12-character description shows the description. A title of 6
        // or more characters is always kept.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        mTvTitle.setText(title);
        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        // Download ads show the download box with the app name, a version prefixed with "V" (for
        // example "2.1" becomes "V2.1") and the publisher. They also hide the author box and the
        // title spacer, and send the three info links to onClick. Other ads do the reverse and
        // show a fixed author label.
        if (isAppDownload) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
            mComBoxDownload.setVisibility(VISIBLE);
            mComBoxDownload.geTvAppName().setText(adSdkNativeAd.getAppNameOrBrandName());
            mComBoxDownload.getTvAppVersion().setText("V" + adSdkNativeAd.getAppVersion());
            mComBoxDownload.getTvAppPublisher().setText(adSdkNativeAd.getAppPublisher());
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
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);
        //广告内容区域点击
        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();
        // The five views go into exactly one list. They go into the creative list when the ad is a
        // download and the remote config enables the confirmation policy, and into the click list
        // otherwise. The app name and download button are added even when the download box is
        // hidden.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        // The dislike target follows the visible box: the download box's dislike button for
        // download ads, and the author box's button otherwise.
        JJAdNativeBaseViewBinder build = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId((isAppDownload ? mComBoxDownload.getBtnMisLike() : mComBoxMisLike).getId())
                .titleId(R.id.tvTitle)
                .callToActionId(mComBoxDownload.getBtnDownload().getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogoUrl = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The ad-source logo frame is shown only when the logo URL is not empty.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // Needs an Activity context; any other Context type fails the cast with
        // ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickViewList, creativeViewList, build);
    }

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
     * Only the title and the author box label are resized; the texts in the download box keep
     * their own sizes.
     */
    public void setTextSize(TextSize titleTextSize, TextSize authorTextSize) {
        CommonUtils.setTextSize(mTvTitle, titleTextSize);
        CommonUtils.setTextSize(mComBoxAuthor, authorTextSize);
    }
}
