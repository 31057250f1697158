/*
 * Renders a native ad card with a title above a small image or video, a source logo, and either a
 * download box or a plain ad bar, then hands the views to the ad SDK. fillAdData is the entry
 * point: it takes the ad's own container if one is offered, makes sure the binding sits inside it
 * or inside this view, fills each area and gathers view ids into a
 * JJAdNativeBaseViewBinder.Builder. That builder is built and passed with the clickable and
 * dislike lists to registerViewForInteraction. inflate creates the binding once and styles it from
 * mNativeNewsAdViewParams and mNewsCardParams; later calls only move its root to the new parent.
 * updateDownloadStatus and destroy act on the binding and ad left by the last fill.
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
import com.smart.system.infostream.databinding.PrireRaNativeAdTopTxtBottomSmallImg2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;

public class TopTxtBottomSmallImgAdView2 extends AbsNativeAdView {
    static final String TAG = "TopTxtBottomImgAdView";

    /**
     * Null until the first inflate; every binding access in fillAdData and updateDownloadStatus
     * relies on inflate having run first.
     */
    private PrireRaNativeAdTopTxtBottomSmallImg2Binding mBinding;

    public TopTxtBottomSmallImgAdView2(@NonNull Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // Detaching the listener stops status updates for the ad this view last showed.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd ad) {
        super.fillAdData(ad);

        // When the ad supplies its own container, the layout goes inside it and the container is
        // added to this view; otherwise the layout goes straight into this view.
        ViewGroup vg = ad.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (vg != null) {
            inflate(vg);
            addView(vg, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }
        // Starts with ids for image, title and the download box's permission, privacy, function,
        // version and publisher views; the logo and download branches below add the remaining ids
        // before build.
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());
        mBinding.tvTitle.setText(getTitle(ad));

        //广告图片/视频
        do {
            // A video wins over the image: the thumbnail is hidden, the container cleared, and the
            // video detached from any earlier parent, since a View with a parent cannot be added
            // again.
            View videoView = ad.getVideoView();
            if (videoView != null) {
                mBinding.videoViewContainer.setVisibility(View.VISIBLE);
                mBinding.videoViewContainer.setForceLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                mBinding.ivThumb.setVisibility(View.GONE);
                mBinding.videoViewContainer.removeAllViews();
                ViewUtils3.removeFromParent(videoView);
                mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                //广告图片
                mBinding.videoViewContainer.setVisibility(View.GONE);
                mBinding.ivThumb.setVisibility(View.VISIBLE);
                // Only the first image URL of the list is used.
                String imageUrl = CommonUtils.getListIndex(ad.getImageUrlList(), 0);
                DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
                Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur,
                        new float[]{0f, 0.99f});
            }
        } while (false);

        //广告logo
        do {
            Integer adlogoResId = ad.getAdLogoResId();//广告来源
            String adLogoUrl = ad.getAdLogoUrl();//广告来源
            Bitmap bmpLogo = ad.getAdLogo();
            DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adlogoResId);
            // Logo source priority is resource id, then bitmap, then URL loaded through
            // ImageLoadUtil. Only when all three are absent does the binder get the logo container
            // id as logoLayoutId, leaving that area to the SDK.
            if (adlogoResId != null) {
                mBinding.adLogoCntr.setVisibility(View.VISIBLE);
                mBinding.ivAdLogo.setImageResource(adlogoResId);
            } else if (bmpLogo != null) {
                mBinding.adLogoCntr.setVisibility(View.VISIBLE);
                mBinding.ivAdLogo.setImageBitmap(bmpLogo);
            }else if (!TextUtils.isEmpty(adLogoUrl)) {
                mBinding.adLogoCntr.setVisibility(View.VISIBLE);
                ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
            }else {
                viewBinderBuilder
                        .logoLayoutId(mBinding.adLogoCntr.getId());
            }
        } while (false);

        //下载、图文广告状态
        if (ad.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(ad);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            viewBinderBuilder
                    .callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
            mBinding.comBoxAdView.setVisibility(View.GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(View.GONE);
            mBinding.comBoxAdView.setVisibility(View.VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(ad);
            viewBinderBuilder
                    .dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        //register the clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        // The download button goes into the dislike list in both branches above, including when
        // its box is hidden.
        ArrayList<View> disLikeViews = new ArrayList<>();
        disLikeViews.add(mBinding.comBoxDownload.getBtnDownload());
        // This view, the card, title, thumbnail, both boxes and the video click stub all count as
        // ad clicks.
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);

        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);

        // Next the lists and the built binder go to registerViewForInteraction, which casts
        // getContext() to Activity, so this view needs an Activity context or a ClassCastException
        // is thrown.
        clickableViews.add(mBinding.videoViewClickStub);

        //register the clickable views
        ad.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, disLikeViews, viewBinderBuilder.build());

    }

    @Override
    protected void updateDownloadStatus(AppDownStatus status, int progress) {
        // The text comes from AppDownStatus.getBtnText for the status and progress; this needs a
        // prior fillAdData so that mBinding exists.
        mBinding.comBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(status, progress));
    }

    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                //优量汇广告，解决优量汇广告标识位置问题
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

    /**
     * With attachToParent true the inflated root is added to parentView right away.
     */
    private void inflate(ViewGroup parentView) {
        if (mBinding == null) {
            mBinding = PrireRaNativeAdTopTxtBottomSmallImg2Binding.inflate(LayoutInflater.from(getContext()), parentView, true);
            mBinding.comBoxDownload.setImplement3ElementsClickListener(false);
            // Both boxes take the native-ad params first and, when present, mNewsCardParams after
            // them.
            if (mNativeNewsAdViewParams != null) {
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }

            if (mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if (padding != null) {
                    // The card padding from the Rect replaces the layout's own padding on all four
                    // sides.
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }

                ImageSize imageSize = mNewsCardParams.getImageSize();
                if (imageSize != null) {
                    // The thumbnail frame's existing layout params are changed in place to the
                    // configured size.
                    ViewGroup.LayoutParams layoutParams = mBinding.vgThumb.getLayoutParams();
                    layoutParams.width = imageSize.getWidth();
                    layoutParams.height = imageSize.getHeight();
                }

                Integer radius = mNewsCardParams.getImageCornerRadius();
                if (radius != null) {
                    mBinding.vgThumb.setCornerRadius(radius);
                }

                int textSize = mNewsCardParams.getTitleTextSize();
                // The size is given in pixels; zero or a negative value keeps the layout's size.
                if (textSize > 0) {
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                Integer textColor = mNewsCardParams.getTitleTextColor();
                if (textColor != null) {
                    mBinding.tvTitle.setTextColor(textColor);
                }

                // adjust title maxLines
                int maxLines = mNewsCardParams.getTitleMaxLines();
                // A positive value is applied only when it differs from the current limit.
                if (maxLines > 0 && maxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }
            // With logcat enabled, a debug button prints this view's tree and the current ad.
            if (DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(View.VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, TopTxtBottomSmallImgAdView2.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != parentView) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parentView.addView(mBinding.getRoot());
        }
    }
}
