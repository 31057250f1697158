/*
 * Renders a native ad card with the title above a small thumbnail or video. It follows the same
 * fill path as the large-image card: fillAdData picks a host container, inflate builds the binding
 * once and applies mNewsCardParams (including a fixed thumbnail size), then media, logo and the
 * download or plain ad box are filled, and the views are registered with the ad SDK. Unlike the
 * large card, the app-info ids come from views inside the download box. Download progress arrives
 * through updateDownloadStatus, which rewrites the download button's text, and destroy clears the
 * status listener on the current ad.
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
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdTopTxtBottomSmallImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.newscard.ImageSize;

import java.util.ArrayList;

@Deprecated
public class TopTxtBottomSmallImgAdView extends AbsNativeAdView {

    /**
     * Log tag for every log call and for the debug view-tree dump in this class.
     */
    static final String TAG = "TopTxtBottomImgAdView";

    /**
     * Null until the first fillAdData; updateDownloadStatus and the attach listener dereference it
     * without a check.
     */
    private PrireRaNativeAdTopTxtBottomSmallImgBinding mBinding;

    public TopTxtBottomSmallImgAdView(@NonNull Context context) {
        super(context);
    }

    private void inflate(ViewGroup parent) {
        // Builds the layout only once; later calls only move the existing root into a different
        // parent.
        if(mBinding == null) {
            mBinding = PrireRaNativeAdTopTxtBottomSmallImgBinding.inflate(LayoutInflater.from(getContext()), parent, true);
            mBinding.comBoxDownload.setImplement3ElementsClickListener(false);

            if(mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if(padding != null) {
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }

                // Edits the thumbnail container's existing layout params in place. This runs right
                // after inflation, before any layout pass, so the new width and height are used at
                // first measure.
                ImageSize imageSize = mNewsCardParams.getImageSize();
                if(imageSize != null) {
                    ViewGroup.LayoutParams lpCnt = mBinding.vgThumb.getLayoutParams();
                    lpCnt.width = imageSize.getWidth();
                    lpCnt.height = imageSize.getHeight();
                }

                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if(imageCornerRadius != null) {
                    mBinding.vgThumb.setCornerRadius(imageCornerRadius.intValue());
                }

                // Sizes are in pixels; zero or less keeps the layout's own size.
                int titleTextSize = mNewsCardParams.getTitleTextSize();
                if(titleTextSize > 0) {
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }

                Integer titleTextColor = mNewsCardParams.getTitleTextColor();
                if(titleTextColor != null) {
                    mBinding.tvTitle.setTextColor(titleTextColor.intValue());
                }

                int titleMaxLines = mNewsCardParams.getTitleMaxLines();
                // Zero or less, or the current value, leaves the title's max lines unchanged.
                if(titleMaxLines > 0 && titleMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(titleMaxLines);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            // Debug-only button that dumps the view tree and current ad to the log when logcat
            // logging is enabled.
            if(DebugLogUtil.isLogcatEnable()) {
                mBinding.btnDebug.setVisibility(VISIBLE);
                mBinding.btnDebug.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils3.printViewsTree(TAG, TopTxtBottomSmallImgAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        } else if(mBinding.getRoot().getParent() != parent) {
            // Detaching first is required: adding a view that already has a parent throws
            // IllegalStateException.
            ViewUtils3.removeFromParent(mBinding.getRoot());
            parent.addView(mBinding.getRoot());
        }
    }

    @Override
    public void destroy() {
        // Only the status listener on the current ad is cleared; the null check covers a view that
        // never received an ad.
        if(this.mNativeAd!= null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus stat, int progress) {
        // Maps status and progress to the button label. This needs fillAdData to have run first,
        // since mBinding is null until then.
        String text = AppDownStatus.getBtnText(stat, progress);
        mBinding.comBoxDownload.getBtnDownload().setText(text);
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);

        // A non-null container hosts the layout and becomes this view's only child; otherwise the
        // layout sits directly in this view.
        ViewGroup thirdParteAdContainer = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if(thirdParteAdContainer != null) {
            inflate(thirdParteAdContainer);
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        // The permission, privacy, function, version and publisher ids are taken from child views
        // of the download box, not from this layout.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_ad_img_txt)
            .mainImageId(mBinding.ivThumb.getId())
            .titleId(mBinding.tvTitle.getId())
            .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
            .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
            .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
            .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
            .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId());

        mBinding.tvTitle.setText(getTitle(adSdkNativeAd));

        View playerView = adSdkNativeAd.getVideoView();
        // A video replaces the thumbnail: the container is emptied, and the player is detached
        // from any old parent before it is added, full size.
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
            String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
            // An empty or missing first URL starts no load, so the thumbnail keeps whatever image
            // it already shows. Loads use the application context.
            if(!TextUtils.isEmpty(imageUrl)) {
                ImageLoadUtil.with(PrireRaStream.getAppCtx())
                    .load(imageUrl)
                    .into(mBinding.ivThumb);
            }
        }

        Integer adLogoResId = adSdkNativeAd.getAdLogoResId();
        String adLogoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap bmpLogo = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl,  bmpLogo, adLogoResId);
        // Logo priority is resource id, then bitmap, then URL; only with none of them does the
        // builder get the logo container's id.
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

        // Download ads wire the download box as call to action and dislike source, with this view
        // as its click listener; other ads show the plain ad box and take dislike from it.
        if(adSdkNativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(adSdkNativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            builder
                    .callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            mBinding.comBoxAdView.setVisibility(GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(GONE);
            mBinding.comBoxAdView.setVisibility(VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(adSdkNativeAd);
            builder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();

        // The download button is registered as the creative view even when the download box is
        // hidden.
        creativeViewList.add(mBinding.comBoxDownload.getBtnDownload());
        clickableViews.add(this);
        clickableViews.add(mBinding.adView);
        clickableViews.add(mBinding.tvTitle);
        clickableViews.add(mBinding.ivThumb);
        clickableViews.add(mBinding.comBoxDownload);
        clickableViews.add(mBinding.comBoxAdView);
        clickableViews.add(mBinding.videoViewClickStub);
        // Requires an Activity context; any other context makes the cast throw ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews,
                creativeViewList, builder.build());
    }

    /**
     * When attached directly under a parent whose class name equals the SDK container class below,
     * adView's bottom padding becomes 20dp and its other sides are kept.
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
