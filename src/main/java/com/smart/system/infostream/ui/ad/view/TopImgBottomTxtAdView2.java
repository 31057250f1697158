/*
 * Renders a native ad card with a large image or video above its title, fills it from an
 * AdSdkNativeAd and hands its views to the ad SDK for click tracking. fillAdData is the entry
 * point: it picks the host (a third-party container or this view itself), has inflate build the
 * binding once, then fills media, logo and either the download box or the plain ad box, and
 * finishes by building a JJAdNativeBaseViewBinder and calling registerViewForInteraction. Styling
 * from mNativeNewsAdViewParams and mNewsCardParams is applied only when the binding is first
 * inflated, so those params must be in place before the first fillAdData. The two combox
 * background flags live in fields so their setters work before or after inflation.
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
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTopImgBottomTxt2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

public class TopImgBottomTxtAdView2 extends AbsNativeAdView {

    private PrireRaNativeAdTopImgBottomTxt2Binding mBinding;
    /**
     * Defaults to true; stored so a value set before the binding exists is replayed onto the
     * download box when inflate runs.
     */
    private boolean mComboxDownButtonActionBgEnable = true;
    /**
     * Same role as the flag above, but for the plain ad box; also replayed in inflate.
     */
    private boolean mComboxButtonActionBgEnable = true;
    /**
     * Null until the first inflate; it wraps a scale animation on the thumbnail container and is
     * started only for anim-style ads at the end of fillAdData.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    public TopImgBottomTxtAdView2(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflates only once. Later calls with another parent move the layout into that parent.
     */
    private void inflate(ViewGroup parent) {
        // First call inflates with attachToRoot true, so the binding root becomes a child of the
        // given parent right away.
        if(mBinding == null) {
            mBinding = PrireRaNativeAdTopImgBottomTxt2Binding.inflate(LayoutInflater.from(getContext()), parent, true);

            // Gives the download-detail strip a two-stop gradient background, set once at
            // inflation.
            DrawableCreater dc = DrawableCreater.create(getContext());
            dc.gradientColors(new int[]{0x80000000, 0x00000000});
            dc.intoBackground(mBinding.comBoxDownDetail);

            // Replays flags that setters may have stored before the binding existed; before
            // inflation the setters only record the value.
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);

            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildScaleAnim(mBinding.thumbCntr));

            // These params go to both boxes first; mNewsCardParams, if present, is pushed to the
            // same two boxes afterwards.
            if(mNativeNewsAdViewParams != null) {
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }

            if(mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if(padding != null) {
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }

                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadius != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius.intValue());
                }

                // Size is taken as pixels; zero or a negative value keeps the layout's default
                // size.
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if(titleTextSize > 0) {
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }

                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null) {
                    mBinding.tvTitle.setTextColor(titleTextColor.intValue());
                }

                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                // A value of zero or less keeps the layout's max lines, and an equal value is not
                // set again.
                if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            // The debug button appears only when logcat logging is on; a tap dumps this view's
            // tree and the current ad to the log.
            if(DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, TopImgBottomTxtAdView2.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if(mBinding.getRoot().getParent() != parent) {
            // The binding already exists but the host changed, for example when a reused view gets
            // an ad with a different container. The root is detached first, because adding a view
            // that still has a parent throws IllegalStateException. When the parent is unchanged,
            // nothing happens.
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);

        // When non-null, the layout is placed inside this container and the container becomes this
        // view's only child; when null, the layout is hosted directly in this view.
        ViewGroup thirdParteAdContainer = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if(thirdParteAdContainer != null) {
            inflate(thirdParteAdContainer);
            // Full width with wrapped height, so the card's height follows its content.
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // Maps the binding's view ids to the SDK's roles; the permission, privacy, function,
        // version and publisher ids point at views directly in this layout.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
            .mainImageId(mBinding.ivThumb.getId())
            .titleId(mBinding.tvTitle.getId())
            .setPermissonId( mBinding.btnPerms.getId())
            .setPrivacyId( mBinding.btnPrivacyPolicy.getId())
            .setFunctionId( mBinding.btnFunction.getId())
            .setAppVersionId( mBinding.tvAppVer.getId())
            .setAppDevelopId( mBinding.tvAppPublisher.getId());

        mBinding.tvTitle.setText(getTitle(adSdkNativeAd));

        View playerView = adSdkNativeAd.getVideoView();
        // Video ads hide the thumbnail and show the player instead. The container is cleared, and
        // the player is detached from any previous parent before it is added, because an attached
        // view cannot be added again.
        if(playerView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mBinding.ivThumb.setVisibility(GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(playerView);
            mBinding.videoViewContainer.addView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);

            // Only the first image URL is used; Utils.fillImage loads it into both the thumbnail
            // and its blurred backdrop.
            String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);

            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0f, 0.99f});
        }

        Integer adLogoResId = adSdkNativeAd.getAdLogoResId();
        String adLogoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap bmpLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl,  bmpLogo, adLogoResId);
        // Logo source priority is resource id, then bitmap, then URL. Only when none of them is
        // present is the logo container's id passed to the builder through logoLayoutId.
        if(adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if(bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if(!TextUtils.isEmpty(adLogoUrl)){
            mBinding.adLogoCntr.setVisibility(VISIBLE);

            ImageLoadUtil.with(getContext())
                .load(adLogoUrl)
                .into(mBinding.ivAdLogo);
        } else {
            builder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // Download ads show the download box with this view as its click listener, use the
        // download button as the call to action and fill the publisher and version strip. Other
        // ads show the plain ad box, take their dislike id from it and hide the strip.
        if(adSdkNativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adSdkNativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            // Repeats the permission, function, privacy and version ids set at construction, and
            // adds the call-to-action and dislike ids from the download box.
            builder
                    .callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId( mBinding.btnPerms.getId())
                    .setFunctionId( mBinding.btnFunction.getId())
                    .setPrivacyId( mBinding.btnPrivacyPolicy.getId())
                    .setAppVersionId( mBinding.tvAppVer.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            mBinding.comBoxAdView.setVisibility(GONE);
            mBinding.comBoxDownDetail.setVisibility(VISIBLE);
            mBinding.tvAppPublisher.setText(adSdkNativeAd.getAppPublisher());
            mBinding.tvAppVer.setText(adSdkNativeAd.getAppVersion());
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);

            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(adSdkNativeAd);
            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());

            mBinding.comBoxDownDetail.setVisibility(GONE);
        }

        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();

        // The download button is listed as the creative view for every ad, including non-download
        // ads where its box is GONE.
        creativeViewList.add(mBinding.comBoxDownload.getBtnDownload());
        // The whole card, its content, title, thumbnail, both boxes and the video click stub all
        // report clicks to the SDK.
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);
        clickableViews.add(mBinding.videoViewClickStub);
        // Casts the context to Activity, so this view must be created with an Activity context, or
        // the cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews,
                creativeViewList, builder.build());

        // The null check covers the case where inflate has not built the helper.
        if(adSdkNativeAd.isAnimStyle() && mImgAnimatorHelper != null) {
            mImgAnimatorHelper.start();
        }
    }

    /**
     * Fluent setter: it records the flag and applies it to the plain ad box at once if the layout
     * is inflated.
     */
    public TopImgBottomTxtAdView2 setComboxButtonActionBgEnable(boolean enable) {
        mComboxButtonActionBgEnable = enable;

        if(mBinding != null) {
            mBinding.comBoxAdView.setBtnActionBgEnable(enable);
        }

        return this;
    }

    /**
     * Fluent setter for the download box: it records the flag and applies it immediately only once
     * the binding exists.
     */
    public TopImgBottomTxtAdView2 setComboxDownButtonActionBgEnable(boolean enable) {
        mComboxDownButtonActionBgEnable = enable;

        if(mBinding != null) {
            mBinding.comBoxDownload.setBtnActionBgEnable(enable);
        }
        return this;
    }

    /**
     * On attach, if the direct parent's class name exactly matches the SDK container class below,
     * the bottom padding of adView is set to 20dp while the other three sides keep their current
     * values.
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            ViewParent parent = view.getParent();
            if(parent != null) {
                String parentClassName = parent.getClass().getName();
                if("com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parentClassName)) {
                    int left = mBinding.adView.getPaddingLeft();
                    int top = mBinding.adView.getPaddingTop();
                    int right = mBinding.adView.getPaddingRight();
                    int bottom = mBinding.adView.getPaddingBottom();

                    // 这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题
                    DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                    mBinding.adView.setPadding(left, top, right, ViewUtils3.dp2px(getContext(), 20));
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };
}
