/*
 * Renders one native ad as a card with text on the left and a single image or video on the right,
 * then hands its views to the ad SDK. fillAdData drives everything: it clears this view's
 * children, lazily inflates the layout (into the ad's own container when one is supplied,
 * otherwise into this view), and fills title, media and logo. It then picks between the download
 * box and the plain ad box. Both branches record view ids in a JJAdNativeBaseViewBinder builder,
 * and registerViewForInteraction, which takes the built binder and the clickable and creative view
 * lists, runs as the last step. The view must be created from an Activity context, because that
 * call casts getContext() to Activity.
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
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtPortraitImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;

/**
 * 左侧文案，右侧一张大图 广告布局
 */
@Deprecated
public class LeftTxtRightPortraitImgAdView extends AbsNativeAdView {
    /**
     * Created by the first inflate and reused for every later ad, so anything set on its views
     * stays across fills unless a later fill overwrites it.
     */
    private PrireRaNativeAdTxtPortraitImgBinding mBinding;
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    /**
     * When the view attaches under a parent whose class name matches one specific SDK container,
     * sets adView's bottom padding to 20dp and keeps the other three sides; matching by name
     * string means that SDK class needs no import here.
     */
    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // 修复优量汇广告无广告标识问题
            ViewParent parent = view.getParent();
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                int left = mBinding.adView.getPaddingLeft();
                int top = mBinding.adView.getPaddingTop();
                int right = mBinding.adView.getPaddingRight();
                int bottom = mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                mBinding.adView.setPadding(left, top, right, ViewUtils3.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    public LeftTxtRightPortraitImgAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflates at most once per view. Later calls only move the layout into the given view, so
     * NewsCardParams are applied only on the first fill, and later changes to them don't reach
     * this layout.
     */
    private void inflate(ViewGroup view) {
        if (mBinding != null) {
            // Moves the existing layout only when its parent differs, e.g. when one ad brings an
            // SDK container and the next does not; it is removed from its old parent first because
            // Android rejects adding a view that already has a parent.
            if (mBinding.getRoot().getParent() != view) {
                ViewUtils3.removeFromParent(mBinding.getRoot());
                view.addView(mBinding.getRoot());
            }
            return;
        }
        // attachToRoot is true, so the new layout is already added to view and this path needs no
        // addView.
        mBinding = PrireRaNativeAdTxtPortraitImgBinding.inflate(LayoutInflater.from(getContext()), view, true);
        mBinding.comBoxDownload.setImplement3ElementsClickListener(false);
        // Every param is optional: null values and non-positive sizes or line counts leave the
        // layout's own values in place.
        if (mNewsCardParams != null) {
            Rect rect = mNewsCardParams.getNewsLayoutPadding();
            if (rect != null) {
                mBinding.adView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
            }

            ImageSize imageSize = mNewsCardParams.getImageSize();
            if (imageSize != null) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                layoutParams.width = imageSize.getWidth();
                layoutParams.height = imageSize.getHeight();
            }

            Integer cornerRadius = mNewsCardParams.getImageCornerRadius();
            if (cornerRadius != null) {
                mBinding.thumbCntr.setCornerRadius(cornerRadius);
            }

            int titleTextSize = mNewsCardParams.getTitleTextSize();
            if (titleTextSize > 0) {
                // The size is in pixels, so a value of 42 gives a 42px title whatever the screen
                // density.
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

            // Both boxes get the params even though only one is shown per ad, because which one is
            // visible is decided later on each fill.
            mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
            mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
        }
        // The debug button is shown only while logcat logging is on; clicking it dumps this view's
        // tree and the current ad to the log.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnDebug.setVisibility(View.VISIBLE);
            mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG, LeftTxtRightPortraitImgAdView.this);
                    DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                }
            });
        }
    }

    @Override
    public void fillAdData(final AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);
        ViewGroup adContainer = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // With an SDK container, the layout goes inside it and the container fills this view's
        // width with wrapped height; otherwise the layout sits directly in this view.
        if (adContainer != null) {
            inflate(adContainer);
            addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // The builder collects the ids the SDK binds; logo, call-to-action, app-info and dislike
        // ids are added below depending on the ad.
        JJAdNativeBaseViewBinder.Builder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_native_ad_txt_img_download)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId());

        //标题
        mBinding.tvTitle.setText(getTitle(adSdkNativeAd));

        // 填充广告图或视频广告
        View videoView = adSdkNativeAd.getVideoView();
        // A video replaces the image: the thumbnail is hidden, and the video view is detached from
        // any previous parent before it is added, since a view can have only one parent.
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
            // Only the first image URL is used, and an empty URL starts no load.
            String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mBinding.ivThumb);
            }
        }

        // 填充广告logo
        Integer logoResId = adSdkNativeAd.getAdLogoResId();
        String logoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap logoBitmap = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", logoUrl, logoBitmap, logoResId);
        // Logo source priority is resource id, then bitmap, then URL; e.g. an ad with both a
        // bitmap and a URL shows the bitmap. With none of them, the container's id goes to the
        // binder as the logo layout instead.
        if (logoResId != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageResource(logoResId);
        } else if (logoBitmap != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(logoBitmap);
        } else if (!TextUtils.isEmpty(logoUrl)) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            ImageLoadUtil.with(getContext())
                    .load(logoUrl)
                    .into(mBinding.ivAdLogo);
        } else {
            viewBinder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // Download ads show the download box and map its buttons and app-info views into the
        // binder; other ads show the plain box and add only its dislike button.
        if (adSdkNativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adSdkNativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            viewBinder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId());
            viewBinder.setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId());
            viewBinder.setFunctionId(mBinding.comBoxDownload.getAppFunction().getId());
            viewBinder.setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId());
            viewBinder.setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId());
            viewBinder.setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());
            viewBinder.dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(View.GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(adSdkNativeAd);

            viewBinder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        // 注册sdk
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();

        creativeViews.add(mBinding.comBoxDownload.getBtnDownload());

        // This view, the card root, title, image and both boxes are passed as clickable, whichever
        // box is visible.
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);
        // Runs last so the binder holds every id set above; getContext() must be an Activity or
        // the cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, creativeViews, viewBinder.build());

        if (adSdkNativeAd.isAnimStyle() && mImgAnimatorHelper != null) {
            mImgAnimatorHelper.start();
        }
    }
}
