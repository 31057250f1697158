/*
 * Builds one native ad card with a large image or video and registers its views with the ad object
 * for click handling. It also adds an app detail strip and a button that opens a dialog.
 * fillAdData clears this view, calls inflate to place the single binding, fills the title, media,
 * logo and one button box, then calls registerViewForInteraction. inflate does all one-time
 * styling. The two button-background flags are kept in fields so that setters called before the
 * first inflate still take effect once inflate runs. onClick forwards to the base class and
 * handles btnAdless itself.
 */
package com.smart.system.infostream.ui.ad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.CommonLibManager;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.adless.AdlessHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.databinding.PrireRaNativeAdBigImg2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

/**
 * 大图广告(支持大图&视频)
 */
public class BigImgAdView2 extends AbsNativeAdView {
    /**
     * Null until the first fillAdData; the setters, the attach listener and onClick read it.
     */
    private PrireRaNativeAdBigImg2Binding mBinding;
    /**
     * Scale animation on thumbCntr, created with the binding and started by fillAdData for ads
     * whose isAnimStyle is true.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;
    /**
     * When the view is attached under a parent whose class name equals the given native ad
     * container class, adView's bottom padding becomes 20 dp. The other three sides are kept.
     */
    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent parent = v.getParent();
            //优量汇广告容器，加大底部间距
            if(parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())){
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

    public BigImgAdView2(@NonNull Context context) {
        super(context);
    }

    /**
     * The Context must be an Activity, since it is cast for registerViewForInteraction; otherwise
     * that call throws ClassCastException.
     */
    @Override
    public void fillAdData(AdSdkNativeAd adMultiItemData) {
        super.fillAdData(adMultiItemData);
        ViewGroup thirdParteAdContainer = adMultiItemData.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if(thirdParteAdContainer != null){
            // Turning off child clipping lets the card's content draw past the container's bounds.
            thirdParteAdContainer.setClipChildren(false);
            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }else{
            // Example: on reuse without a container, removeAllViews has detached the binding root,
            // so inflate finds a null parent and re-adds it to this view.
            inflate(this);
        }
        // The detail ids come from views on the card (btnPerms, btnPrivacyPolicy, btnFunction,
        // tvAppVer, tvAppPublisher), not from the download box.
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
                .mainImageId(mBinding.ivThumb.getId())//多图和大图的广告图片控件
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.btnPerms.getId())
                .setPrivacyId(mBinding.btnPrivacyPolicy.getId())
                .setFunctionId(mBinding.btnFunction.getId())
                .setAppVersionId(mBinding.tvAppVer.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());
        //广告标题
        mBinding.tvTitle.setText(getTitle(adMultiItemData));
        //广告视频
        View videoView = adMultiItemData.getVideoView();
        // Exactly one of the video container and ivThumb is visible afterwards, so a reused card
        // shows only the current ad's media.
        if(videoView == null){
            mBinding.videoViewContainer.setVisibility(View.GONE);
            mBinding.ivThumb.setVisibility(View.VISIBLE);
            //广告图片
            String imageUrl = CommonUtils.getListIndex(adMultiItemData.getImageUrlList(),0);
            DebugLogUtil.d(TAG,"fillAdData imageUrl:%s", imageUrl);
            String tag = TAG;
            // Image loading, including the null or empty URL case, is left to Utils.fillImage,
            // which receives both ivThumb and ivThumbBlur.
            Utils.fillImage(tag, imageUrl, mBinding.ivThumb,mBinding.ivThumbBlur,new float[]{0,0.99f});
        }else{
            mBinding.videoViewContainer.setVisibility(View.VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(View.GONE);
            //把视频加载进来
            mBinding.videoViewContainer.removeAllViews();
            // The video is detached from its previous parent first, since adding a View that still
            // has a parent throws IllegalStateException.
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        //广告logo
        Integer adLogoResId = adMultiItemData.getAdLogoResId();
        String adLogoUrl = adMultiItemData.getAdLogoUrl();
        Bitmap bmpLogo = adMultiItemData.getAdLogo();
        DebugLogUtil.d(TAG,"fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource id, bitmap, URL. When none exists,
        // adLogoCntr's id goes to the binder through logoLayoutId instead.
        if(adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        }else if(bmpLogo != null){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        }else if(!TextUtils.isEmpty(adLogoUrl)){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        }else {
            viewBinderBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
        }
        if (adMultiItemData.isAppDownload()) {
            //广告类型为APP，显示下载
            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            //填充数据
            mBinding.comBoxDownload.fillNativeAdData(adMultiItemData);
            //设置下载监听
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            // Only download ads set a call-to-action id; the other detail ids repeat the builder's
            // earlier values, and dislike comes from the download box.
            viewBinderBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.btnPerms.getId())
                    .setFunctionId(mBinding.btnFunction.getId())
                    .setPrivacyId(mBinding.btnPrivacyPolicy.getId())
                    .setAppVersionId(mBinding.tvAppVer.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
            //隐藏自定义的
            mBinding.comBoxAdView.setVisibility(View.GONE);
            // The detail strip shows the publisher and version text only for download ads and is
            // hidden in the other branch, so a reused card never keeps stale app details.
            mBinding.comBoxDownDetail.setVisibility(View.VISIBLE);
            mBinding.tvAppPublisher.setText(adMultiItemData.getAppPublisher());
            mBinding.tvAppVer.setText(adMultiItemData.getAppVersion());
        } else {
            //非App类型，显示自定义的广告按钮
            mBinding.comBoxDownload.setVisibility(View.GONE);
            //填充广告数据
            mBinding.comBoxAdView.setVisibility(View.VISIBLE);
            // Non-download ads use comBoxAdView and take its dislike button for the binder.
            mBinding.comBoxAdView.fillNativeAdData(adMultiItemData);
            //设置不感兴趣的控件
            viewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
            mBinding.comBoxDownDetail.setVisibility(View.GONE);
        }
        //广告点击事件
        ArrayList<View> clickViewList = new ArrayList<>();
        // Only the download button is a creative view, even when its box is hidden.
        // videoViewClickStub joins the click views so taps over the video area also count.
        ArrayList<View> creativeViewList = new ArrayList<>();
        //设置点击事件
        creativeViewList.add(mBinding.comBoxDownload.getBtnDownload());
        clickViewList.add(this);
        clickViewList.add(mBinding.adView);
        clickViewList.add(mBinding.tvTitle);
        clickViewList.add(mBinding.ivThumb);
        clickViewList.add(mBinding.comBoxDownload);
        clickViewList.add(mBinding.comBoxAdView);
        clickViewList.add(mBinding.videoViewClickStub);
        //注册广告事件
        adMultiItemData.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(),
                clickViewList, creativeViewList, viewBinderBuilder.build());
        // inflate always creates the helper on its first run, so here the start depends on
        // isAnimStyle.
        if(adMultiItemData.isAnimStyle() && mImgAnimatorHelper != null){
            mImgAnimatorHelper.start();
        }
    }

    /**
     * attachToRoot is true, so the new layout is added to adRootView at once; all styling below
     * runs only on that first call.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void inflate(ViewGroup adRootView) {
        // The binding is built only once. Later calls move it into the new root and skip the
        // styling, so params changed afterwards are not applied here.
        if (mBinding == null) {
            mBinding = PrireRaNativeAdBigImg2Binding.inflate(LayoutInflater.from(getContext()), adRootView, true);
            // Gives comBoxDownDetail a gradient background and btnAdless a rounded background with
            // a 1 dp stroke.
            DrawableCreater creater = DrawableCreater.create(getContext());
            creater.setGradientColors(new int[]{0x80000000, 0x00000000});
            creater.applyTo(mBinding.comBoxDownDetail);
            DrawableCreater creater2 = DrawableCreater.create(getContext());
            creater2.setCornerRadius(7);
            creater2.setSolidColor(0x80000000);
            creater2.setStrokeColor(0x80FFFFFF);
            creater2.setStrokeWidth(ViewUtils3.dp2px(getContext(), 1));
            creater2.applyTo(mBinding.btnAdless);
            mBinding.btnAdless.setOnClickListener(this);
            // btnAdless shows only when the global settings support the ad-free feature, force
            // debug is off and the combo model is not empty.
            mBinding.btnAdless.setVisibility(PrireRaStream.getInfoGlobalSettings().isSupportAdlessFunction() && !CommonLibManager.isForceDebug()
                    && !InfoDataModel.getComboModel().isEmptyCombo() ? VISIBLE : GONE);
            // Applies the stored flags now that the binding exists; setter calls made before this
            // point only saved their values.
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr,Utils.buildScaleAnim(mBinding.thumbCntr));
            // When both parameter objects are set, the mNewsCardParams refresh runs later in this
            // method, so its settings are applied last to both boxes.
            if(mNativeNewsAdViewParams != null){
                //下载广告按钮
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                //普通广告按钮
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }
            if(mNewsCardParams != null){
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if(newsLayoutPadding != null){
                    mBinding.adView.setPadding(newsLayoutPadding.left,newsLayoutPadding.top,newsLayoutPadding.right,newsLayoutPadding.bottom);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if(titleTextSize > 0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
                }
                // Keeps the current typeface family and only adds bold.
                if(mNewsCardParams.isTitleTextBold()){
                    mBinding.tvTitle.setTypeface(mBinding.tvTitle.getTypeface(), Typeface.BOLD);
                }
                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null){
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }
                // Max lines change only for a positive value that differs from the current one;
                // zero or a negative value keeps the layout's setting.
                int maxLines = mNewsCardParams.getTitleMaxLines();
                if(maxLines > 0 && maxLines != mBinding.tvTitle.getMaxLines()){
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
                //下载广告按钮
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                //普通广告按钮
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
                //修改圆角
                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadius != null){
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }
            }
            // The debug button appears only when logcat logging is enabled; tapping it logs the
            // view tree and mNativeAd.
            if(DebugLogUtil.isLogcatEnable()){
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, BigImgAdView2.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != adRootView) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            adRootView.addView(mBinding.getRoot());
        }
    }

    /**
     * Base-class click handling runs first for every view; only btnAdless additionally opens the
     * dialog, tagged with the source "adCorner".
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mBinding.btnAdless){
            AdlessHelper.showDialogWhenClickBtnAdless(getContext(),"adCorner");
        }
    }

    /**
     * @Description: 设置AdItem 下的广告样式的按钮点击样式
     */
    @Deprecated
    public BigImgAdView2 setComboxButtonActionBgEnable(boolean enable) {
        // Saves the flag and applies it to comBoxAdView only if the binding exists; otherwise
        // inflate applies it later. Returns this so calls can be chained.
        this.mComboxButtonActionBgEnable = enable;
        if (this.mBinding != null) {
            mBinding.comBoxAdView.setBtnActionBgEnable(mComboxButtonActionBgEnable);
        }
        return this;
    }

    /**
     * @Description: 设置AdItem 下的下载按钮样式的按钮点击样式
     */
    @Deprecated
    public BigImgAdView2 setComboxDownButtonActionBgEnable(boolean enable) {
        // Same pattern for comBoxDownload: the value is stored, applied immediately when bound,
        // and otherwise picked up by inflate.
        this.mComboxDownButtonActionBgEnable = enable;
        if (this.mBinding != null) {
            mBinding.comBoxDownload.setBtnActionBgEnable(mComboxDownButtonActionBgEnable);
        }
        return this;
    }

    /**
     * Both flags default to true, so inflate enables the button backgrounds unless a setter was
     * called with false first.
     */
    private boolean mComboxDownButtonActionBgEnable = true;
    private boolean mComboxButtonActionBgEnable = true;
}
