/*
 * An image-and-text native ad card. On its first fillAdData it inflates a data-bound layout once,
 * either inside a container supplied by the ad SDK or directly into this view, and applies the
 * card params and setter values. Each call then fills the title and description and shows either
 * the ad's video or its first image. It also picks a logo source and shows either the download box
 * with app-info links or the plain ad box. Finally it registers the clickable views and a view
 * binder with the ad. updateDownloadStatus later rewrites the download button text, and destroy
 * detaches the ad's status listener.
 */
package com.smart.system.infostream.ui.ad.view;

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
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt5Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;
import java.util.List;

public class ImgTxtAdView5 extends AbsNativeAdView implements View.OnClickListener {

    /**
     * Height-to-width ratio for the thumbnail container. It is stored here so that a value set
     * before inflation is applied when the binding is created.
     */
    private float mHeightWidthRatio = 0.6422F;

    private PrireRaNativeAdImgTxt5Binding mBinding;
    private boolean mComboxDownButtonActionBgEnable = true;
    private boolean mComboxButtonActionBgEnable = true;

    /**
     * Null until the first inflate. It wraps thumbCntr with a vertical shake animation, which
     * fillAdData starts only for ads whose isAnimStyle is true.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    public ImgTxtAdView5(@NonNull Context context) {
        super(context);
    }

    /**
     * 动态生成布局
     */
    private void inflate(ViewGroup parent) {
        // Inflation runs only once per instance. Later fillAdData calls reuse the same views, moved
        // into the given parent, and the card params, ratio and title lines below are applied only
        // on that first call.
        if (mBinding == null) {
            // With attachToParent set to true, the root is added to the given parent as part of
            // inflation, so no separate addView is needed on this path.
            mBinding = PrireRaNativeAdImgTxt5Binding.inflate(LayoutInflater.from(getContext()), parent, true);
            mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));
            // Applies any ratio set earlier through setHeightWidthRatio, now that thumbCntr
            // exists.
            setHeightWidthRatio(mHeightWidthRatio);

            // Makes this view the binding's click listener. onClick reacts only to the three
            // app-info text views.
            mBinding.setClickListener(this);

            if (mNewsCardParams != null) {
                // 卡片的padding
                {
                    Rect padding = mNewsCardParams.getNewsLayoutPadding();
                    if (padding != null) {
                        mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                    }
                }
                // 图片控件大小
                {
                    ImageSize imageSize = mNewsCardParams.getImageSize();
                    if (imageSize != null) {
                        ViewGroup.LayoutParams layoutParams = mBinding.thumbCntr.getLayoutParams();
                        // Writes the size into the container's existing layout params object
                        // rather than creating new params.
                        layoutParams.width = imageSize.getWidth();
                        layoutParams.height = imageSize.getHeight();
                    }
                }
                // 圆角
                {
                    Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                    if (imageCornerRadius != null) {
                        mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                    }
                }
                // 文本
                {
                    int titleTextSize = mNewsCardParams.getTitleTextSize();
                    if (titleTextSize > 0) {
                        // The card params size is read as pixels, not sp, so a value of 42 gives
                        // 42px text. A value of 0 or less keeps the layout's size.
                        mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                    }
                    if (mNewsCardParams.isTitleTextBold()) {
                        // Keeps the current typeface family and only adds the bold style.
                        mBinding.tvTitle.setTypeface(mBinding.tvTitle.getTypeface(), Typeface.BOLD);
                    }
                    Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                    if (titleTextColor != null) {
                        mBinding.tvTitle.setTextColor(titleTextColor);
                    }

                    // A value from setTitleMaxLines wins over the card params. It is read only
                    // here, so it takes effect only if it was set before the first fillAdData and
                    // card params exist.
                    if (mTitleMaxLines != null) {
                        mBinding.tvTitle.setMaxLines(mTitleMaxLines);
                    } else {
                        int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                        // A non-positive count keeps the layout default. Equal counts are skipped
                        // to avoid a redundant set.
                        if (titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                            mBinding.tvTitle.setMaxLines(titleMaxLines);
                        }
                    }
                    Integer descTextSize = mNewsCardParams.getDescTextSize();
                    if (descTextSize != null) {
                        mBinding.tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
                    }
                }
                // 下载控件
                {
                    // Both boxes get the card params at inflation time, whichever of them the ad
                    // later shows.
                    mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                }
                // 关闭控件
                {
                    mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
                }
            }

