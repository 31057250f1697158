/*
 * Shows one native ad as an image-and-text card. fillAdData puts the layout either inside a
 * container supplied by the ad or directly in this view. It then fills the title, the picture or
 * video, the logo and either a download box or a plain ad box, and registers the clickable views
 * with the ad. inflate builds the layout once and later fills only move it to a new parent, so
 * news card params shape it only at that first inflation. Download progress reaches the button
 * through updateDownloadStatus, and destroy detaches the ad's status listener.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxtBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;

@Deprecated
public class ImgTxtAdView extends AbsNativeAdView {
    static final String TAG = "ImgTxtAdView";

    /**
     * Null until the first fillAdData call inflates the layout; every method that reads it,
     * updateDownloadStatus included, expects that call to have happened.
     */
    private PrireRaNativeAdImgTxtBinding mBinding;
    /**
     * Shakes the thumbnail container; built together with the binding, so it is null before the
     * first fill.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                int paddingBottom = mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Only the status listener is cleared; views, binding and animator are left as they are.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd ad) {
        super.fillAdData(ad);
        // When the SDK supplies its own container, the layout goes inside it and the container
        // becomes this view's child. Otherwise the layout is inflated straight into this view.
        // On a reused view the previous ad's container is dropped first.
        ViewGroup adContainer = ad.getThirdParteAdContainer(getContext());
        removeAllViews();
        if (adContainer != null) {
            adContainer.setClipChildren(false);
            inflate(adContainer);
            // The container takes the full width and wraps the card's height.
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(adContainer, layoutParam);
        } else {
            inflate(this);
        }

        // Maps layout view IDs to the roles the binder knows: main image, title, and the download
        // box's permission, privacy, function, version and publisher views. Later steps add the
        // logo, call-to-action and dislike IDs depending on the ad.
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());

        String title = getTitle(ad);
        mBinding.tvTitle.setText(title);

        View videoView = ad.getVideoView();
        // When the ad has a video view, it replaces the thumbnail in the same slot.
        if (videoView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            // Clears a video left from a previous fill of this reused view.
            mBinding.videoViewContainer.removeAllViews();
            // A view can have only one parent, and addView throws if the video is still attached
            // elsewhere, so it is detached first.
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);
            // Only the first image URL is used; when it is null or empty, no load is started.
            String imageUrl = CommonUtils.getListIndex(ad.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadUtil.with(PrireRaStream.getAppCtx())
                        .load(imageUrl)
                        .into(mBinding.ivThumb);
            }
        }

        Integer adLogoResId = ad.getAdLogoResId();
        String adLogoUrl = ad.getAdLogoUrl();
        Bitmap bmpLogo = ad.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource ID, then bitmap, then URL. An ad giving both a
        // bitmap and a URL shows the bitmap and never loads the URL.
        if (adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext())
                    .load(adLogoUrl)
                    .into(mBinding.ivAdLogo);
        } else {
            // With no logo from the ad, the logo container's ID goes to the binder as the logo
            // layout, and its visibility is not changed here.
            viewBinderBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
        }
        // Download ads use the download box and give the binder its button as call-to-action plus
        // its dislike button. Other ads show the plain ad box, and only its dislike button is
        // bound.
        if (ad.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(ad);
            // This view receives the download box's clicks.
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            viewBinderBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(ad);
            viewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        // The download button is the only creative view and is added whether or not the download
        // box is shown.
        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mBinding.comBoxDownload.getBtnDownload());
        // 常规广告点击区域
        clickViewList.add(this);
        clickViewList.add(mBinding.adView);
        clickViewList.add(mBinding.tvTitle);
        clickViewList.add(mBinding.ivThumb);
        // app 广告点击
        clickViewList.add(mBinding.comBoxDownload);
        clickViewList.add(mBinding.comBoxAdView);

        // getContext() is cast to Activity, so this view must be created with an Activity context,
        // or a ClassCastException is thrown here.
        ad.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickViewList, creativeViewList, viewBinderBuilder.build());

        // The shake starts only for ads in anim style.
        if (ad.isAnimStyle() && mImgAnimatorHelper != null) {
            mImgAnimatorHelper.start();
        }
    }

    /**
     * Later calls only move the existing layout into the given parent. News card params are read
     * only on the first call, so later changes to mNewsCardParams do not reach an existing layout.
     */
    private void inflate(ViewGroup parent) {
        if (mBinding == null) {
            // attachToRoot is true, so the inflated layout is added to parent here and becomes the
            // binding's root.
            mBinding = PrireRaNativeAdImgTxtBinding.inflate(LayoutInflater.from(getContext()), parent, true);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));
            if (mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if (padding != null) {
                    // Padding from the card params replaces the ad view's own padding on all four
                    // sides.
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
                ImageSize imageSize = mNewsCardParams.getImageSize();
                if (imageSize != null) {
                    // Width and height are written into the thumbnail container's existing layout
                    // params object rather than set anew.
                    ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                    layoutParams.width = imageSize.getWidth();
                    layoutParams.height = imageSize.getHeight();
                }
                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if (imageCornerRadius != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                // Zero or less keeps the text size from the layout; a positive value is taken in
                // pixels.
                if (titleTextSize > 0) {
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }
                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if (titleTextColor != null) {
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }
                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                // Zero or less keeps the layout's max lines, and an equal value skips the call.
                if (titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }
                // Both boxes get the params because one layout serves download and non-download
                // ads alike.
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }
            // The debug button appears only when logcat logging is on; tapping it logs the view
            // tree and the bound ad.
            if (DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, ImgTxtAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != parent) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // The label comes from status and progress; the layout must already exist, so fillAdData
        // has to run first.
        mBinding.comBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

}
