/*
 * Renders one native ad card with a title, one image or a video, an ad logo, and either an
 * app-download strip or a plain ad strip, then registers its views with the ad for interaction.
 * fillAdData drives the work: it places the layout into this view or into a container supplied by
 * the ad, fills every area from the ad, collects view ids in a JJAdNativeBaseViewBinder builder,
 * and passes views and binder to registerViewForInteraction. The binding and its shake animator
 * are created on the first inflate call and reused for every later ad. Download progress reaches
 * the card through updateDownloadStatus, and clicks on the app info links through onClick.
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
import com.smart.system.infostream.common.ViewUtils;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt4Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.newscard.ImageSize;
import com.smart.system.uikit.widget.CustomFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ImgTxtAdView4 extends AbsNativeAdView implements View.OnClickListener {
    /**
     * Stays null until the first fillAdData call; onClick and updateDownloadStatus dereference it
     * directly, so they assume fillAdData has already run.
     */
    private PrireRaNativeAdImgTxt4Binding mBinding;
    /**
     * Created together with the binding and runs the vertical shake animation built for the
     * thumbnail container.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    public ImgTxtAdView4(@NonNull Context context) {
        super(context);
    }


    @Override
    public void destroy() {
        // Only detaches the ad's news status listener; the views, binding and animator are left as
        // they are.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd ad) {
        super.fillAdData(ad);
        // When the ad supplies a container, the layout is inflated into it and the container
        // becomes this view's child; otherwise the layout goes straight into this view.
        ViewGroup mThirdParteAdContainer = ad.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (mThirdParteAdContainer != null) {
            // Lets content drawn beyond the container's bounds stay visible instead of being
            // clipped.
            mThirdParteAdContainer.setClipChildren(false);
            inflate(mThirdParteAdContainer);
            addView(mThirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // Added after the content, so the full-size gesture layer sits on top of the whole card.
        if (mNewsCardParams != null && mNewsCardParams.supportAdSlideAction()) {
            //广告类使用滑动消除组件
            mSlideActionLayerView = new SlideActionLayerView(getContext());
            addView(mSlideActionLayerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setSlideActionView(mSlideActionLayerView.getGestureControlView());
        }

        // The builder's layout id is a different layout from the binding's, while every view id
        // given to it below comes from the binding.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.tvAppPermission.getId())
                .setPrivacyId(mBinding.tvAppPrivacy.getId())
                .setFunctionId(mBinding.tvAppFunction.getId())
                .setAppVersionId(mBinding.tvAppVersion.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());

        //标题
        mBinding.tvTitle.setText(getTitle(ad));

        //图片
        View videoView = ad.getVideoView();
        // A video replaces the thumbnail. The container is emptied of any earlier ad's video, and
        // the video view is detached from its old parent first, because adding a view that still
        // has a parent throws IllegalStateException.
        if (videoView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);
            // Only the first image URL is shown, read through getListIndex at index 0.
            String imageUrl = CommonUtils.getListIndex(ad.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0, 0.99f});
        }

        //广告logo
        Integer adLogoResId = ad.getAdLogoResId();
        String adLogoUrl = ad.getAdLogoUrl();
        Bitmap bmpLogo = ad.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource id, then bitmap, then URL. Only when none
        // exists is the logo container's id handed to the builder as logoLayoutId, and its
        // visibility is then left unchanged.
        if (adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        } else {
            builder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        if (ad.isAppDownload()) {
            //标题(自定义布局,app下载)
            if (mNewsCardParams != null && mNewsCardParams.getTitleMaxLines() > 0) {
                // One title line is kept back for the download strip. For example, a max of 3
                // gives 2 lines, while a max of 1 stays 1 because of Math.max. The full count from
                // inflate is applied only when the binding is first created.
                int maxLines = Math.max(1, mNewsCardParams.getTitleMaxLines() - 1);
                if (maxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
            }

            //下载区域 (按钮、永久不感兴趣)
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(ad);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            //广告注册views设置
            builder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.tvAppPermission.getId())
                    .setFunctionId(mBinding.tvAppFunction.getId())
                    .setPrivacyId(mBinding.tvAppPrivacy.getId())
                    .setAppVersionId(mBinding.tvAppVersion.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            //应用开发者、版本
            if (!TextUtils.isEmpty(ad.getAppPublisher())) {
                mBinding.tvAppPublisher.setText(ad.getAppPublisher());
            }
            mBinding.appPublisherArea.setVisibility(View.VISIBLE);
            mBinding.tvAppVersion.setText(ad.getAppVersion());

            // Each link shows only when it has a URL. Tracing the divider rules: permission plus
            // privacy shows only the permission divider; privacy alone shows no divider; no URLs
            // at all hides the whole info area.
            boolean hasPermissionUrl = !TextUtils.isEmpty(ad.getAppPermissionUrl());
            boolean hasPrivacyUrl = !TextUtils.isEmpty(ad.getAppPrivacyUrl());
            boolean hasFunctionUrl = !TextUtils.isEmpty(ad.getAppFunctionUrl());
            mBinding.tvAppPermission.setVisibility(hasPermissionUrl ? View.VISIBLE : View.GONE);
            mBinding.tvAppPrivacy.setVisibility(hasPrivacyUrl ? View.VISIBLE : View.GONE);
            mBinding.tvAppFunction.setVisibility(hasFunctionUrl ? View.VISIBLE : View.GONE);
            ComBoxDownload.setVisible(mBinding.tvAppPermissionDivider, hasPermissionUrl && (hasPrivacyUrl || hasFunctionUrl));
            ComBoxDownload.setVisible(mBinding.tvAppFunctionDivider, hasFunctionUrl && (hasPrivacyUrl || hasPermissionUrl));
            ComBoxDownload.setVisible(mBinding.appInfoArea, hasPermissionUrl || hasPrivacyUrl || hasFunctionUrl);

            //关闭区域
            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            //下载区域 (按钮、永久不感兴趣)
            mBinding.comBoxDownload.setVisibility(GONE);

            //广告区域
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(ad);
            //广告注册views设置
            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        // Every listed view counts as a click on the ad, the whole card included. The download
        // button goes in a separate list, and these lists are built the same way even when the
        // download strip is hidden.
        List<View> clickViews = new ArrayList<>();
        List<View> downloadViews = new ArrayList<>();
        downloadViews.add(mBinding.comBoxDownload.getBtnDownload());
        clickViews.add(this);
        clickViews.add(mBinding.adView);
        clickViews.add(mBinding.tvTitle);
        clickViews.add(mBinding.ivThumb);
        clickViews.add(mBinding.comBoxDownload);
        clickViews.add(mBinding.comBoxAdView);
        clickViews.add(mBinding.videoViewClickStub);

        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException here.
        ad.registerViewForInteraction((Activity) getContext(),
                mBinding.getRoot(), clickViews, downloadViews, builder.build());

        //启动动画
        if (ad.isAnimStyle() && mImgAnimatorHelper != null) {
            // The helper exists whenever the binding does, so for an ad with isAnimStyle the only
            // condition that matters here is that flag.
            mImgAnimatorHelper.start();
        }
    }

    /**
     * The binding is created only on the first call. Later calls move it into the given parent and
     * keep the customisations applied below.
     */
    private void inflate(ViewGroup parent) {
        if (mBinding == null) {
            // attachToRoot is true, so the inflated root is added to the given parent right away.
            mBinding = PrireRaNativeAdImgTxt4Binding.inflate(LayoutInflater.from(getContext()), parent, true);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));
            mBinding.setClickListener(this);
            //参数定制化
            if (mNewsCardParams != null) {
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if (newsLayoutPadding != null) {
                    mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
                }

                ImageSize imageSizeBase = mNewsCardParams.getImageSize();
                if (imageSizeBase != null) {
                    // The existing layout params object is changed in place; no setLayoutParams
                    // call follows.
                    ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                    layoutParams.width = imageSizeBase.getWidth();
                    layoutParams.height = imageSizeBase.getHeight();
                }

                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if (imageCornerRadius != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }

                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if (titleTextSize > 0) {
                    // The configured size is applied as raw pixels, not sp.
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }

                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if (titleTextColor != null) {
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }

                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                if (titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            // In logcat-enabled builds a debug button prints this card's view tree and the current
            // ad.
            if (DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(View.VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.printViewsTree(TAG, ImgTxtAdView4.this);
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
    public void onClick(View v) {
        // Only the three app info links are handled; clicks from any other view reach this method
        // and do nothing.
        if (v == mBinding.tvAppFunction) {
            onClickDownloadAppFunction();
        } else if (v == mBinding.tvAppPermission) {
            onClickDownloadAppPermissions();
        } else if (v == mBinding.tvAppPrivacy) {
            onClickDownloadAppPrivacy();
        }
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus status, int progress) {
        // The button label comes from AppDownStatus.getBtnText, which takes both the status and
        // the progress value.
        mBinding.comBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(status, progress));
    }

    /**
     * When the attached view's parent is the SDK class named in the string below, the adView
     * bottom padding becomes 20dp while the other three sides keep their current values. Comparing
     * the class name as a string needs no compile-time reference to that SDK class.
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                int paddingBottom = mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };
}
