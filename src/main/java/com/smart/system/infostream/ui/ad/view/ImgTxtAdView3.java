/*
 * Renders a native ad card made of a large image with a blurred copy (or a third-party video), a
 * title, an ad logo, and either a download box or a plain action box. It then registers the card's
 * views with the ad SDK for click handling. fillAdData drives the work. It places the layout root
 * either inside a container supplied by the SDK or directly in this view, using inflate, which
 * creates the binding once and reuses it on later fills. Card styling from mNewsCardParams and the
 * stored options is applied when the binding is first created. The view binder builder collects
 * view ids during the fill and is built only at registration, after which an animated-style ad
 * starts its image shake.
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
import com.smart.system.infostream.databinding.PrireRaNativeAdImgTxt3Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.newscard.ImageSize;
import com.smart.system.uikit.widget.CustomFrameLayout;

import java.util.ArrayList;

/**
 * 大图虚化（垂直抖动）
 */
public class ImgTxtAdView3 extends AbsNativeAdView implements View.OnClickListener {
    /**
     * Created by the first inflate call and null before it, so updateDownloadStatus and onClick
     * can only run after a fillAdData.
     */
    private PrireRaNativeAdImgTxt3Binding mBinding;
    /**
     * Image area height divided by its width; with this default, a 1000px wide image area lays out
     * about 642px tall.
     */
    private float mHeightWidthRatio = 0.6422f;
    private boolean mComboxDownButtonActionBgEnable = true;
    private boolean mComboxButtonActionBgEnable = true;
    /**
     * When null, download ads keep the title line limit the title already has; read on every
     * fillAdData.
     */
    private Integer mDownAppTitleMaxLines = null;
    /**
     * Read only while the binding is first created, so it must be set before the first fillAdData;
     * when non-null it wins over the card params' title line count.
     */
    private Integer mTitleMaxLines = null;

    public ImgTxtAdView3(@NonNull Context context) {
        super(context);
    }

