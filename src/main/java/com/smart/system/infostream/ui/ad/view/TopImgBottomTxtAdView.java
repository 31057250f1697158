/*
 * Renders a native ad as a card with one main image or a video on top, the title below, an ad
 * logo, and a download or plain ad combo box, then registers the card with the ad SDK. fillAdData
 * inflates the layout once into this view or into the container returned by
 * getThirdParteAdContainer. It then fills each part while adding view ids to a
 * JJAdNativeBaseViewBinder.Builder, and finishes with registerViewForInteraction. For downloadable
 * apps a detail strip shows the publisher and version. If the ad asks for the animated style, an
 * animator on the image container is started after registration.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTopImgBottomTxtBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

/**
 * 主图在上方，标题在下方
 */
@Deprecated
public class TopImgBottomTxtAdView extends AbsNativeAdView{
    /**
     * Null until the first inflate; inflate uses this null check to tell first creation apart from
     * reuse.
     */
    private PrireRaNativeAdTopImgBottomTxtBinding mBinding;
    private boolean mComboxDownButtonActionBgEnable = true;
    private boolean mComboxButtonActionBgEnable = true;
    /**
     * Created during the first inflate, so it stays null until fillAdData has run once.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;
    public TopImgBottomTxtAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflates only once. Later calls only move the layout into the given container, so card params
     * read here must be set before the first fillAdData.
     */
    private void inflate(ViewGroup container){
        if(mBinding == null) {
            mBinding = PrireRaNativeAdTopImgBottomTxtBinding.inflate(LayoutInflater.from(getContext()), container, true);

            // Gives the download detail strip a gradient from half-opaque black (alpha 0x80) to
            // transparent.
            DrawableCreater drawableCreater = DrawableCreater.with(getContext());
            drawableCreater.setColors(new int[]{0x80000000, Color.TRANSPARENT});
            drawableCreater.applyTo(mBinding.comBoxDownDetail);

            // These calls only write each field back to itself, because these setters never touch
            // the binding.
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);

            mBinding.comBoxDownload.setImplement3ElementsClickListener(false);
            // The animator is built from Utils.buildScaleAnim on thumbCntr and started in
            // fillAdData.
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildScaleAnim(mBinding.thumbCntr));
            if(mNewsCardParams != null){
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if(newsLayoutPadding != null){
                    mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
                }
                // A null radius keeps the corner radius from the layout; the title size, colour,
                // and max lines below follow the same skip-if-unset rule.
                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadius != null){
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if(titleTextSize > 0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }
                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null){
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }
                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()){
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            if(DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils3.printViewsTree(TAG, TopImgBottomTxtAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);

                    }
                });
            }
        } else if(mBinding.getRoot().getParent() != container) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            container.addView(mBinding.getRoot());
        }
    }

    /**
     * On attach, if the parent's class name equals the named container class, only the adView
     * bottom padding is changed, to 20dp.
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {

            ViewParent parent = view.getParent();
            if (parent == null) {
                return;
            }
            if("com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())){
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                int paddingBottom = mBinding.adView.getPaddingBottom();

                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
            }

        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    /**
     * Must run with an Activity context because of the cast at registration, and must run at least
     * once before the animator exists.
     */
    @Override
    public void fillAdData(AdSdkNativeAd data) {
        super.fillAdData(data);
        JJAdNativeBaseViewBinder.Builder viewBindBuilder;
        //第三方广告容器
        ViewGroup ad = data.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // With no SDK container the layout goes straight into this view; otherwise into the SDK
        // container, which is added here at full width and wrap height.
        if (ad == null) {
            inflate(this);
        } else {
            inflate(ad);
            addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The detail strip's ids are bound here for every ad, even when the strip is hidden.
        viewBindBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
                    .mainImageId(mBinding.ivThumb.getId())
                    .titleId(mBinding.tvTitle.getId())
                    .setPermissonId(mBinding.btnPerms.getId()) //应用权限单击区域
                    .setPrivacyId(mBinding.btnPrivacyPolicy.getId()) //应用隐私单击区域
                    .setFunctionId(mBinding.btnFunction.getId())    //应用功能单击区域
                    .setAppVersionId(mBinding.tvAppVer.getId()) //应用版本区域
                    .setAppDevelopId(mBinding.tvAppPublisher.getId())//开发者区域
                ;

        mBinding.tvTitle.setText(getTitle(data));

        View videoView = data.getVideoView(); //视频播放器
        // A video replaces the thumbnail. The container is emptied and the video detached from any
        // previous parent before the add, so a reused video view doesn't throw on addView.
        if(videoView != null){
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);
            // Only the first URL is used, and loading is skipped when it is empty.
            String imageLeft = CommonUtils.getListIndex(data.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageLeft);
            if(!TextUtils.isEmpty(imageLeft)) {
                ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageLeft).into(mBinding.ivThumb);
            }
        }

        Integer adLogoResId = data.getAdLogoResId();
        String logoUrl = data.getAdLogoUrl();
        Bitmap bmpLogo = data.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", logoUrl, bmpLogo, adLogoResId);
        if(adLogoResId != null){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        }else if(bmpLogo != null){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        }else if(!TextUtils.isEmpty(logoUrl)){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(logoUrl).into(mBinding.ivAdLogo);
        }else{
            viewBindBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        if (data.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(data);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            // Sets the same detail ids as the builder above again, then adds the download button
            // and dislike ids.
            viewBindBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId()) //绑定下载按钮
                    .setPermissonId(mBinding.btnPerms.getId()).setFunctionId(mBinding.btnFunction.getId()).setPrivacyId(mBinding.btnPrivacyPolicy.getId()).setAppVersionId(mBinding.tvAppVer.getId()).dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            mBinding.comBoxAdView.setVisibility(GONE);

            // The publisher and version texts are filled only for downloadable apps, when the
            // strip is visible.
            mBinding.comBoxDownDetail.setVisibility(VISIBLE);
            mBinding.tvAppPublisher.setText(data.getAppPublisher());
            mBinding.tvAppVer.setText(data.getAppVersion());
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(data);

            viewBindBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId())  //不喜欢单击区域
            ;

            mBinding.comBoxDownDetail.setVisibility(GONE);
        }

        //----创建注册用户可交互的区域
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // The download button is registered as a creative view even when the download box is
        // hidden.
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload()); //注册广告创意元素
        clickableViews.add(this); //整体点击响应
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);


        JJAdNativeBaseViewBinder viewBinder = viewBindBuilder.build();

        data.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, creativeViews, viewBinder);


        // The animator starts only for ads that ask for the animated style, and only after
        // registration.
        if(data.isAnimStyle()) {
            if(mImgAnimatorHelper != null) {
                mImgAnimatorHelper.start();
            }
        }
    }


    /**
     * Only records the flag and returns this for chaining.
     */
    public TopImgBottomTxtAdView setComboxDownButtonActionBgEnable(boolean enable){
        mComboxDownButtonActionBgEnable = enable;
        return this;
    }

    public TopImgBottomTxtAdView setComboxButtonActionBgEnable(boolean enable){
        mComboxButtonActionBgEnable = enable;
        return this;
    }
}