            // 测试黑匣子, 查看广告控件树
            if (DebugLogUtil.isLogcatEnable()) {
                // Only when logcat logging is on does the debug button appear. Tapping it dumps
                // this view's tree and the current ad to the log.
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils3.printViewsTree(TAG, ImgTxtAdView5.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if (mBinding.getRoot().getParent() != parent) {
            // On reuse, the root must first leave its old parent, because Android's addView throws
            // if the child still has a parent.
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    @Override
    public void destroy() {
        // Only the ad's status listener is cleared. The views and the binding stay in place.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * 刷新广告数据
     */
    @Override
    public void fillAdData(AdSdkNativeAd adData) {
        super.fillAdData(adData);
        // 用于绑定的控件
        JJAdNativeBaseViewBinder.Builder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt);

        // 动态生成布局
        ViewGroup thirdParteAdContainer = adData.getThirdParteAdContainer(getContext());
        // When the ad SDK supplies its own container, the layout is built inside it and that
        // container is added to this view. Disabling clipping lets children draw outside the
        // container's bounds. On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (thirdParteAdContainer != null) {
            thirdParteAdContainer.setClipChildren(false);
            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // 主图片id
        viewBinder.mainImageId(mBinding.ivThumb.getId());
        // 标题/主文案
        viewBinder.titleId(mBinding.tvTitle.getId());
        // 应用信息
        viewBinder.setPermissonId(mBinding.tvAppPermission.getId())
                .setPrivacyId(mBinding.tvAppPrivacy.getId())
                .setFunctionId(mBinding.tvAppFunction.getId())
                .setAppVersionId(mBinding.tvAppVersion.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());

        // Title and description are reset on every fill, so a reused card never shows the previous
        // ad's text.
        mBinding.tvTitle.setText(adData.getTitle());
        mBinding.tvDesc.setText(adData.getDesc());

        // 查看是是否有可显示的视频
        View videoView = adData.getVideoView();
        // With a video, the thumbnail is hidden and the container is emptied. The video is
        // detached from any earlier parent and then added to fill the container.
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

            // Only the first image URL is used. Without a video, the thumbnail is shown again in
            // case an earlier video ad hid it.
            String imageUrl = CommonUtils.getListIndex(adData.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            // The same image goes to both ivThumb and ivThumbBlur. The float pair is passed
            // through to the image helper unchanged.
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur,  new float[]{0f, 0.99f});
        }

        // 广告标识
        Integer adLogoResId = adData.getAdLogoResId();
        String adLogoUrl = adData.getAdLogoUrl();
        Bitmap bmpLogo = adData.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo priority is resource id, then bitmap, then URL. For example, an ad with both a
        // bitmap and a URL shows the bitmap. When none is set, the container id goes to the binder
        // instead, and its visibility is left as it was.
        if (adLogoResId != null) {
            // 资源图标优先
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            // 其次是bmp图标
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)){
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        } else {
            viewBinder.logoLayoutId(mBinding.adLogoCntr.getId());
        }


        if (adData.isAppDownload()) {
            // Applied on each download ad fill. A null value leaves the current line count in
            // place.
            if (mDownAppTitleMaxLines != null) {
                mBinding.tvTitle.setMaxLines(mDownAppTitleMaxLines);
            }

            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adData);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            // The download button is the call-to-action. The dislike id comes from the download
            // box, not from the ad box that is hidden below.
            viewBinder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId());
            viewBinder.setPermissonId(mBinding.tvAppPermission.getId())
                    .setFunctionId(mBinding.tvAppFunction.getId())
                    .setPrivacyId(mBinding.tvAppPrivacy.getId())
                    .setAppVersionId(mBinding.tvAppVersion.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            // Publisher text is replaced only when the ad has one, so an empty value keeps
            // whatever text the view already holds.
            if (!TextUtils.isEmpty(adData.getAppPublisher())) {
                mBinding.tvAppPublisher.setText(adData.getAppPublisher());
            }
            mBinding.appPublisherArea.setVisibility(VISIBLE);
            mBinding.tvAppVersion.setText(adData.getAppVersion());

            // Each app-info link is shown only when its URL is non-empty.
            boolean hasAppPermission = !TextUtils.isEmpty(adData.getAppPermissionUrl());
            boolean hasAppPrivacy = !TextUtils.isEmpty(adData.getAppPrivacyUrl());
            boolean hasAppFunction = !TextUtils.isEmpty(adData.getAppFunctionUrl());

            mBinding.tvAppPermission.setVisibility(hasAppPermission ? VISIBLE : GONE);
            mBinding.tvAppPrivacy.setVisibility(hasAppPrivacy ? VISIBLE : GONE);
            mBinding.tvAppFunction.setVisibility(hasAppFunction ? VISIBLE : GONE);

            // Dividers follow which links are present. With permission and function, both dividers
            // show. With privacy and function, only the function divider shows. With permission
            // alone, neither shows.
            ComBoxDownload.setVisible(mBinding.tvAppPermissionDivider, hasAppPermission && (hasAppPrivacy || hasAppFunction));
            ComBoxDownload.setVisible(mBinding.tvAppFunctionDivider, hasAppFunction && (hasAppPrivacy || hasAppPermission));

            // The whole app-info row is hidden when none of the three links exists.
            ComBoxDownload.setVisible(mBinding.appInfoArea, hasAppPermission || hasAppPrivacy || hasAppFunction);

            // The download box and the plain ad box are exclusive, and exactly one is visible
            // after each fill.
            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);

            // Non-download ads take the dislike button from the ad box instead.
            mBinding.comBoxAdView.fillNativeAdData(adData);
            viewBinder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        // 注册广告
        {
            // 可点击控件集合
            List<View> clickableViews = new ArrayList<>();
            // 跳转控件集合
            List<View> ctaViews = new ArrayList<>();

            // The download button is listed as a call-to-action view even for non-download ads,
            // where it is hidden.
            ctaViews.add(mBinding.comBoxDownload.getBtnDownload());

            // This view, the card body, title, image, both boxes and the video click stub all
            // count as clickable for the ad.
            clickableViews.add(this);
            clickableViews.add(mBinding.adView);
            clickableViews.add(mBinding.tvTitle);
            clickableViews.add(mBinding.ivThumb);
            clickableViews.add(mBinding.comBoxDownload);
            clickableViews.add(mBinding.comBoxAdView);
            clickableViews.add(mBinding.videoViewClickStub);
            // The context must be an Activity, or this cast throws a ClassCastException. The
            // binder built here carries every id collected above.
            adData.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, ctaViews, viewBinder.build());
        }

