/*
 * Fills a native ad into a full-image layout with dark gradients at the top and bottom, an image
 * or video, a logo, and an app-info strip for download ads, then registers the views with the ad
 * SDK. fillAdData runs in the same order as LeftTxtRightPortraitImgAdView: clear children, lazily
 * inflate into the SDK container or this view, fill content, build the binder, register. After
 * filling, startCountDown shows a seconds counter and swaps it for the dislike button when the
 * count reaches zero. updateDownloadStatus rewrites the download button text as status and
 * progress arrive. One main-looper handler drives the countdown, and destroy() destroys it.
 */
package com.smart.system.infostream.ui.ad.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.SimpleHandler;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.PrireRaNativeAdRollViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.combox.ComBoxDownload;

import java.util.ArrayList;

public class RollAdView extends AbsNativeAdView implements View.OnClickListener {
    private PrireRaNativeAdRollViewBinding mBinding;
    /**
     * Bound to the main looper, so anything it runs is on the UI thread where views may be
     * changed; startCountDown passes it to the countdown.
     */
    private SimpleHandler mHandler = new SimpleHandler(Looper.getMainLooper());

    public RollAdView(@NonNull Context context) {
        super(context);
    }

    private void inflate(ViewGroup viewGroup) {
        if (mBinding != null) {
            if (mBinding.getRoot().getParent() != viewGroup) {
                ViewUtils3.removeFromParent(mBinding.getRoot());
                viewGroup.addView(mBinding.getRoot());
            }
            return;
        }
        mBinding = PrireRaNativeAdRollViewBinding.inflate(LayoutInflater.from(getContext()), viewGroup, true);
        // Sets the layout's click listener variable to this view, whose onClick handles the
        // app-info texts.
        mBinding.setClickListener(this);
        {
            DrawableCreater topCreater = DrawableCreater.create(getContext());
            topCreater.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // 0x80000000 is black at half alpha (0x80 of 0xFF) fading to fully transparent, so the
            // top strip darkens from the top edge down; the bottom strip below mirrors it from the
            // bottom edge up.
            topCreater.setColors(new int[]{0x80000000, 0x00000000});
            topCreater.applyTo(mBinding.topArea);
        }

        {
            DrawableCreater bottomCreater = DrawableCreater.create(getContext());
            bottomCreater.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            bottomCreater.setColors(new int[]{0x80000000, 0x00000000});
            bottomCreater.applyTo(mBinding.bottomArea);
        }
    }

    @Override
    public void destroy() {
        // Destroys the countdown handler and clears the status listener on the current ad, if
        // there is one.
        mHandler.destroy();
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        super.fillAdData(adSdkNativeAd);
        ViewGroup adContainer = adSdkNativeAd.getThirdParteAdContainer(getContext());
        // On a reused view the previous ad's container is dropped first.
        removeAllViews();
        if (adContainer != null) {
            // With clipping off, children may draw outside the container's bounds.
            adContainer.setClipChildren(false);
            inflate(adContainer);
            addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            inflate(this);
        }
        // Dislike and the app-info ids are bound for every ad; download ads add the call-to-action
        // button below.
        JJAdNativeBaseViewBinder.Builder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_native_ad_img_txt)
                .mainImageId(mBinding.ivThumb.getId())
                .titleId(mBinding.tvTitle.getId())
                //设置展示APP信息的请求权限的View
                .setPermissonId(mBinding.tvAppPermission.getId())
                //设置展示APP信息的隐私协议的View
                .setPrivacyId(mBinding.tvAppPrivacy.getId())
                //设置展示APP信息的功能介绍的View
                .setFunctionId(mBinding.tvAppFunction.getId())
                //设置展示APP信息的版本号的View
                .setAppVersionId(mBinding.tvAppVersion.getId())
                //设置展示APP信息的应用开发者信息的View
                .setAppDevelopId(mBinding.tvAppPublisher.getId())
                .dislikeId(mBinding.btnMisLike.getId());