    /**
     * 图片区域的抖动动画
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    @Override
    protected void updateDownloadStatus(AppDownStatus status, int progress) {
        mBinding.comBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(status, progress));
    }

    @Override
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);
        //广告渲染
        ViewGroup adContainer = nativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // With an SDK container, the card is inflated inside it and that container becomes this
        // view's only child; clipChildren is off so children may draw past its bounds.
        if (adContainer != null) {
            adContainer.setClipChildren(false);
            inflate(adContainer);
            addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // Starts with the image, title and app info ids; the logo, action and dislike ids are
        // added later depending on which branch runs.
        JJAdNativeBaseViewBinder.Builder mNativeViewBinderBuilder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.tvAppPermission.getId())
                .setPrivacyId(mBinding.tvAppPrivacy.getId())
                .setFunctionId(mBinding.tvAppFunction.getId())
                .setAppVersionId(mBinding.tvAppVersion.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());

        //标题
        mBinding.tvTitle.setText(getTitle(nativeAd));

        // 视频
        View videoView = nativeAd.getVideoView();
        // The video replaces the thumbnail. The video is detached from any former parent before it
        // is added, because addView throws when a view already has a parent.
        if (videoView != null) {
            mBinding.videoViewContainer.setVisibility(VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(GONE);
            // 第三方广告平台的视频容器
            mBinding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(GONE);
            mBinding.ivThumb.setVisibility(VISIBLE);

            // Only the first image URL is used, for both the thumbnail and its blurred copy.
            String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0F, 0.99F});
        }

        //广告LOGO
        Integer resIdLogo = nativeAd.getAdLogoResId();
        String urlLogo = nativeAd.getAdLogoUrl();
        Bitmap bmpLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", urlLogo, bmpLogo, resIdLogo);
        // Logo precedence is resource id, then bitmap, then URL. If none is present, the logo
        // container id is passed to the binder as the logo layout instead.
        if (resIdLogo != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageResource(resIdLogo);
        } else if (bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(urlLogo)) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            ImageLoadUtil.with(getContext()).load(urlLogo).into(mBinding.ivAdLogo);
        } else {
            mNativeViewBinderBuilder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        //标题、描述、底部操作区域
        boolean isVisible;
        // Download ads show the download box with app publisher, version and info links, and hide
        // the plain action box.
        if (nativeAd.isAppDownload()) {
            if(mDownAppTitleMaxLines != null){
                mBinding.tvTitle.setMaxLines(mDownAppTitleMaxLines);
            }
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(nativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            mNativeViewBinderBuilder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.tvAppPermission.getId())
                    .setFunctionId(mBinding.tvAppFunction.getId())
                    .setPrivacyId(mBinding.tvAppPrivacy.getId())
                    .setAppVersionId(mBinding.tvAppVersion.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            //开发者
            if(!TextUtils.isEmpty(nativeAd.getAppPublisher())){
                mBinding.tvAppPublisher.setText(nativeAd.getAppPublisher());
            }
            mBinding.appPublisherArea.setVisibility(View.VISIBLE);

            //版本号
            mBinding.tvAppVersion.setText(nativeAd.getAppVersion());

            // Each link shows only when its URL is non-empty. The permission divider needs a
            // permission link plus at least one other, and the function divider needs a function
            // link plus one other. Example: with only permission and privacy present, the
            // permission divider shows and the function divider hides. With none present, the
            // whole info area is hidden.
            boolean isValidPermissionUrl = !TextUtils.isEmpty(nativeAd.getAppPermissionUrl());
            boolean isValidPrivacyUrl = !TextUtils.isEmpty(nativeAd.getAppPrivacyUrl());
            boolean isValidFunctionUrl = !TextUtils.isEmpty(nativeAd.getAppFunctionUrl());
            mBinding.tvAppPermission.setVisibility(isValidPermissionUrl ? View.VISIBLE : View.GONE);
            mBinding.tvAppPrivacy.setVisibility(isValidPrivacyUrl ? View.VISIBLE : View.GONE);
            mBinding.tvAppFunction.setVisibility(isValidFunctionUrl ? View.VISIBLE : View.GONE);
            isVisible = isValidPermissionUrl && (isValidPrivacyUrl || isValidFunctionUrl);
            ComBoxDownload.setVisible(mBinding.tvAppPermissionDivider, isVisible);
            isVisible = isValidFunctionUrl && (isValidPrivacyUrl || isValidPermissionUrl);
            ComBoxDownload.setVisible(mBinding.tvAppFunctionDivider, isVisible);

            isVisible = isValidPermissionUrl || isValidPrivacyUrl || isValidFunctionUrl;
            ComBoxDownload.setVisible(mBinding.appInfoArea, isVisible);

            mBinding.comBoxAdView.setVisibility(GONE);

        } else {
            // Non-download ads only need the dislike id from the plain action box; no action id is
            // set.
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(nativeAd);

            mNativeViewBinderBuilder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        //注册SDK，进行点击交互
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload());

        clickViews.add(this);
        clickViews.add(mBinding.adView);
        clickViews.add(mBinding.tvTitle);
        clickViews.add(mBinding.ivThumb);
        clickViews.add(mBinding.comBoxDownload);
        clickViews.add(mBinding.comBoxAdView);
        //第三方的视频内容展示区域
        clickViews.add(mBinding.videoViewClickStub);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        nativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(),
                clickViews, creativeViews, mNativeViewBinderBuilder.build());

        // The helper exists only after inflate has created the binding; non-animated ads leave the
        // shake idle.
        if (nativeAd.isAnimStyle() && mImgAnimatorHelper != null) {
            mImgAnimatorHelper.start();
        }
    }

    /**
     * Later calls only move the existing root when its parent differs, then return before any
     * styling. As a result, changes to the card params or mTitleMaxLines after the first call are
     * not reapplied.
     */
    private void inflate(ViewGroup parent) {
        if (mBinding != null) {
            if (mBinding.getRoot().getParent() != parent) {
                ViewUtils3.removeFromParent(mBinding.getRoot());
                parent.addView(mBinding.getRoot());
            }
            return;
        }
        // attachToRoot is true, so the new root is added to the parent here; the reuse path adds
        // it by hand.
        mBinding = PrireRaNativeAdImgTxt3Binding.inflate(LayoutInflater.from(getContext()), parent, true);

        //图片抖动动画
        mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr, Utils.buildVerticalShakeAnim(mBinding.thumbCntr));

        //设置宽度高比
        setHeightWidthRatio(mHeightWidthRatio);

        // Routes the binding's click handlers to onClick.
        mBinding.setClickListener(this);

