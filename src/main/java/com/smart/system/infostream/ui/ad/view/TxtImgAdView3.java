/*
 * Shows one native ad as a text-and-image card. fillAdData places the layout either inside a
 * container the ad supplies or straight into this view, then fills in the title, the video or
 * thumbnail, the ad logo, and either the download box or the generic action box. The binding is
 * built once and reused, so inflate's card styling runs a single time while the ad content is
 * rewritten on every call. View ids gathered in a JJAdNativeBaseViewBinder builder and two view
 * lists go to the ad's registerViewForInteraction at the end. onClick routes the three app-info
 * links, and updateDownloadStatus rewrites the download button text.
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
import com.smart.system.infostream.databinding.PrireRaNativeAdTxtImg3Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.ViewAnimatorRunningHelper;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;
import java.util.List;

public class TxtImgAdView3 extends AbsNativeAdView implements View.OnClickListener {
    /**
     * Null until the first inflate call; onClick, updateDownloadStatus and the attach listener
     * read it directly, so they assume fillAdData has already run.
     */
    private PrireRaNativeAdTxtImg3Binding mBinding;

    /**
     * Shake animation on the thumbnail container. It is created with the binding and started only
     * for anim-style ads.
     */
    private ViewAnimatorRunningHelper mImgAnimatorHelper;

    /**
     * Stored for the download box. The setter pushes it to the box straight away only when the
     * layout already exists.
     */
    private boolean mComboxDownButtonActionBgEnable = true;

    private boolean mComboxButtonActionBgEnable = true;

    /**
     * The video view added by the previous fillAdData call, kept so the next call can take exactly
     * that view out of the video container.
     */
    private View mVideoView;

    public TxtImgAdView3(@NonNull Context context) {
        super(context);
    }

    /**
     * Builds the layout once. Later calls move it into the given parent and return early, so the
     * mNewsCardParams values from the first call stay in effect.
     */
    private void inflate(ViewGroup parent) {
        // Reuse path: the root is moved only when it sits under a different parent, for example
        // when one ad supplies a container and the next one does not.
        if (null != mBinding) {
            if (mBinding.getRoot().getParent() != parent) {
                ViewUtils3.removeFromParent(mBinding.getRoot());
                parent.addView(mBinding.getRoot());
            }
            return;
        }
        // With attachToParent true, the root is added to parent as part of inflation.
        mBinding = PrireRaNativeAdTxtImg3Binding.inflate(LayoutInflater.from(getContext()), parent, true);
        mImgAnimatorHelper = new ViewAnimatorRunningHelper(mBinding.thumbCntr,
                Utils.buildVerticalShakeAnim(mBinding.thumbCntr));

        // Sets this view as the layout's click handler, so layout-bound clicks reach onClick
        // below.
        mBinding.setClickListener(this);

        // Each card parameter applies only when it is set: a null value, or a size or line count
        // of zero or less, leaves the layout default in place.
        if (null != mNewsCardParams) {
            Rect padding = mNewsCardParams.getNewsLayoutPadding();
            if (null != padding) {
                mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }

            ImageSize imageSize = mNewsCardParams.getImageSize();
            if (null != imageSize) {
                // Writes the size into the existing params object of the freshly inflated
                // container.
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
                // The configured size is taken as raw pixels, not sp.
                mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }

            Integer titleTextColor = mNewsCardParams.getTitleTextColor();
            if (null != titleTextColor) {
                mBinding.tvTitle.setTextColor(titleTextColor);
            }

            // Sets the base title line count. For download ads fillAdData later lowers the current
            // value by one.
            int maxLines = mNewsCardParams.getTitleMaxLines();
            if (maxLines > 0) {
                int oldMaxLines = mBinding.tvTitle.getMaxLines();
                if (maxLines != oldMaxLines) {
                    mBinding.tvTitle.setMaxLines(maxLines);
                }
            }

            mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
            mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
        }

        // The debug button appears only when logcat logging is on. It dumps this view's tree and
        // the current ad.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnDebug.setVisibility(VISIBLE);
            mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils3.printViewsTree(TAG, TxtImgAdView3.this);
                    DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                }
            });
        }
    }

    @Override
    public void destroy() {
        // Only detaches the status listener from the current ad; the layout and binding stay in
        // place for reuse.
        if (null != mNativeAd) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);

        ViewGroup thirdParteAdContainer = nativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // Clipping is turned off so children can draw outside the container's bounds. The layout
        // goes into the container, and the container is added to this view at full width and
        // wrapped height.
        if (null != thirdParteAdContainer) {
            thirdParteAdContainer.setClipChildren(false);

            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // The binder is given the ids of the views inside this layout. The logo id, call-to-action
        // id and dislike id are added later, depending on which branch runs.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                .setPermissonId(mBinding.tvAppPermission.getId())
                .setPrivacyId(mBinding.tvAppPrivacy.getId())
                .setFunctionId(mBinding.tvAppFunction.getId())
                .setAppVersionId(mBinding.tvAppVersion.getId())
                .setAppDevelopId(mBinding.tvAppPublisher.getId());


        mBinding.tvTitle.setText(getTitle(nativeAd));

        View videoView = nativeAd.getVideoView();
        // Removing the previous video first keeps the container holding at most the current ad's
        // video. mVideoView is overwritten even when the new ad has none.
        if (null != mVideoView) {
            mBinding.videoViewContainer.removeView(mVideoView);
        }
        mVideoView = videoView;
        if (null != videoView) {
            // A View can have only one parent, so the ad's video view is detached from wherever it
            // was before it is added here.
            ViewUtils3.removeFromParent(videoView);
            mBinding.videoViewContainer.setVisibility(View.VISIBLE);
            mBinding.videoViewContainer.setForceLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mBinding.ivThumb.setVisibility(View.GONE);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mBinding.videoViewContainer.setVisibility(View.GONE);
            mBinding.ivThumb.setVisibility(View.VISIBLE);
            List<String> imageUrlList = nativeAd.getImageUrlList();
            // Only the first URL in the list is used; the thumbnail and its blurred copy are
            // filled from it.
            String imageUrl = CommonUtils.getListIndex(imageUrlList, 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0F, 0.99F});
        }

        //填充广告logo
        Integer adLogoResId = nativeAd.getAdLogoResId();
        String adLogoUrl = nativeAd.getAdLogoUrl();
        Bitmap bmpLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // Logo priority is resource id, then bitmap, then URL. For example, an ad with both a
        // bitmap and a URL shows the bitmap. When none is present, the logo container's id goes to
        // the binder instead.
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

        if (nativeAd.isAppDownload()) {
            // 判断有无，超出列表行
            if (null != mNewsCardParams) {
                // One title line is given up for the app-info row, with a floor of one. For
                // example, a max of 3 becomes 2, and a max of 1 stays at max(1, 0) = 1.
                int maxLines = mNewsCardParams.getTitleMaxLines();
                if (maxLines > 0) {
                    final int availMaxLines = Math.max(1, maxLines - 1);
                    if (availMaxLines != mBinding.tvTitle.getMaxLines()) {
                        mBinding.tvTitle.setMaxLines(availMaxLines);
                    }
                }
            }


            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(nativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);

            // Points the binder's action at the download button and its dislike at that box's
            // dislike button. The info-link ids repeat the values set when the builder was
            // created.
            builder.callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.tvAppPermission.getId())
                    .setFunctionId(mBinding.tvAppFunction.getId())
                    .setPrivacyId(mBinding.tvAppPrivacy.getId())
                    .setAppVersionId(mBinding.tvAppVersion.getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            String developName = nativeAd.getAppPublisher();
            // The publisher text changes only when the ad gives a non-empty name, but the
            // publisher area is shown in either case.
            if (!TextUtils.isEmpty(developName)) {
                mBinding.tvAppPublisher.setText(developName);
            }
            mBinding.appPublisherArea.setVisibility(VISIBLE);
            mBinding.tvAppVersion.setText(nativeAd.getAppVersion());

            // Each info link is shown only when its URL is non-empty.
            boolean hasPermissionUrl = !TextUtils.isEmpty(nativeAd.getAppPermissionUrl());
            boolean hasPrivacyUrl = !TextUtils.isEmpty(nativeAd.getAppPrivacyUrl());
            boolean hasFuncUrl = !TextUtils.isEmpty(nativeAd.getAppFunctionUrl());

            mBinding.tvAppPermission.setVisibility(hasPermissionUrl ? VISIBLE : GONE);
            mBinding.tvAppPrivacy.setVisibility(hasPrivacyUrl ? VISIBLE : GONE);
            mBinding.tvAppFunction.setVisibility(hasFuncUrl ? VISIBLE : GONE);

            // Dividers appear only between visible links. With permission and privacy only, the
            // permission divider shows and the function divider is hidden. With all three links,
            // both show. With no links, the whole info area is hidden.
            ComBoxDownload.setVisible(mBinding.tvAppPermissionDivider, hasPermissionUrl && (hasPrivacyUrl || hasFuncUrl));
            ComBoxDownload.setVisible(mBinding.tvAppFunctionDivider, hasFuncUrl && (hasPrivacyUrl || hasPermissionUrl));

            ComBoxDownload.setVisible(mBinding.appInfoArea, hasPermissionUrl || hasPrivacyUrl || hasFuncUrl);

            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(View.VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(nativeAd);

            // A non-download ad adds only the dislike id; no call-to-action id is set.
            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The download button is always listed as a creative view, even when its box is hidden for
        // a non-download ad.
        creativeViews.add(mBinding.comBoxDownload.getBtnDownload()); //可点击的View

        // 把View添加到clickableViews里面
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);
        clickableViews.add(mBinding.videoViewClickStub);

        // getContext() must be an Activity, or the cast throws ClassCastException. The root passed
        // here is the binding root, which sits inside the ad's container when one was supplied.
        nativeAd.registerViewForInteraction(((Activity) getContext()), mBinding.getRoot(),
                clickableViews, creativeViews, builder.build());

        // The shake animation starts only for anim-style ads and is not stopped in this method.
        if (nativeAd.isAnimStyle()) {
            if (null != mImgAnimatorHelper) {
                mImgAnimatorHelper.start();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view identity; clicks on any other view are ignored.
        if (v == mBinding.tvAppFunction) {
            onClickDownloadAppFunction();
        } else if (v == mBinding.tvAppPermission) {
            onClickDownloadAppPermissions();
        } else if (v == mBinding.tvAppPrivacy) {
            onClickDownloadAppPrivacy();
        }
    }

    public TxtImgAdView3 setComboxDownButtonActionBgEnable(boolean enable) {
        mComboxDownButtonActionBgEnable = enable;
        if (null != mBinding) {
            mBinding.comBoxDownload.setBtnActionBgEnable(mComboxDownButtonActionBgEnable);
        }
        return this;
    }

    /**
     * Runs only when the parent's class name matches the named container class. It then sets the
     * card's bottom padding to 20dp and keeps the other three sides. For example, at a density of
     * 3 the bottom padding becomes 60px.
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
            int adViewPaddingBottom = mBinding.adView.getPaddingBottom();
            DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
            mBinding.adView.setPadding(adViewPaddingLeft, adViewPaddingTop, adViewPaddingRight, ViewUtils3.dp2px(getContext(), 20));
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };

    @Override
    protected void updateDownloadStatus(AppDownStatus appDownStatus, int progress) {
        // The button text is derived from the download status and progress together. The binding
        // must already exist.
        String btnText = AppDownStatus.getBtnText(appDownStatus, progress);
        mBinding.comBoxDownload.getBtnDownload().setText(btnText);
    }
}