        // 填充广告图或视频广告
        View videoView = adSdkNativeAd.getVideoView();
        // A video hides the thumbnail and is detached from any old parent first, since Android
        // allows a view only one parent.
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
            // Only the first image URL is used.
            String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
            DebugLogUtil.d(TAG, "fillAdData imageUrl:%s", imageUrl);
            Utils.fillImage(TAG, imageUrl, mBinding.ivThumb, mBinding.ivThumbBlur, new float[]{0, 0.99f});
        }

        // 填充广告logo
        Integer logoResId = adSdkNativeAd.getAdLogoResId();
        String logoUrl = adSdkNativeAd.getAdLogoUrl();
        Bitmap logoBitmap = adSdkNativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", logoUrl, logoBitmap, logoResId);
        // Priority is resource id, then bitmap, then URL; with none of them, the logo container's
        // id goes to the binder instead.
        if (logoResId != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageResource(logoResId);
        } else if (logoBitmap != null) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(logoBitmap);
        } else if (!TextUtils.isEmpty(logoUrl)) {
            mBinding.adLogoCntr.setVisibility(VISIBLE);
            ImageLoadUtil.with(getContext())
                    .load(logoUrl)
                    .into(mBinding.ivAdLogo);
        } else {
            viewBinder.logoLayoutId(mBinding.adLogoCntr.getId());
        }

        // Download ads show the app or brand name as the description and reveal the download
        // strip; other ads show the raw title and description and hide the strip.
        if (adSdkNativeAd.isAppDownload()) {
            // 设置标题
            mBinding.tvTitle.setText(getTitle(adSdkNativeAd));
            mBinding.tvDesc.setText(adSdkNativeAd.getAppNameOrBrandName());

            //设置下载区域可见
            mBinding.comBoxDownload.setVisibility(VISIBLE);

            viewBinder.callToActionId(mBinding.download.getId())
                    .setPermissonId(mBinding.tvAppPermission.getId())
                    .setFunctionId(mBinding.tvAppFunction.getId())
                    .setPrivacyId(mBinding.tvAppPrivacy.getId())
                    .setAppVersionId(mBinding.tvAppVersion.getId());

            if (!TextUtils.isEmpty(adSdkNativeAd.getAppPublisher())) {
                //显示开发者名称
                mBinding.tvAppPublisher.setText(adSdkNativeAd.getAppPublisher());
            }
            mBinding.appPublisherArea.setVisibility(VISIBLE);

            //显示版本名称
            mBinding.tvAppVersion.setText(adSdkNativeAd.getAppVersion());

            //是否显示 权限列表
            boolean isShowPermission = !TextUtils.isEmpty(adSdkNativeAd.getAppPermissionUrl());
            //是否显示 隐私政策
            boolean isShowPrivacy = !TextUtils.isEmpty(adSdkNativeAd.getAppPrivacyUrl());
            //是否显示 功能介绍
            boolean isShowFunction = !TextUtils.isEmpty(adSdkNativeAd.getAppFunctionUrl());

            //显示权限列表
            mBinding.tvAppPermission.setVisibility(isShowPermission ? VISIBLE : GONE);
            //显示 隐私政策
            mBinding.tvAppPrivacy.setVisibility(isShowPrivacy ? VISIBLE : GONE);
            //显示 功能介绍
            mBinding.tvAppFunction.setVisibility(isShowFunction ? VISIBLE : GONE);
            // A divider shows only when its own link and at least one other link are visible. E.g.
            // with permission and privacy shown and function hidden, the permission divider is on
            // and the function divider off; privacy alone turns both off; all three turn both on.
            ComBoxDownload.setVisible(mBinding.tvAppPermissionDivider, isShowPermission && (isShowPrivacy || isShowFunction));
            ComBoxDownload.setVisible(mBinding.tvAppFunctionDivider, isShowFunction && (isShowPrivacy || isShowPermission));

            //App信息区域是否显示
            ComBoxDownload.setVisible(mBinding.appInfoArea, isShowPermission || isShowPrivacy || isShowFunction);
        } else {
            mBinding.tvTitle.setText(adSdkNativeAd.getTitle());
            mBinding.tvDesc.setText(adSdkNativeAd.getDesc());
            mBinding.comBoxDownload.setVisibility(GONE);
        }

        // 注册sdk
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();

        // The download button is the creative view; taps on video are caught through
        // videoViewClickStub, not the video view itself.
        creativeViews.add(mBinding.download);

        clickableViews.add(this); // 整个容器
        clickableViews.add(mBinding.adView); // 整个容器
        clickableViews.add(mBinding.tvTitle); // 标题
        clickableViews.add(mBinding.ivThumb); // 广告大图
        clickableViews.add(mBinding.videoViewClickStub); // 广告视频

        // Must run after every binder id above is set; getContext() has to be an Activity or the
        // cast throws.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), clickableViews, creativeViews, viewBinder.build());
    }


    @Override
    public void onClick(View v) {
        // Only the three app-info texts are handled; any other view is ignored.
        if (v == mBinding.tvAppFunction) {
            onClickDownloadAppFunction();
        } else if (v == mBinding.tvAppPermission) {
            onClickDownloadAppPermissions();
        } else if (v == mBinding.tvAppPrivacy) {
            onClickDownloadAppPrivacy();
        }
    }

    /**
     * 倒计时，结束后显示关闭按钮
     */
    public void startCountDown() {
        DebugLogUtil.d(TAG, "startCountDown");
        // The callback shows the remaining seconds, e.g. 3 becomes "3s" with the counter visible
        // and dislike hidden; at 0 the counter hides and the dislike button appears. fillAdData
        // must have run first because the callback uses the binding.
        UiUtils.countDown(mHandler, 4, new ArgRunnable<Integer>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void call(Integer arg) {
                DebugLogUtil.d(TAG, "startCountDown %s", arg);
                mBinding.tvCounter.setText(arg + "s");
                if (arg == 0) {
                    mBinding.tvCounter.setVisibility(GONE);
                    mBinding.btnMisLike.setVisibility(VISIBLE);
                } else {
                    mBinding.tvCounter.setVisibility(VISIBLE);
                    mBinding.btnMisLike.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    protected void updateDownloadStatus(AppDownStatus status, int progress) {
        // Rewrites the download button label from the current status and progress each time this
        // hook is called.
        mBinding.download.setText(AppDownStatus.getBtnText(status, progress));
    }
}
