/*
 * Renders a native ad card with a title, a thumbnail or video, an ad logo and one of two action
 * bars, then registers its views with the ad object so the ad can handle clicks. fillAdData drives
 * the work. It picks a host (a container supplied by the ad, or this view), calls inflate, which
 * builds the layout once and styles it from mNativeNewsAdViewParams and mNewsCardParams, then
 * fills in content while collecting view ids in a binder builder. The two action-background flags
 * live in fields so that values set before inflation are applied when the layout is created.
 * Download status updates rewrite the download button text, and destroy drops the ad's status
 * listener.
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
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtImg2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.newscard.ImageSize;
import com.smart.system.uikit.widget.CustomFrameLayout;

import java.util.ArrayList;

/**
 * One binding is kept for the life of the view and reused by every fillAdData call, so the layout
 * is inflated at most once per instance.
 */
public class TxtImgAdView2 extends AbsNativeAdView {
    static final String TAG = "ImgTxtAdView";
    private PrireRaNativeAdTxtImg2Binding mBinding;
    /**
     * Set up during the first inflation around the thumbnail container with a vertical shake
     * animation; started only for ads whose isAnimStyle is true.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;
    /**
     * These flags may be set before inflation, and inflate replays both onto the freshly created
     * combo boxes.
     */
    private boolean mComboxDownButtonActionBgEnable = true;//Combox下载按钮
    private boolean mComboxButtonActionBgEnable = true;//Combox按钮

    public TxtImgAdView2(@NonNull Context context) {
        super(context);
    }

    /**
     * parent is the view group that must host the layout. The first call inflates straight into it
     * and applies all styling; the styling is not reapplied on later calls.
     */
    private void inflate(ViewGroup parent) {
        // Inflation happens only once. Later calls only move the layout into the given parent.
        if (mBinding == null) {
            mBinding = PrireRaNativeAdTxtImg2Binding.inflate(LayoutInflater.from(getContext()), parent, true);
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);
            mBinding.comBoxDownload.setImplement3ElementsClickListener(false);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));
            // The native ad view params are applied first and the card params afterwards, so where
            // both set the same value the card params win.
            if (mNativeNewsAdViewParams != null) {
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }
            if (mNewsCardParams != null) {
                // A null padding keeps the layout's own padding.
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if (newsLayoutPadding != null) {
                    mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
                }
                ImageSize imageSize = mNewsCardParams.getImageSize();
                if (imageSize != null) {
                    // The layout params object is edited in place; for example, an ImageSize of
                    // 300 by 200 sets the thumbnail container to width 300 and height 200.
                    ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                    layoutParams.width = imageSize.getWidth();
                    layoutParams.height = imageSize.getHeight();
                }

                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if (imageCornerRadius != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                // The size is applied in pixels, and zero or a negative value keeps the layout's
                // size; a value of 42 becomes a 42 px title.
                if(titleTextSize > 0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }
                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null){
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }

                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                // Max lines change only when the value is positive and differs from the current
                // one.
                if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()){
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }
            // The debug button appears only when logcat logging is enabled. It prints this view's
            // tree and the current ad.
            if (DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, TxtImgAdView2.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != parent) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    /**
     * Both setters store the flag, push it to the combo box only if the layout exists, and return
     * this for chaining.
     */
    public TxtImgAdView2 setComboxButtonActionBgEnable(boolean buttonActionBgEnable) {
        mComboxButtonActionBgEnable = buttonActionBgEnable;
        if (mBinding != null) {
            mBinding.comBoxAdView.setBtnActionBgEnable(buttonActionBgEnable);
        }
        return this;
    }

    public TxtImgAdView2 setComboxDownButtonActionBgEnable(boolean buttonActionBgEnable) {
        mComboxDownButtonActionBgEnable = buttonActionBgEnable;
        if (mBinding != null) {
            mBinding.comBoxDownload.setBtnActionBgEnable(buttonActionBgEnable);
        }
        return this;
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }

    }

    @Override
    public void fillAdData(AdSdkNativeAd adData) {
        super.fillAdData(adData);

        // If the ad supplies a container, the layout goes inside it and the container fills this
        // view's width with wrap-content height. Otherwise the layout is inflated directly into
        // this view.
        ViewGroup thirdParteAdContainer = adData.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (thirdParteAdContainer != null) {
            // Lets the container's children draw outside its bounds.
            thirdParteAdContainer.setClipChildren(false);
            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // The builder records the ids of the views the ad should know about. The download box ids
        // are set here whichever action bar is shown later.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());
        mBinding.tvTitle.setText(getTitle(adData));

        //TODO 视频广告如何显示全？
        View videoView = adData.getVideoView();
        // A video replaces the thumbnail. It is removed from any earlier parent before being
        // added, since a view with a parent cannot be added again.
        if (videoView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);
            // Only the first image URL of the ad is used.
            final String imageUrl = CommonUtils.getListIndex(adData.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0, 0.99f});
        }
        Integer adLogoResId = adData.getAdLogoResId();
        String adLogoUrl = adData.getAdLogoUrl();
        Bitmap bmpLogo = adData.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource id, then bitmap, then URL. When none is
        // present, the logo container's id is passed to the builder as the logo layout instead of
        // being filled here.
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
        // Download ads show the download box with this view as its click listener and bind the
        // call-to-action and dislike ids to its buttons. Other ads show the plain box and bind
        // only its dislike button.
        if (adData.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adData);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            builder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(adData);

            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }
        // The download button is always placed in the creative list, even when its box is hidden.
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload());
        clickViews.add(this);
        clickViews.add(mBinding.adView);
        clickViews.add(mBinding.tvTitle);
        clickViews.add(mBinding.ivThumb);
        clickViews.add(mBinding.comBoxDownload);
        clickViews.add(mBinding.comBoxAdView);
        clickViews.add(mBinding.videoViewClickStub);
        // The context is cast to Activity, so this view must be created with an Activity context,
        // or the cast throws ClassCastException.
        adData.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickViews, creativeViews, builder.build());
        // The helper is created in inflate, which has already run by this point for any instance
        // that reaches it.
        if(adData.isAnimStyle()){
            if(mImgAnimatorHelper != null) {
                mImgAnimatorHelper.start();
            }
        }
    }


    @Override
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBinding.comBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }


    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View adView) {
            //解决优量汇广告标识遮挡问题
            ViewParent viewParent = adView.getParent();
            if (viewParent != null) {
                if ("com.qq.e.ads.nativ.widget.NativeAdContainer".equals(viewParent.getClass().getName())) {
                    int left = mBinding.adView.getPaddingLeft();
                    int top = mBinding.adView.getPaddingTop();
                    int right = mBinding.adView.getPaddingRight();
                    int bottom = mBinding.adView.getPaddingBottom();
                    DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                    mBinding.adView.setPadding(left, top, right, ViewUtils3.dp2px(getContext(), 20));
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };
}
