/*
 * Renders a native ad as a large portrait card. fillAdData picks a host (the ad's own third-party
 * container when one is returned, otherwise this view), inflates the card layout into it once and
 * reuses it later, then fills the title, media, logo and either the download box or the plain
 * action box. The media is a supplied video view, or an image whose blurred copy is loaded into a
 * separate background view. View ids are gathered in a JJAdNativeBaseViewBinder builder and
 * passed, with the click and creative view lists, to registerViewForInteraction as the last
 * filling step. The button-background flags are kept in fields so they can be set before or after
 * the layout exists.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.adless.AdlessHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.databinding.PrireRaNativeAdBigProtraitImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

// 大竖图
public class BigPortraitImgAdView extends AbsNativeAdView {

    /**
     * Stays null until the first fillAdData; inflate creates it once, and later calls only move
     * its root into the new host.
     */
    private PrireRaNativeAdBigProtraitImgBinding mBinding;
    // 是否使能comboxDown组件的按钮的背景
    private boolean mComboxDownButtonActionBgEnable = true;
    // 是否使能comboxAdView组件的按钮的背景
    private boolean mComboxButtonActionBgEnable = true;
    /**
     * Created in inflate, so it is non-null after any fillAdData; it runs a scale animation on the
     * image container when the ad asks for it.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;
    /**
     * Matches the parent by class name, so the ad SDK classes are not needed at compile time; when
     * it matches, the bottom padding becomes 20dp while the other three sides keep their values.
     */
    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            // 父容器是优量汇广告容器时加大底部内边距
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    public BigPortraitImgAdView(@NonNull Context context) {
        super(context);
    }


    /**
     * Every setup step inside the first branch runs only on the first inflation, so NewsCardParams
     * or adless settings that change later do not reach an already inflated card.
     */
    private void inflate(ViewGroup adView){
        if(mBinding == null){
            // attachToRoot is true, so the new root becomes a child of adView at once and needs no
            // separate addView.
            mBinding = PrireRaNativeAdBigProtraitImgBinding.inflate(LayoutInflater.from(getContext()),adView, true);

            DrawableCreater dcEralyTip = DrawableCreater.with(getContext());
            // A gradient from half-transparent black to fully transparent, used behind the
            // download detail text.
            dcEralyTip.setGradientColors(new int[]{0x80_00_00_00, 0x00_00_00_00});
            dcEralyTip.into(mBinding.comBoxDownDetail);

            DrawableCreater dcTag = DrawableCreater.with(getContext());
            dcTag.setCornerRadius(7);
            dcTag.setSolidColor(0x80_00_00_00);
            dcTag.setStrokeColor(0x80_FF_FF_FF);
            dcTag.setStrokeWidth(ViewUtils3.dp2px(getContext(),1));
            dcTag.into(mBinding.btnAdless);

            mBinding.btnAdless.setOnClickListener(this);
            // Visible only when all three hold: the adless feature is supported, force-debug is
            // off and the combo model is not empty; otherwise GONE.
            mBinding.btnAdless.setVisibility(PrireRaStream.getInfoGlobalSettings().isSupportAdlessFunction()
                    && !CommonLibManager.isForceDebug()
                    && !InfoDataModel.getComboModel().isEmptyCombo()
                    ?View.VISIBLE:View.GONE);

            // 刷新配置
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);

            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildScaleAnim(mBinding.thumbCntr));
            if(mNativeNewsAdViewParams != null){
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }
            // Card params are applied after the ad-view params, so both combo boxes end up with
            // the card-level values where the two overlap.
            if(mNewsCardParams != null){
                Rect layoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if(layoutPadding != null){
                    mBinding.adView.setPadding(layoutPadding.left, layoutPadding.top, layoutPadding.right, layoutPadding.bottom);
                }
                // Zero or negative sizes and max-line counts mean "keep the layout default"; the
                // size is given in pixels, not sp.
                if(mNewsCardParams.getTitleTextSize()>0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNewsCardParams.getTitleTextSize());
                }
                if(mNewsCardParams.getTitleTextColor() != null){
                    mBinding.tvTitle.setTextColor(mNewsCardParams.getTitleTextColor());
                }
                if(mNewsCardParams.getTitleMaxLines()>0 && mNewsCardParams.getTitleMaxLines() != mBinding.tvTitle.getMaxLines()){
                    mBinding.tvTitle.setMaxLines(mNewsCardParams.getTitleMaxLines());
                }
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
                if(mNewsCardParams.getImageCornerRadius() != null){
                    mBinding.thumbCntr.setCornerRadius(mNewsCardParams.getImageCornerRadius());
                }
            }

            // The debug button is shown only when logcat logging is on, and a tap dumps this view
            // tree and the current ad to the log.
            if(DebugLogUtil.isLogcatEnable()){
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, BigPortraitImgAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if(mBinding.getRoot().getParent() != adView) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            adView.addView(mBinding.getRoot());
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // The base class runs first, before any of this view's children are rebuilt.
        super.fillAdData(adSdkNativeAd);

        // 获取第三方广告容器
        ViewGroup adView = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // 初始化ViewBinding
        if (adView != null) {
            // Lets children draw outside the container's bounds.
            adView.setClipChildren(false);
            inflate(adView);
            addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // With no third-party container, the card is hosted here directly; on a reused view
            // the earlier removeAllViews has detached the root, so inflate re-adds it.
            inflate(this);
        }

        // Ids are collected here, and the branches below add the call-to-action, dislike and logo
        // ids before build().
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.btnPerms.getId())
                .setPrivacyId(mBinding.btnPrivacyPolicy.getId())
                .setFunctionId(mBinding.btnFunction.getId())
                .setAppVersionId(mBinding.tvAppVer.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());

        // 广告标题
        mBinding.tvTitle.setText(getTitle(adSdkNativeAd));

        // 广告图片
        View videoView = adSdkNativeAd.getVideoView();
        // Video and image are mutually exclusive: the video container and the thumbnail are
        // switched to opposite visibilities.
        if (videoView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            // The container is emptied and the video detached from any earlier parent, because
            // addView throws if the view still has one.
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);
            String imgUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(),0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imgUrl);

            // An empty or missing URL leaves the thumbnail and blurred background unchanged.
            if (!TextUtils.isEmpty(imgUrl)) {

                ImageLoadUtil.getRequestManager(PrireRaStream.getAppCtx())
                        .load(imgUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                DebugLogUtil.d(TAG, "fillAdData onLoadFailed");
                                // Returning false lets Glide still deliver the result (or the
                                // error) to the target below.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                DebugLogUtil.d(TAG, "fillAdData onResourceReady");

                                // The blurred copy is requested only after the sharp image loads,
                                // with radius 25 and sampling 16, and goes into the background
                                // view.
                                ImageLoadUtil.getRequestManager(getContext())
                                        .load(imgUrl)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,16)))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                                                mBinding.ivThumbBlur.setImageDrawable(resource);
                                            }
                                        });
                                return false;
                            }
                        })
                        .into(new ImageViewTarget<Drawable>(mBinding.ivThumb) {
                            @Override
                            protected void setResource(@Nullable Drawable resource) {

                                // A null resource, as Glide passes when a request starts or is
                                // cleared, is ignored, so the previous drawable stays until the
                                // new one arrives.
                                if(resource != null){
                                    DebugLogUtil.d(TAG, "fillAdData setResource h:%d w:%d " ,resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                                    // 调整图片缩放效果
                                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    mBinding.ivThumb.setImageDrawable(resource);
                                }
                            }
                        })
                ;
            }
        }

        // 广告标志
        Integer logoResId = adSdkNativeAd.getAdLogoResId();
        String logoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap bmpLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s",logoUrl, bmpLogo, logoResId);
        // Logo sources are tried in order: resource id, then bitmap, then URL; when none is given,
        // the container id goes to the binder through logoLayoutId instead of being filled here.
        if (logoResId != null) {
            // 本地图片
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(logoResId);

        } else if (bmpLogo != null) {
            // 本地图片
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        }else {
            if(!TextUtils.isEmpty(logoUrl)){
                // 网络图片
                mBinding.adLogoCntr.setVisibility(VISIBLE);
                ImageLoadUtil.getRequestManager(getContext()).load(logoUrl).into(mBinding.ivAdLogo);
            }else {
                builder.logoLayoutId(mBinding.adLogoCntr.getId());
            }
        }
        // 下载广告
        if (adSdkNativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adSdkNativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            // The download button becomes the call-to-action, and the permission, function,
            // privacy and version ids are set again on the builder.
            builder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId());
            builder.setPermissonId(mBinding.btnPerms.getId())
                    .setFunctionId(mBinding.btnFunction.getId())
                    .setPrivacyId(mBinding.btnPrivacyPolicy.getId())
                    .setAppVersionId(mBinding.tvAppVer.getId());
            builder.dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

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

        ArrayList<View> clickViews = new ArrayList<>();
        //  下载按钮
        ArrayList<View> creativeViews = new ArrayList<>();
        // The download button is added as a creative view in both branches, including when its box
        // is GONE.
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload());

        // 先添加全部的视图
        clickViews.add(this);
        clickViews.add(mBinding.adView);
        clickViews.add(mBinding.tvTitle);
        clickViews.add(mBinding.ivThumb);
        clickViews.add(mBinding.comBoxDownload);
        clickViews.add(mBinding.comBoxAdView);
        clickViews.add(mBinding.videoViewClickStub);

        // getContext() is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickViews, creativeViews, builder.build());

        // 容器是否启动动画
        if(adSdkNativeAd.isAnimStyle() && mImgAnimatorHelper != null){
            mImgAnimatorHelper.start();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Passes the base class's click handling through first; the adless button then opens the
        // adless dialog tagged "adCorner".
        if(v == mBinding.btnAdless){
            AdlessHelper.showDialogWhenClickBtnAdless(getContext(), "adCorner");
        }
    }

    /**
     * @param comboxButtonActionBgEnable 设置是否使能comboxAdView组件的按钮的背景
     */
    public BigPortraitImgAdView setComboxButtonActionBgEnable(boolean comboxButtonActionBgEnable) {
        mComboxButtonActionBgEnable = comboxButtonActionBgEnable;
        if (mBinding != null) {
            mBinding.comBoxAdView.setBtnActionBgEnable(comboxButtonActionBgEnable);
        }
        return this;
    }

    /**
     * @param comboxDownButtonActionBgEnable 设置是否使能comboxDown组件的按钮的背景
     */
    public BigPortraitImgAdView setComboxDownButtonActionBgEnable(boolean comboxDownButtonActionBgEnable) {
        mComboxDownButtonActionBgEnable = comboxDownButtonActionBgEnable;
        if (mBinding != null) {
            mBinding.comBoxDownload.setBtnActionBgEnable(comboxDownButtonActionBgEnable);
        }
        return this;
    }

}