        // When the card params are null, the layout's own padding, sizes, corners and title style
        // stay as inflated.
        if (mNewsCardParams != null) {

            //内边距
            Rect itemPadding = mNewsCardParams.getNewsLayoutPadding();
            if (itemPadding != null) {
                mBinding.adView.setPadding(itemPadding.left, itemPadding.top, itemPadding.right, itemPadding.bottom);
            }

            // 图片区域的宽度高
            ImageSize imageSize = mNewsCardParams.getImageSize();
            if (imageSize != null) {
                // Edits the existing layout params in place; the view has not been laid out yet,
                // so the first layout pass uses these values.
                ViewGroup.LayoutParams params = mBinding.thumbCntr.getLayoutParams();
                params.width = imageSize.getWidth();
                params.height = imageSize.getHeight();
            }


            //图片圆角
            Integer imageCorner = mNewsCardParams.getImageCornerRadius();
            if (imageCorner != null) {
                mBinding.thumbCntr.setCornerRadius(imageCorner);
            }
            //标题TxtSize
            int titleTxtSize = mNewsCardParams.getTitleTextSize();
            // The size is in pixels; zero or negative keeps the layout's text size.
            if (titleTxtSize > 0) {
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTxtSize);
            }
            //标题字色
            Integer titleTxtColor = mNewsCardParams.getTitleTextColor();
            if (titleTxtColor != null) {
                mBinding.tvTitle.setTextColor(titleTxtColor);
            }

            //标题maxLines
            if(mTitleMaxLines != null){
                mBinding.tvTitle.setMaxLines(mTitleMaxLines);
            }else {
                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                if (titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }
            }

            //刷新
            mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
            mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
        }

        // The debug button prints the view tree and the current ad when logcat logging is on.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnDebug.setVisibility(VISIBLE);
            mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG, ImgTxtAdView3.this);
                    DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                }
            });
        }
    }

    /**
     * When the parent's class is the SDK NativeAdContainer, only the bottom padding of adView is
     * replaced with 20dp. The other three sides are read first so they are preserved.
     */
    private OnAttachStateChangeListener mOnAttachStateChangeListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent viewParent = v.getParent();
            if (viewParent != null) {
                String parentViewName = viewParent.getClass().getName();
                if ("com.qq.e.ads.nativ.widget.NativeAdContainer".equals(parentViewName)) {
                    //这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题
                    int paddingLeft = mBinding.adView.getPaddingLeft();
                    int paddingTop = mBinding.adView.getPaddingTop();
                    int paddingRight = mBinding.adView.getPaddingRight();
                    int paddingBottom = mBinding.adView.getPaddingBottom();
                    DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                    mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils3.dp2px(getContext(), 20));
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    @Override
    public void onClick(View v) {
        // Only the three app info links are handled; clicks from any other view fall through with
        // no action.
        if (v == mBinding.tvAppFunction) {
            onClickDownloadAppFunction();
            return;
        }
        if (v == mBinding.tvAppPermission) {
            onClickDownloadAppPermissions();
            return;
        }
        if (v == mBinding.tvAppPrivacy) {
            onClickDownloadAppPrivacy();
            return;
        }

    }

    /*==============================
     * 设置自定义的方法
     *==============================*/

    /**
     * 设置宽高比
     */
    public ImgTxtAdView3 setHeightWidthRatio(float heightWidthRatio) {
        // The value is stored so a later first inflate uses it, and it is applied at once if the
        // binding already exists.
        this.mHeightWidthRatio = heightWidthRatio;
        if (mBinding != null) {
            mBinding.thumbCntr.setHeightWidthRatio(heightWidthRatio);
        }
        return this;
    }

    /**
     * 是否显示ComboxDownload底部文字按钮背景色
     */
    public ImgTxtAdView3 setComboxDownButtonActionBgEnable(boolean enable) {
        this.mComboxDownButtonActionBgEnable = enable;
        return this;
    }

    /**
     * 是否显示ComboxButton底部文字按钮背景色
     */
    public ImgTxtAdView3 setComboxButtonActionBgEnable(boolean enable) {
        this.mComboxButtonActionBgEnable = enable;
        return this;
    }

    /**
     * 下载类型标题最大行数
     */
    public ImgTxtAdView3 setDownAppTitleMaxLines(Integer maxLines){
        // Applied on the next fillAdData, and only to download ads.
        this.mDownAppTitleMaxLines = maxLines;
        return this;
    }

    /**
     * 标题最大行数
     */
    public ImgTxtAdView3 setTitleMaxLines(Integer maxLines){
        // Has no effect once the binding exists, because inflate reads it only during creation.
        this.mTitleMaxLines = maxLines;
        return this;
    }

}
