/*
 * Renders a native video ad from an AdSdkNativeAd. Each fillAdData call clears this view's
 * children and then places the layout either inside the ad's third-party container, which is added
 * to this view, or directly into this view. The binding is created on the first call and moved
 * between parents on later calls. The call then fills the title, moves the ad's video view into
 * its slot, shows a logo from the first available source and picks the download box or the plain
 * box. Last, it registers the clickable views and a binder built from their ids with the ad.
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
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNativeAdVideoBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;

import java.util.ArrayList;

public class VideoAdView extends AbsNativeAdView {
    /**
     * Null until the first inflate; after that, the same binding and root are reused for every ad.
     */
    private PrireRaNativeAdVideoBinding mBinding;

    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            ViewParent parent = view.getParent();
            if(parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                // 优量汇容器：加大 adView 底部内边距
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

    public VideoAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Only the first call inflates, and it attaches the layout to viewGroup. Later calls only move
     * the layout into viewGroup, so the card parameters are applied once.
     */
    private void inflate(ViewGroup viewGroup) {
        if (mBinding == null) {
            mBinding = PrireRaNativeAdVideoBinding.inflate(LayoutInflater.from(getContext()), viewGroup, true);
            if (mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if(padding != null) {
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
                int titleSize = mNewsCardParams.getTitleTextSize();
                if(titleSize > 0) {
                    // The size is applied in pixels, so getTitleTextSize() must already be a pixel
                    // value: 42 gives 42 px text. A value of 0 or less keeps the layout's size.
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                }
                Integer titleColor = mNewsCardParams.getTitleTextColor();
                if(titleColor != null) {
                    mBinding.tvTitle.setTextColor(titleColor);
                }
                int titleLines = mNewsCardParams.getTitleMaxLines();
                if(titleLines > 0 && titleLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleLines);
                }
                // image
                Integer imageCornerRadios = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadios != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadios);
                }
                // Both action boxes get the params because which one is visible is chosen later,
                // per ad.
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            // The debug button is wired only if logging is enabled at first inflation. It prints
            // the view tree and the current ad.
            if (DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, VideoAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != viewGroup) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            viewGroup.addView(mBinding.getRoot());
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);

        ViewGroup adRenderView = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // Clearing must come before inflate, because inflate(this) may add the layout to this
        // view. With a container, the layout goes inside it, and the container fills this view's
        // width while wrapping its height.
        if(adRenderView != null) {
            inflate(adRenderView);
            addView(adRenderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // The builder starts with the layout and title id. Logo, action and dislike ids are added
        // below depending on the ad, and the result is passed at registration.
        final JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_video)
                .titleId(mBinding.tvTitle.getId());

        // ----------------------- 广告标题 ------------------
        mBinding.tvTitle.setText(getTitle(adSdkNativeAd));


        // ---------------------- 广告视频显示区域 ----------------
        View videoView = adSdkNativeAd.getVideoView();
        // The slot is forced to fill its parent and emptied of the previous ad's video. The new
        // video view is detached from any old parent before addView.
        mBinding.videoViewContainer.setVisibility(VISIBLE);
        mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mBinding.videoViewContainer.removeAllViews();
        ViewUtils3.removeFromParent(videoView);
        mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // ---------------------- 广告标识 ----------------------
        final Integer adLogoResId = adSdkNativeAd.getAdLogoResId();
        final String adLogoUrl = adSdkNativeAd.getAdLogoUrl();
        final Bitmap bmpLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // The logo source is chosen in order: resource id, then bitmap, then URL. Only when none
        // exists does the builder get the logo container's id instead.
        if (adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if(bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if(!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        } else {
            builder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // ---------------------- 广告操作，显示下载按钮或者其他按钮 ----------------------

        if(adSdkNativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adSdkNativeAd);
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
            mBinding.comBoxAdView.fillNativeAdData(adSdkNativeAd);
            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        // The download button is added to the reported list even when its box is hidden.
        final ArrayList<View> allReportedClickView = new ArrayList<>();
        final ArrayList<View> allClickView = new ArrayList<>();
        allReportedClickView.add(mBinding.comBoxDownload.getBtnDownload());
        allClickView.add(this);
        allClickView.add(mBinding.adView);
        allClickView.add(mBinding.tvTitle);
        allClickView.add(mBinding.videoViewContainer);
        allClickView.add(mBinding.comBoxDownload);
        allClickView.add(mBinding.comBoxAdView);

        // getContext() must be an Activity; any other context makes this cast throw
        // ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), allClickView,
                allReportedClickView, builder.build());

    }
}
