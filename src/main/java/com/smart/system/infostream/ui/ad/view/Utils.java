/*
 * Helpers for native ad cards. The two animator builders return ObjectAnimators that play a short
 * burst and, through RestartUntilCanceled, replay it after a pause until cancelled. fillImage
 * loads an ad image by URL, and both its listener and its ImageViewTarget call
 * shouldSetCenterCrop, which tests the image's height-to-width ratio against an optional inclusive
 * range. Inside the range the view uses CENTER_CROP; outside it the view uses CENTER_INSIDE, and a
 * blurred copy of the same URL goes into a second view. The class keeps no state of its own.
 */
package com.smart.system.infostream.ui.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.smart.system.infostream.ui.UiUtils;

public class Utils {
    /**
     * Unless cancelled, the end listener restarts the same animator, so bursts keep coming with
     * 3000 ms between them. The delay also applies to any later start() call; the first start has
     * no delay unless the caller sets one. A start clears an earlier cancel.
     */
    private static class RestartUntilCanceled extends AnimatorListenerAdapter {
        /**
         * Animator.cancel() reports onAnimationCancel before onAnimationEnd, so the flag is
         * already set when onAnimationEnd reads it, and that is what ends the loop.
         */
        private boolean mCanceled;

        @Override
        public void onAnimationStart(Animator animation) {
            mCanceled = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mCanceled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (mCanceled) {
                return;
            }
            animation.setStartDelay(3000);
            animation.start();
        }
    }

    /**
     * One burst scales from 1.0 to 1.02 in 300 ms. With three repeats in REVERSE mode it makes
     * four passes (up, down, up, down), 1200 ms in all, and ends at the original size.
     */
    static Animator buildScaleAnim(View view) {
        final ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.02f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.02f)
        ).setDuration(300);
        scaleAnim.setRepeatCount(3);
        scaleAnim.setRepeatMode(ObjectAnimator.REVERSE);
        scaleAnim.addListener(new RestartUntilCanceled());
        return scaleAnim;
    }

    /**
     * The view moves along Y through 0, -distance, +distance and 0 in 500 ms. One repeat in the
     * default RESTART mode gives two passes, 1000 ms per burst, and because the keyframes begin
     * and end at 0, each burst leaves translationY at 0.
     */
    static Animator buildVerticalShakeAnim(View view) {
        float distance = ViewUtils3.dp2px(view.getContext(), 5);
        final ObjectAnimator shakeAnim = ObjectAnimator.ofFloat(view, "translationY", 0, -distance, distance, 0)
                .setDuration(500);
        shakeAnim.setRepeatCount(1);
        shakeAnim.addListener(new RestartUntilCanceled());
        return shakeAnim;
    }

    /**
     * Returns true only when resource is non-null and height/width lies inside centerCropRange,
     * both bounds included. A null range, or one whose length is not 2, gives false. For example,
     * 1080x608 gives 608/1080 = 0.5630, which passes {0.5f, 0.6f} but not {0.6f, 1.0f}. A zero
     * width makes the division Infinity or NaN, and NaN fails every comparison.
     */
    public static boolean shouldSetCenterCrop(String logTag, Drawable resource, @Nullable float[] centerCropRange) {
        if(resource == null) {
            return false;
        }
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        float aspectRatio = imageHeight / (float) imageWidth;
        if(DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(logTag,
                    "shouldSetCenterCrop imageWidth:%d, imageHeight:%d, 高宽比:%.4f",
                    imageWidth, imageHeight,
                    aspectRatio);
        }
        if(centerCropRange != null && centerCropRange.length == 2
                && aspectRatio >= centerCropRange[0]
                && aspectRatio <= centerCropRange[1]) {
            return true;
        }
        return false;
    }

    /**
     * Returns at once when imageUrl is empty or imageView is null; imageViewBlur and
     * centerCropRange may be null. The listener runs before the ImageViewTarget below and can
     * start a second request for the blurred background.
     */
    public static void fillImage(final String logTag, @Nullable final String imageUrl, @Nullable final ImageView imageView,
                                 @Nullable final ImageView imageViewBlur, @Nullable final float[] centerCropRange) {
        if(TextUtils.isEmpty(imageUrl) || imageView == null) {
            return;
        }
        ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if(DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(logTag, "fillAdData onLoadFailed");
                        }
                        // Returning false leaves the failure to the target's normal handling
                        // instead of marking it consumed.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if(DebugLogUtil.isLogcatEnable()) {
                            DebugLogUtil.d(logTag, "fillAdData onResourceReady resource:%s", resource);
                        }
                        if(imageViewBlur != null) {
                            // setResource repeats this test with the same range, so the blurred
                            // copy is loaded exactly when the main view will use CENTER_INSIDE,
                            // which can leave space around the image.
                            boolean shouldSetCenterCrop = Utils.shouldSetCenterCrop(logTag, resource, centerCropRange);
                            if(DebugLogUtil.isLogcatEnable()) {
                                DebugLogUtil.d(logTag, "fillAdData onResourceReady shouldSetCenterCrop:%s ", shouldSetCenterCrop);
                            }
                            // BlurTransformation(25, 16) blurs with radius 25 after downsampling
                            // by 16. The result lands in a SimpleTarget that sets imageViewBlur's
                            // drawable directly.
                            if(!shouldSetCenterCrop) {
                                // 如果不需要 ‘中间剪切’ 则显示高斯模糊背景
                                ImageLoadUtil.with(PrireRaStream.getAppCtx()).load(imageUrl)
                                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,16)))
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource,
                                                                        @Nullable Transition<? super Drawable> transition) {
                                                if(DebugLogUtil.isLogcatEnable()) {
                                                    DebugLogUtil.d(logTag, "fillAdData onResourceReady 加载高斯模糊图片成功 %s", resource);
                                                }
                                                imageViewBlur.setImageDrawable(resource);
                                            }
                                        });
                            }
                        }
                        // Again false, so the drawable still reaches the ImageViewTarget's
                        // setResource.
                        return false;
                    }
                }).into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {
                        // Null is skipped, so the view keeps its current drawable and scale type.
                        if (resource != null) {
                            boolean shouldSetCenterCrop = Utils.shouldSetCenterCrop(logTag, resource, centerCropRange);
                            if(DebugLogUtil.isLogcatEnable()) {
                                DebugLogUtil.d(logTag, "fillAdData setResource shouldSetCenterCrop:%s ", shouldSetCenterCrop);
                            }
                            // view is the ImageView given to this ImageViewTarget, that is,
                            // imageView.
                            view.setScaleType(shouldSetCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setImageDrawable(resource);
                        }
                    }
                });
    }

    /**
     * Appends two spaces and puts a CenterImageSpan over the first, leaving one plain trailing
     * space. For example, title "Ad" becomes "Ad  " and the span covers [2, 3). The icon's bounds
     * are set on the passed drawable itself, to its minimum size, so it has an area to draw in.
     */
    public static CharSequence newAdTitleSpannable(CharSequence title, Drawable adIconLabel) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // title
        spannable.append(title);
        // space
        spannable.append("  ");
        // ad icon
        adIconLabel.setBounds(0, 0,
                adIconLabel.getMinimumWidth(), adIconLabel.getMinimumHeight());
        spannable.setSpan(new UiUtils.CenterImageSpan(adIconLabel),
                spannable.length() -2, spannable.length() -1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