        // 动画
        if (adData.isAnimStyle()) {
            // The shake animation is only started here. Nothing in fillAdData stops it for a later
            // ad whose isAnimStyle is false.
            if (mImgAnimatorHelper != null) {
                mImgAnimatorHelper.start();
            }
        }
    }

    /**
     * Returns this for chaining. The ratio is applied right away if the layout is inflated, or at
     * inflation otherwise.
     */
    public ImgTxtAdView5 setHeightWidthRatio(float newsCardHeightWidthRatio) {
        mHeightWidthRatio = newsCardHeightWidthRatio;
        if (mBinding != null) {
            mBinding.thumbCntr.setHeightWidthRatio(mHeightWidthRatio);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Compares views by identity against the three app-info links. Any other view is ignored.
        // This must not run before inflation, since mBinding would still be null.
        if (view == mBinding.tvAppFunction) {
            // 应用功能
            onClickDownloadAppFunction();
        } else if (view == mBinding.tvAppPermission) {
            // 应用权限
            onClickDownloadAppPermissions();
        } else if (view == mBinding.tvAppPrivacy) {
            // 应用隐私
            onClickDownloadAppPrivacy();
        }
    }

    /**
     * 设置comBoxDownload的下载按钮是否需要更换背景
     */
    public ImgTxtAdView5 setComboxDownButtonActionBgEnable(boolean comboxDownButtonActionBgEnable) {
        mComboxDownButtonActionBgEnable = comboxDownButtonActionBgEnable;
        return this;
    }

    /**
     * 设置comAdView的按钮是否需要更换背景
     */
    public ImgTxtAdView5 setComboxButtonActionBgEnable(boolean comboxButtonActionBgEnable) {
        mComboxButtonActionBgEnable = comboxButtonActionBgEnable;
        return this;
    }

    /**
     * 下载app标题的行数
     */
    private Integer mDownAppTitleMaxLines = null;

    /**
     * Returns this for chaining. The value is read in fillAdData only for app download ads.
     */
    public ImgTxtAdView5 setDownAppTitleMaxLines(Integer maxLines) {
        mDownAppTitleMaxLines = maxLines;
        return this;
    }

    /**
     * 标题的行数
     */
    private Integer mTitleMaxLines = null;

    /**
     * Returns this for chaining. The value is read only during the first inflate, so it must be
     * set before the first fillAdData.
     */
    public ImgTxtAdView5 setTitleMaxLines(Integer titleMaxLines) {
        mTitleMaxLines = titleMaxLines;
        return this;
    }

    /**
     * 放在优量汇广告容器中时, 调大adView的底部padding
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // The parent is checked by class name string, so this class needs no compile-time
            // dependency on that SDK's container type.
            ViewParent parent = view.getParent();
            if (parent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parent.getClass().getName())) {
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                int paddingBottom = mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                // Keeps the left, top and right padding and replaces only the bottom with 20dp.
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    /**
     * 更新下载状态
     */
    @Override
    protected void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // The button label is derived from both the status and the progress value, so repeated
        // progress updates keep changing the text.
        String btnText = AppDownStatus.getBtnText(downStatus, progress);
        mBinding.comBoxDownload.getBtnDownload().setText(btnText);
    }

}
