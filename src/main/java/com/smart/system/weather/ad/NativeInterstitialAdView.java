/*
 * Renders one native ad as an interstitial card and hands its views to the ad SDK for click and
 * exposure tracking. fillAdData does the whole job in order: it places the layout, fills media,
 * icon, title, the download or detail section and the logo, and then registers the views through a
 * binder built along the way. A pulsing scale animation on the action button runs until destroy
 * cancels it. The dislike button forwards to the host's onClickRemoved. The three app-info buttons
 * open browser pages for download ads. fillAdData may be called again on the same view, and the
 * binding made on the first call is reused.
 */
package com.smart.system.weather.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNativeInterstitialAdViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class NativeInterstitialAdView extends AbsNativeAdView {
    /**
     * Null until the first fillAdData. Every method that touches views relies on it being set.
     */
    private PrireRaNativeInterstitialAdViewBinding binding;
    /**
     * Holds the animator started by the latest fillAdData, so destroy can cancel it.
     */
    private Animator pulseAnimator;

    public NativeInterstitialAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * 打开权限界面
     */
    private void openAppPermissionPage(AdSdkNativeAd adSdkNativeAd, View view) {
        // The view must have been created with an Activity context, or this cast throws
        // ClassCastException. The same holds for the other two page openers and for registration.
        Activity activity = (Activity) getContext();
        final BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(adSdkNativeAd.getAppPermissionUrl());
        params.setTitle("权限列表");
        BrowserActivity.start(activity, params);
    }

    /**
     * 打开app详细功能界面
     */
    private void openAppFunctionPage(AdSdkNativeAd adSdkNativeAd, View view) {
        Activity activity = (Activity) getContext();
        final BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(adSdkNativeAd.getAppFunctionUrl());
        params.setTitle("产品功能");
        BrowserActivity.start(activity, params);
    }

    /**
     * 打开app隐私政策界面
     */
    private void openAppPrivacyPage(AdSdkNativeAd adSdkNativeAd, View view) {
        Activity activity = (Activity) getContext();
        final BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(adSdkNativeAd.getAppPrivacyUrl());
        params.setTitle("隐私政策");
        BrowserActivity.start(activity, params);
    }

    /**
     * Inflates only once; later calls keep the first binding and move it into the new parent. The
     * action button gets a solid red background with corner radius 50.
     */
    private void inflate(ViewGroup parent) {
        if (binding == null) {
            // Attaching to the parent during inflation adds the root at once, so the first call
            // needs no separate addView.
            binding = PrireRaNativeInterstitialAdViewBinding.inflate(LayoutInflater.from(getContext()), parent, true);
            DrawableCreater drawableCreater = DrawableCreater.create(getContext());
            drawableCreater.setSolidColor(0xFFF34E4E);
            drawableCreater.setCornerRadius(50);
            drawableCreater.into(binding.btnAction);
        } else if (binding.getRoot().getParent() != parent) {
            ViewUtils3.removeFromParent(binding.getRoot());
            parent.addView(binding.getRoot());
        }
    }

    @Override
    public void destroy() {
        // The null check lets destroy run before any fill, or twice; clearing the field makes the
        // second call do nothing.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);

        // When the SDK supplies its own container, the layout goes inside that container and the
        // container becomes this view's only child. Otherwise the layout sits directly in this
        // view.
        ViewGroup thirdParteAdContainer = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (thirdParteAdContainer != null) {
            inflate(thirdParteAdContainer);
            // Full width and content height, so the card's height follows the ad layout.
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }

        final int adStyleType = adSdkNativeAd.getAdStyleType();
        final View videoView = adSdkNativeAd.getVideoView();
        String imageUrl = CommonUtils2.getListItem(adSdkNativeAd.getImageUrlList(), 0);
        boolean isAppDownload = adSdkNativeAd.isAppDownload();
        String showTitle = adSdkNativeAd.getDisplayTitle();
        DebugLogUtil.d(TAG, "fillAdData 广告布局类型[%d] imageUrl:%s, videoView:%s, isAppDownload:%s, showTitle:%s", adStyleType, imageUrl, videoView, isAppDownload, showTitle);

        // A video view takes priority over the image, and the thumbnail is hidden while video
        // shows.
        if (videoView != null) {
            binding.ivThumb.setVisibility(View.GONE);
            binding.videoViewContainer.setVisibility(View.VISIBLE);
            binding.videoViewContainer.removeAllViews();
            // A view can have only one parent, and addView throws IllegalStateException otherwise.
            // Detaching first lets the SDK's video view move here from wherever it was.
            ViewUtils3.removeFromParent(videoView);
            binding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            binding.ivThumb.setVisibility(View.VISIBLE);
            binding.videoViewContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The custom target sets the drawable only when it is non-null, so a cleared or
                // empty result leaves the current image in place. The intrinsic sizes are only
                // logged.
                ImageLoadUtil.with(getContext()).load(imageUrl).into(new ImageViewTarget<Drawable>(binding.ivThumb) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        if (resource != null) {
                            int h = resource.getIntrinsicHeight();
                            int w = resource.getIntrinsicWidth();
                            DebugLogUtil.d(NativeInterstitialAdView.this.TAG, "fillAdData setResource h:%d w:%d ", h, w);
                            view.setImageDrawable(resource);
                        }
                    }
                });
            }
        }

        // Without an icon URL the icon is hidden instead of showing a stale or empty image.
        if (!TextUtils.isEmpty(adSdkNativeAd.getIconUrl())) {
            binding.icon.setVisibility(View.VISIBLE);
            ImageLoadUtil.with(getContext()).load(adSdkNativeAd.getIconUrl()).into(binding.icon);
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        binding.tvTitle.setText(showTitle);
        // The binder maps this layout's view ids to the SDK's roles. The branches below still add
        // the call-to-action and logo ids, so build runs only at registration time.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(com.smart.system.infostream.R.layout.smart_info_native_interstitial_ad_view)
                .mainImageId(binding.ivThumb.getId())
                .dislikeId(binding.comBoxMisLike.getId())
                .titleId(binding.tvTitle.getId()).setPermissonId(binding.btnPerms.getId())
                .setPrivacyId(binding.btnPrivacyPolicy.getId()).setFunctionId(binding.btnFunction.getId())
                .setAppVersionId(binding.tvVer.getId()).setAppDevelopId(binding.tvAppPublisher.getId());
        // Body, title and thumbnail react to touch or click. The action button is registered as
        // click-only.
        final List<View> clickOrTouchViews = new ArrayList<>();
        final List<View> clickOnlyViews = new ArrayList<>();
        clickOrTouchViews.add(binding.adBody);
        clickOrTouchViews.add(binding.tvTitle);
        clickOrTouchViews.add(binding.ivThumb);
        clickOnlyViews.add(binding.btnAction);

        // For download ads the button text follows the download status and progress, and both
        // app-info rows are shown. The action button is also bound as the SDK's call-to-action.
        if (isAppDownload) {
            final AppDownStatus appDownStatus = adSdkNativeAd.getAppDownStatus();
            final int appDownProgress = adSdkNativeAd.getAppDownProgress();
            binding.btnAction.setText(AppDownStatus.getBtnText(appDownStatus, appDownProgress));
            binding.comBoxAuthor.setText(adSdkNativeAd.getAppNameOrBrandName());
            binding.appInfo1.setVisibility(View.VISIBLE);
            binding.appInfo2.setVisibility(View.VISIBLE);
            binding.tvAppPublisher.setText(adSdkNativeAd.getAppPublisher());
            binding.tvVer.setText(adSdkNativeAd.getAppVersion());
            binding.btnFunction.setOnClickListener(v -> openAppFunctionPage(adSdkNativeAd, v));
            binding.btnPerms.setOnClickListener(v -> openAppPermissionPage(adSdkNativeAd, v));
            binding.btnPrivacyPolicy.setOnClickListener(v -> openAppPrivacyPage(adSdkNativeAd, v));
            builder.callToActionId(binding.btnAction.getId());
        } else {
            binding.btnAction.setText("查看详情");
            binding.comBoxAuthor.setText(adSdkNativeAd.getDisplaySourceTitle());
            binding.appInfo1.setVisibility(View.GONE);
            binding.appInfo2.setVisibility(View.GONE);
            // Only the version text is cleared here. The info rows are hidden, so a reused view
            // shows nothing of a previous app.
            binding.tvVer.setText(null);
        }

        // 创建动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.btnAction,
                PropertyValuesHolder.ofFloat("scaleX", 1.015f, 0.985f),
                PropertyValuesHolder.ofFloat("scaleY", 1.015f, 0.985f))
                .setDuration(300);
        // With reverse repeat the scale swings from 1.015 to 0.985 in 300ms and back again, so one
        // full pulse takes 600ms and it never stops on its own.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.start(); // 启动动画
        pulseAnimator = animator; // 保存动画引用以便后续取消

        // 填充广告 Logo：资源Id、位图或网络地址
        Integer adLogoResId = adSdkNativeAd.getAdLogoResId();
        // Sources are tried in order: resource id, then bitmap, then URL. The first one present is
        // shown and the logo container is made visible.
        String adLogoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap bmpLogo = adSdkNativeAd.getAdLogo();

        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        if (adLogoResId != null) {
            binding.adLogoCntr.setVisibility(VISIBLE);
            binding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            binding.adLogoCntr.setVisibility(VISIBLE);
            binding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            binding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(adLogoUrl).into(binding.ivAdLogo);
        } else { // 没有可用的 logo 时，把 logo 布局Id 交给 sdk
            // The container's visibility is left untouched here; only its id is passed, and the
            // SDK fills it.
            builder.logoLayoutId(binding.adLogoCntr.getId());
        }

        // Registration comes last, after all views are filled and the binder has every id. It
        // passes the root so the SDK sees the whole card.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), binding.getRoot(), clickOrTouchViews, clickOnlyViews, builder.build());

        // 点击不感兴趣按钮时通知移除广告
        binding.comBoxMisLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after fillAdData, as the
                // wrapper does, still receives the removal.
                if (mAdViewEventListener != null) {
                    mAdViewEventListener.onClickRemoved();
                }
            }
        });
    }
}
