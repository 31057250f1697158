/*
 * Shows a native ad as a text-and-image card with an optional download box; the class is marked
 * deprecated. fillAdData wraps the layout in a container the ad supplies, or places it directly in
 * this view, then sets the title, the video or first image, and the ad logo. For download ads, the
 * action, info-link and dislike ids all come from views inside the download box. Those ids,
 * together with lists of clickable and creative views, are passed to registerViewForInteraction.
 * The binding is built once, so the card styling from inflate stays fixed across later ads.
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
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtImgDownloadBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TxtImgDownAdView extends AbsNativeAdView {

    /**
     * Null until the first inflate call; the attach listener and fillAdData read it directly.
     */
    private PrireRaNativeAdTxtImgDownloadBinding mBinding;

    /**
     * Thumbnail shake animation, started only for anim-style ads.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    /**
     * Applies only when the parent's class name equals the named container class. The card then
     * gets a bottom padding of 20dp, with the left, top and right sides unchanged.
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            if (null == parent || !"com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                return;
            }

            // 在优量汇容器中加大底部内边距
            int adViewPaddingLeft = mBinding.adView.getPaddingLeft();
            int adViewPaddingTop = mBinding.adView.getPaddingTop();
            int adViewPaddingRight = mBinding.adView.getPaddingRight();
            mBinding.adView.getPaddingBottom();
            DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
            mBinding.adView.setPadding(adViewPaddingLeft, adViewPaddingTop, adViewPaddingRight, ViewUtils3.dp2px(getContext(), 20));
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    public TxtImgDownAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the layout once. Later calls move it into the given parent and keep the first
     * mNewsCardParams values.
     */
    private void inflate(ViewGroup parent) {
        if (null != mBinding) {
            if (mBinding.getRoot().getParent() != parent) {
                ViewUtils3.removeFromParent(mBinding.getRoot());
                parent.addView(mBinding.getRoot());
            }
            return;
        }
        // With attachToParent true, inflation also adds the root to parent.
        mBinding = PrireRaNativeAdTxtImgDownloadBinding.inflate(LayoutInflater.from(getContext()), parent, true);
        mBinding.comBoxDownload.setImplement3ElementsClickListener(false);

        mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr,
                Utils.buildVerticalShakeAnim(mBinding.thumbCntr));

        // Each card parameter applies only when set. A null value, or a size or line count of zero
        // or less, keeps the layout default.
        if (null != mNewsCardParams) {
            Rect padding = mNewsCardParams.getNewsLayoutPadding();
            if (null != padding) {
                mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }

            ImageSize imageSize = mNewsCardParams.getImageSize();
            if (null != imageSize) {
                ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                layoutParams.width = imageSize.getWidth();
                layoutParams.height = imageSize.getHeight();
            }

            Integer cornerRadius = mNewsCardParams.getImageCornerRadius();
            if (null != cornerRadius) {
                mBinding.thumbCntr.setCornerRadius(cornerRadius);
            }

            int titleTextSize = mNewsCardParams.getTitleTextSize();
            if (titleTextSize > 0) {
                // The size is applied as raw pixels.
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }

            Integer titleTextColor = mNewsCardParams.getTitleTextColor();
            if (null != titleTextColor) {
                mBinding.tvTitle.setTextColor(titleTextColor);
            }

            int maxLines = mNewsCardParams.getTitleMaxLines();
            if (maxLines > 0) {
                // The line count is compared before setting it, so an unchanged value is not
                // reapplied.
                int oldMaxLines = mBinding.tvTitle.getMaxLines();
                if (maxLines != oldMaxLines) {
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
            }

            mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
        }

        // The debug button is visible only with logcat logging on. It prints the view tree and the
        // current ad.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnDebug.setVisibility(VISIBLE);
            mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG, TxtImgDownAdView.this);

                    DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                }
            });
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);

        // A container supplied by the ad wraps the layout and is added to this view. Otherwise the
        // layout goes directly into this view. On a reused view the previous ad's container is
        // dropped first.
        ViewGroup thirdParteAdContainer = nativeAd.getThirdParteAdContainer(getContext());
        removeAllViews();
        if (null != thirdParteAdContainer) {
            // Unclipped so children can draw past the container's edges. The container is added at
            // full width and wrapped height.
            thirdParteAdContainer.setClipChildren(false);

            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // Only the image and title ids are set here. The logo, call-to-action, info-link and
        // dislike ids are added further down, depending on the ad.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_txt_img_download)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId());


        mBinding.tvTitle.setText(getTitle(nativeAd));

        View videoView = nativeAd.getVideoView();
        // The container is emptied first so it holds only this ad's video. The video is detached
        // from any earlier parent, because a View can have only one parent.
        if (null != videoView) {
            mBinding.videoViewContainer.setVisibility(View.VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(View.GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(View.GONE);
            mBinding.ivThumb.setVisibility(View.VISIBLE);
            List<String> imageUrlList = nativeAd.getImageUrlList();
            String imageUrl = CommonUtils.getListIndex(imageUrlList, 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
            // The first image URL is loaded with the application context, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mBinding.ivThumb);
            }
        }

        //填充广告logo
        Integer adLogoResId = nativeAd.getAdLogoResId();
        String adLogoUrl = nativeAd.getAdLogoUrl();
        Bitmap bmpLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo priority is resource id, then bitmap, then URL. Only when none is present does the
        // logo container's id go to the binder.
        if (null != adLogoResId) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (null != bmpLogo) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        } else {
            builder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // For download ads every binder id comes from the download box's own child views. Other
        // ads hide the box and add no action or dislike id.
        if (nativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(nativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            builder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
        } else {
            mBinding.comBoxDownload.setVisibility(View.GONE);
        }

        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The download button stays in the creative list even when its box is hidden.
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload()); //可点击的View

        // 把View添加到clickableViews里面
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.videoViewClickStub);

        // getContext() must be an Activity, or the cast throws ClassCastException. The root passed
        // here sits inside the ad's container when one was supplied.
        nativeAd.registerViewForInteraction(((Activity) getContext()), mBinding.getRoot(),
                clickableViews, creativeViews, builder.build());

        // The animation starts only for anim-style ads and is never stopped here.
        if (nativeAd.isAnimStyle()) {
            if (null != mImgAnimatorHelper) {
                mImgAnimatorHelper.start();
            }
        }
    }


}
