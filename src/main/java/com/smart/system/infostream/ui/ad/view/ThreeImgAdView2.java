/*
 * Renders a native ad as a card with a title, three thumbnails, an ad logo, and either a download
 * combo box or a plain ad combo box, then registers the card with the ad SDK. fillAdData drives
 * the flow. It clears old children, inflates the layout once into this view or into the container
 * returned by getThirdParteAdContainer, and fills every part. While filling, it adds view ids to a
 * JJAdNativeBaseViewBinder.Builder, then passes the built binder and the clickable views to
 * registerViewForInteraction. The two background flags are stored in fields so they can be set
 * before inflation and replayed when the layout is first created.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAd3Img2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;

import java.util.ArrayList;

/**
 * 三图原生广告视图
 */
public class ThreeImgAdView2 extends AbsNativeAdView{
    /**
     * Null until the first inflate; this null check is how inflate and the setters tell whether
     * the layout exists yet.
     */
    private PrireRaNativeAd3Img2Binding mBinding;
    /**
     * Slot order left, mid, right matches image URL indexes 0, 1, 2 in fillAdData.
     */
    private ImageView[] ivThumbs;
    /**
     * Kept in fields so a setter called before inflation still takes effect: inflate feeds these
     * values back through the setters once the binding exists.
     */
    private boolean mComboxDownButtonActionBgEnable = true;
    private boolean mComboxButtonActionBgEnable = true;

    public ThreeImgAdView2(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflates only once. Later calls only move the layout into the given container, so card params
     * read here must be set before the first fillAdData.
     */
    private void inflate(ViewGroup container){
        if(mBinding == null) {
            mBinding = PrireRaNativeAd3Img2Binding.inflate(LayoutInflater.from(getContext()), container, true);

            // Replays the stored flags now that the combo boxes exist.
            setComboxDownButtonActionBgEnable(mComboxDownButtonActionBgEnable);
            setComboxButtonActionBgEnable(mComboxButtonActionBgEnable);

            mBinding.comBoxDownload.setImplement3ElementsClickListener(false);

            ivThumbs = new ImageView[]{
                    mBinding.imageLeft,
                    mBinding.imageMid,
                    mBinding.imageRight
            };

            // mNativeNewsAdViewParams is applied before mNewsCardParams, so when both are set the
            // card params refresh the combo boxes last.
            if(mNativeNewsAdViewParams != null){
                mBinding.comBoxDownload.refreshNewsCardParams(mNativeNewsAdViewParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNativeNewsAdViewParams);
            }
            if(mNewsCardParams != null){
                Rect newsLayoutPadding = mNewsCardParams.getNewsLayoutPadding();
                if(newsLayoutPadding != null){
                    mBinding.adView.setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
                }
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                // The size is applied in pixels; a value of zero or less keeps the size from the
                // layout.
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

            // The debug button is shown only when logcat logging is on; clicking it logs the view
            // tree and the current ad.
            if(DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils3.printViewsTree(TAG, ThreeImgAdView2.this);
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
     * On attach, if the parent's class name equals the named container class, the adView bottom
     * padding is set to 20dp while the other three paddings are kept.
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
     * Each call rebuilds the card for a new ad, so this must run on the UI thread, and
     * getContext() must be an Activity because of the cast at registration.
     */
    @Override
    public void fillAdData(AdSdkNativeAd data) {
        super.fillAdData(data);
        JJAdNativeBaseViewBinder.Builder viewBindBuilder;
        //第三方广告容器
        ViewGroup ad = data.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // With no SDK container the layout sits directly in this view; otherwise the hierarchy is
        // this, then the SDK container at full width and wrap height, then the layout root.
        if (ad == null) {
            inflate(this);
        } else {
            inflate(ad);
            addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The binder starts with the layout id and the title id; the branches below add logo,
        // action, and dislike ids.
        viewBindBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_3_img)
                    .titleId(mBinding.tvTitle.getId());


        mBinding.tvTitle.setText(getTitle(data));

        // Slot i loads the URL at index i of the image list, using the application context.
        for (int i = 0; i < ivThumbs.length; i++) {
            String imageLeft = CommonUtils.getListIndex(data.getImageUrlList(), i);
            ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageLeft).into(ivThumbs[i]);
        }

        Integer adLogoResId = data.getAdLogoResId();
        String logoUrl = data.getAdLogoUrl();
        Bitmap bmpLogo = data.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", logoUrl, bmpLogo, adLogoResId);
        // Logo source precedence is resource id, then bitmap, then URL; for example, with no
        // resource id and a non-null bitmap, the bitmap is used and the URL is ignored.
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
            // No logo data is available, so the logo container id goes to the binder instead.
            viewBindBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // Downloadable apps bind the download box's action, permission, function, privacy,
        // version, publisher, and dislike views. Other ads show the ad box and bind only its
        // dislike button.
        if (data.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(data);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            viewBindBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId()) //绑定下载按钮
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId()) //应用权限单击区域
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())    //应用功能单击区域
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId()) //应用隐私单击区域
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId()) //应用版本区域
                    .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId()) //开发者区域

                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId())  //不喜欢单击区域
            ;

            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(data);

            viewBindBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId())  //不喜欢单击区域
            ;
        }

        //----创建注册用户可交互的区域
        ArrayList<View> clickableViews = new ArrayList<>();
        // The download button is registered as a creative view even when the download box is
        // hidden.
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload()); //注册广告创意元素
        clickableViews.add(this); //整体点击响应
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.imageLeft);
        clickableViews.add(mBinding.imageMid);
        clickableViews.add(mBinding.imageRight);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);


        JJAdNativeBaseViewBinder viewBinder = viewBindBuilder.build();

        // Registration uses the binding root, so the SDK sees the layout wherever inflate placed
        // it.
        data.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, creativeViews, viewBinder);
    }

    /**
     * 是否开启下载按钮背景
     */
    public ThreeImgAdView2 setComboxDownButtonActionBgEnable(boolean enable){
        mComboxDownButtonActionBgEnable = enable;
        // Before the first inflate only the field changes; afterwards the new value is pushed to
        // the download box at once.
        if(mBinding != null) {
            mBinding.comBoxDownload.setBtnActionBgEnable(enable);
        }
        return this;
    }

    /**
     * 是否开启广告按钮背景
     */
    public ThreeImgAdView2 setComboxButtonActionBgEnable(boolean enable){
        mComboxButtonActionBgEnable = enable;
        // Same pattern as the download setter, applied to the plain ad combo box.
        if(mBinding != null) {
            mBinding.comBoxAdView.setBtnActionBgEnable(enable);
        }
        return this;
    }


}
