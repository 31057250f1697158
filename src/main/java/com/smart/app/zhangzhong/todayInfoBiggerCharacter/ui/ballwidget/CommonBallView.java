/*
 * Floating ball that shows either a Lottie animation or a static image from the BallBean's URLs,
 * preferring the animation. bindBall runs at construction and on refresh, and skips work when the
 * URL equals the one last loaded. Playback follows the base class's user-visible flag: it plays
 * when the ball becomes visible and pauses when hidden. Taps on the first image view are passed to
 * the ball listener.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui.ballwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import anet.channel.util.StringUtils;

import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoFloatBallViewBinding;
import com.smart.system.commonlib.util.LogUtils;

/**
 * 普通类型的悬浮球
 */
public class CommonBallView extends BaseBallView implements View.OnClickListener {
    private InfoFloatBallViewBinding binding;
    private String lastImageUrl;
    private String lastAnimUrl;
    /**
     * Logs animation load failures under this view's tag.
     */
    private LottieListener<Throwable> animFailureListener = new LottieListener<Throwable>(){

        @Override
        public void onResult(Throwable t) {
            LogUtils.logError(logTag, "animationView.onResult", t);
        }
    };

    public CommonBallView(@NonNull Context context, BallBean ballBean) {
        super(context, ballBean);

        // Inflated with this view as parent, so the bound views become children of the ball
        // itself.
        binding = InfoFloatBallViewBinding.inflate(LayoutInflater.from(context), this);
        binding.firstImageView.setOnClickListener(this);
        binding.animationView.setFailureListener(animFailureListener);

        bindBall(ballBean);
    }

    private boolean isViewVisible(View view) {
        return view.getVisibility() == VISIBLE;
    }

    @Override
    public void refresh() {
        super.refresh();

        bindBall(getBallBean());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.firstImageView) {
            if (onBallViewListener != null) {
                onBallViewListener.onBallClick();
            }
        }
    }

    @Override
    public void setBtnCloseVisible(boolean visible) {
        binding.firstImageView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);

        // Playback is touched only while the animation view is in use. After bindBall chose an
        // image, that view is GONE and is left alone.
        if (isViewVisible(binding.animationView)) {
            if (visible) {
                binding.animationView.playAnimation();
            } else {
                binding.animationView.pauseAnimation();
            }
        }
    }

    public void bindBall(BallBean ballBean) {
        // 如果同时有图片和动画，优先展示动画
        String animUrl = ballBean.getAnimUrl();
        String imageUrl = ballBean.getImageUrl();
        if (StringUtils.isNotBlank(animUrl)) {
            // Returning early keeps a running animation from being reloaded on every refresh.
            if (animUrl.equals(lastAnimUrl)) {
                AppLogger.log(logTag, "fillBall 相同 mAnimUrl");
                return;
            }

            lastAnimUrl = animUrl;

            binding.animationView.setVisibility(VISIBLE);
            binding.animationView.setAnimationFromUrl(animUrl);
            binding.secondImageView.setVisibility(GONE);

            // 如果悬浮球在显示，播放动画
            if (isUserVisible()) {
                binding.animationView.playAnimation();
            }
        } else if (StringUtils.isNotBlank(imageUrl)) {
            if (imageUrl.equals(lastImageUrl)) {
                AppLogger.log(logTag, "fillBall 相同 mImageUrl");
                return;
            }

            lastImageUrl = imageUrl;

            binding.secondImageView.setVisibility(VISIBLE);
            binding.animationView.setVisibility(GONE);
            // Glide loads the image asynchronously, tied to this view's context.
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(binding.secondImageView);
        }
    }
}
