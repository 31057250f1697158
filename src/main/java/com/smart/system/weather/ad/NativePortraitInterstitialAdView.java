/*
 * Fills a portrait interstitial layout from one native ad and hands its views to the ad SDK for
 * click handling. fillAdData inflates the view binding once. After that it only moves the
 * binding's root into the container the ad supplies, or into this view when there is none. It
 * picks video over image, fills icon, title and source or app details, maps the binding's view ids
 * onto a JJAdNativeBaseViewBinder, starts a looping pulse on the action button and then calls
 * registerViewForInteraction. The binding and the pulse animator are the state shared between
 * calls, and destroy cancels the animator kept by fillAdData.
 */
package com.smart.system.weather.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaNativePortraitInterstitialAdViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

import java.util.ArrayList;

public class NativePortraitInterstitialAdView extends AbsNativeAdView {
    /**
     * The looping scale animation started in fillAdData, kept so destroy can cancel it; null
     * before the first fill and after destroy.
     */
    private Animator pulseAnimator;
    /**
     * Created by the first inflate call and reused by every later fill, so the same views are
     * refilled for each new ad.
     */
    private PrireRaNativePortraitInterstitialAdViewBinding binding;

    public NativePortraitInterstitialAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * The Activity cast requires this view to have been built with an Activity context; any other
     * Context throws ClassCastException here. The view argument is not read.
     */
    private void openFunctionPage(com.smart.system.infostream.entity.AdSdkNativeAd ad, View view) {
        Activity activity = (Activity) getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(ad.getAppFunctionUrl());
        params.setTitle("产品功能");
        BrowserActivity.start(activity, params);
    }

    /**
     * Same flow as openFunctionPage, opening the ad's permission-list URL under its own title.
     */
    private void openPermissionPage(com.smart.system.infostream.entity.AdSdkNativeAd ad, View view) {
        Activity activity = (Activity) getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(ad.getAppPermissionUrl());
        params.setTitle("权限列表");
        BrowserActivity.start(activity, params);
    }

    /**
     * Same flow as openFunctionPage, opening the ad's privacy-policy URL.
     */
    private void openPrivacyPage(com.smart.system.infostream.entity.AdSdkNativeAd ad, View view) {
        Activity activity = (Activity) getContext();
        BrowserActivityParams params = BrowserActivityParams.create();
        params.setUrl(ad.getAppPrivacyUrl());
        params.setTitle("隐私政策");
        BrowserActivity.start(activity, params);
    }

    /**
     * The first call inflates with attach set to true, so the root lands in container at once, and
     * styles the button and bottom area a single time. Later calls restyle nothing: a root under A
     * with container B is moved to B, while a root already under the given container is left as
     * is.
     */
    private void inflate(ViewGroup container) {
        if (binding == null) {
            binding = PrireRaNativePortraitInterstitialAdViewBinding.inflate(LayoutInflater.from(getContext()), container, true);

            {
                DrawableCreater builder = DrawableCreater.create(getContext());
                // Solid red rounded background for the call-to-action button.
                builder.setSolidColor(0xFFF34E4E);
                builder.setCornerRadius(50);
                builder.applyTo(binding.btnAction);
            }
            {
                DrawableCreater builder = DrawableCreater.create(getContext());
                // Translucent black gradient for the bottom area, its lighter first colour
                // starting at the bottom-right corner and darkening toward the top-left.
                builder.setGradientColors(new int[]{0x1A000000, 0x8F000000});
                builder.setGradientOrientation(GradientDrawable.Orientation.BR_TL);
                builder.applyTo(binding.bottomArea);
            }
        } else if (binding.getRoot().getParent() != container) {
            // Detaching first is required because Android throws when adding a view that already
            // has a parent.
            ViewUtils3.removeFromParent(binding.getRoot());
            container.addView(binding.getRoot());
        }
    }

    @Override
    public void destroy() {
        // Only the pulse animator is released; the binding stays, so a later fillAdData can still
        // reuse the same views.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
    }

    @Override
    public void fillAdData(com.smart.system.infostream.entity.AdSdkNativeAd ad) {
        super.fillAdData(ad);
        // A non-null third-party container wraps the layout: the binding root goes inside it and
        // the container itself is then added to this view at full width. With null, the root goes
        // straight into this view.
        ViewGroup thirdParteAdContainer = ad.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        // This has to run after removeAllViews: when the root sat directly in this view it is now
        // parentless, so inflate's parent check fails and adds it back.
        if (thirdParteAdContainer != null) inflate(thirdParteAdContainer);
        else inflate(this);

        if (thirdParteAdContainer != null) {
            addView(thirdParteAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        final int adStyleType = ad.getAdStyleType();
        final View videoView = ad.getVideoView();
        // Only the first image URL is used; further entries in the list are ignored.
        final String imageUrl = CommonUtils2.getListItem(ad.getImageUrlList(), 0);
        final boolean isAppdownload = ad.isAppDownload();
        final String showTitle = ad.getDisplayTitle();
        DebugLogUtil.d(TAG, "fillAdData 广告布局类型[%d] imageUrl:%s, videoView:%s, isAppDownload:%s, showTitle:%s", adStyleType, imageUrl, videoView, isAppdownload, showTitle);

        // A video view takes precedence over the image. The container is emptied and the video
        // detached from any earlier parent before it is added, so exactly one video is shown.
        if (videoView != null) {
            binding.ivThumb.setVisibility(View.GONE);
            binding.videoViewContainer.setVisibility(VISIBLE);
            binding.videoViewContainer.removeAllViews();
            ViewUtils3.removeFromParent(videoView);
            binding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            binding.ivThumb.setVisibility(VISIBLE);
            binding.videoViewContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(imageUrl)) {
                // setResource ignores a null drawable, so a cleared or failed load leaves whatever
                // ivThumb already showed; the intrinsic width and height are only logged.
                ImageLoadUtil.with(getContext()).load(imageUrl).into(new ImageViewTarget<Drawable>(binding.ivThumb) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        if (resource != null) {
                            int h = resource.getIntrinsicHeight();
                            int w = resource.getIntrinsicWidth();
                            DebugLogUtil.d(TAG, "fillAdData setResource h:%d w:%d ", resource.getIntrinsicHeight(), resource.getIntrinsicWidth());
                            getView().setImageDrawable(resource);
                        }
                    }
                });
            }
        }

