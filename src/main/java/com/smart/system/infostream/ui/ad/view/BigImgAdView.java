/*
 * Builds one native ad card that shows either a large image or a video, then registers its views
 * with the ad object for click handling. fillAdData is the entry point. It clears this view and
 * calls inflate to place the layout binding, either inside a container supplied by the ad or
 * directly in this view. It then fills the title, media, logo and one of two button boxes, and
 * passes the click views plus a JJAdNativeBaseViewBinder to registerViewForInteraction. The
 * binding and the scale animator are fields shared by both methods, so later fillAdData calls on
 * the same view reuse one inflated layout.
 */
package com.smart.system.infostream.ui.ad.view;

import android.annotation.SuppressLint;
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
import com.smart.system.infostream.databinding.PrireRaNativeAdBigImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;

import java.util.ArrayList;

/**
 * 大图广告(支持大图&视频)
 */
@Deprecated
public class BigImgAdView extends AbsNativeAdView {
    /**
     * Set by the first inflate call and kept for the life of this view; it stays null until
     * fillAdData has run once, so the listener below and every fillAdData step depend on that
     * first call.
     */
    private PrireRaNativeAdBigImgBinding mBinding;
    /**
     * Scale animation on thumbCntr, created together with the binding; fillAdData starts it only
     * for ads whose isAnimStyle is true.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;
    /**
     * When the view is attached under a parent whose class name equals the given native ad
     * container class, the bottom padding of adView becomes 20 dp. Left, top and right keep their
     * current values; any other parent leaves the padding untouched.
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

    public BigImgAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * The view's Context must be an Activity, because it is cast for registerViewForInteraction;
     * any other Context throws ClassCastException at that call.
     */
    @Override
    public void fillAdData(AdSdkNativeAd adMultiItemData) {
        super.fillAdData(adMultiItemData);
        // With a container, the binding goes inside it and the container is added at full width
        // and wrap-content height; with none, the binding is placed directly in this view.
        ViewGroup thirdParteAdContainer = adMultiItemData.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if(thirdParteAdContainer != null){
            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }else{
            // Example: on a second call with no container, removeAllViews has already taken the
            // binding root out of this view, so inflate sees a null parent and adds the root back.
            inflate(this);
        }
        // The builder starts with the image, title and download-box detail ids; the logo and
        // button branches below add the logo, call-to-action and dislike ids before build.
        JJAdNativeBaseViewBinder.Builder viewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_big_img)
                .mainImageId(mBinding.ivThumb.getId())//多图和大图的广告图片控件
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());
        //广告标题
        mBinding.tvTitle.setText(getTitle(adMultiItemData));
        //广告视频
        View videoView = adMultiItemData.getVideoView();
        // Exactly one of the video container and the image view is visible after this branch, so a
        // reused card never shows the previous ad's media alongside the new one.
        if(videoView == null){
            mBinding.videoViewContainer.setVisibility(View.GONE);
            mBinding.ivThumb.setVisibility(View.VISIBLE);
            //广告图片
            String imageUrl = CommonUtils.getListIndex(adMultiItemData.getImageUrlList(),0);
            DebugLogUtil.d(TAG,"fillAdData imageUrl:" + imageUrl);
            // A null or empty first URL skips loading, so ivThumb keeps whatever image it showed
            // before.
            if(!TextUtils.isEmpty(imageUrl)){
                ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageUrl)
                        .into(mBinding.ivThumb);
            }
        }else{
            mBinding.videoViewContainer.setVisibility(View.VISIBLE);
            mBinding.ivThumb.setVisibility(View.GONE);
            //把视频加载进来
            mBinding.videoViewContainer.removeAllViews();
            // The video view is detached from any earlier parent first, because Android throws
            // IllegalStateException when adding a View that already has a parent.
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        //广告logo
        Integer adLogoResId = adMultiItemData.getAdLogoResId();
        String adLogoUrl = adMultiItemData.getAdLogoUrl();
        Bitmap bmpLogo = adMultiItemData.getAdLogo();
        DebugLogUtil.d(TAG,"fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo sources are tried in order: resource id, then bitmap, then URL. Only when all three
        // are missing is adLogoCntr's id passed to the binder through logoLayoutId instead of
        // being filled here.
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
            // Only app-download ads get a call-to-action id, the download button. The permission,
            // function, privacy and version ids repeat the values already set on the builder.
            viewBinderBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());
            //隐藏自定义的
            mBinding.comBoxAdView.setVisibility(View.GONE);
        } else {
            //非App类型，显示自定义的广告按钮
            mBinding.comBoxDownload.setVisibility(View.GONE);
            //填充广告数据
            mBinding.comBoxAdView.setVisibility(View.VISIBLE);
            // Non-download ads take their dislike id from comBoxAdView instead of comBoxDownload.
            mBinding.comBoxAdView.fillNativeAdData(adMultiItemData);
            //设置不感兴趣的控件
            viewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }
        //广告点击事件
        ArrayList<View> clickViewList = new ArrayList<>();
        // The creative list always holds the download button, even when its box is hidden; the
        // card, adView, title, image and both button boxes are registered as plain click views.
        ArrayList<View> creativeViewList = new ArrayList<>();
        //设置点击事件
        creativeViewList.add(mBinding.comBoxDownload.getBtnDownload());
        clickViewList.add(this);
        clickViewList.add(mBinding.adView);
        clickViewList.add(mBinding.tvTitle);
        clickViewList.add(mBinding.ivThumb);
        clickViewList.add(mBinding.comBoxDownload);
        clickViewList.add(mBinding.comBoxAdView);
        //注册广告事件
        adMultiItemData.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(),
                clickViewList, creativeViewList, viewBinderBuilder.build());
        // inflate has already run, so the helper is set here and the start depends only on
        // isAnimStyle.
        if(adMultiItemData.isAnimStyle() && mImgAnimatorHelper != null){
            mImgAnimatorHelper.start();
        }
    }

    /**
     * Attaches the inflated layout to adRootView immediately, because attachToRoot is true;
     * fillAdData reads mBinding right after this call.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void inflate(ViewGroup adRootView) {
        // The binding is built only once. Later calls move it into the new root and skip the
        // styling, so card params changed afterwards are not applied here.
        if (mBinding == null) {
            mBinding = PrireRaNativeAdBigImgBinding.inflate(LayoutInflater.from(getContext()), adRootView, true);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr,Utils.buildScaleAnim(mBinding.thumbCntr));
            // Each card setting is applied only when present: padding when non-null, title size in
            // pixels when positive, color when non-null, max lines when positive and different,
            // corner radius when non-null.
            if(mNewsCardParams != null){
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if(newsLayoutPadding != null){
                    mBinding.adView.setPadding(newsLayoutPadding.left,newsLayoutPadding.top,newsLayoutPadding.right,newsLayoutPadding.bottom);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if(titleTextSize > 0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
                }
                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null){
                    mBinding.tvTitle.setTextColor(titleTextColor);
                }
                int maxLines = mNewsCardParams.getTitleMaxLines();
                if(maxLines > 0 && maxLines != mBinding.tvTitle.getMaxLines()){
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
                //下载广告样式
                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                //普通广告样式
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
                //修改圆角
                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadius != null){
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }
            }
            // The debug button appears only when logcat logging is enabled; tapping it logs this
            // view's tree and the current mNativeAd.
            if(DebugLogUtil.isLogcatEnable()){
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, BigImgAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != adRootView) {
            ViewUtils3.removeFromParent(mBinding.getRoot());
            adRootView.addView(mBinding.getRoot());
        }
    }
}