        // Without an icon URL the icon view is hidden, so an earlier ad's icon is not left showing
        // in a reused view.
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            binding.icon.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext()).load(ad.getIconUrl()).into(binding.icon);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
        binding.tvTitle.setText(showTitle);

        // The builder tells the SDK which view id plays which role. callToActionId and
        // logoLayoutId are added further down depending on the ad, so build() must wait until
        // after those branches.
        JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_native_portrait_interstitial_ad_view)
                .mainImageId(binding.ivThumb.getId())
                .dislikeId(binding.comBoxMisLike.getId())
                .titleId(binding.tvTitle.getId())

                .setPermissonId(binding.btnPerms.getId())
                .setPrivacyId(binding.btnPrivacyPolicy.getId())
                .setFunctionId(binding.btnFunction.getId())
                .setAppVersionId(binding.tvVer.getId())
                .setAppDevelopId(binding.tvAppPublisher.getId());

        // Body, title and image go in clickViews and the action button alone in creativeViews;
        // both lists are passed to registerViewForInteraction.
        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        clickViews.add(binding.adBody);
        clickViews.add(binding.tvTitle);
        clickViews.add(binding.ivThumb);
        creativeViews.add(binding.btnAction);
        // Download ads show install state on the button, with the text derived from status and
        // progress by AppDownStatus.getBtnText. They also show publisher, version and three links
        // to the function, permission and privacy pages, and the button is registered as the call
        // to action. Other ads get the fixed label, the source title and a hidden app-info row.
        if (isAppdownload) {
            AppDownStatus appDownStatus = ad.getAppDownStatus();
            int progress = ad.getAppDownProgress();
            binding.btnAction.setText(AppDownStatus.getBtnText(appDownStatus, progress));
            binding.comBoxAuthor.setText(ad.getAppNameOrBrandName());
            binding.appInfo2.setVisibility(VISIBLE);
            binding.tvAppPublisher.setText(ad.getAppPublisher());
            binding.tvVer.setText(ad.getAppVersion());
            binding.btnFunction.setOnClickListener((v) -> openFunctionPage(ad, v));
            binding.btnPerms.setOnClickListener((v) -> openPermissionPage(ad, v));
            binding.btnPrivacyPolicy.setOnClickListener((v) -> openPrivacyPage(ad, v));
            builder.callToActionId(binding.btnAction.getId());
        } else {
            binding.btnAction.setText("查看详情");
            binding.comBoxAuthor.setText(ad.getDisplaySourceTitle());
            binding.appInfo2.setVisibility(View.GONE);
            // Clears the version text so a previous download ad's value does not linger in the
            // reused view.
            binding.tvVer.setText(null);
        }

        // Endless pulsing of the action button
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.btnAction,
                PropertyValuesHolder.ofFloat("scaleX", 1.015f, 0.985f),
                PropertyValuesHolder.ofFloat("scaleY", 1.015f, 0.985f));
        // Each 300 ms pass scales from 1.015 to 0.985 and REVERSE plays it back, so one full pulse
        // takes 600 ms and the button swings 1.5% either side of normal size.
        animator.setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
        // Kept in the field so destroy can stop the otherwise endless animation.
        pulseAnimator = animator;
        {
            // Logo sources are tried in order: resource id, then bitmap, then URL, and the first
            // one present is shown in adLogoCntr. Only when none exists is the container's id
            // passed to the builder as logoLayoutId.
            final Integer adLogoResId = ad.getAdLogoResId();
            final String adLogoUrl = ad.getAdLogoUrl();
            final Bitmap bmpLogo = ad.getAdLogo();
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
            } else {
                builder.logoLayoutId(binding.adLogoCntr.getId());
            }
        }
        // The Activity cast again needs an Activity context. Registration comes last so the binder
        // already carries every id set above.
        ad.registerViewForInteraction((Activity) getContext(), binding.getRoot(), clickViews, creativeViews, builder.build());
        // The dislike button only reports removal to mAdViewEventListener and does nothing when no
        // listener is set.
        binding.comBoxMisLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdViewEventListener != null) {
                    mAdViewEventListener.onClickRemoved();
                }
            }
        });
    }
}
